/*
 * Turns each StructData into a row holding its Arabic text and Persian translation, sized from the
 * global G.fontSize, with the translation shown or hidden by G.displayTranslation. Views are
 * recycled through a ViewHolder in each view's tag; ActivityShowSearch calls getView directly with
 * no view to recycle.
 */
package ir.altaza.kamelolzeyarat;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class AdapterZeyarat extends ArrayAdapter<StructData> {

	public AdapterZeyarat(ArrayList<StructData> array) {
		super(G.context, R.layout.adapter_zeyarat, array);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		StructData item = getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = G.inflater.inflate(R.layout.adapter_zeyarat, parent,
					false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.fill(this, item, position);
		return convertView;
	}

	public static class ViewHolder {

		public TextView txt_arabi;
		public TextView txt_farsi;
		public ViewGroup layoutRoot;

		public ViewHolder(View view) {
			layoutRoot = (ViewGroup) view.findViewById(R.id.AdapterZeyarat);
			txt_arabi = (TextView) view.findViewById(R.id.txt_arabi);
			txt_farsi = (TextView) view.findViewById(R.id.txt_farsi);

			txt_arabi.setTypeface(G.typefaceArabi);
			txt_farsi.setTypeface(G.typefaceFarsi);
		}

		public void fill(
				ArrayAdapter<StructData> adapter,
				final StructData items, int position) {
			txt_arabi.setText(items.arabi);
			txt_farsi.setText(items.farsi);
			// Arabic uses the full size in sp and Persian two thirds of it, so a size of 18 gives
			// 12.0 sp.
			txt_arabi.setTextSize(TypedValue.COMPLEX_UNIT_SP, G.fontSize);
			txt_farsi.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					(float) (G.fontSize / 1.5));
			// The translation shows when the flag is false and is removed from the layout when it
			// is true.
			if (!G.displayTranslation)
				txt_farsi.setVisibility(View.VISIBLE);
			else
				txt_farsi.setVisibility(View.GONE);
		}

	}
}
