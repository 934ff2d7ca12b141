/*
 * Settings screen with two check boxes and save and cancel buttons. Toggling the full-screen box
 * flips fullscreenb and at once sets or clears the window's full-screen flag. Toggling the other
 * box flips rushan2 and only shows a toast. Save writes both flags, the current G.defaultFontName
 * and G.fontSize to G.preference and closes the screen, while cancel closes without writing
 * anything. On a new instance both flags start false, and only onRestart loads their stored
 * values.
 */
package ir.altaza.kamelolzeyarat;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

public class ActivitySetting extends ActivityEnhanced {
	public Button btn_save;
	public Button btn_cancle;
	public CheckBox chk_noor;
	public CheckBox chk_fullscreen;
	public boolean rushan2;
	public boolean fullscreenb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		G.CurrentActivity = this;
		setContentView(R.layout.font_setting);
		
		
		btn_save = (Button) findViewById(R.id.btn_save);
		btn_save.setTypeface(G.typefaceFarsi);

		btn_cancle = (Button) findViewById(R.id.btncanclesettin);
		btn_cancle.setTypeface(G.typefaceFarsi);

	chk_noor = (CheckBox) findViewById(R.id.chknoor);
	chk_fullscreen =(CheckBox) findViewById(R.id.ckb_fullscreen);
	chk_fullscreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
			// The field is flipped whatever checked value arg1 carries, so it follows the number
			// of toggles from its starting value, not the box state. The window flag is applied at
			// once, before any save.
			if(fullscreenb==true){
				fullscreenb = false;
				
				Log.i("Tag", "nur khamush mishavad");
				Toast.makeText(getBaseContext(), "حالت تمام صفحه غیر فعال شد ", Toast.LENGTH_SHORT).show();
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}else{
				fullscreenb = true;
				Log.i("Tag", "nur rushan mimanad");
				Toast.makeText(getBaseContext(), "حالت تمام صفحه فعال شد", Toast.LENGTH_SHORT).show();
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		}
	});
		chk_noor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				// Same toggle scheme as the full-screen box, but only the field and a toast change
				// here. The stored value is written only by the save button.
				if(rushan2==true){
					rushan2 = false;
					
					Log.i("Tag", "nur khamush mishavad");
					Toast.makeText(getBaseContext(), "صفحه نمایش خاموش میشود ", Toast.LENGTH_SHORT).show();
				}else{
					rushan2 = true;
					Log.i("Tag", "nur rushan mimanad");
					Toast.makeText(getBaseContext(), "نور صفحه روشن می ماند", Toast.LENGTH_SHORT).show();
					
				}
				
	
			}
		});
		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// commit() writes synchronously, so the values are stored before finish() closes
				// the screen. The font name and size are written back unchanged from G.
				SharedPreferences.Editor editor = G.preference.edit();
				editor.putBoolean("rushan2?", rushan2);
				editor.putBoolean("cheak", fullscreenb);
				editor.putString("default_font", G.defaultFontName);
				editor.putInt("size", G.fontSize);
				editor.commit();
				finish();
			}
		});

		btn_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

	}
	@Override
	protected void onRestart() {
		
		// Reloads both flags, with rushan2 defaulting to true and fullscreenb to false, and
		// rewrites the font name and size from G. The check boxes themselves are not updated here.
		SharedPreferences.Editor editor = G.preference.edit();
		editor.putString("default_font", G.defaultFontName);
		rushan2 = G.preference.getBoolean("rushan2?", true);
		fullscreenb = G.preference.getBoolean("cheak", false);
		editor.putInt("size", G.fontSize);
		editor.commit();
		super.onRestart();
	}

}
