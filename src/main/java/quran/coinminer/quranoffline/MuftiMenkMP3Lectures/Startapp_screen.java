/*
 * Full-screen start screen. It shows a banner ad, preloads an interstitial, and fills a
 * four-column grid with other apps fetched as JSON from a catalog endpoint. setupRecyclerView must
 * run before fetchAppList, because the network callback rewrites the shared appList and then
 * notifies the adapter created in setupRecyclerView. Tapping a grid entry opens its store page.
 * Tapping the card moves on to Dashboard, and Back opens Exit_Layout; both paths finish this
 * screen.
 */
package quran.coinminer.quranoffline.MuftiMenkMP3Lectures;

import cz.msebera.android.httpclient.Header;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

public class Startapp_screen extends AppCompatActivity {
    static String catalogUrl = "http://appcatalog.example/apis/khuran.php";

    AppAdapter adapter;
    CardView cardView;
    AdView adView;
    RecyclerView recyclerView;
    private List<AppInfo> appList = new ArrayList<>();
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Back leads to the exit screen rather than only closing this one.
        startActivity(new Intent(this,Exit_Layout.class));
        this.finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.startapp_screen);


        // Starts loading now, so a later showInterstitial call can find a ready ad.
        AdManager.loadInterstitial(this);
        cardView=(CardView)findViewById(R.id.card_view_startapp);

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        setupRecyclerView();
        fetchAppList();

        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(Startapp_screen.this,Dashboard.class);
                startActivity(intent);
                Startapp_screen.this.finish();
            }
        });
    }

    private void fetchAppList() {
        AsyncHttpClient client = new AsyncHttpClient();

        // The handler is created on the main thread, so its callbacks run there and can update the
        // adapter directly.
        client.get(catalogUrl, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                try {
                    // The body is decoded as UTF-8 whatever charset the response declares.
                    String json = new String(responseBody, "UTF-8");
                    AppListResponse response = new GsonBuilder().create().fromJson(json, AppListResponse.class);

                    // Only status 1 refreshes the grid; any other status leaves the current
                    // entries untouched.
                    if (response.getStatus() == 1) {
                        // Clearing first means a repeated fetch replaces the list instead of
                        // appending to it.
                        appList.clear();

                        for (int i = 0; i < response.getData().size(); i++) {

                            // Leaves out the entry whose package name matches this app's, ignoring
                            // case, so the grid does not list the app itself. An entry with a null
                            // package name is kept, since equalsIgnoreCase returns false for null.
                            if (!(getApplicationContext().getPackageName()).equalsIgnoreCase(response.getData().get(i).getPackageName())) {

                                // Each kept entry is copied into a fresh AppInfo carrying its id,
                                // logo, name and package.
                                AppInfo info = new AppInfo();
                                info.setAppId(response.getData().get(i).getAppId());
                                info.setAppLogo(response.getData().get(i).getAppLogo());
                                info.setAppName(response.getData().get(i).getAppName());
                                info.setPackageName(response.getData().get(i).getPackageName());
                                appList.add(info);
                            }
                        }

                        adapter.notifyDataSetChanged();
                    }

                } catch (Exception err) {
                    // Any decoding or parsing error is only logged, and the grid keeps whatever it
                    // showed before.
                    err.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    private void setupRecyclerView() {

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        adapter = new AppAdapter(appList, Startapp_screen.this);
        // The second argument sets four columns per row.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 4);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // The list is still empty at this point; cells appear only after the fetch succeeds and
        // notifies the adapter.
        adapter.notifyDataSetChanged();

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onItemClick(View view, final int position) {

                try {
                    // Tries the store app's market URI first. If no activity can handle it, the
                    // catch opens the web store page for the same package instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appList.get(position).getPackageName())));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appList.get(position).getPackageName())));
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

}
