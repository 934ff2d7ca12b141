/*
 * Opens screens by explicit intent and checks four things: the settings toggles and save, the
 * about text, the favourites list and the font screen's layout. Saved settings are read back
 * through G.preference. The reading screen from ReadingTest then shows that a saved size takes
 * effect.
 */
package ir.altaza.kamelolzeyarat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Screens that nothing in the app starts; an intent opens them. */
public class OtherScreensTest extends AppTest {

	private static Activity open(Class<? extends Activity> screen) {
		// An explicit intent names the class directly, so neither the launcher nor another screen
		// is needed.
		return start(new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	@Test
	public void settingsTogglesFullScreenAndLightSavesAndCancels() {
		Activity settings = open(ActivitySetting.class);
		click(settings, R.id.ckb_fullscreen);
		assertTrue(fullScreen(settings));
		assertEquals("حالت تمام صفحه فعال شد", ShadowToast.getTextOfLatestToast());
		click(settings, R.id.ckb_fullscreen);
		assertFalse(fullScreen(settings));
		assertEquals("حالت تمام صفحه غیر فعال شد ", ShadowToast.getTextOfLatestToast());
		click(settings, R.id.chknoor);
		assertEquals("نور صفحه روشن می ماند", ShadowToast.getTextOfLatestToast());
		click(settings, R.id.chknoor);
		assertEquals("صفحه نمایش خاموش میشود ", ShadowToast.getTextOfLatestToast());
		// Full screen was turned on and off, so this third click leaves it on. The light box was
		// clicked twice and ends off. The saved keys below assert both states.
		click(settings, R.id.ckb_fullscreen);

		G.fontSize = 24;
		// Save stores the current G.fontSize, here 24, together with the other choices, and
		// finishes the screen.
		click(settings, R.id.btn_save);
		assertTrue(settings.isFinishing());
		assertEquals("AdobeArabic-Regular.otf", G.preference.getString("default_font", ""));
		assertEquals(24, G.preference.getInt("size", 0));
		assertFalse(G.preference.getBoolean("rushan2?", true));
		assertTrue(G.preference.getBoolean("cheak", false));
		G.fontSize = 18; // as after a new start of the app
		// The text screen shows 24 although the field holds 18, so the size is read from the saved
		// preference.
		TextView line = (TextView) ReadingTest.openText().findViewById(R.id.txt_arabi);
		assertEquals(24f, line.getTextSize(), 0f);

		settings = open(ActivitySetting.class);
		click(settings, R.id.btncanclesettin);
		assertTrue(settings.isFinishing());
	}

	private static boolean fullScreen(Activity activity) {
		// FLAG_FULLSCREEN in the window's attributes is what the full-screen box turns on and off.
		return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
	}

	@Test
	public void aboutShowsTheCompanyText() {
		TextView about = (TextView) open(ActivityAbout.class).findViewById(R.id.txt_about);
		assertTrue(about.getText().toString().startsWith("شرکت نرم افزاری نمونه \nSite:"));
	}

	@Test
	public void favouritesListTheLikedEntriesAndOpenOne() {
		Activity fav = open(ActivityFav.class);
		ListView lstfav = (ListView) fav.findViewById(R.id.lstfav);
		// Every test gets a fresh database, where only the first entry is liked.
		assertEquals(1, lstfav.getAdapter().getCount());
		click(row(lstfav, 0));
		assertTrue(next(fav) instanceof ActivityShow);
		assertEquals("زیارت عاشورا", G.SelectShowData.name);
	}

	@Test
	public void fontScreenShowsTheSettingsLayout() {
		Activity font = open(ActivityFont.class);
		assertNotNull(font.findViewById(R.id.ckb_fullscreen));
		assertNotNull(font.findViewById(R.id.btncanclesettin));
	}
}
