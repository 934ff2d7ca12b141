/*
 * Walks the reading path from the main screen to the list of entries and then to the first entry's
 * text. Along the way it checks the filters, favourites, the translation toggle, the font dialog,
 * sharing and the saved scroll position. openList and openText are shared with the other test
 * classes, so those classes reach the same screens the same way. Database rows are checked
 * directly through G.database, and saved settings through G.preference.
 */
package ir.altaza.kamelolzeyarat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class ReadingTest extends AppTest {

	/**
	 * Shared text gives each line's Arabic and Persian, each after a newline, so the first line of
	 * the entry starts the text with a newline.
	 */
	static final String ASHURA_FIRST = "\nالسَّلامُ عَلَيْكَ يا أَبا عَبْدِ اللّهِ\nسلام بر تو ای ابا عبدالله";

	static Activity openList() {
		Activity main = launch();
		click(main, R.id.btn_kamel);
		return next(main);
	}

	/** The text screen of the list's first entry, Ziyarat Ashura. */
	static Activity openText() {
		Activity list = openList();
		click(row((ListView) list.findViewById(R.id.lst), 0));
		return next(list);
	}

	private static String name(ListView lst, int position) {
		// The list adapter hands out StructShowData items, whose name is the entry's title.
		return ((StructShowData) lst.getAdapter().getItem(position)).name;
	}

	@Test
	public void listShowsAllEntriesFiltersByTagAndGoesBack() {
		Activity list = openList();
		ListView lst = (ListView) list.findViewById(R.id.lst);
		// The bundled database holds four entries, and each filter button narrows the list to two.
		assertEquals(4, lst.getAdapter().getCount());

		click(list, R.id.btn_bub);
		assertEquals(2, lst.getAdapter().getCount());
		assertEquals("باب اول: ثواب زیارت", name(lst, 0));
		assertEquals("باب دوم: آداب زیارت", name(lst, 1));

		click(list, R.id.btn_zeyarat);
		assertEquals(2, lst.getAdapter().getCount());
		assertEquals("زیارت وارث", name(lst, 1));

		click(list, R.id.back_in_list);
		// Back starts the main screen as a new activity rather than only finishing the list.
		assertTrue(next(list) instanceof ActivityMain);
	}

	@Test
	public void favouriteBoxFlipsTheEntryAndTheFavouritesFollow() {
		Activity list = openList();
		// Row 1 of the full list is the entry with id 2, which is not liked in a fresh database.
		CheckBox box = (CheckBox) row((ListView) list.findViewById(R.id.lst), 1).findViewById(R.id.checkisfav);
		assertFalse(box.isChecked());
		click(box);
		assertEquals(1, like(2));
		assertEquals(" به علاقه مندی ها اضافه شد.", ShadowToast.getTextOfLatestToast());

		Activity main = launch();
		click(main, R.id.img_favorits);
		// A newly launched main screen reads the database again, so it counts both the first entry
		// and this one.
		assertEquals(2, ((ListView) main.findViewById(R.id.lstfav)).getAdapter().getCount());

		// The box on the earlier list screen still works after main was launched. Clicking the
		// favourites tab again makes it reload its list.
		click(box);
		assertEquals(0, like(2));
		assertEquals(" از علاقه مندی ها حذف گردید.", ShadowToast.getTextOfLatestToast());
		click(main, R.id.img_favorits);
		assertEquals(1, ((ListView) main.findViewById(R.id.lstfav)).getAdapter().getCount());
	}

	private static int like(int id) {
		// The like column holds 0 or 1; moveToFirst assumes the row exists.
		Cursor cursor = G.database.rawQuery("SELECT like FROM showdata WHERE id=" + id, null);
		cursor.moveToFirst();
		int like = cursor.getInt(0);
		cursor.close();
		return like;
	}

	@Test
	public void textShowsArabicWithPersianAndTogglesTheTranslation() {
		Activity show = openText();
		LinearLayout lines = (LinearLayout) show.findViewById(R.id.viewshowdata);
		// Six lines, each a row with an Arabic and a Persian TextView; the translation toggle
		// hides or shows the Persian one in each row.
		assertEquals(6, lines.getChildCount());
		TextView farsi = (TextView) lines.getChildAt(0).findViewById(R.id.txt_farsi);
		assertEquals("السَّلامُ عَلَيْكَ يا أَبا عَبْدِ اللّهِ", ((TextView) lines.getChildAt(0).findViewById(R.id.txt_arabi)).getText().toString());
		assertEquals("سلام بر تو ای ابا عبدالله", farsi.getText().toString());
		assertEquals(View.VISIBLE, farsi.getVisibility());

		click(show, R.id.img_traslate);
		assertEquals(View.GONE, lines.getChildAt(0).findViewById(R.id.txt_farsi).getVisibility());
		assertEquals("ترجمه فارسی  غیر فعال شد.", ShadowToast.getTextOfLatestToast());
		click(show, R.id.img_traslate);
		assertEquals(View.VISIBLE, lines.getChildAt(0).findViewById(R.id.txt_farsi).getVisibility());
		assertEquals("ترجمه فارسی فعال شد.", ShadowToast.getTextOfLatestToast());

		click(show, R.id.img_back);
		assertTrue(next(show) instanceof ActivityList);
	}

	/**
	 * Runs with DeviceToast, so a toast made from a string resource carries a view holding its
	 * TextView, as on a device targeting below API 30.
	 */
	@Test
	@Config(shadows = DeviceToast.class)
	public void fontDialogResizesSavesAndCancels() {
		Activity show = openText();
		click(show, R.id.img_font_show);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((SeekBar) dialog.findViewById(R.id.skb_size)).setProgress(30);
		// Moving the seek bar to 30 updates the size label and the lines at once, before any save.
		assertEquals("30", ((TextView) dialog.findViewById(R.id.txt_show_size)).getText().toString());
		LinearLayout lines = (LinearLayout) show.findViewById(R.id.viewshowdata);
		assertEquals(30f, ((TextView) lines.getChildAt(0).findViewById(R.id.txt_arabi)).getTextSize(), 0f);

		click(dialog.findViewById(R.id.btn_save));
		assertFalse(dialog.isShowing());
		// Save writes the same number under three keys: size and progress as ints, and textvalue
		// as the label's text.
		assertEquals(30, G.preference.getInt("size", 0));
		assertEquals(30, G.preference.getInt("progress", 0));
		assertEquals("30", G.preference.getString("textvalue", ""));
		assertEquals(show.getString(R.string.mytoast), ShadowToast.getTextOfLatestToast());

		G.fontSize = 18; // as after a new start of the app
		// The new screen shows 30 although the field was put back to 18, so the size comes from
		// the preferences.
		show = openText();
		lines = (LinearLayout) show.findViewById(R.id.viewshowdata);
		assertEquals(30f, ((TextView) lines.getChildAt(0).findViewById(R.id.txt_arabi)).getTextSize(), 0f);
		click(show, R.id.img_font_show);
		dialog = ShadowDialog.getLatestDialog();
		assertEquals(30, ((SeekBar) dialog.findViewById(R.id.skb_size)).getProgress());
		((SeekBar) dialog.findViewById(R.id.skb_size)).setProgress(40);
		// Cancel drops the unsaved 40 and returns both G.fontSize and the lines to 30.
		click(dialog.findViewById(R.id.btn_cancle));
		assertFalse(dialog.isShowing());
		assertEquals(30, G.fontSize);
		assertEquals(30f, ((TextView) lines.getChildAt(0).findViewById(R.id.txt_arabi)).getTextSize(), 0f);
	}

	@Test
	public void shareSendsAllLinesThroughAChooser() {
		Activity show = openText();
		click(show, R.id.img_share_show);
		String text = sharedText(show);
		assertTrue(text.startsWith(ASHURA_FIRST));
		assertTrue(text.endsWith("\nسلام بر تو و بر ارواحی که به آستانت فرود آمدند"));
		// Splitting on newlines gives one leading empty piece plus one piece per newline, so
		// length minus 1 counts 12 newlines: six lines, each with Arabic and Persian.
		assertEquals(12, text.split("\n").length - 1);
	}

	@Test
	public void savedPositionIsRestoredWhenTheTextOpensAgain() {
		Activity show = openText();
		((ScrollView) show.findViewById(R.id.sv)).scrollTo(0, 120);
		// Save stores the scroll offset as a float under scroll.
		click(show, R.id.img_save);
		assertEquals(120f, G.preference.getFloat("scroll", 0), 0f);

		Activity main = launch();
		// The main screen's save button opens the text at the saved position.
		click(main, R.id.btn_save);
		show = next(main);
		ScrollView sv = (ScrollView) show.findViewById(R.id.sv);
		// The offset is restored after a delay, not at the first layout: it reads 0 at once and
		// 120 once 500 ms of main-looper time have run.
		assertEquals(0, sv.getScrollY());
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertEquals(120, sv.getScrollY());
	}

	@Test
	public void shareScreenSendsAndCopiesTheSelectedPart() {
		Activity show = openText();
		click(show, R.id.imgshare2);
		Activity share = next(show);
		TextView desc = (TextView) share.findViewById(R.id.txt_desc_share);
		assertTrue(desc.getText().toString().startsWith(ASHURA_FIRST));

		// Selects characters 1 to 39, which skips the leading newline. Share sends that part after
		// a newline and copies it to the clipboard without one.
		Selection.setSelection((Spannable) desc.getText(), 1, 40);
		click(share, R.id.img_share_share);
		String part = ASHURA_FIRST.substring(1, 40);
		assertEquals("\n" + part, sharedText(share));
		ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(part, clipboard.getText().toString());

		// Reversed bounds give the same part, so the screen orders start and end itself.
		Selection.setSelection((Spannable) desc.getText(), 40, 1);
		click(share, R.id.img_share_share);
		assertEquals("\n" + part, sharedText(share));
		Selection.removeSelection((Spannable) desc.getText());
		// With no selection, share sends only the newline.
		click(share, R.id.img_share_share);
		assertEquals("\n", sharedText(share));
	}
}
