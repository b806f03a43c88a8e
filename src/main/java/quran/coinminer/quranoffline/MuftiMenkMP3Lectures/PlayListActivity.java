/*
 * Shows a received playlist as a list of titles and returns the tapped index to the activity that
 * started it. The list arrives in the "arraylist" extra as maps read by their "file_title" key.
 * When the network is available, a tap sets result code 100 with the index under "songIndex" and
 * closes the screen, leaving the caller to play that entry.
 */
package quran.coinminer.quranoffline.MuftiMenkMP3Lectures;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayListActivity extends AppCompatActivity {

    ListView listView;
    /**
     * Replaced in onCreate by the list from the intent, so this empty list is discarded.
     */
    public ArrayList<HashMap<String, String>> playlist = new ArrayList<HashMap<String, String>>();

    TextView titleView;

    AdView adView;
    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.playlist);


        AdManager.showInterstitial(this);
        AdManager.loadInterstitial(this);

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        titleView = (TextView) findViewById(R.id.tv_apptitle);
        titleView.setText("Playlist");

        context = this;

        listView = (ListView) findViewById(R.id.list);

        // Unchecked cast: an extra of any other type throws ClassCastException here.
        playlist = (ArrayList<HashMap<String, String>>) getIntent().getSerializableExtra("arraylist");


        PlaylistAdapter adapter = new PlaylistAdapter(this, playlist);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // This toast shows before the network check, so offline it appears too, followed
                // by the connection message.
                Toast.makeText(PlayListActivity.this, "Please Wait...", Toast.LENGTH_LONG).show();


                if(NetworkUtils.isNetworkAvailable(PlayListActivity.this)){

                    // The intent only carries the index back; its target class is not launched.
                    // setResult delivers it to the caller when that caller started this screen for
                    // a result.
                    Intent intent = new Intent(getApplicationContext(), MusicPlayerActivity.class);

                    intent.putExtra("songIndex", position);
                    setResult(100, intent);

                    finish();

                }else{

                    Toast.makeText(PlayListActivity.this, "Please Connect Internet Connection", Toast.LENGTH_SHORT).show();
                }


            }
        });

    }

    /**
     * Adapter over the playlist maps. The layout passed to super is never inflated, because
     * getView is overridden and inflates playlist_item instead.
     */
    public class PlaylistAdapter extends ArrayAdapter {



        private static final String TITLE_KEY = "file_title";
        public ArrayList<HashMap<String, String>> items;
        Activity activity;

        public PlaylistAdapter(Activity activity, ArrayList<HashMap<String, String>> items) {
            super(activity, R.layout.listfile, items);
            this.activity = activity;
            this.items = items;
        }

        public HashMap<String, String> getItemAt(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row has id 0, so positions are what identify rows.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            HashMap<String, String> item = items.get(position);
            SongTitleHolder holder = null;

            // Inflation and the songTitle lookup happen once per new row; recycled rows reuse the
            // holder kept in their tag.
            if (convertView == null) {
                holder = new SongTitleHolder();
                convertView = activity.getLayoutInflater().inflate(R.layout.playlist_item, null, true);
                holder.titleView = (TextView) convertView.findViewById(R.id.songTitle);
                convertView.setTag(holder);
            } else {
                holder = (SongTitleHolder) convertView.getTag();
            }

            holder.titleView.setText(item.get(TITLE_KEY));
            return convertView;
        }

        public class SongTitleHolder {
            TextView titleView;
        }
    }
}
