/*
 * Shows a fixed contact and feedback text on the about screen. The text fills one TextView, set to
 * size 20 in the shared Farsi typeface.
 */
package ir.altaza.kamelolzeyarat;

import android.os.Bundle;
import android.widget.TextView;

public class ActivityAbout extends ActivityEnhanced {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		G.CurrentActivity = this;
		
		setContentView(R.layout.activity_about);

		// The cast requires txt_about in activity_about to be a TextView. The lookup must come
		// after setContentView, or findViewById returns null.
		TextView txt_about = (TextView) findViewById(R.id.txt_about);

		String about = "شرکت نرم افزاری نمونه \n" + "Site:sample-software.example \n"
				+ "Email:info@sample-software.example \n" + "Tell:000-00000000 \n"
				+ "منتظر پیشنهادات و انتقادات شما عزیزان هستیم ";

		txt_about.setText(about);
		// With one argument, setTextSize takes scaled pixels (sp), so the size follows the user's
		// font-scale setting.
		txt_about.setTextSize(20);
		
		

		txt_about.setTypeface(G.typefaceFarsi);
	}

}
