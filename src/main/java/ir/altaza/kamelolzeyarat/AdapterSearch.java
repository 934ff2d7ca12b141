package ir.altaza.kamelolzeyarat;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import java.util.ArrayList;

public class AdapterSearch extends ArrayAdapter<StructSearch> {

	private int lastPos = 1;

	public AdapterSearch(ArrayList<StructSearch> array) {
		super(G.context, R.layout.adapter_search, array);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		StructSearch item = getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = G.inflater.inflate(R.layout.adapter_search, parent,
					false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.Fill(this, item, position);

		return convertView;
	}

	public static class ViewHolder {

		public TextView desc_search;
		public TextView title_search;
		public ViewGroup adaptersearch;

		public ViewHolder(View view) {

			adaptersearch = (ViewGroup) view.findViewById(R.id.adaptersearch);
			desc_search = (TextView) view.findViewById(R.id.desc_search);
			title_search = (TextView) view.findViewById(R.id.title_search);

			desc_search.setTypeface(G.typefaceFarsi);
			title_search.setTypeface(G.typefaceFarsi);
		}

		public void Fill(
				ArrayAdapter<StructSearch> adapterSearch,
				final StructSearch items, int position) {

			title_search.setText(items.name);

			desc_search.setText(items.farsi);
			if (G.displaymatn)
				desc_search.setVisibility(View.VISIBLE);

			/* String Search */
			String tvt = desc_search.getText().toString();
			String ett = G.Text_search;

			if (ett.trim().length() >= 1) {
				int ofe = tvt.indexOf(ett, 0);
				Spannable WordtoSpan = new SpannableString(
						desc_search.getText());

				for (int ofs = 0; ofs < tvt.length() && ofe != -1; ofs = ofe
						+ 1) {
					ofe = tvt.indexOf(ett, ofs);
					if (ofe == -1)
						break;
					else {
						WordtoSpan.setSpan(
								new BackgroundColorSpan(0xFFFFFF00), ofe, ofe
										+ ett.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						desc_search.setText(WordtoSpan, BufferType.SPANNABLE);
					}
				}
			} else {
				desc_search.setText(items.farsi);
				return;
			}

			// Search TextView Der TextSearch
			String ett1 = G.Text_search;
			String tvt1 = title_search.getText().toString();

			if (ett1.trim().length() >= 1) {
				int ofe1 = tvt1.indexOf(ett1, 0);
				Spannable WordtoSpan1 = new SpannableString(
						title_search.getText());

				for (int ofs1 = 0; ofs1 < tvt1.length() && ofe1 != -1; ofs1 = ofe1 + 1) {
					ofe1 = tvt1.indexOf(ett1, ofs1);
					if (ofe1 == -1)
						break;
					else {
						WordtoSpan1.setSpan(
								new BackgroundColorSpan(0xFFFFFF00), ofe1, ofe1
										+ ett1.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						title_search.setText(WordtoSpan1, BufferType.SPANNABLE);
					}
				}
			}else {
				title_search.setText(items.name);
				return;
			}

			adaptersearch.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					G.SearchData = items;
					Intent intent = new Intent(G.CurrentActivity,
							ActivityShowSearch.class);
					G.CurrentActivity.startActivity(intent);

				}
			});

		}


	}
}
