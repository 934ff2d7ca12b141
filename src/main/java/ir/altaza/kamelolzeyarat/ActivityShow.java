/*
 * Displays the rows of the data table whose id matches G.SelectShowData.id. doAdapter loads them
 * into the static list dataha, which is passed to the AdapterZeyarat instance, and paintAll
 * inflates one view per row into a LinearLayout inside a ScrollView. Header images toggle the
 * translation, change font size through a dialog, share all rows as text, open ActivityShare, save
 * the scroll position, or open the list or search screens. Font size lives in G.fontSize, which
 * the adapter repaint picks up, and is persisted under "size" with the seek bar position under
 * "progress".
 */
package ir.altaza.kamelolzeyarat;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class ActivityShow extends ActivityEnhanced {

	public TextView txt_text;
	public String mytext = "";
	public String share = "";
	public String finaltext;
	public ImageView img_share;
	public ImageView img_share2;
	public ImageView img_save;
	public ImageView img_font_size;
	public ImageView img_back;
	public ImageView img_translate;
	public ImageView img_search_show;
	public ImageView img_slidemenu_show;
	public ImageView img_settings;
	public LinearLayout linearLayoutshow;
	public TextView txt_title;
	protected static final View auto_scrollview = null;
	public TextView txt_titr;
	public int progress;
	public SeekBar skb_fontsize;
	public ScrollView sv;// id of scroll view
	public Button btn_save;

	public TextView txt_show_size;
	public TextView txt_show_text;
	public TextView txt_farsi;
	public TextView txt_arabi;
	private String title;
	public String GetTextViewText;
	public String Textforshare;
	public TextView txtdialog;
	public TextView txt_sample;

	public boolean state;

	/**
	 * Static, so its rows are shared by every instance. The adapter below is built on this list,
	 * so doAdapter clears and refills it in place rather than replacing it.
	 */
	public static ArrayList<StructData> dataha = new ArrayList<StructData>();
	AdapterZeyarat adapterdata = new AdapterZeyarat(dataha);
	StructData structdata = new StructData();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		G.CurrentActivity = this;
		setContentView(R.layout.activity_show);

		// Defaults to 18 when no size has been saved. Both G.finalsize and G.fontSize take this
		// value before the rows are first painted.
		G.finalsize = G.preference.getInt("size", 18);
		G.fontSize = G.finalsize;
		linearLayoutshow = (LinearLayout) findViewById(R.id.viewshowdata);
		View myLayout = findViewById(R.id.headershow);

		img_translate = (ImageView) findViewById(R.id.img_traslate);

		img_back = (ImageView) findViewById(R.id.img_back);
		img_font_size = (ImageView) findViewById(R.id.img_font_show);
		img_share = (ImageView) myLayout.findViewById(R.id.img_share_show);
		img_share2 = (ImageView) myLayout.findViewById(R.id.imgshare2);

		img_save = (ImageView) myLayout.findViewById(R.id.img_save);
		img_search_show = (ImageView) myLayout.findViewById(R.id.img_search_show);
	
		img_slidemenu_show = (ImageView) myLayout.findViewById(R.id.img_slidemenu_show);
	
		sv = (ScrollView) findViewById(R.id.sv);

		GetTextViewText = Textforshare;
		// Any exception from the query or painting is printed, and the screen keeps whatever had
		// been added so far.
		try {
			doAdapter();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		img_translate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The icon and toast are chosen from the new value of the global flag. Every row
				// view is then rebuilt so the adapter can apply it.
				G.displayTranslation = !G.displayTranslation;
				state = G.displayTranslation;
				if (state) {

					img_translate.setImageResource(R.drawable.arabi);
					Show_Toast("ترجمه فارسی  غیر فعال شد.");
				} else {

					img_translate.setImageResource(R.drawable.farsi);
					Show_Toast("ترجمه فارسی فعال شد.");
				}
				
				adapterdata.notifyDataSetChanged();
				paintAll(adapterdata);
			}
		});

		img_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(ActivityShow.this, ActivityList.class);

				startActivity(intent);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);

			}
		});

		img_font_size.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Repaints before the dialog opens so the content matches the current G.fontSize.
				adapterdata.notifyDataSetChanged();
				paintAll(adapterdata);

				CustomDialogSetting();

			}
		});

		img_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(android.content.Intent.ACTION_SEND);
				i.setType("text/plain");
				// Reset before building so repeated taps don't pile up. Each row adds a newline,
				// its Arabic text, a newline and its Persian text.
				mytext = "";
				for (int j = 0; j < dataha.size(); j++) {
					
					mytext +=  "\n"+dataha.get(j).arabi+"\n"+dataha.get(j).farsi;
				}
				
				finaltext = mytext;

				i.putExtra(android.content.Intent.EXTRA_TEXT,
						finaltext);
				startActivity(Intent.createChooser(i,
						"ارسال از طریق:"));

			}
		});

		img_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				SharedPreferences.Editor editor = G.preference.edit();
				// Stores the ScrollView's vertical pixel offset as a float under "scroll".
				editor.putFloat("scroll", sv.getScrollY());
				editor.commit();
				Show_Toast("  موقعیت فعلی متن جهت مطالعه بعدی ذخیره شد .");
			}
		});

		img_share2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(ActivityShow.this, ActivityShare.class);

				mytext = "";
				for (int j = 0; j < dataha.size(); j++) {
					
					mytext += "\n" + dataha.get(j).arabi + "\n"
							+ dataha.get(j).farsi;
				}
				finaltext = mytext;
				intent.putExtra("DESC", finaltext);
				intent.putExtra("TITLE", title);
				startActivity(intent);
				// Cleared after launch, since the text already travels in the intent extra.
				finaltext = null;

			}
		});

		// restore the saved scroll position once the content is laid out
		Handler h = new Handler();
		// The 500 ms delay gives the rows time to lay out. An earlier scrollTo would be limited to
		// the shorter content height at that moment. The offset is read from the package-named
		// preferences file.
		h.postDelayed(new Runnable() {

			@Override
			public void run() {
				try {
					SharedPreferences pref2 = getSharedPreferences(
							getPackageName(), Context.MODE_PRIVATE);
					ScrollView scrool = (ScrollView) findViewById(R.id.sv);

					scrool.scrollTo(0, (int) pref2.getFloat("scroll",
							0));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 500);

		

		img_search_show.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(ActivityShow.this, ActivitySearch.class);

				G.CurrentActivity.startActivity(intent);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);

			}
		});

	
	}

	public void Show_Toast(String msg) {
		Toast toast = Toast.makeText(getApplicationContext(), msg,
				Toast.LENGTH_LONG);
		toast.show();
	}

	/**
	 * True only when an active network exists and is connected or connecting. No active network
	 * gives false.
	 */
	protected boolean isNetworkConnected() {

		ConnectivityManager CManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo NInfo = CManager.getActiveNetworkInfo();
		if (NInfo != null && NInfo.isConnectedOrConnecting()) {
			return true;
		} else
			return false;
	}

	/**
	 * Same test as isNetworkConnected.
	 */
	protected boolean checkOnlineState() {

		ConnectivityManager CManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo NInfo = CManager.getActiveNetworkInfo();
		if (NInfo != null && NInfo.isConnectedOrConnecting()) {
			return true;
		} else
			return false;
	}

	

	

	



	private void doAdapter() {
		// Clearing first keeps rows from an earlier screen out of the shared static list.
		dataha.clear();
		String qr = "SELECT * FROM data WHERE id=" + G.SelectShowData.id;
		Cursor cursor = G.database.rawQuery(qr, null);
		while (cursor.moveToNext()) {

			// Each row gets a new StructData. Reusing one object would add the same reference
			// repeatedly, and every entry would show the last row. Columns are looked up by name,
			// so their order in the table doesn't matter.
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
		
		// Notify, then rebuild by hand, since the rows are not shown in an AdapterView that would
		// refresh itself.
		adapterdata.notifyDataSetChanged();
		paintAll(adapterdata);
	}

	TextView tv1, tv2;

	/**
	 * Rebuilds from scratch on each call: all children are removed, and getView gets no
	 * convertView, so a fresh view is made for every row. Each item must be a LinearLayout whose
	 * first two children are TextViews. GetTextViewText ends with the first text of the last row
	 * and stays unchanged when there are none.
	 */
	private void paintAll(AdapterZeyarat adapter) {
		linearLayoutshow.removeAllViews();
		int adapterCount = adapter.getCount();
		for (int i = 0; i < adapterCount; i++) {
			LinearLayout item = (LinearLayout) adapter.getView(i, null, null);
			tv1 = (TextView) item.getChildAt(0);
			tv2 = (TextView) item.getChildAt(1);
			GetTextViewText = tv1.getText().toString();
			linearLayoutshow.addView(item);
		}
	}

	/**
	 * Font-size dialog that back or an outside touch cannot dismiss. Moving the seek bar previews
	 * the size live across all rows. Save persists the size, and cancel restores the stored size.
	 */
	private void CustomDialogSetting() {
		final Dialog dialog = new Dialog(ActivityShow.this);
		dialog.setCancelable(false);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.font);

		final TextView txt_show_size = (TextView) dialog
				.findViewById(R.id.txt_show_size);
		txt_show_text = (TextView) dialog
				.findViewById(R.id.txt_show_text);

		// The sample starts at the stored size, falling back to G.fontSize.
		int sizetextsample = G.preference.getInt("size", G.fontSize);
		txt_show_text.setTextSize(sizetextsample);
		txt_show_size.setTypeface(G.typefaceFarsi);

		final String str = G.preference.getString("textvalue", "");
		txt_show_size.setText(str);// اولیه

		final SeekBar seekfontsize = (SeekBar) dialog.findViewById(R.id.skb_size);
		Button btn_save = (Button) dialog.findViewById(R.id.btn_save);

		// Sets the progress field from the stored position. The listener's own progress parameter
		// shadows this field, so later drags leave it unchanged.
		progress = G.preference.getInt("progress", 0);

		seekfontsize.setProgress(progress);
		btn_save.setTypeface(G.typefaceFarsi);

		Button btn_cancle = (Button) dialog.findViewById(R.id.btn_cancle);
		btn_cancle.setTypeface(G.typefaceFarsi);

		btn_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Undoes the live preview by reloading the saved size (18 if none) and repainting.
				G.fontSize = G.preference.getInt("size", 18);
				adapterdata.notifyDataSetChanged();
				paintAll(adapterdata);
				dialog.dismiss();
			}
		});

		btn_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				SharedPreferences.Editor editor = G.preference.edit();
				// Seek bar position, size label text and G.fontSize are committed together, so the
				// next dialog opens where this one left off.
				int i = seekfontsize.getProgress();

				editor.putString("textvalue", txt_show_size.getText().toString());
				editor.putInt("progress", i);
				editor.putInt("size", G.fontSize);
				editor.commit();
				dialog.dismiss();

				Toast toast = Toast.makeText(G.context, R.string.mytoast,
						Toast.LENGTH_SHORT);
				// The toast's default view is taken as a LinearLayout whose first child is its
				// text. That text is restyled to size 18 with the Arabic typeface.
				LinearLayout toastLayout = (LinearLayout) toast.getView();

				 txt_arabi =
				 (TextView) toastLayout.getChildAt(0);
				 txt_arabi.setTextSize(18);
				 txt_arabi.setTypeface(G.typefaceArabi);

				toast.show();
			}
		});

		// Reads "progress" again with the field as default, and resets G.fontSize to the saved
		// size (18 if none). This discards any preview left unsaved.
		int myprog = G.preference.getInt("progress", progress);
		G.fontSize = G.preference.getInt("size", 18);

		seekfontsize.setProgress(myprog);
		
		// Sizes run 0 to 50 straight from the bar. The listener is attached after setProgress and
		// setMax, so these calls don't trigger a repaint.
		seekfontsize.setMax(50);

		seekfontsize
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar arg0) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar arg0) {

					}

					@Override
					public void onProgressChanged(SeekBar arg0, int progress,boolean arg2) {
						// Dragging to 24, for example, sets the sample and G.fontSize to 24, shows
						// "24" and repaints every row. Nothing is stored until save.
						txt_show_text.setTextSize(progress);
						G.fontSize = progress;
						txt_show_size.setText("" + G.fontSize);
						adapterdata.notifyDataSetChanged();
						paintAll(adapterdata);

					}
				});

		dialog.show();

	}

	/**
	 * Dialog showing Textforshare in an Arabic typeface. Its share button copies a selected range
	 * of the combined row text to the clipboard and sends it through the chooser.
	 */
	private void CustomDialogShare() {
		final Dialog dialog =new Dialog(ActivityShow.this);
		dialog.setCancelable(false);
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.myshare);
		
		Button btnshare =(Button)dialog.findViewById(R.id.shareselecttext);
		Button btnclose =(Button)dialog.findViewById(R.id.Close);
		txtdialog = (TextView)dialog.findViewById(R.id.txt_text);
		txt_titr = (TextView) dialog.findViewById(R.id.txt_titr);
		txt_titr.setTypeface(G.typefaceFarsi);
			
		
		
		btnshare.setTypeface(G.typefaceFarsi);
		btnclose.setTypeface(G.typefaceFarsi);
		txtdialog.setTypeface(G.typefaceArabi);
		txtdialog.setText(Textforshare);
		
		
		
		
		btnshare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.setType("text/plain");
				int startIndex = txtdialog.getSelectionStart();
				int endIndex = txtdialog.getSelectionEnd();
				

				// Rows are appended to the current mytext. The dialog's selection indices are then
				// applied to that combined string, not to the dialog's own text.
				for (int j = 0; j < dataha.size(); j++) {
					
					mytext += "\n" + dataha.get(j).arabi + "\n" + dataha.get(j).farsi;
				}
				mytext = mytext.substring(startIndex,endIndex);
				
				ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				clipboard.setText(mytext);
				
				 intent.putExtra(android.content.Intent.EXTRA_TEXT, mytext);
				 startActivity(Intent.createChooser(intent, "Share via"));
			}
		});
		btnclose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		dialog.show();
		
	}

	@Override
	protected void onRestart() {
		// Persists G.fontSize and the progress field when the user returns to this screen.
		// progress holds the value read when the font dialog last opened, or 0 if it never opened.
		SharedPreferences.Editor editor = G.preference.edit();

		editor.putInt("size", G.fontSize);
		editor.putInt("progress", progress);
		editor.commit();
		super.onRestart();
	}

}
