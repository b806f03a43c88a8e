/*
 * Lists the files saved in a folder on external storage named after the app, and opens the music
 * player on the one the user taps. onCreate scans the folder once and sorts the plain file names.
 * It turns each name into a map with the full path under "file_name" and the bare name under
 * "file_title", and FileListAdapter shows the titles. A tap stops any playback held in
 * MusicPlayerActivity's static player, then hands the whole list and the tapped index to that
 * activity and closes this one.
 */
package quran.coinminer.quranoffline.MuftiMenkMP3Lectures;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class MyCollection extends AppCompatActivity {


    ListView listView;
    FileListAdapter adapter;
    /**
     * Sorted plain file names, in the same order as fileEntries, so one list position indexes
     * both.
     */
    ArrayList<String> fileNames = new ArrayList<>();
    /**
     * One map per file, passed whole to the player; the adapter holds this same list object, so
     * later changes show after a notify.
     */
    ArrayList<HashMap<String, String>> fileEntries = new ArrayList<>();
    HashMap<String, String> fileEntry;
    TextView titleView;
    AdView adView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AdManager.showInterstitial(this);
        AdManager.loadInterstitial(this);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AdManager.showInterstitial(this);
        AdManager.loadInterstitial(this);

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        titleView = (TextView) findViewById(R.id.tv_apptitle);
        titleView.setText("My Collection");
        listView = (ListView) findViewById(R.id.list_view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The static player or progress bar may not exist yet; the resulting exception is
                // caught and printed so the tap still opens the player.
                try {
                    if (MusicPlayerActivity.mediaPlayer.isPlaying()) {
                        MusicPlayerActivity.mediaPlayer.stop();
                        MusicPlayerActivity.songProgressBar.setProgress(0);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The player gets the full list and the index so it can move to neighbouring
                // files; the "sdcard" extra marks the list as local files. finish() removes this
                // screen from the back stack.
                Intent i = new Intent(MyCollection.this, MusicPlayerActivity.class);
                i.putExtra("arraylist", fileEntries);
                i.putExtra("position", position);
                i.putExtra("sdcard", "SDCARD");
                startActivity(i);
                finish();
            }
        });

        String file_path = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name);
        File file = new File(file_path);

        if (file.isDirectory()) {
            fileEntries.clear();
            // listFiles returns null on an I/O error, so it is replaced by an empty array and the
            // loop adds nothing.
            File[] files = file.listFiles();
            if (files == null) {
                files = new File[0];
            }
            // Subdirectories are skipped; plain files of every type are kept.
            for (File fn : files) {
                // can have multiple types of files !!!
                if (fn.isFile()) {
                    String fileName = fn.getName();
                    fileNames.add(fileName);
                }
            }
            // Natural String order is case-sensitive, so "B.mp3" sorts before "a.mp3" because
            // uppercase letters come first.
            Collections.sort(fileNames);
            for (int i = 0; i < fileNames.size(); i++) {
                fileEntry = new HashMap<String, String>();
                // The full path is rebuilt from the same storage root and folder name used for the
                // scan.
                fileEntry.put("file_name", Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + fileNames.get(i));
                fileEntry.put("file_title", fileNames.get(i));
                fileEntries.add(fileEntry);

            }
        } else {

            // A missing folder is created so it exists next time; nothing was scanned, so the list
            // stays empty and the toast tells the user.
            file.mkdir();
            if (fileNames.isEmpty()) {

                Toast.makeText(this, "Sorry You dont have any collection", Toast.LENGTH_LONG).show();

            }

        }


        // Wraps fileEntries, which is empty when the folder was absent or held no plain files.
        adapter = new FileListAdapter(this, fileEntries);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onCreate always runs first, so adapter is set here. Notifying redraws the rows from
        // fileEntries, and setNotifyOnChange(true) makes the ArrayAdapter's own add, remove and
        // clear calls refresh the list by themselves.
        adapter.notifyDataSetChanged();
        adapter.setNotifyOnChange(true);

    }

    /**
     * Row adapter over the file maps; each row shows only the "file_title" value.
     */
    public class FileListAdapter extends ArrayAdapter {


        private static final String TITLE_KEY = "file_title";
        public ArrayList<HashMap<String, String>> items;
        Activity activity;

        public FileListAdapter(Activity activity, ArrayList<HashMap<String, String>> items) {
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
            // Every row reports id 0, so rows are told apart by position only, as the click
            // handler does.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            HashMap<String, String> item = items.get(position);
            FileTitleHolder holder = null;

            // A recycled row already keeps its TextView in the tag, which saves a findViewById on
            // each bind.
            if (convertView == null) {
                holder = new FileTitleHolder();
                convertView = activity.getLayoutInflater().inflate(R.layout.listfile, null, true);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                convertView.setTag(holder);
            } else {
                holder = (FileTitleHolder) convertView.getTag();
            }

            holder.titleView.setText(item.get(TITLE_KEY));
            return convertView;
        }

        public class FileTitleHolder {
            TextView titleView;
        }
    }
}
