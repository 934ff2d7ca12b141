package ir.altaza.kamelolzeyarat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ScrollView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * main class for using in application and store gloabal data and methods
 */
public class G extends Application {

	public static LayoutInflater inflater;
	public static int fontSize = 18;
	public static Boolean displayTranslation = false;
	public static Boolean displaymatn = false;
	public static Activity CurrentActivity;

	/** instance database */
	public static SQLiteDatabase database;
	public static Context context;
	public static SharedPreferences preference;

	public static int finalsize, font;

	/** the entry picked in a list, shown by ActivityShow */
	public static StructShowData SelectShowData;
	
	static public Typeface typeface, typefaceArabi, typefaceFarsi, defaultFont,
			font_yekan, my_font;
	public static String fonts;
	static public String defaultFontName;

	public static StructData SelectData;
	/** the entry picked among the search results, shown by ActivityShowSearch */
	public static StructSearch SearchData;

	public static String cheked;

	/** store text input searched in listview */
	public static String Text_search;
	public static boolean State;

	public static ScrollView saveposition;
	public static String txt_arabi, txt_farsi;
	public static int txt_desc, myid;
	/**
	 * Handler() binds to the Looper of the thread that first loads G, normally the main thread, so
	 * posted work runs there.
	 */
	public final static Handler HANDLER = new Handler();
	public static String fontarabi = "fonts/UthmanTN1 Ver10.otf",
			fontfarsi = "fonts/BYekan.ttf", mytypeface = "fonts/BYekan.ttf";

	public static final String DIR_SDCARD = Environment
			.getExternalStorageDirectory().getAbsolutePath();
	public static final String DIR_DATABASE = DIR_SDCARD + "/app/data/database";

	@Override
	public void onCreate() {
		super.onCreate();

		/** make directories if not exist */
		File dirs = new File(DIR_DATABASE);
		// Must run before the copy, since FileOutputStream cannot create missing parent folders;
		// the result is not checked.
		dirs.mkdirs();

		// Set before CopyDB, which reads the assets through this field.
		context = getApplicationContext();

		/** make instance of preferences for storing important data in app */
		preference = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		// Falls back to "AdobeArabic-Regular.otf" when no font was saved.
		defaultFontName = preference.getString("default_font",
				"AdobeArabic-Regular.otf");

		/** create typeface */
		typefaceArabi = Typeface.createFromAsset(getAssets(), fontarabi);
		typefaceFarsi = Typeface.createFromAsset(getAssets(), fontfarsi);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		/** if database not exists in disk it copy from assets to disk */
		File file = new File(DIR_DATABASE + "/hamed.db");
		// Copied only when absent, so the file on disk is never overwritten on later launches.
		if (!file.exists()) {
			CopyDB();
		}
		// If the copy failed, this creates a file holding only the two tables below, and later
		// launches then skip the copy.
		ManageDataBase();
	}

	/**
	 * copy database from assets to disk
	 */
	private void CopyDB() {
		String source = "database/hamed.db";
		AssetManager assetManager = context.getAssets();
		try {
			InputStream in = assetManager.open(source);
			// copyFile closes in and deletes the target when reading fails partway.
			HelperIO.copyFile(in, DIR_DATABASE + "/hamed.db");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * opening data base and create tables in it if not exist
	 */
	private void ManageDataBase() {
		database = SQLiteDatabase.openOrCreateDatabase(DIR_DATABASE
				+ "/hamed.db", null);
		String Query1 = "CREATE  TABLE  IF NOT EXISTS data (row_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , id INTEGER, like INTEGER DEFAULT 0, tag TEXT, arabi TEXT, farsi TEXT)";
		String Query2 = "CREATE  TABLE  IF NOT EXISTS showdata (id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , name TEXT, like INTEGER DEFAULT 0, tag TEXT)";
		// IF NOT EXISTS leaves tables and rows from the copied asset untouched.
		database.execSQL(Query1);
		database.execSQL(Query2);
	}
}
