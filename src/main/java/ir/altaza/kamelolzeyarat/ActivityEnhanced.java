/*
 * Base activity that stores itself in G.CurrentActivity on every resume.
 */
package ir.altaza.kamelolzeyarat;

import android.app.Activity;

public class ActivityEnhanced extends Activity
{
	@Override
	protected void onResume()
	{
		
		G.CurrentActivity=this;
		
		super.onResume();
	}
}
