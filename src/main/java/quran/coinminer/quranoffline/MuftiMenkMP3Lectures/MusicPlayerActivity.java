/*
 * Keeps one static MediaPlayer across player screens: onCreate creates it only when none exists,
 * and playSong resets it before loading the chosen address, so starting another song stops the
 * previous one. A single Runnable refreshes the time labels and seek bar and reschedules itself
 * only while playing; the play button, playSong and the end of a seek each run it once to restart
 * the chain, and a seek drag suspends it. The playlist button sends the same list to
 * PlayListActivity and plays the index that comes back.
 */
package quran.coinminer.quranoffline.MuftiMenkMP3Lectures;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Plays the entry at "position" of the "arraylist" extra on the one shared MediaPlayer, shows its
 * progress, seeks when the bar is moved, and plays the entry the playlist returns.
 */
public class MusicPlayerActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {

    public static MediaPlayer mediaPlayer;
    public static SeekBar songProgressBar;

    ArrayList<HashMap<String, String>> songs;
    TextView titleView;
    TextView currentDurationLabel;
    TextView totalDurationLabel;
    Button playButton;
    NetworkUtils utils = new NetworkUtils();
    Handler handler = new Handler();

    // Refreshes the labels and the bar, again every 100 ms while the song plays.
    private final Runnable progressUpdate = new Runnable() {
        @Override
        public void run() {
            long total = mediaPlayer.getDuration();
            long current = mediaPlayer.getCurrentPosition();
            totalDurationLabel.setText(utils.formatDuration(total));
            currentDurationLabel.setText(utils.formatDuration(current));
            songProgressBar.setProgress(utils.computePercentage(current, total));
            // Dropping any pending post before posting again keeps at most one refresh queued,
            // even though the play button, playSong and seeks call run() directly while a chain
            // may already be running.
            handler.removeCallbacks(this);
            if (mediaPlayer.isPlaying()) {
                handler.postDelayed(this, 100);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        titleView = (TextView) findViewById(R.id.tv_apptitle);
        currentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
        totalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);
        songProgressBar = (SeekBar) findViewById(R.id.songProgressBar);
        songProgressBar.setOnSeekBarChangeListener(this);
        // Unchecked cast of the caller's extra; playSong needs it non-null and needs the position
        // to be a valid index into it, or songs.get throws.
        songs = (ArrayList<HashMap<String, String>>) getIntent().getSerializableExtra("arraylist");

        playButton = (Button) findViewById(R.id.btnPlay);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    playButton.setText("Play");
                } else {
                    mediaPlayer.start();
                    playButton.setText("Pause");
                }
                progressUpdate.run();
            }
        });
        findViewById(R.id.btnPlaylist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MusicPlayerActivity.this, PlayListActivity.class);
                i.putExtra("arraylist", songs);
                startActivityForResult(i, 100);
            }
        });

        playSong(getIntent().getIntExtra("position", 0));
    }

    public void playSong(int index) {
        HashMap<String, String> song = songs.get(index);
        try {
            // reset returns the shared player to its idle state, which setDataSource requires once
            // the player has already loaded something.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(song.get("file_name"));
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            Toast.makeText(this, "Cannot play " + song.get("file_title"), Toast.LENGTH_SHORT).show();
            return;
        }
        titleView.setText(song.get("file_title"));
        playButton.setText("Pause");
        songProgressBar.setProgress(0);
        startService(new Intent(this, myservice.class));
        progressUpdate.run();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PlayListActivity answers result code 100 with the tapped entry as "songIndex".
        if (resultCode == 100) {
            playSong(data.getIntExtra("songIndex", 0));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the refresh while dragging, so the running chain does not pull the thumb back to
        // the playing position.
        handler.removeCallbacks(progressUpdate);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Turns the bar's percent back into milliseconds; for example 50 on a 125500 ms song gives
        // 62000, as NetworkUtilsTest expects.
        mediaPlayer.seekTo(utils.computeAmount(seekBar.getProgress(), mediaPlayer.getDuration()));
        progressUpdate.run();
    }

    @Override
    protected void onDestroy() {
        // Only the refresh stops here; the static player is left as it is.
        handler.removeCallbacks(progressUpdate);
        super.onDestroy();
    }
}
