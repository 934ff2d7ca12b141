/*
 * A TextView subclass with the framework's three constructor forms: code, XML inflation and styled
 * XML inflation. Each form ends by calling initialize.
 */
package ir.altaza.kamelolzeyarat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class HelpText extends TextView {

	public HelpText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}

	public HelpText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public HelpText(Context context) {
		super(context);
		initialize();
	 }

	 private void initialize() {
		 // isInEditMode is true only when the view is drawn by a layout editor rather than a
		 // running app.
		 boolean isInEditMode = isInEditMode();
	 }
}
