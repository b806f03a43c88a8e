/*
 * Robolectric tests for the launch screen and the two screens it leads to. Each test gets its own
 * CatalogServer, points Startapp_screen at one of its addresses through the static catalogUrl,
 * then steps the main looper and real time together so the fetch can finish and reach the grid.
 * Taps are checked through the intents the application records, not by running the started
 * screens, which are built on their own when their buttons are tested.
 */
package quran.coinminer.quranoffline.MuftiMenkMP3Lectures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import catalog.CatalogServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchScreenTest {

    CatalogServer server;
    Application app;

    @Before
    public void startCatalog() throws Exception {
        server = new CatalogServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopCatalog() {
        server.stop();
    }

    /** Starts the launch screen on the given catalog address and waits for its reply. */
    Startapp_screen launch(String url) throws Exception {
        // Static, so it is set before the activity is built, and each launch overwrites the last
        // value.
        Startapp_screen.catalogUrl = url;
        Startapp_screen screen = Robolectric.buildActivity(Startapp_screen.class).setup().get();
        // 40 rounds of 50 ms move the looper clock and the wall clock about 2 s each; the sleep
        // lets work on other threads run, and the next idle runs whatever it posted to the main
        // thread.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return screen;
    }

    static List<String> gridNames(Activity screen) {
        RecyclerView grid = (RecyclerView) screen.findViewById(R.id.recycler_view);
        List<String> names = new ArrayList<>();
        // Only cells the RecyclerView has laid out are children, so this reads the visible names,
        // not the adapter's full contents.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_appname)).getText().toString());
        }
        return names;
    }

    @Test
    public void gridShowsCatalogAppsLessTheAppsOwn() throws Exception {
        assertEquals(List.of("Quran Reader", "Prayer Times", "Kids Quiz"), gridNames(launch(server.catalogUrl())));
    }

    @Test
    public void otherStatusOrFailedFetchLeavesGridEmpty() throws Exception {
        assertEquals(List.of(), gridNames(launch(server.base + "/maintenance.json")));
        assertEquals(List.of(), gridNames(launch(server.base + "/missing.php")));
    }

    void tapFirstApp(Startapp_screen screen) {
        RecyclerView grid = (RecyclerView) screen.findViewById(R.id.recycler_view);
        View cell = grid.getChildAt(0);
        // Centre of the first cell in the grid's own coordinates, which dispatchTouchEvent on the
        // grid expects.
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and then an up 50 ms later at the same point make a tap as the grid itself would
        // receive it.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    void handle(String uri) {
        // Registers a handler for a view intent on exactly this uri; with checkActivities on,
        // starting an intent that nothing resolves throws instead of being recorded.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), new ResolveInfo());
    }

    @Test
    public void tapOpensMarketLinkOrWebPageWithoutStore() throws Exception {
        Startapp_screen screen = launch(server.catalogUrl());
        shadowOf(app).checkActivities(true);
        String web = "https://play.google.com/store/apps/details?id=example.apps.reader";
        // Only the web address resolves at first, so the tap must fall back to it; once the market
        // address resolves too, the same tap must choose the market.
        handle(web);
        tapFirstApp(screen);
        assertEquals(web, shadowOf(app).getNextStartedActivity().getDataString());

        String market = "market://details?id=example.apps.reader";
        handle(market);
        tapFirstApp(screen);
        assertEquals(market, shadowOf(app).getNextStartedActivity().getDataString());
    }

    String nextScreen() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void cardOpensDashboardWhoseEntriesOpenTheirScreens() throws Exception {
        Startapp_screen screen = launch(server.catalogUrl());
        screen.findViewById(R.id.card_view_startapp).performClick();
        assertEquals(Dashboard.class.getName(), nextScreen());
        assertTrue(screen.isFinishing());

        // Built separately because Robolectric records the started intent without running that
        // activity.
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        dashboard.findViewById(R.id.btn_lectures).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen());
        dashboard.findViewById(R.id.btn_collection).performClick();
        assertEquals(MyCollection.class.getName(), nextScreen());
    }

    @Test
    public void backOpensExitWhoseAnswersDoWhatTheySay() throws Exception {
        launch(server.catalogUrl()).onBackPressed();
        assertEquals(Exit_Layout.class.getName(), nextScreen());

        Exit_Layout exit = Robolectric.buildActivity(Exit_Layout.class).setup().get();
        exit.findViewById(R.id.btn_yes).performClick();
        assertTrue(exit.isFinishing());
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        exit = Robolectric.buildActivity(Exit_Layout.class).setup().get();
        exit.findViewById(R.id.btn_no).performClick();
        assertEquals(Startapp_screen.class.getName(), nextScreen());
        assertTrue(exit.isFinishing());
    }
}
