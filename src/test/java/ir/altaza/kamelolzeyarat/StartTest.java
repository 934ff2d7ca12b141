/*
 * Checks what application start leaves in place before any screen opens: the copied database file,
 * an open connection with four showdata rows and a loaded Arabic typeface. It then checks that the
 * launcher opens the main screen with only the home pane visible.
 */
package ir.altaza.kamelolzeyarat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;

import org.junit.Test;

import java.io.File;

public class StartTest extends AppTest {

	@Test
	public void launcherStartsMainOnTheCopiedDatabase() {
		// These hold before launch, so the copy and the open happen when the application is
		// created, not in a screen.
		assertTrue(new File(G.DIR_DATABASE, "hamed.db").isFile());
		assertTrue(G.database.isOpen());
		assertNotNull(G.typefaceArabi);
		Cursor cursor = G.database.rawQuery("SELECT count(*) FROM showdata", null);
		cursor.moveToFirst();
		assertEquals(4, cursor.getInt(0));
		cursor.close();

		Activity main = launch();
		assertTrue(main instanceof ActivityMain);
		assertEquals(View.VISIBLE, main.findViewById(R.id.home_content).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.favorits_content).getVisibility());
	}
}
