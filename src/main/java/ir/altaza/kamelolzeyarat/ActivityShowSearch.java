/*
 * Shows every row of the data table whose id matches the entry picked in search, and renders each
 * row through AdapterZeyarat into a plain LinearLayout inside a ScrollView rather than a list
 * view. The rows live in the static dataha list that the adapter wraps, so doAdapter must fill it
 * before paintAll rebuilds the layout. Header buttons toggle the translation, open a font-size
 * dialog, store the scroll position in shared preferences, share the text, or return to the search
 * screen. The chosen size goes into the global G.fontSize and is written to preferences under
 * "size" when the activity restarts.
 */
package ir.altaza.kamelolzeyarat;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class ActivityShowSearch extends ActivityEnhanced {

	public ImageView img_translate_search ; 
	public ImageView img_font_search ; 
	public ImageView img_share_search ; 
	public ImageView img_save_search ; 

	public ImageView img_slidemenu_show ; 
	public ImageView img_search_show ; 
	public Button btn_save ; 
	public boolean state ; 
	public TextView txt_show_size ; 
	public TextView txt_sample ; 
	public SeekBar skb_fontsize ; 
	public String mytext = "" ; 
	public String finaltext ; 
	/**
	 * Static, so the list is shared by every instance of this activity; doAdapter clears it on
	 * each creation, and the share button reads it.
	 */
	public static ArrayList<StructData> dataha = new ArrayList<StructData>() ;

	public LinearLayout linearLayoutshow ; 
	/**
	 * Built over dataha at construction, so it sees whatever doAdapter adds later; it only makes
	 * row views for paintAll and is never attached to a list view.
	 */
	AdapterZeyarat adapterdata = new AdapterZeyarat(dataha) ; 
	public TextView txt_title ; 
	StructData structdata = new StructData() ;  
	public ScrollView sv ; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first so that adapters and other code which start activities through
		// G.CurrentActivity use this screen.
		G.CurrentActivity = this ;
		setContentView(R.layout.activity_show);

		linearLayoutshow = (LinearLayout) findViewById(R.id.viewshowdata);	
		txt_title = (TextView) findViewById(R.id.txt_title);	


		View myLayout = findViewById(R.id.headershow) ; 
		img_translate_search = (ImageView) findViewById(R.id.img_traslate) ; 
		img_font_search = (ImageView) myLayout.findViewById(R.id.img_font_show) ; 
		img_save_search = (ImageView) myLayout.findViewById(R.id.img_save) ; 
		img_share_search = (ImageView) myLayout.findViewById(R.id.img_share_show) ; 
		sv = (ScrollView) findViewById(R.id.sv);

		img_search_show = (ImageView) myLayout.findViewById(R.id.img_search_show);
		img_slidemenu_show = (ImageView) myLayout.findViewById(R.id.img_slidemenu_show) ; 

		// Must run after linearLayoutshow is found, because it ends by painting the rows into it.
		doAdapter() ; 

		/* Funct Onclick Button's */
		img_translate_search.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The flag is global, so the change also holds for other screens; rows are rebuilt
				// because AdapterZeyarat reads the flag only while filling a view.
				G.displayTranslation = !G.displayTranslation;
				state = G.displayTranslation ; 
				if(state == true)
					img_translate_search.setImageResource(R.drawable.farsi);
				else img_translate_search.setImageResource(R.drawable.arabi);
				adapterdata.notifyDataSetChanged();
				paintAll(adapterdata);
			}
		});

		img_font_search.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				adapterdata.notifyDataSetChanged();
				paintAll(adapterdata);
				CustomDialogSetting() ; 
			}
		});

		img_save_search.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				SharedPreferences.Editor editor = G.preference.edit();
				// Stores only the vertical offset, as a float under "scroll"; nothing in this
				// class reads it back.
				editor.putFloat("scroll", sv.getScrollY());
				editor.commit();
				Toast.makeText(G.context, "موقعیت متن ذخیره شد.", Toast.LENGTH_SHORT).show(); 
			}
		});

		img_share_search.setOnClickListener(new OnClickListener() { 

			public void onClick(View view) { 
				Intent i = new Intent(Intent.ACTION_SEND); 
				i.setType("text/plain"); 
				mytext = "";
				// Each row adds a newline, its Arabic text, another newline and its Persian text,
				// so the shared text begins with a newline; an empty list shares an empty string.
				for(int j = 0 ; j<dataha.size() ; j++){ 
					mytext = mytext + "\n" + dataha.get(j).arabi+"\n"+dataha.get(j).farsi ; 
				}
				finaltext = mytext ; 

				i.putExtra(Intent.EXTRA_TEXT, finaltext); 

				startActivity(Intent.createChooser(i, "ارسال از طریق:")); 
			} 
		});

		img_search_show.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(ActivityShowSearch.this, ActivitySearch.class);
				G.CurrentActivity.startActivity(intent);
			}
		});

	}

	/**
	 * True only when an active network exists and is connected or connecting; a null NetworkInfo
	 * means there is no active network.
	 */
	protected boolean isNetworkConnected() {
		ConnectivityManager CManager = 
				(ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo NInfo = CManager.getActiveNetworkInfo();
		if (NInfo != null && NInfo.isConnectedOrConnecting())
			return true;
		else
			return false;
	}

	/**
	 * Gives the same result as isNetworkConnected, by the same test.
	 */
	protected boolean checkOnlineState() {
		ConnectivityManager CManager =
				(ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo NInfo = CManager.getActiveNetworkInfo();
		if (NInfo != null && NInfo.isConnectedOrConnecting())
			return true;
		else
			return false;
	}

	private void doAdapter() {
		dataha.clear() ; 

		// Uses the id of the StructSearch chosen in AdapterSearch; several rows can share one id,
		// and each becomes one entry.
		String qr = "SELECT * FROM data WHERE id="+G.SearchData.id ; 
		Cursor cursor=G.database.rawQuery(qr, null);

		while (cursor.moveToNext()) {
			// A fresh object per row; reusing one would leave every list entry pointing at the
			// last row.
			structdata = new StructData();
			structdata.row_id = cursor.getInt(cursor.getColumnIndex("row_id"));
			structdata.id = cursor.getInt(cursor.getColumnIndex("id"));
			structdata.like = cursor.getInt(cursor.getColumnIndex("like"));
			structdata.arabi = cursor.getString(cursor.getColumnIndex("arabi"));
			structdata.farsi = cursor.getString(cursor.getColumnIndex("farsi"));
			structdata.tag = cursor.getString(cursor.getColumnIndex("tag"));
			dataha.add(structdata);
		} 

		cursor.close();

		// Notifying alone changes nothing on screen, since no list view holds the adapter;
		// paintAll does the redraw.
		adapterdata.notifyDataSetChanged();
		paintAll(adapterdata);
	}

	/**
	 * Discards every child and asks the adapter for a new view per row, passing null so no view is
	 * reused; with 0 rows the layout stays empty.
	 */
	private void paintAll(AdapterZeyarat adapter) {

		linearLayoutshow.removeAllViews();

		int adapterCount = adapter.getCount();

		for (int i = 0; i < adapterCount; i++) {
			View item = adapter.getView(i, null, null);
			linearLayoutshow.addView(item);
		}
	}

	/**
	 * The dialog cannot be cancelled by back or outside touch. The seek bar changes G.fontSize
	 * live, cancel reloads the stored size, and save only closes and shows a toast, leaving the
	 * value to be stored by onRestart.
	 */
	private void CustomDialogSetting() {
		final Dialog dialog = new Dialog(this);
		dialog.setCancelable(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.font);

		final TextView txt_show_size = (TextView) dialog.findViewById(R.id.txt_show_size);
		txt_show_size.setTypeface(G.typefaceFarsi);
		SeekBar seekfontsize = (SeekBar) dialog.findViewById(R.id.skb_size);
		final Button btn_save = (Button) dialog.findViewById(R.id.btn_save);
		btn_save.setTypeface(G.typefaceFarsi);
		final Button btn_cancle = (Button) dialog.findViewById(R.id.btn_cancle);
		btn_cancle.setTypeface(G.typefaceFarsi);

		btn_save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				Toast toast = Toast.makeText(G.context, R.string.mytoast,
						Toast.LENGTH_SHORT);
				LinearLayout toastLayout = (LinearLayout) toast.getView();
				// Treats the toast's first child as its text view in order to enlarge the text to
				// 20.
				TextView toastTV = (TextView) toastLayout.getChildAt(0);
				toastTV.setTextSize(20);
				toast.show();
			}
		});

		btn_cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Falls back to 18 when no size was stored yet, then repaints to undo the preview.
				G.fontSize = G.preference.getInt("size", 18);
				adapterdata.notifyDataSetChanged();
				paintAll(adapterdata);
				dialog.dismiss();
			}
		});

		// Resets G.fontSize to the stored value, dropping any unsaved change; the listener is
		// attached after setProgress, so placing the thumb at, say, 18 does not repaint.
		G.fontSize =  G.preference.getInt("size", 18);
		seekfontsize.setMax(100);
		seekfontsize.setProgress(G.fontSize);
		seekfontsize.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {

			}

			@Override
			public void onProgressChanged(SeekBar arg0, int progress,
					boolean arg2) {
				// Every step repaints all rows at the new size; a progress of 0 gives size 0.
				G.fontSize = progress;
				txt_show_size.setText(""+G.fontSize);
				adapterdata.notifyDataSetChanged();
				paintAll(adapterdata);
			}
		});
		dialog.show();
	}

	@Override
	protected void onRestart() {
		// Persists whatever G.fontSize holds at this point; a cancel in the dialog has already put
		// back the stored value.
		SharedPreferences.Editor editor = G.preference.edit() ; 
		editor.putInt("size", G.fontSize) ; 
		editor.commit() ; 
		super.onRestart();
	}	
}
