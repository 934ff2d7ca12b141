/*
 * Binds each StructShowData to a list row that shows its name and a favourite checkbox. Tapping
 * the row opens ActivityShow, and tapping the checkbox flips the "like" column of that item in the
 * showdata table. getView reuses rows through a ViewHolder kept in the view's tag, and fill reads
 * the stored like value from G.database to set the checkbox. The static like field holds the value
 * read most recently.
 */
package ir.altaza.kamelolzeyarat;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class AdapterShowZeyarat extends ArrayAdapter<StructShowData> {

	public AdapterShowZeyarat(ArrayList<StructShowData> array) {
		super(G.context, R.layout.adapter_show_zeyarats, array);
	}
	public static int like;
	public static Cursor cursor;
	/**
	 * Last position bound; getView animates only when moving to a higher position, e.g. binding 5
	 * after 4 slides in, binding 3 after 5 does not, and both update it.
	 */
	private int lastPos = 1;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		StructShowData item = getItem(position);
		ViewHolder holder;
		// A row is inflated only when no recycled view is supplied; the holder goes into the tag
		// so recycled rows skip the findViewById lookups.
		if (convertView == null) {
			convertView = G.inflater.inflate(R.layout.adapter_show_zeyarats,
					parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.fill(this, item, position);

		if (lastPos < position) {
			Animation animation = AnimationUtils.loadAnimation(
					G.CurrentActivity, android.R.anim.slide_in_left);
			convertView.startAnimation(animation);
			lastPos = position;
		} else {
			lastPos = position;
		}
		holder.fill(this, item, position);
		return convertView;
	}

	public static class ViewHolder {

		public TextView name;
		public String sharetext;
		public ViewGroup layoutRoot;
		public CheckBox chkfav;
		public ImageView imgshare;

		public ViewHolder(View view) {
			layoutRoot = (ViewGroup) view.findViewById(
					R.id.AdapterShowZeyarat);
			name = (TextView) view.findViewById(R.id.txt_name_zeyarat);
			chkfav = (CheckBox) view.findViewById(R.id.checkisfav);
			name.setTypeface(G.typefaceFarsi);

		}

		public void fill(
				ArrayAdapter<StructShowData> adapter,
				final StructShowData items, final int position) {

			final int my_id = items.id;
			name.setText(items.name);
			// This initial state from items.done is replaced below by the like value read from the
			// database.
			chkfav.setChecked(items.done);
			
			

			layoutRoot.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					G.SelectShowData = items;
					Intent intent = new Intent(G.CurrentActivity,
							ActivityShow.class);
					// The "sharetext" extra carries the item's int id, while the item itself is
					// handed over through G.SelectShowData.
					intent.putExtra("sharetext", my_id);
					G.CurrentActivity.startActivity(intent);
				}
			});

			String query = "SELECT * FROM showdata where id=" + my_id;
			Cursor cursor = G.database.rawQuery(query, null);

			cursor.moveToFirst();
			do {
				like = cursor.getInt(cursor
						.getColumnIndex("like"));
				// Any nonzero like value counts as a favourite.
				if (like == 0)
					chkfav.setChecked(false);
				else
					chkfav.setChecked(true);
			} while (cursor.moveToNext());
			cursor.close();

			/* Like */
			chkfav.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					CheckBox cb = (CheckBox) view;
					// Keeps the in-memory item in step with the checkbox the user just toggled.
					items.done = cb.isChecked();
					String query = "SELECT * FROM showdata where id=" + my_id;
					Cursor cursor = G.database.rawQuery(query, null);

					cursor.moveToFirst();
					do {
						like = cursor.getInt(cursor
								.getColumnIndex("like"));
						// The new value is decided by what the database holds, not by the
						// checkbox: 0 is written as 1 and anything else as 0.
						if (like == 0) {
							G.database
									.execSQL("update showdata set like = '1' where id = "
											+ my_id);
							Toast.makeText(G.context,
									" به علاقه مندی ها اضافه شد.", Toast.LENGTH_SHORT)
									.show();
						} else {
							G.database
									.execSQL("update showdata set like = '0' where id = "
											+ my_id);
							Toast.makeText(G.context,
									" از علاقه مندی ها حذف گردید.",
									Toast.LENGTH_SHORT).show();
						}
					} while (cursor.moveToNext());
					cursor.close();
				}
			});

		}

	}
}
