/*
 * Drives the main screen's five tabs and the actions on their panes, checking what a user would
 * see: which pane shows, which icon is lit, toasts, dialogs and the intents the app starts.
 * Network state is changed through the shadowed ConnectivityManager. The support button is steered
 * through IabHelper's static PURCHASED set and serviceAvailable flag, which AppTest resets after
 * every test.
 */
package ir.altaza.kamelolzeyarat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import util.IabHelper;

public class MainScreenTest extends AppTest {

	/**
	 * The four arrays are parallel: index i gives one tab's icon, the pane it shows, and the
	 * drawables that icon wears when lit and when not.
	 */
	private static final int[] TABS = { R.id.img_home, R.id.img_favorits, R.id.imageView3, R.id.imageView4, R.id.imageView5 };
	private static final int[] PANES = { R.id.home_content, R.id.favorits_content, R.id.about_content, R.id.setting_content, R.id.pay_content };
	private static final int[] ON = { R.drawable.home, R.drawable.love, R.drawable.about, R.drawable.otherapp, R.drawable.pay };
	private static final int[] OFF = { R.drawable.home_normal, R.drawable.love_normal, R.drawable.about_normal, R.drawable.otherapp_normal, R.drawable.pay_normal };

	@Test
	public void eachTabShowsItsPaneAloneAndLightsItsIcon() {
		Activity main = launch();
		// Home is shown at start, so home comes last: every click then changes the screen, and the
		// final one proves the way back.
		for (int tab : new int[] { 1, 2, 3, 4, 0 }) {
			click(main, TABS[tab]);
			for (int i = 0; i < TABS.length; i++) {
				assertEquals(i == tab, main.findViewById(PANES[i]).isShown());
				ImageView icon = (ImageView) main.findViewById(TABS[i]);
				// getCreatedFromResId tells which drawable resource the icon was set from, so the
				// clicked tab must carry ON[i] and every other tab OFF[i].
				assertEquals(i == tab ? ON[i] : OFF[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
			}
		}
	}

	@Test
	public void favouritesTabListsLikedEntriesAndOpensOne() {
		// The bundled database already has one liked entry, so liking id 3 gives two favourites;
		// row 1 is the new one, and clicking it makes id 3 the selected entry for the text screen.
		G.database.execSQL("update showdata set like = '1' where id = 3");
		Activity main = launch();
		click(main, R.id.img_favorits);
		ListView lstfav = (ListView) main.findViewById(R.id.lstfav);
		assertEquals(2, lstfav.getAdapter().getCount());
		TextView name = (TextView) row(lstfav, 1).findViewById(R.id.txt_name_zeyarat);
		assertEquals("باب اول: ثواب زیارت", name.getText().toString());

		click(row(lstfav, 1));
		Activity show = next(main);
		assertTrue(show instanceof ActivityShow);
		assertEquals(3, G.SelectShowData.id);
	}

	@Test
	public void aboutTabShowsTheAboutText() {
		Activity main = launch();
		click(main, R.id.imageView3);
		assertEquals(main.getString(R.string.about), ((TextView) main.findViewById(R.id.txt_about)).getText().toString());
	}

	@Test
	public void otherAppsOpenBazaarOnlineToastOfflineAndSoon() {
		Activity main = launch();
		click(main, R.id.imageView4);
		// The emulated device is online by default, so the app button starts a VIEW intent for the
		// store page.
		click(main, R.id.appz);
		Intent market = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("http://cafebazaar.ir/app/ir.altaza.zeyaratashoura/?l=fa", market.getDataString());

		// With no active network the same button starts nothing and only toasts.
		offline(main);
		click(main, R.id.appz);
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals("لطفا ابتدا به اینترنت متصل شوید", ShadowToast.getTextOfLatestToast());

		for (int app : new int[] { R.id.appdkm, R.id.appsalavat }) {
			// Reset so each button must make its own toast rather than pass on the previous
			// button's text.
			ShadowToast.reset();
			click(main, app);
			assertEquals("به زودی در کافه بازار ", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void unpaidSupportFails() {
		Activity main = launch();
		click(main, R.id.imageView5);
		assertEquals(main.getString(R.string.pay), ((TextView) main.findViewById(R.id.txtpay)).getText().toString());
		// PURCHASED is empty, so IabHelper's purchase flow reports a cancelled result: the failure
		// toast shows and no thank-you dialog opens.
		click(main, R.id.btn_hemayat);
		assertEquals("پرداخت انجام نشد. ", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void startsWithoutBillingServiceAndStaysUnpaid() {
		// Setup then fails. Launch still completes, so start-up must not query the inventory after
		// a failed setup, which IabHelper rejects with IllegalStateException. The purchase flow
		// does not check setup and fails as unpaid.
		IabHelper.serviceAvailable = false;
		Activity main = launch();
		click(main, R.id.btn_hemayat);
		assertEquals("پرداخت انجام نشد. ", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void paidBeforeStartThanksAndOpensBazaarComment() {
		// Added before launch, so the start-up inventory query already reports the SKU; the button
		// then only thanks the user and shows the dialog.
		IabHelper.PURCHASED.add(ActivityMain.SKU_PREMIUM);
		Activity main = launch();
		click(main, R.id.btn_hemayat);
		assertEquals("شما قبلا حمایت کرده اید.", ShadowToast.getTextOfLatestToast());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		click(dialog.findViewById(R.id.btn_nazar_hemayat));
		Intent comment = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_EDIT, comment.getAction());
		assertEquals("bazaar://details?id=ir.altaza.kamelolzeyarat", comment.getDataString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void purchaseAfterStartThanksAndCommentNeedsNetwork() {
		Activity main = launch();
		// Added after launch, so the start-up query found nothing and the click runs the purchase
		// flow, which now succeeds and opens the dialog.
		IabHelper.PURCHASED.add(ActivityMain.SKU_PREMIUM);
		click(main, R.id.btn_hemayat);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		offline(main);
		// Offline, the comment button toasts instead of starting an intent, yet it still dismisses
		// the dialog.
		click(dialog.findViewById(R.id.btn_nazar_hemayat));
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals("لطفا ابتدا به اینترنت متصل شوید", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());

		click(main, R.id.btn_hemayat);
		dialog = ShadowDialog.getLatestDialog();
		// The dialog can be opened again, and its cancel button closes it.
		click(dialog.findViewById(R.id.btn_cancle_hemayat));
		assertFalse(dialog.isShowing());
	}

	private static void offline(Activity activity) {
		// A null active network is what the app reads as being offline.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}
}
