/*
 * Robolectric tests, with real pixel drawing, of the wallpaper settings, the wallpaper engine and
 * a TextView subclass's setCustomFont. Settings picks go straight to the Prefs listeners and are
 * checked on the shared LiveWallpaper bitmaps; the engine gets a surface holder that draws into a
 * 480 by 800 bitmap, and frames are judged by which exact colours appear in it. Toggles and speed
 * are changed by writing the service's SharedPreferences file, which the engine is expected to
 * follow at once.
 */
package quran.coinminer.quranoffline.MuftiMenkMP3Lectures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.ListPreference;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.widget.TextView;

import com.android.internal.view.BaseSurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

    /**
     * Exact ARGB colours each named picture is expected to contain; a frame is judged by whether
     * they occur anywhere in it.
     */
    static final int BLUE_WALL7 = 0xFF2196F3, GREEN_WALL4 = 0xFF4CAF50, RED_WALL1 = 0xFFF44336;
    static final int SILVER = 0xFFC0C0C0, EMERALD = 0xFF00E676, GOLD = 0xFFFFC107;
    static final int STAR = 0xFFFFFF00, CLOUD2 = 0xFFECEFF1, CLOUD3 = 0xFFE3F2FD;

    /** A surface as the system would hand the engine one, drawing into a bitmap. */
    static class BitmapSurfaceHolder extends BaseSurfaceHolder {
        final Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);

        @Override public void onUpdateSurface() {}
        @Override public void onRelayoutContainer() {}
        @Override public boolean onAllowLockCanvas() { return true; }
        @Override public boolean isCreating() { return false; }
        @Override public void setKeepScreenOn(boolean screenOn) {}
        /**
         * Each lock hands out a new canvas on the same bitmap and posting does nothing, so the
         * last frame drawn stays readable in frame.
         */
        @Override public Canvas lockCanvas() { return new Canvas(frame); }
        @Override public void unlockCanvasAndPost(Canvas canvas) {}
    }

    static void choose(ListPreference list, String value) {
        // Calls the listener directly, as a pick in the list would, without storing the value in
        // the preference.
        list.getOnPreferenceChangeListener().onPreferenceChange(list, value);
    }

    static Set<Integer> colours(Bitmap frame) {
        Set<Integer> colours = new HashSet<>();
        for (int y = 0; y < frame.getHeight(); y++) {
            for (int x = 0; x < frame.getWidth(); x++) {
                colours.add(frame.getPixel(x, y));
            }
        }
        return colours;
    }

    SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(MyWallpaperService.PREFS_NAME, Context.MODE_PRIVATE);
    }

    WallpaperService.Engine engine;
    MyWallpaperService service;
    BitmapSurfaceHolder holder = new BitmapSurfaceHolder();

    void startEngine() throws Exception {
        service = Robolectric.setupService(MyWallpaperService.class);
        engine = service.onCreateEngine();
        // The engine draws through its private mSurfaceHolder; swapping in the bitmap holder by
        // reflection before onCreate makes its frames land in holder.frame.
        Field field = WallpaperService.Engine.class.getDeclaredField("mSurfaceHolder");
        field.setAccessible(true);
        field.set(engine, holder);
        engine.onCreate(holder);
    }

    Set<Integer> frame() {
        // The tests rely on a surface change at the frame's own size drawing one frame into the
        // holder.
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 480, 800);
        return colours(holder.frame);
    }

    @Test
    public void settingsChoicesSwapTheSharedBitmaps() {
        Prefs prefs = Robolectric.buildActivity(Prefs.class).setup().get();
        choose(prefs.backgroundPref, "3");
        assertEquals(GREEN_WALL4, LiveWallpaper.backgroundBitmap.getPixel(0, 0));
        assertEquals(new Rect(0, 0, 90, 160), LiveWallpaper.backgroundRect);
        choose(prefs.objectPref, "2");
        assertEquals(EMERALD, LiveWallpaper.objectBitmap.getPixel(55, 42));

        choose(prefs.backgroundPref, "12");
        assertEquals(RED_WALL1, LiveWallpaper.backgroundBitmap.getPixel(0, 0));
        choose(prefs.objectPref, "7");
        assertEquals(GOLD, LiveWallpaper.objectBitmap.getPixel(55, 42));
    }

    @Test
    public void frameShowsChosenLayersAndSwitchesTakeThemAway() throws Exception {
        Prefs prefs = Robolectric.buildActivity(Prefs.class).setup().get();
        choose(prefs.backgroundPref, "6");
        choose(prefs.objectPref, "1");
        startEngine();
        // Runs 70 frames, so that the fastest clouds have come in from the left.
        engine.onVisibilityChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(70 * 20));
        // Becoming hidden is expected to stop the timed frames, so what is checked comes from the
        // frame() call below.
        engine.onVisibilityChanged(false);
        Set<Integer> all = frame();
        for (int colour : new int[] {BLUE_WALL7, SILVER, STAR, CLOUD2, CLOUD3}) {
            assertTrue(Integer.toHexString(colour), all.contains(colour));
        }

        // commit writes before it returns, so the frame drawn next already sees the switch.
        settings().edit().putBoolean("cloud", false).commit();
        Set<Integer> noClouds = frame();
        assertFalse(noClouds.contains(CLOUD2) || noClouds.contains(CLOUD3));
        assertTrue(noClouds.contains(SILVER) && noClouds.contains(STAR));

        settings().edit().putBoolean("allah", false).putBoolean("star", false).commit();
        // With clouds, the object and the stars all off, only the background's colour may remain
        // in the frame.
        assertEquals(Set.of(BLUE_WALL7), frame());
    }

    @Test
    public void touchMovesObjectOnlyWhenTouchIsOn() throws Exception {
        startEngine();
        frame();
        long t = SystemClock.uptimeMillis();
        // With touch on, a touch at (300, 500) must move the object so that its sampled colour
        // shows at that point.
        engine.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 500, 0));
        frame();
        int objectColour = LiveWallpaper.objectBitmap.getPixel(55, 42);
        assertEquals(objectColour, holder.frame.getPixel(300, 500));

        settings().edit().putBoolean("touch", false).commit();
        // With touch off, a touch at (100, 300) must leave the object where it was.
        engine.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        frame();
        assertNotEquals(objectColour, holder.frame.getPixel(100, 300));
    }

    @Test
    public void newSpeedChangesFrameDelay() throws Exception {
        startEngine();
        assertEquals(20, service.frameDelay);
        // The speed is stored as a string, and the service must parse it into frameDelay as soon
        // as it is committed.
        settings().edit().putString("speed", "50").commit();
        assertEquals(50, service.frameDelay);
    }

    @Test
    public void titleViewShowsAssetFontAndMissingAssetKeepsDefault() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView title = (TextView) screen.findViewById(R.id.tv_apptitle);
        // Two paints copied from the title's, differing only in typeface, give reference widths;
        // the title must measure like the asset font and not like the default.
        Paint asset = new Paint(title.getPaint());
        asset.setTypeface(Typeface.createFromAsset(screen.getAssets(), "fonts/DejaVuSerif-Bold.ttf"));
        Paint plain = new Paint(title.getPaint());
        plain.setTypeface(Typeface.DEFAULT);
        assertEquals(asset.measureText("Lectures"), title.getPaint().measureText("Lectures"), 0.01);
        assertNotEquals(plain.measureText("Lectures"), title.getPaint().measureText("Lectures"), 0.01);

        TextviewPrank view = new TextviewPrank(screen);
        Typeface before = view.getTypeface();
        // A missing asset makes setCustomFont return false and keep the typeface the view had.
        assertFalse(view.setCustomFont(screen, "fonts/missing.ttf"));
        assertEquals(before, view.getTypeface());
    }
}
