/*
 * Drives the home screen: five bottom icons switch which of five content panels is visible, two
 * buttons open other activities, and a support button runs an in-app billing purchase. The billing
 * helper sits in a static field; onCreate creates it, sets it up asynchronously, then queries the
 * inventory for the premium SKU, and the result goes into the static mIsPremium flag that the
 * support button reads. Purchase results come back through onActivityResult, which must hand them
 * to the helper, and onDestroy disposes it. The favorites panel is rebuilt from the database each
 * time its icon is tapped.
 */
package ir.altaza.kamelolzeyarat;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import util.IabHelper;
import util.IabResult;
import util.Inventory;
import util.Purchase;

public class ActivityMain extends ActivityEnhanced {
    public static final String TAG = "LOG";
    StructShowData item = new StructShowData();
    /**
     * The favorites handler refills this list in place and then notifies adapterFav, which is
     * built from it, so the list object itself must not be replaced.
     */
    public ArrayList<StructShowData> favlist = new ArrayList<StructShowData>();
    public AdapterShowZeyarat adapterFav = new AdapterShowZeyarat(favlist);

    // (arbitrary) request code for the purchase flow
    public static final int RC_REQUEST = 0;
    // The helper object
    public static IabHelper mHelper;
    /**
     * The same SKU string is checked in the inventory result and in the purchase result, so
     * changing it here changes both checks.
     */
    public static final String SKU_PREMIUM = "kz";
    /**
     * Static, so it outlives a single activity instance; it starts false and changes only when an
     * inventory query succeeds, and a failed query leaves the previous value in place.
     */
    public static boolean mIsPremium = false;
    /**
     * Base64 public key handed to the billing helper's constructor.
     */
    public static final String RSA = "MIHNMA0GCSqGSIb3DQEBAQUAA4G7ADCBtwKBrwDB4rZcy9jaV9FMKoW5Ol5ihO5QKNpS0BdY6kAF+GHjLoB6ziXbYAxLPzJ/r/HEx/VBJnsqXTfq1lFKmueKfLNSlcEEVxdK9xHpckf5vRTreAfFpXMFfDAx+gR433i2fgPnGZoSYSJmsYWDjtTtpzuRhC5+fcCNQz0oalPGxHacDUP37FG4E98f3uxXWL+F4rikOIMvF3C9ZlMQc3NVJgPThGb/g/N32XZMVtjCMb0CAwEAAQ==";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // The helper must finish startSetup before queryInventoryAsync or launchPurchaseFlow can
        // work, which is why the inventory query is issued from the setup callback below.
        mHelper = new IabHelper(this, RSA);


