/*
 * TextView that takes its typeface from a font file in the app assets. The file's path comes from
 * the first attribute of the TextViewPlus styleable set in XML. Only the two inflation
 * constructors read attributes, so a view built in code keeps the default font until setCustomFont
 * is called.
 */
package quran.coinminer.quranoffline.MuftiMenkMP3Lectures;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

public class TextviewPrank extends TextView {
    private static final String TAG = "TextView";

    public TextviewPrank(Context context) {
        super(context);
    }

    public TextviewPrank(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomAttributes(context, attrs);
    }

    public TextviewPrank(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomAttributes(context, attrs);
    }

    private void applyCustomAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TextViewPlus);
        // first attribute of TextViewPlus holds the font asset path
        String typeface = array.getString(0);
        setCustomFont(context, typeface);
        array.recycle();
    }

    /**
     * Returns false and keeps the current typeface when loading the asset throws, for example for
     * a missing file, and logs the reason. Returns true after applying the loaded font.
     */
    public boolean setCustomFont(Context ctx, String asset) {
        Typeface tf = null;
        try {
            tf = Typeface.createFromAsset(ctx.getAssets(), asset);
        } catch (Exception e) {
            Log.e(TAG, "Unable to load typeface: "+e.getMessage());
            return false;
        }

        setTypeface(tf);
        return true;
    }
}
