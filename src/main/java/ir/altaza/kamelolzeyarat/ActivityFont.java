/*
 * Shows the font_setting layout and sets G.CurrentActivity at creation, ahead of the inherited
 * onResume.
 */
package ir.altaza.kamelolzeyarat;

import android.os.Bundle;

public class ActivityFont extends ActivityEnhanced
{
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		 G.CurrentActivity=this;
		 setContentView(R.layout.font_setting);
		 
	}

}
