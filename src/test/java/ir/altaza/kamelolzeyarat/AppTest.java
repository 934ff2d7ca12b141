package ir.altaza.kamelolzeyarat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import util.IabHelper;

/** Starts the app as its launcher does and walks it as a user would; each test gets a fresh copy of the database. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/** What a new start of the app would find: the bundled database, nothing bought, no setting changed. */
	@After
	public void freshStart() {
		// These fields are statics and are not reset between tests, so without this a later test
		// would start with this test's font size, toggles and purchases.
		G.fontSize = 18;
		G.displayTranslation = false;
		G.displaymatn = false;
		G.database.close();
		// With the file gone, the next start finds no database, as on a new install. Tests here
		// change rows, such as the like flags.
		new File(G.DIR_DATABASE, "hamed.db").delete();
		IabHelper.PURCHASED.clear();
		IabHelper.serviceAvailable = true;
		ActivityMain.mIsPremium = false;
	}

	static Activity launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("ir.altaza.kamelolzeyarat");
		return start(intent);
	}

	static Activity start(Intent intent) {
		try {
			// The activity class is read from the intent, so one helper starts any screen. setup()
			// takes it through create, start and resume.
			Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(c, intent).setup().get();
			// Runs what the screen posted to the main looper while starting, so the tests see its
			// settled state.
			idle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts the screen that the app asked for last, as the system would. */
	static Activity next(Activity from) {
		// Taking the intent removes it, so a later call cannot start the same screen again.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null)
			throw new AssertionError("no activity started");
		return start(intent);
	}

	/** The text that the screen's last share sent through a chooser. */
	static String sharedText(Activity activity) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the actual send intent in EXTRA_INTENT. The text is read from that
		// inner intent.
		return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
	}

	static void click(View view) {
		view.performClick();
		idle();
	}

	static void click(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Row of a list on screen, laid out as the user sees it. */
	static View row(ViewGroup list, int position) {
		// getChildAt counts only rows that are laid out, so a position must fit on the 480x800
		// area.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list.getChildAt(position);
	}
}
