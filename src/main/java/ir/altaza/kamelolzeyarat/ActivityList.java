/*
 * Lists rows of the local showdata table, with two filter buttons, one per tag value. onCreate
 * loads every row into the static dataha list, which the adapter was built over. Pressing btn_bub
 * or btn_zeyarat clears that list, reloads only the rows tagged 'bub' or 'zeyarat', refreshes the
 * adapter and swaps which button is white and which is #dec5a2. The back image starts ActivityMain
 * with a fade.
 */
package ir.altaza.kamelolzeyarat;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

public class ActivityList extends ActivityEnhanced
{

	public ListView lst;
	public Button btn_bub, btn_zeyarat;
	public AdapterShowZeyarat adapterdata = new AdapterShowZeyarat(dataha);
	StructShowData data = new StructShowData();
	/**
	 * Static, so this list is shared by every ActivityList instance and kept across launches; each
	 * load clears it before refilling it.
	 */
	public static ArrayList<StructShowData> dataha = new ArrayList<StructShowData>();
	public boolean state;
	public ImageView img_search_list;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		 G.CurrentActivity=this;
		setContentView(R.layout.activity_list);
		ImageView img_back_list = (ImageView) findViewById(R.id.back_in_list);
		btn_bub = (Button) findViewById(R.id.btn_bub);
		btn_zeyarat = (Button) findViewById(R.id.btn_zeyarat);
		lst = (ListView) findViewById(R.id.lst);
		// The adapter is bound before the data is loaded, so the notifyDataSetChanged and the
		// second setAdapter after the loop are what make the list show the filled rows.
		lst.setAdapter(adapterdata);
		

		dataha.clear();
		// No tag filter is used here, so the first view mixes both tag groups until a button is
		// pressed.
		final Cursor cursor = G.database.rawQuery("SELECT * FROM  showdata ", null);
		while (cursor.moveToNext())
		{
			StructShowData item = new StructShowData();
			item.id = cursor.getInt(cursor.getColumnIndex("id"));
			item.like = cursor.getInt(cursor.getColumnIndex("like"));
			item.name = cursor.getString(cursor.getColumnIndex("name"));
			item.tag = cursor.getString(cursor.getColumnIndex("tag"));
			dataha.add(item);
		}
		cursor.close();

		adapterdata.notifyDataSetChanged();
		lst.setAdapter(adapterdata);

		img_back_list.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{

				// Opens ActivityMain; overridePendingTransition comes after startActivity so that
				// the fadein/fadeout animation applies to this transition.
				Intent intent = new Intent(ActivityList.this, ActivityMain.class);

				startActivity(intent);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			}
		});
		btn_bub.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				// The pressed button turns white and the other takes #dec5a2, so the white button
				// marks which tag is currently listed.
				btn_zeyarat.setBackgroundColor(Color.parseColor("#dec5a2"));
				btn_bub.setBackgroundColor(Color.parseColor("#ffffff"));

				// Clearing before the query keeps rows of the previously shown tag out of the
				// list, which is then refilled in place for the same adapter.
				dataha.clear();
				final Cursor cursor = G.database.rawQuery("SELECT * FROM  showdata where tag='bub' ", null);
				while (cursor.moveToNext())
				{
					StructShowData item = new StructShowData();
					item.id = cursor.getInt(cursor.getColumnIndex("id"));
					item.like = cursor.getInt(cursor.getColumnIndex("like"));
					item.name = cursor.getString(cursor.getColumnIndex("name"));
					item.tag = cursor.getString(cursor.getColumnIndex("tag"));
					dataha.add(item);
				}
				cursor.close();

				adapterdata.notifyDataSetChanged();
				lst.setAdapter(adapterdata);
			}
		});
		btn_zeyarat.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				// Mirrors the bub handler: the colours swap the other way and only rows tagged
				// 'zeyarat' are loaded.
				btn_bub.setBackgroundColor(Color.parseColor("#dec5a2"));
				btn_zeyarat.setBackgroundColor(Color.parseColor("#ffffff"));

				dataha.clear();
				final Cursor cursor = G.database.rawQuery("SELECT * FROM  showdata where tag='zeyarat' ", null);
				while (cursor.moveToNext())
				{
					StructShowData item = new StructShowData();
					item.id = cursor.getInt(cursor.getColumnIndex("id"));
					item.like = cursor.getInt(cursor.getColumnIndex("like"));
					item.name = cursor.getString(cursor.getColumnIndex("name"));
					item.tag = cursor.getString(cursor.getColumnIndex("tag"));
					dataha.add(item);
				}
				cursor.close();

				adapterdata.notifyDataSetChanged();
				lst.setAdapter(adapterdata);

			}
		});

	}

	/**
	 * Returns true only when getActiveNetworkInfo is non-null and reports connected or connecting;
	 * with no active network it returns false.
	 */
	protected boolean isNetworkConnected()
	{
		ConnectivityManager CManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo NInfo = CManager.getActiveNetworkInfo();
		if (NInfo != null && NInfo.isConnectedOrConnecting())
		{
			return true;
		} else
			return false;
	}

	/**
	 * Applies the same test as isNetworkConnected and gives the same result.
	 */
	protected boolean checkOnlineState()
	{
		ConnectivityManager CManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo NInfo = CManager.getActiveNetworkInfo();
		if (NInfo != null && NInfo.isConnectedOrConnecting())
		{
			return true;
		} else
			return false;
	}
}
