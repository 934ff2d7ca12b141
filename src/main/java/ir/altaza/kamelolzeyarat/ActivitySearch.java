/*
 * Searches the data table by body text or by title. Each button takes the typed text, removes its
 * spaces, stores it in G.Text_search, runs a LIKE query, and refills the itemsearch list that
 * adaptersearch displays. Both handlers clear the list first, so results from one search never mix
 * with the next; the text search also flips G.displaymatn on every press.
 */
package ir.altaza.kamelolzeyarat;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class ActivitySearch extends ActivityEnhanced {
    private EditText edt_search;
    private Button btn_search_matn, btnsearch_title;
    private ListView listView;
    public AdapterSearch adaptersearch;
    public StructSearch search = new StructSearch();
    /**
     * adaptersearch is built from this list, and both handlers refill it in place before notifying
     * the adapter.
     */
    public ArrayList<StructSearch> itemsearch = new ArrayList<StructSearch>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        G.CurrentActivity = this;
        setContentView(R.layout.search);

        edt_search = (EditText) findViewById(R.id.edt_search);
        edt_search.setTypeface(G.typefaceFarsi);

        btn_search_matn = (Button) findViewById(R.id.btnmatn);
        btn_search_matn.setTypeface(G.typefaceFarsi);

        btnsearch_title = (Button) findViewById(R.id.btnonvan);
        btnsearch_title.setTypeface(G.typefaceFarsi);

        listView = (ListView) findViewById(R.id.lstlist);
        adaptersearch = new AdapterSearch(itemsearch);
        btn_search_matn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                itemsearch.clear();
                // Flips on every press, whether or not text was entered or rows were found.
                G.displaymatn = !G.displaymatn;
                // All spaces are removed, not just the ends: " a b " becomes "ab", so a two-word
                // query only matches text where the words appear with no space between them.
                G.Text_search = edt_search.getText().toString().trim().replace(" ", "");
                // The empty check looks at the raw text, so input of only spaces passes; the
                // pattern then becomes "%%" and matches every row with a non-null farsi value.
                if (!edt_search.getText().toString().equals("")) {
                    // The search term is bound as a parameter, but any % or _ the user types still
                    // acts as a LIKE wildcard.
                    Cursor csr1 = G.database.rawQuery("SELECT * FROM  data WHERE farsi LIKE ?", new String[]{"%" + G.Text_search + "%"});
                    while (csr1.moveToNext()) {
                        StructSearch search = new StructSearch();
                        // row_id and id are both read from the id column.
                        search.row_id = csr1.getInt(csr1.getColumnIndex("id"));
                        search.id = csr1.getInt(csr1.getColumnIndex("id"));
                        search.like = csr1.getInt(csr1.getColumnIndex("like"));
                        search.arabi = csr1.getString(csr1.getColumnIndex("arabi"));
                        search.farsi = csr1.getString(csr1.getColumnIndex("farsi"));
                        search.tag = csr1.getString(csr1.getColumnIndex("tag"));
                        search.name = csr1.getString(csr1.getColumnIndex("name"));
                        itemsearch.add(search);
                    }
                    csr1.close();
                    adaptersearch.notifyDataSetChanged();
                    listView.setAdapter(adaptersearch);
                } else
                    Toast.makeText(G.context, "متن جستجو رو وارد کنید.", Toast.LENGTH_SHORT).show();
            }
        });


        btnsearch_title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                itemsearch.clear();
                G.Text_search = edt_search.getText().toString().trim().replace(" ", "");
                Cursor csr1;
                if (!edt_search.getText().toString().equals("")) {
                    itemsearch.clear();
                    // Same flow as the text search, but it matches against the name column and
                    // does not flip G.displaymatn.
                    csr1 = G.database.rawQuery("SELECT * FROM data WHERE name LIKE ?", new String[]{"%" + G.Text_search + "%"});
                    while (csr1.moveToNext()) {
                        StructSearch search = new StructSearch();
                        search.row_id = csr1.getInt(csr1.getColumnIndex("id"));
                        search.id = csr1.getInt(csr1.getColumnIndex("id"));
                        search.like = csr1.getInt(csr1.getColumnIndex("like"));
                        search.arabi = csr1.getString(csr1.getColumnIndex("arabi"));
                        search.tag = csr1.getString(csr1.getColumnIndex("tag"));
                        search.name = csr1.getString(csr1.getColumnIndex("name"));
                        itemsearch.add(search);
                    }
                    csr1.close();
                    adaptersearch.notifyDataSetChanged();
                    listView.setAdapter(adaptersearch);
                } else
                    Toast.makeText(G.context, "متن جستجو رو وارد کنید.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
