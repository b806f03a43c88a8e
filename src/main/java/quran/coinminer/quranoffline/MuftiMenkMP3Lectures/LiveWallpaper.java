package quran.coinminer.quranoffline.MuftiMenkMP3Lectures;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * State shared by the settings screen (Prefs) and the wallpaper (MyWallpaperService): the chosen
 * background and object, their bitmaps, and the rects the background is drawn from and to.
 */
public class LiveWallpaper {
    /**
     * Static fields are per process, so the settings screen and the wallpaper see each other's
     * choices only within one process.
     */
    public static String backgroundOption;
    public static int backgroundIndex;
    public static String objectOption;
    public static int objectIndex;
    public static Bitmap backgroundBitmap;
    public static Rect backgroundRect;
    public static Bitmap objectBitmap;
    public static Rect screenRect;
}
