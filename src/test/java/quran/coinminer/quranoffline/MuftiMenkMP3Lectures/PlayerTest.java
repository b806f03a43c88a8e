/*
 * Robolectric tests for the lecture screens: the collection listing files from the external
 * folder, the player, the playlist, the notification service and the streamed list. Lists are
 * built as the app builds them, maps holding file_name and file_title, and every path is
 * registered with ShadowMediaPlayer so it prepares at once with a fixed length. Player screens get
 * the same two extras the list screens send, and outcomes are read from recorded intents, toasts,
 * results and the static player and bar.
 */
package quran.coinminer.quranoffline.MuftiMenkMP3Lectures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    Application app;
    File folder;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The folder the collection screen is expected to read and create, under the emulated
        // external storage.
        folder = new File(Environment.getExternalStorageDirectory(), "MP3 Lectures");
    }

    static ArrayList<HashMap<String, String>> songs(String... titles) {
        ArrayList<HashMap<String, String>> songs = new ArrayList<>();
        for (String title : titles) {
            HashMap<String, String> song = new HashMap<>();
            song.put("file_name", "/music/" + title);
            song.put("file_title", title);
            songs.add(song);
            // Length 125500 ms with no preparation delay, so prepare returns at once and every
            // song shows a total of 2:05.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.get("file_name")), new ShadowMediaPlayer.MediaInfo(125500, 0));
        }
        return songs;
    }

    static List<String> titles(ArrayList<HashMap<String, String>> songs) {
        List<String> titles = new ArrayList<>();
        for (HashMap<String, String> song : songs) {
            titles.add(song.get("file_title"));
        }
        return titles;
    }

    MusicPlayerActivity player(ArrayList<HashMap<String, String>> songs, int position) {
        // Same extras the list screens send: the whole list under arraylist and the start index
        // under position.
        Intent intent = new Intent(app, MusicPlayerActivity.class).putExtra("arraylist", songs).putExtra("position", position);
        return Robolectric.buildActivity(MusicPlayerActivity.class, intent).setup().get();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void collectionListsFolderSortedAndTapHandsPlayerListAndPosition() throws Exception {
        folder.mkdirs();
        // Created out of name order so the test shows that the screen sorts them.
        for (String name : new String[] {"b.mp3", "c.mp3", "a.mp3"}) {
            new File(folder, name).createNewFile();
        }
        MyCollection collection = Robolectric.buildActivity(MyCollection.class).setup().get();
        ListView list = (ListView) collection.findViewById(R.id.list_view);
        // Position 1 after sorting is b.mp3; the handed list must carry its full path, the
        // position and the sdcard marker.
        list.performItemClick(null, 1, 0);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), started.getComponent().getClassName());
        ArrayList<HashMap<String, String>> handed = (ArrayList<HashMap<String, String>>) started.getSerializableExtra("arraylist");
        assertEquals(List.of("a.mp3", "b.mp3", "c.mp3"), titles(handed));
        assertEquals(new File(folder, "b.mp3").getPath(), handed.get(1).get("file_name"));
        assertEquals(1, started.getIntExtra("position", -1));
        assertEquals("SDCARD", started.getStringExtra("sdcard"));
    }

    @Test
    public void missingCollectionFolderIsMadeAndToasted() {
        // Runs with no folder present, expecting the screen to create it and tell the user the
        // collection is empty.
        Robolectric.buildActivity(MyCollection.class).setup();
        assertTrue(folder.isDirectory());
        assertEquals("Sorry You dont have any collection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playerPlaysPausesShowsProgressAndSeeks() {
        MusicPlayerActivity player = player(songs("First", "Second"), 1);
        assertTrue(MusicPlayerActivity.mediaPlayer.isPlaying());
        assertEquals("Second", text(player, R.id.tv_apptitle));
        assertEquals("2:05", text(player, R.id.songTotalDurationLabel));

        // 25 s of looper time let the 100 ms refresh run while the shadow player advances: 25 of
        // 125 whole seconds is 20 percent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertEquals("0:25", text(player, R.id.songCurrentDurationLabel));
        assertEquals(20, MusicPlayerActivity.songProgressBar.getProgress());

        player.findViewById(R.id.btnPlay).performClick();
        assertFalse(MusicPlayerActivity.mediaPlayer.isPlaying());
        assertEquals("Play", text(player, R.id.btnPlay));
        player.findViewById(R.id.btnPlay).performClick();
        assertTrue(MusicPlayerActivity.mediaPlayer.isPlaying());

        // Sets the bar as a drag would, then ends the drag; 50 percent of 125 whole seconds is a
        // seek to 62000 ms.
        MusicPlayerActivity.songProgressBar.setProgress(50);
        player.onStopTrackingTouch(MusicPlayerActivity.songProgressBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(62000, MusicPlayerActivity.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void playlistPickPlaysThatEntry() {
        MusicPlayerActivity player = player(songs("First", "Second", "Third"), 0);
        player.findViewById(R.id.btnPlaylist).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(PlayListActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(List.of("First", "Second", "Third"), titles((ArrayList<HashMap<String, String>>) asked.intent.getSerializableExtra("arraylist")));

        // Answers with result code 100, the only code the player reacts to, and index 2, which
        // must load the third entry.
        shadowOf(player).receiveResult(asked.intent, 100, new Intent().putExtra("songIndex", 2));
        assertEquals("Third", text(player, R.id.tv_apptitle));
        assertTrue(MusicPlayerActivity.mediaPlayer.isPlaying());
    }

    @Test
    public void playlistAnswersIndexWithNetworkAndStaysWithout() {
        Intent intent = new Intent(app, PlayListActivity.class).putExtra("arraylist", songs("First", "Second"));
        PlayListActivity playlist = Robolectric.buildActivity(PlayListActivity.class, intent).setup().get();
        ListView list = (ListView) playlist.findViewById(R.id.list);
        list.performItemClick(null, 1, 0);
        assertEquals(100, shadowOf(playlist).getResultCode());
        assertEquals(1, shadowOf(playlist).getResultIntent().getIntExtra("songIndex", -1));
        // Picking an entry with a network present must end the playlist so the player gets the
        // result.
        assertTrue(playlist.isFinishing());

        // A second screen on the same intent; the network is removed after it is built, so the
        // check must happen at tap time.
        playlist = Robolectric.buildActivity(PlayListActivity.class, intent).setup().get();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((ListView) playlist.findViewById(R.id.list)).performItemClick(null, 0, 0);
        assertEquals("Please Connect Internet Connection", ShadowToast.getTextOfLatestToast());
        assertFalse(playlist.isFinishing());
    }

    @Test
    public void playingStartsServiceWhoseNotificationOpensLectures() {
        player(songs("First"), 0);
        // playSong starts the service each time a song loads; here that start is read back from
        // the recorded services.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(myservice.class.getName(), service.getComponent().getClassName());

        // Creates the service and delivers one start command, which must post notification 10
        // whose tap opens the lectures list.
        Robolectric.buildService(myservice.class, service).create().startCommand(0, 1);
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10);
        assertEquals("Play Song", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void lecturesListOpensPlayerOnTappedEntry() {
        MainActivity lectures = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Lectures", text(lectures, R.id.tv_apptitle));
        ((ListView) lectures.findViewById(R.id.list_view)).performItemClick(null, 1, 0);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("position", -1));
        ArrayList<HashMap<String, String>> handed = (ArrayList<HashMap<String, String>>) started.getSerializableExtra("arraylist");
        // The expected address is the second entry of lecture_urls.
        assertEquals("http://lectures.example/lecture2.mp3", handed.get(1).get("file_name"));
    }
}
