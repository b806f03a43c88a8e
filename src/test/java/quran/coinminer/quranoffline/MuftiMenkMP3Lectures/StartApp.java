/*
 * Runs the app from its manifest launcher entry against a CatalogServer, waits for the catalog and
 * logos, prints the launched screen's title and grid names, and saves a PNG of the whole window.
 * NATIVE graphics mode makes the drawn pixels real, so the picture shows what the views render.
 */
package quran.coinminer.quranoffline.MuftiMenkMP3Lectures;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import catalog.CatalogServer;

/**
 * Starts the app as the launcher would, on the stand-in catalog, prints what the launch screen
 * shows and writes its picture to target/launch-screen.png. Not part of the test run: the README
 * gives its command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        CatalogServer server = new CatalogServer();
        Startapp_screen.catalogUrl = server.catalogUrl();
        Context context = RuntimeEnvironment.getApplication();
        // Uses the launcher intent from the manifest rather than a fixed class, so the screen
        // started is whichever one the manifest declares.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        // The first wait runs up to 100 rounds, about 5 s, and ends as soon as the grid has any
        // cell; the second adds 20 rounds, about 1 s.
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Waits for the catalog, then a little longer for the logos (the clock moves with each idle).
        for (int i = 0; i < 100 && grid.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        System.out.println("Launched " + launcher.getSimpleName() + ": " + activity.getTitle());
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("  app: " + ((TextView) grid.getChildAt(i).findViewById(R.id.tv_appname)).getText());
        }

        View screen = activity.getWindow().getDecorView();
        // Sized from the decor view that setup has laid out; draw renders the whole window
        // hierarchy into it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist or opening the file throws; PNG is lossless, so the
        // quality 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/launch-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/launch-screen.png");
        server.stop();
    }
}