        // listener that's called when we finish querying the items and
        // subscriptions we own
        IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
            // Called once the asynchronous inventory query ends; only the success branch touches
            // mIsPremium.
            public void onQueryInventoryFinished(IabResult result,
                                                 Inventory inventory) {
                Log.d(TAG, "Query inventory finished.");

                // Is it a failure?
                if (result.isFailure()) {
                    Log.d(TAG, "Failed to query inventory: " + result);
                } else {
                    Log.d(TAG, "Query inventory was successful.");
                    // Do we have the premium upgrade?
                    mIsPremium = inventory.hasPurchase(SKU_PREMIUM);
                    Log.d(TAG, "User is " + (mIsPremium ? "PREMIUM" : "NOT PREMIUM"));
                    Log.d(TAG, "Initial inventory query finished; enabling main UI.");
                }
            }
        };
        Log.d(TAG, "Starting setup.");
        // Setup runs asynchronously; if it fails the method returns early, no inventory query is
        // made and mIsPremium keeps its current value.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");
                if (!result.isSuccess()) {
                    Log.d(TAG, "Problem setting up In-app Billing: " + result);
                    return;
                }
                mHelper.queryInventoryAsync(mGotInventoryListener);
            }
        });


        // Only the inventory query sets mIsPremium; this listener reports a failed purchase with a
        // toast and, for a completed purchase of SKU_PREMIUM, opens the support dialog, leaving
        // the flag unchanged.
        IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
            public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                if (result.isFailure()) {
                    Log.d(TAG, "Error purchasing: " + result);
                    Toast.makeText(getApplicationContext(), "پرداخت انجام نشد. ", Toast.LENGTH_SHORT).show();
                    return;
                } else if (purchase.getSku().equals(SKU_PREMIUM)) {
                    CustomDialogSetting();
                }
            }
        };

        Button btn_hemayat = (Button) findViewById(R.id.btn_hemayat);

        btn_hemayat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An already premium user gets a toast and the dialog again; anyone else starts
                // the purchase flow with RC_REQUEST, whose result arrives later in
                // onActivityResult.
                if (mIsPremium) {
                    Toast.makeText(G.context, "شما قبلا حمایت کرده اید.", Toast.LENGTH_SHORT).show();
                    CustomDialogSetting();
                } else {
                    mHelper.launchPurchaseFlow(ActivityMain.this, SKU_PREMIUM, RC_REQUEST, mPurchaseFinishedListener, "payload-string");
                }
            }

        });


        // Views used inside the click listeners are final so the anonymous classes can capture
        // them.
        final ListView lstfav = (ListView) findViewById(R.id.lstfav);
        final LinearLayout home_Layout = (LinearLayout) findViewById(R.id.home_content);
        final LinearLayout about_Layout = (LinearLayout) findViewById(R.id.about_content);
        final LinearLayout fav_Layout = (LinearLayout) findViewById(R.id.favorits_content);
        final LinearLayout setting_Layout = (LinearLayout) findViewById(R.id.setting_content);
        LinearLayout appzeyarat = (LinearLayout) findViewById(R.id.appz);
        LinearLayout app_dkm = (LinearLayout) findViewById(R.id.appdkm);
        LinearLayout app_salavt = (LinearLayout) findViewById(R.id.appsalavat);
        final LinearLayout pay_Layout = (LinearLayout) findViewById(R.id.pay_content);
        final ImageView home = (ImageView) findViewById(R.id.img_home);
        final ImageView favorits = (ImageView) findViewById(R.id.img_favorits);
        final ImageView about = (ImageView) findViewById(R.id.imageView3);
        final ImageView setting = (ImageView) findViewById(R.id.imageView4);
        final ImageView pay = (ImageView) findViewById(R.id.imageView5);
        Button kamel = (Button) findViewById(R.id.btn_kamel);
        Button save = (Button) findViewById(R.id.btn_save);
        TextView txtzeyarat = (TextView) findViewById(R.id.txtzeyaratapp);
        TextView txtdkm = (TextView) findViewById(R.id.txtdarojhaneapp);
        TextView txtsalavat = (TextView) findViewById(R.id.txtsalavatapp);
        TextView txtpay = (TextView) findViewById(R.id.txtpay);

        txtpay.setText(R.string.pay);
        txtpay.setTextSize(18);

        txtdkm.setTypeface(G.typefaceFarsi);
        txtzeyarat.setTypeface(G.typefaceFarsi);
        txtsalavat.setTypeface(G.typefaceFarsi);

        appzeyarat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store page is opened only when checkOnlineState reports an active network;
                // otherwise the user sees a toast and nothing is started.
                if (checkOnlineState()) {
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://cafebazaar.ir/app/ir.altaza.zeyaratashoura/?l=fa"));
                    startActivity(goToMarket);
                } else {
                    Toast.makeText(G.context, "لطفا ابتدا به اینترنت متصل شوید", Toast.LENGTH_LONG).show();
                }
            }
        });

        app_salavt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(G.context, "به زودی در کافه بازار ", Toast.LENGTH_SHORT).show();
            }
        });


        app_dkm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(G.context, "به زودی در کافه بازار ", Toast.LENGTH_SHORT).show();
            }
        });


        kamel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(ActivityMain.this, ActivityList.class);
                startActivity(in);
                // overridePendingTransition must follow startActivity directly to replace the
                // default animation with the fade pair.
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });


        save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(ActivityMain.this, ActivityShow.class);
                startActivity(in);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });
        // Initial icon state: home uses its active drawable and the other four their _normal
        // drawables.
        home.setImageResource(R.drawable.home);
        favorits.setImageResource(R.drawable.love_normal);
        about.setImageResource(R.drawable.about_normal);
        pay.setImageResource(R.drawable.pay_normal);
        setting.setImageResource(R.drawable.otherapp_normal);


        // Each tab handler follows the same pattern: its own icon gets the active drawable, the
        // other four get _normal, its panel becomes VISIBLE and the other four GONE, so exactly
        // one panel shows after any tap. A new tab must be added to all five handlers.
        home.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                home_Layout.setVisibility(View.VISIBLE);
                home.setImageResource(R.drawable.home);
                favorits.setImageResource(R.drawable.love_normal);
                about.setImageResource(R.drawable.about_normal);
                pay.setImageResource(R.drawable.pay_normal);
                setting.setImageResource(R.drawable.otherapp_normal);
                about_Layout.setVisibility(View.GONE);
                fav_Layout.setVisibility(View.GONE);
                setting_Layout.setVisibility(View.GONE);
                pay_Layout.setVisibility(View.GONE);
            }
        });

        favorits.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                favorits.setImageResource(R.drawable.love);
                home.setImageResource(R.drawable.home_normal);
                about.setImageResource(R.drawable.about_normal);
                pay.setImageResource(R.drawable.pay_normal);
                setting.setImageResource(R.drawable.otherapp_normal);
                fav_Layout.setVisibility(View.VISIBLE);
                about_Layout.setVisibility(View.GONE);
                home_Layout.setVisibility(View.GONE);
                setting_Layout.setVisibility(View.GONE);
                pay_Layout.setVisibility(View.GONE);

                // The list is cleared and reloaded on every tap, so likes changed in other screens
                // appear the next time the tab is opened; duplicates cannot build up across taps.
                favlist.clear();
                Cursor csr1;
                // Only rows whose like column equals '1' are loaded; a table with no such rows
                // leaves the list empty.
                csr1 = G.database.rawQuery("SELECT * FROM  showdata  where like='1'", null);
                while (csr1.moveToNext()) {
                    StructShowData item = new StructShowData();
                    item.id = csr1.getInt(csr1.getColumnIndex("id"));
                    item.like = csr1.getInt(csr1.getColumnIndex("like"));
                    item.name = csr1.getString(csr1.getColumnIndex("name"));
                    favlist.add(item);
                }
                // The cursor is closed after all rows are copied into new StructShowData objects,
                // so the adapter never reads from the cursor.
                csr1.close();
                adapterFav.notifyDataSetChanged();
                lstfav.setAdapter(adapterFav);
            }
        });

        about.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                about.setImageResource(R.drawable.about);
                favorits.setImageResource(R.drawable.love_normal);
                home.setImageResource(R.drawable.home_normal);
                pay.setImageResource(R.drawable.pay_normal);
                setting.setImageResource(R.drawable.otherapp_normal);
                about_Layout.setVisibility(View.VISIBLE);
                home_Layout.setVisibility(View.GONE);
                fav_Layout.setVisibility(View.GONE);
                setting_Layout.setVisibility(View.GONE);
                pay_Layout.setVisibility(View.GONE);
                // The about text, size and typeface are set again on every tap rather than once in
                // onCreate.
                TextView txt_about = (TextView) findViewById(R.id.txt_about);
                txt_about.setText(R.string.about);
                txt_about.setTextSize(18);
                txt_about.setTypeface(G.typefaceFarsi);
            }
        });

        setting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.setImageResource(R.drawable.otherapp);
                favorits.setImageResource(R.drawable.love_normal);
                about.setImageResource(R.drawable.about_normal);
                pay.setImageResource(R.drawable.pay_normal);
                home.setImageResource(R.drawable.home_normal);
                setting_Layout.setVisibility(View.VISIBLE);
                about_Layout.setVisibility(View.GONE);
                fav_Layout.setVisibility(View.GONE);
                home_Layout.setVisibility(View.GONE);
                pay_Layout.setVisibility(View.GONE);
            }
        });

        pay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pay.setImageResource(R.drawable.pay);
                favorits.setImageResource(R.drawable.love_normal);
                about.setImageResource(R.drawable.about_normal);
                home.setImageResource(R.drawable.home_normal);
                setting.setImageResource(R.drawable.otherapp_normal);
                pay_Layout.setVisibility(View.VISIBLE);
                about_Layout.setVisibility(View.GONE);
                fav_Layout.setVisibility(View.GONE);
                setting_Layout.setVisibility(View.GONE);
                home_Layout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shown after a purchase or when an already premium user taps support; it cannot be cancelled
     * with back or outside taps, so only its two buttons close it.
     */
    private void CustomDialogSetting() {

        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        // requestWindowFeature has to run before setContentView, otherwise Android throws, so
        // these two calls must stay in this order.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pay_hemayat);

        Button btn_nazar = (Button) dialog.findViewById(R.id.btn_nazar_hemayat);
        Button btn_cancle = (Button) dialog.findViewById(R.id.btn_cancle_hemayat);

        btn_nazar.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both connectivity checks must pass before the store is opened; whichever branch
                // runs, the dialog is dismissed at the end.
                if (checkOnlineState()) {
                    Intent in = new Intent(android.content.Intent.ACTION_EDIT);
                    String url = "bazaar://details?id=ir.altaza.kamelolzeyarat";
                    if (isNetworkConnected()) {
                        // If no installed app can handle the store URI, startActivity throws
                        // ActivityNotFoundException and the catch opens the store web page with
                        // ACTION_VIEW instead.
                        try {
                            in.setData(Uri.parse(url));

                            startActivity(in);
                        } catch (Exception ex) {
                            in.setAction(Intent.ACTION_VIEW);
                            in.setData(Uri.parse("http://cafebazaar.com/"));
                            startActivity(in);
                        }
                    } else {
                        Toast.makeText(G.context, "لطفا ابتدا بازار را نصب کنید", Toast.LENGTH_LONG).show();

                    }
                } else {
                    Toast.makeText(G.context, "لطفا ابتدا به اینترنت متصل شوید", Toast.LENGTH_LONG).show();

                }
                dialog.dismiss();
            }
        });

        btn_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network, so the null test must
     * come before isConnectedOrConnecting; a connecting network also counts as true.
     */
    protected boolean isNetworkConnected() {
        ConnectivityManager CManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo NInfo = CManager.getActiveNetworkInfo();
        if (NInfo != null && NInfo.isConnectedOrConnecting()) {

            return true;
        } else
            return false;
    }

    /**
     * Uses the same test as isNetworkConnected: true for a network that is connected or still
     * connecting, false when none is active.
     */
    protected boolean checkOnlineState() {
        ConnectivityManager CManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo NInfo = CManager.getActiveNetworkInfo();
        if (NInfo != null && NInfo.isConnectedOrConnecting()) {

            return true;
        } else
            return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing releases the helper's billing service connection; the static field is then
        // cleared so no later code reaches a disposed helper.
        if (mHelper != null) {
            mHelper.dispose();
        }
        mHelper = null;
    }
}
