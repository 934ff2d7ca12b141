/*
 * Builds each search result row from a StructSearch, showing its title and Persian text with every
 * occurrence of the global query G.Text_search marked in yellow. Views are recycled through a
 * ViewHolder kept in each view's tag. Tapping a row stores the item in G.SearchData and opens
 * ActivityShowSearch, which loads its rows by that item's id.
 */
package ir.altaza.kamelolzeyarat;

import android.content.Intent;
import android.graphics.Color;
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
		// Inflates only when no recycled view is given; otherwise it reuses the holder from the
		// tag, so the view lookups run once per view.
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
			String descText = desc_search.getText().toString();
			String descQuery = G.Text_search;

			// A blank or whitespace-only query restores the plain text and returns, so neither the
			// title highlighting nor the click listener below is applied.
			if (descQuery.trim().length() >= 1) {
				int descFound = descText.indexOf(descQuery, 0);
				Spannable descSpan = new SpannableString(
						desc_search.getText());

				// Each pass searches from one past the last match, so overlapping matches are
				// found: for text "abab" and query "ab", spans cover 0–2 and 2–4, then the search
				// from 3 returns -1 and stops. Matching is case-sensitive.
				for (int descFrom = 0; descFrom < descText.length() && descFound != -1; descFrom = descFound
						+ 1) {
					descFound = descText.indexOf(descQuery, descFrom);
					if (descFound == -1)
						break;
					else {
						descSpan.setSpan(
								new BackgroundColorSpan(Color.YELLOW), descFound, descFound
										+ descQuery.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						// Set again after every match; the last call carries all the spans.
						desc_search.setText(descSpan, BufferType.SPANNABLE);
					}
				}
			} else {
				desc_search.setText(items.farsi);
				return;
			}

			// highlight the searched text in the title
			String titleQuery = G.Text_search;
			String titleText = title_search.getText().toString();

			// Repeats the blank test; since a blank query has already returned above, it always
			// passes when reached.
			if (titleQuery.trim().length() >= 1) {
				int titleFound = titleText.indexOf(titleQuery, 0);
				Spannable titleSpan = new SpannableString(
						title_search.getText());

				for (int titleFrom = 0; titleFrom < titleText.length() && titleFound != -1; titleFrom = titleFound + 1) {
					titleFound = titleText.indexOf(titleQuery, titleFrom);
					if (titleFound == -1)
						break;
					else {
						titleSpan.setSpan(
								new BackgroundColorSpan(Color.YELLOW), titleFound, titleFound
										+ titleQuery.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						title_search.setText(titleSpan, BufferType.SPANNABLE);
					}
				}
			}else {
				title_search.setText(items.name);
				return;
			}

			// A recycled row gets a new listener bound to its current item, which replaces the old
			// one.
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
