/*
 * Covers the search screen reached from the text screen: empty input, search in text and in
 * titles, highlighting, and the result screen's own toolbar. search() types a term, presses one of
 * the two buttons and returns the result list. highlighted() insists on exactly one highlight span
 * and returns the text that span covers.
 */
package ir.altaza.kamelolzeyarat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTest {

	private static Activity openSearch() {
		Activity show = ReadingTest.openText();
		click(show, R.id.img_search_show);
		return next(show);
	}

	private static ListView search(Activity search, String term, int button) {
		((EditText) search.findViewById(R.id.edt_search)).setText(term);
		click(search, button);
		return (ListView) search.findViewById(R.id.lstlist);
	}

	/** The one highlighted stretch of a result's text. */
	private static String highlighted(TextView view) {
		Spanned text = (Spanned) view.getText();
		BackgroundColorSpan[] spans = text.getSpans(0, text.length(), BackgroundColorSpan.class);
		// Exactly one span is required, so highlights piling up or several marked stretches fail
		// the test.
		assertEquals(1, spans.length);
		return text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString();
	}

	@Test
	public void emptyFieldToastsAndListsNothing() {
		Activity search = openSearch();
		for (int button : new int[] { R.id.btnmatn, R.id.btnonvan }) {
			// Reset so the second button must raise the toast itself.
			ShadowToast.reset();
			// No adapter is set at all when the field is empty.
			assertNull(search(search, "", button).getAdapter());
			assertEquals("متن جستجو رو وارد کنید.", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void textSearchHighlightsMatchesAndOpensTheResultText() {
		Activity search = openSearch();
		ListView results = search(search, "وارث", R.id.btnmatn);
		// The term occurs in two lines of the bundled text. Each result shows its line with the
		// match highlighted, together with the entry's title.
		assertEquals(2, results.getAdapter().getCount());
		View first = row(results, 0);
		TextView desc = (TextView) first.findViewById(R.id.desc_search);
		assertEquals(View.VISIBLE, desc.getVisibility());
		assertEquals("سلام بر تو ای وارث آدم برگزیده خدا", desc.getText().toString());
		assertEquals("وارث", highlighted(desc));
		assertEquals("زیارت وارث", ((TextView) first.findViewById(R.id.title_search)).getText().toString());

		click(first);
		Activity result = next(search);
		assertTrue(result instanceof ActivityShowSearch);
		LinearLayout lines = (LinearLayout) result.findViewById(R.id.viewshowdata);
		// The result screen holds two lines, and the second line's Persian is the other match.
		assertEquals(2, lines.getChildCount());
		assertEquals("سلام بر تو ای وارث نوح پیامبر خدا", ((TextView) lines.getChildAt(1).findViewById(R.id.txt_farsi)).getText().toString());

		// Searching again on the same screen still marks the term once, so highlights do not stack
		// across searches.
		desc = (TextView) row(search(search, "وارث", R.id.btnmatn), 0).findViewById(R.id.desc_search);
		assertEquals(View.VISIBLE, desc.getVisibility());
		assertEquals("وارث", highlighted(desc));
	}

	@Test
	public void titleSearchFindsEveryLineOfTheEntry() {
		Activity search = openSearch();
		ListView results = search(search, "عاشورا", R.id.btnonvan);
		// Matching on titles returns one result per line of the matching entry: six results, like
		// the six lines on the text screen, and all of them carry entry id 1.
		assertEquals(6, results.getAdapter().getCount());
		TextView title = (TextView) row(results, 0).findViewById(R.id.title_search);
		assertEquals("عاشورا", highlighted(title));
		assertEquals(1, ((StructSearch) results.getAdapter().getItem(5)).id);
	}

	private static Activity openResult() {
		Activity search = openSearch();
		// The first match for this term opens a result screen whose shared text, checked below, is
		// the first entry.
		click(row(search(search, "فاطمه", R.id.btnmatn), 0));
		return next(search);
	}

	/**
	 * DeviceToast gives resource-id toasts the view they have on devices targeting below API 30,
	 * as in the text screen's font test.
	 */
	@Test
	@Config(shadows = DeviceToast.class)
	public void resultTextTogglesResizesSavesSharesAndSearches() {
		Activity result = openResult();
		LinearLayout lines = (LinearLayout) result.findViewById(R.id.viewshowdata);
		// This is the same translation toggle as on the text screen.
		click(result, R.id.img_traslate);
		assertEquals(View.GONE, lines.getChildAt(0).findViewById(R.id.txt_farsi).getVisibility());
		click(result, R.id.img_traslate);
		assertEquals(View.VISIBLE, lines.getChildAt(0).findViewById(R.id.txt_farsi).getVisibility());

		click(result, R.id.img_font_show);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((SeekBar) dialog.findViewById(R.id.skb_size)).setProgress(26);
		// Moving the bar to 26 updates the label and the lines at once, before any save, as on the
		// text screen.
		assertEquals("26", ((TextView) dialog.findViewById(R.id.txt_show_size)).getText().toString());
		assertEquals(26f, ((TextView) lines.getChildAt(0).findViewById(R.id.txt_arabi)).getTextSize(), 0f);
		click(dialog.findViewById(R.id.btn_save));
		assertEquals(result.getString(R.string.mytoast), ShadowToast.getTextOfLatestToast());

		((ScrollView) result.findViewById(R.id.sv)).scrollTo(0, 30);
		// Offset 30 is saved under the same scroll key the text screen uses.
		click(result, R.id.img_save);
		assertEquals(30f, G.preference.getFloat("scroll", 0), 0f);

		click(result, R.id.img_share_show);
		// The shared text is the whole entry: it starts with its first line and holds 12 newlines.
		String first = sharedText(result);
		assertTrue(first.startsWith(ReadingTest.ASHURA_FIRST));
		assertEquals(12, first.split("\n").length - 1);
		click(result, R.id.img_share_show);
		// A second share gives the same text, so the text is not appended to across clicks.
		assertEquals(first, sharedText(result));

		click(result, R.id.img_search_show);
		// The search button leads to a new search screen.
		assertTrue(next(result) instanceof ActivitySearch);
	}
}
