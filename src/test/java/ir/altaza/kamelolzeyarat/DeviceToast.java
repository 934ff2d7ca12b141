package ir.altaza.kamelolzeyarat;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** A text toast as a device with targetSdkVersion below 30 makes it: its view holds the message's TextView. */
@Implements(Toast.class)
public class DeviceToast extends ShadowToast {

	@Implementation
	protected static Toast makeText(Context context, int resId, int duration) {
		Toast toast = Toast.makeText(context, context.getString(resId), duration);
		LinearLayout layout = new LinearLayout(context);
		TextView message = new TextView(context);
		message.setText(resId);
		layout.addView(message);
		// This gives the toast a view holding its TextView. Without it, a lookup in
		// toast.getView() would get null, as on targetSdkVersion 30 and above.
		toast.setView(layout);
		return toast;
	}
}
