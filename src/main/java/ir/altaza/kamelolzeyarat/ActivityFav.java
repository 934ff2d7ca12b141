/*
 * Shows, in a list, the rows of the local showdata table whose like column equals '1'. onCreate
 * makes this activity G.CurrentActivity, inflates the layout and refills the static fav list from
 * one query. It then binds that list through an AdapterShowZeyarat that was built over the same
 * list.
 */
package ir.altaza.kamelolzeyarat;

import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

public class ActivityFav extends ActivityEnhanced
{

	public ListView lstfav;
	public AdapterShowZeyarat adapterFav = new AdapterShowZeyarat(fav);
	StructShowData item = new StructShowData();
	public static ArrayList<StructShowData> fav = new ArrayList<StructShowData>();
	public ImageView img_search_list;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		 G.CurrentActivity=this;
		setContentView(R.layout.activity_fav);
		lstfav = (ListView) findViewById(R.id.lstfav);

		// fav is static and outlives each instance, so it is emptied first; without this, every
		// new launch would append the same favourites again.
		fav.clear();
		// The like value is compared as the text '1'. Only id, like and name are copied, so tag
		// stays unset on these items.
		final Cursor cursor = G.database.rawQuery("SELECT * FROM  showdata  where like='1'", null);
		while (cursor.moveToNext())
		{
			StructShowData item = new StructShowData();
			item.id = cursor.getInt(cursor.getColumnIndex("id"));
			item.like = cursor.getInt(cursor.getColumnIndex("like"));
			item.name = cursor.getString(cursor.getColumnIndex("name"));
			fav.add(item);
		}
		cursor.close();

		adapterFav.notifyDataSetChanged();
		lstfav.setAdapter(adapterFav);
		 ImageView img_slidemenu = 	(ImageView) findViewById(R.id.headerlist).findViewById(R.id.img_slidemenu_list);
		 img_slidemenu.setOnClickListener(new View.OnClickListener()
	        {

	            @Override
	            public void onClick(View arg0)
	            {
	            }
	        });
	}
		
	/**
	 * Returns true when there is an active network that is connected or connecting. When there is
	 * no active network, getActiveNetworkInfo gives null and the result is false.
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
	 * Applies the same active-network test as isNetworkConnected, with the same results.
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
