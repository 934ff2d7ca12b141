/*
 * Builds a left-side sliding menu for the given activity from the menu layout, inflated through
 * the shared G.inflater. The five text entries get the shared Farsi typeface. The constructor does
 * all the work: it sets up the menu, attaches it to the activity's content, then installs the
 * inflated view as the menu.
 */
package ir.altaza.kamelolzeyarat;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class CustomizedSlidingMenu extends SlidingMenu {

	public CustomizedSlidingMenu(Activity activity) {
		
		super(activity);

		// With a null parent, the layout root's layout params are dropped until setMenu adds the
		// view to the menu.
		View view = G.inflater.inflate(R.layout.menu, null);

		TextView txt_setting = (TextView) view
				.findViewById(R.id.txt_slide_setting);
		TextView txt_about = (TextView) view.findViewById(R.id.txt_slide_about);
		TextView txt_comment = (TextView) view
				.findViewById(R.id.txt_slide_comment);

		TextView txt_apps = (TextView) view.findViewById(R.id.txt_slide_app);
		TextView txt_site = (TextView) view.findViewById(R.id.txt_slide_site);

		txt_setting.setTypeface(G.typefaceFarsi);
		txt_about.setTypeface(G.typefaceFarsi);
		txt_comment.setTypeface(G.typefaceFarsi);
		txt_apps.setTypeface(G.typefaceFarsi);
		txt_site.setTypeface(G.typefaceFarsi);

		// slidingMenu
		setMode(LEFT);

		// TOUCHMODE_NONE means a swipe over the content never opens the menu.
		setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);

		// Value in pixels: this much of the content stays visible while the menu is open.
		setBehindOffset(300);
		setFadeDegree(0.35f);
		attachToActivity(activity, SlidingMenu.SLIDING_CONTENT);
		setMenu(view);

	}

}
