/*
 * Builds one map per lecture, pairing each title with the address at the same index, shows the
 * titles in a list under a banner ad, and on a tap starts the player with the whole list and the
 * tapped position. The adapter and the lectures list are filled from the same titles array in the
 * same order, so a list position is also an index into lectures.
 */
package quran.coinminer.quranoffline.MuftiMenkMP3Lectures;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The lectures list: streamed entries whose titles and addresses come from the string arrays
 * lecture_titles and lecture_urls; a tap hands the whole list and the position to the player.
 */
public class MainActivity extends AppCompatActivity {

    ArrayList<HashMap<String, String>> lectures = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
        ((TextView) findViewById(R.id.tv_apptitle)).setText("Lectures");

        String[] titles = getResources().getStringArray(R.array.lecture_titles);
        String[] urls = getResources().getStringArray(R.array.lecture_urls);
        // The loop is bounded by titles, so lecture_urls needs at least as many entries or urls[i]
        // throws; any extra urls are ignored.
        for (int i = 0; i < titles.length; i++) {
            HashMap<String, String> lecture = new HashMap<>();
            // file_name holds the stream address and file_title the shown name, the two keys the
            // player reads.
            lecture.put("file_name", urls[i]);
            lecture.put("file_title", titles[i]);
            lectures.add(lecture);
        }

        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.listfile, R.id.tv_title, titles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(MainActivity.this, MusicPlayerActivity.class);
                i.putExtra("arraylist", lectures);
                i.putExtra("position", position);
                startActivity(i);
            }
        });
    }
}
