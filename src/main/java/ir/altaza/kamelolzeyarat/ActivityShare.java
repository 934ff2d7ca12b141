/*
 * Shows passed-in text (the DESC extra) in an Arabic typeface and lets the user share a selected
 * part of it. Tapping the header share image copies the selection to the clipboard and sends
 * TITLE, a newline and the selection through the system chooser.
 */
package ir.altaza.kamelolzeyarat;

import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ActivityShare extends ActivityEnhanced {

	private ImageView imgshare;// imagebontton share
	private TextView title;
	private TextView desc;
	private TextView txtheadshares;
	private String share = "";
	private String titleshare = "";
	private String finalshare = "";
	private int startIndex;
	private int endIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activityshare);

		View myLayout = findViewById(R.id.header_share);

		desc = (TextView) findViewById(R.id.txt_desc_share);
		desc.setTypeface(G.typefaceArabi);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			desc.setText(extras.getString("DESC"));
			// TITLE falls back to an empty string, so the shared text then starts with just a
			// newline.
			titleshare = extras.getString("TITLE", "");
		}
		// Captured once, after the extras are applied. The share handler cuts substrings from this
		// copy, whose indices match the text view's.
		share = desc.getText().toString();

		txtheadshares = (TextView) myLayout.findViewById(R.id.txthedshares);
		txtheadshares.setTypeface(G.typefaceArabi);

		
		imgshare = (ImageView) myLayout.findViewById(R.id.img_share_share);

		imgshare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(android.content.Intent.ACTION_SEND);
				i.setType("text/plain");
				// Selection ends can arrive in either order and are -1 when nothing is selected.
				// For example, start 10 and end 3 give the range 3..10, while no selection gives
				// 0..0, an empty string.
				startIndex = Math.max(0, Math.min(desc.getSelectionStart(), desc.getSelectionEnd()));
				endIndex = Math.max(0, Math.max(desc.getSelectionStart(), desc.getSelectionEnd()));
				finalshare = share.substring(startIndex, endIndex);

				ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				clipboard.setText(finalshare);

				i.putExtra(android.content.Intent.EXTRA_TEXT, titleshare + "\n"
						+ finalshare);
				startActivity(Intent.createChooser(i, "ارسال از طریق:"));

			}
		});
	}
}
