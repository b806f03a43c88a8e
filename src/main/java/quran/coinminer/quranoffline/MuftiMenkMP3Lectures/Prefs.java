/*
 * Settings screen for the live wallpaper, which stores its choices in the "myPrefs" file the
 * wallpaper engine reads. Picking a background or emblem also decodes the matching drawable
 * straight into LiveWallpaper's static bitmaps, so the running wallpaper shows it on its next
 * frame without rereading preferences. Other settings reach the engine through the engine's own
 * shared-preference listener.
 */
package quran.coinminer.quranoffline.MuftiMenkMP3Lectures;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.Log;

public class Prefs extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener  {

    public ListPreference backgroundPref;
	public ListPreference objectPref;
	
	 @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    // Store some Shared Preferences in some desired file name
	    getPreferenceManager().setSharedPreferencesName("myPrefs");
	    // The file name has to be set before preferences are added, so each one reads and writes
	    // "myPrefs" rather than the default file.
	    addPreferencesFromResource(R.xml.prefs);
	    
	    // android.R.id.list is the preference list view this activity builds; it gets the drawable
	    // as its background.
	    findViewById(android.R.id.list).setBackgroundDrawable(getResources().getDrawable(R.drawable.bakbground));
	   
	    getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	     
	   // Looked up by the keys defined in the prefs resource.
	   backgroundPref = (ListPreference)findPreference("bakground_images");
	   objectPref = (ListPreference)findPreference("object");
	    
	    // Handle Dynamic change for the background option  
	    backgroundPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {							
			@Override
			public boolean onPreferenceChange(Preference preference,Object newValue) {
				// The new value is the chosen entry value as a string. It is parsed as an index,
				// so a non-numeric value throws NumberFormatException before the bitmap changes.
				Log.e("APp", "new value is:" + newValue.toString());
					LiveWallpaper.backgroundOption = newValue.toString();
					LiveWallpaper.backgroundIndex = Integer.parseInt(newValue.toString());
				
				// Indexes 0 to 11 pick wall1 to wall12, and any other number falls back to wall1;
				// for example "3" loads wall4.
				switch (LiveWallpaper.backgroundIndex) {
				case 0:
					LiveWallpaper.backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wall1);
					break;
				case 1:
					LiveWallpaper.backgroundBitmap= BitmapFactory.decodeResource(getResources(), R.drawable.wall2);
					break;
				case 2:
					LiveWallpaper.backgroundBitmap =BitmapFactory.decodeResource(getResources(), R.drawable.wall3);
					break;
				case 3:
					LiveWallpaper.backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wall4);
					break;
				case 4:
					LiveWallpaper.backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wall5);
					break;
				case 5:
					LiveWallpaper.backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wall6);
					break;
				case 6:
					LiveWallpaper.backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wall7);
					break;
				case 7:
					LiveWallpaper.backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wall8);
					break;
				case 8:
					LiveWallpaper.backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wall9);
					break;
				case 9:
					LiveWallpaper.backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wall10);
					break;
				case 10:
					LiveWallpaper.backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wall11);
					break;
				case 11:
					LiveWallpaper.backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wall12);
					break;
				default:
					LiveWallpaper.backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wall1);
					break;
				}
				// The source rect is rebuilt to the new bitmap's full size, so drawBackground
				// scales all of it onto the screen even when image sizes differ.
				LiveWallpaper.backgroundRect = new Rect(0, 0, LiveWallpaper.backgroundBitmap.getWidth(),LiveWallpaper.backgroundBitmap.getHeight());
				// Returning true lets the preference save the new value.
				return true;
			}
		});
	    
	    // Handle Dynamic change for the allah option  
	    objectPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
						@Override
						public boolean onPreferenceChange(Preference preference,Object newValue) {
							Log.e("APp", "new value is:" + newValue.toString());
								LiveWallpaper.objectOption = newValue.toString();
								LiveWallpaper.objectIndex = Integer.parseInt(newValue.toString());
							
								// Indexes 0 to 2 pick allah1 to allah3, and anything else gives
								// allah1; the engine's drawAllah draws this bitmap at its current
								// position.
								switch (LiveWallpaper.objectIndex) {
								case 0:
									LiveWallpaper.objectBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.allah1);
									break;
								case 1:
									LiveWallpaper.objectBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.allah2);
									break;
								case 2:
									LiveWallpaper.objectBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.allah3);
									break;
								default:
									LiveWallpaper.objectBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.allah1);
									break;
								}
							return true;
						}
					});
	    
	  }
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	 
	  @Override
	  protected void onDestroy() {
	    // Pairs with the registration in onCreate, so a closed screen gets no further callbacks.
	    getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	    super.onDestroy();
	  }
	  
	  
	  /**
	   * Registered in onCreate but does nothing; image changes are handled by the per-preference
	   * listeners set in onCreate.
	   */
	  @Override
	  public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
	  }

}
