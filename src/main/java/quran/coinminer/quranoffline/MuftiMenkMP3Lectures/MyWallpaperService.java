/*
 * Runs an animated live wallpaper. Each engine draws a scaled background, two rows of drifting
 * clouds, a bouncing emblem image and five spinning stars, then reposts itself through a Handler
 * while visible. Which layers appear and the frame delay come from the "myPrefs" shared
 * preferences, which are reread when they change. The background and emblem bitmaps live in static
 * fields of LiveWallpaper that the Prefs screen replaces, so the next frame shows a new choice.
 * Positions and the star angle belong to each engine and advance once per drawn frame.
 */
package quran.coinminer.quranoffline.MuftiMenkMP3Lectures;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public class MyWallpaperService extends WallpaperService  {


  
	/**
	 * The same preferences file name the Prefs screen writes to, so its choices reach the engine.
	 */
	public static final String PREFS_NAME = "myPrefs";
	/**
	 * Drawable ids of the twelve background images, in the order the Prefs screen maps choices 0
	 * to 11.
	 */
	int[] wallpapers = 	{
			R.drawable.wall1,
			R.drawable.wall2,
			R.drawable.wall3,
			R.drawable.wall4,
			R.drawable.wall5,
			R.drawable.wall6,
			R.drawable.wall7,
			R.drawable.wall8,
			R.drawable.wall9,
			R.drawable.wall10,
			R.drawable.wall11,
			R.drawable.wall12,
	};
	int[] allahs = 	{
			R.drawable.allah1,
			R.drawable.allah2,
			R.drawable.allah3,
	};
	
	public boolean cloudsEnabled = true;
	public boolean touchEnabled= true;
	/**
	 * Milliseconds between frames; replaced from the "speed" preference when the engine is built.
	 */
	public int frameDelay = 15;
	public int touchOffsetX = 0;
	public int touchOffsetY = 0;
	
	public int scrollOffset = 0;
	
	
	public int defaultSpeed = 20;
		
    @Override
    public WallpaperService.Engine onCreateEngine() {
    	return new WallpaperEngine();
    }

    public void destroyService () {
    	super.onDestroy();
    }
   
    /**
     * One drawing engine per wallpaper instance; it listens to preference changes itself, so speed
     * and touch settings update while it runs.
     */
    private class WallpaperEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
    	
       
        
        private boolean visible = false;
        private final Handler handler = new Handler();
        
        /**
         * Posted to the handler to draw the next frame; removeCallbacks with this same object
         * cancels a pending one.
         */
        private final Runnable drawRunnable = new Runnable() {
            @Override
            public void run() {
                drawFrame();
            }
        };
        
        /**
         * Pixels the emblem moves per frame on each axis; each direction is +1 or -1 and flips at
         * a screen edge.
         */
        int speedX =3;
        int directionX =1;
        int speedY =2;
        int directionY =1;
   
         
        double posX= 0;
        
        /**
         * Left edges of the three cloud columns; they start off-screen to the left and drift
         * right.
         */
        double cloudX1 = -1000;
		double cloudX2 = -2000;
		double cloudX3 = -1000;
		
       double posY= 80;
       
       /**
        * Rotation in degrees shared by all five stars; each star adds its own step before drawing,
        * 3.7 degrees per frame in total.
        */
       double starAngle =0;
    	
		public Bitmap allahBitmap;
		public Bitmap cloudBitmap;
		public Bitmap cloud1Bitmap;
		public Bitmap cloud2Bitmap;
		public Bitmap cloud4Bitmap;
		public Bitmap cloud5Bitmap;
		public Bitmap cloud3Bitmap;
		public Bitmap starBitmap;
		
		/**
		 * Initialized from the outer service's context before the constructor body runs, so the
		 * constructor can register on it.
		 */
		private SharedPreferences prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);


		/**
		 * Bitmaps are decoded once here and recycled in onDestroy.
		 */
		WallpaperEngine() {
            super();
             allahBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.allah1);
			 cloudBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.clouds);
			 cloud1Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.clouds1);      
			 cloud2Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.clouds2);
			
			 cloud4Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.clouds4);
			 cloud5Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.clouds5);
			 cloud3Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.clouds3);
			 
			 starBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.star);
             
            // register for onSharedPreferenceChanges 
            prefs.registerOnSharedPreferenceChangeListener(this); 
            // call it once to initialize variable ! 
            onSharedPreferenceChanged(prefs, null);
      
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Touch events are turned on only when the "allah1" preference is true or absent.
            if (prefs.getBoolean("allah1", true)== true) setTouchEventsEnabled(true);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs,String key) {
			// "speed" is stored as a string and parsed to milliseconds, so a non-numeric value
			// throws NumberFormatException. The key is ignored, so every change rereads both
			// values, and the constructor's call with a null key loads them at start.
			frameDelay= Integer.valueOf(prefs.getString("speed","20"));
			touchEnabled = prefs.getBoolean("touch",true);
        }

        @Override
        public void onDestroy() {
            // Pending frames are cancelled before the bitmaps are recycled, since drawing a
            // recycled bitmap throws.
            super.onDestroy();
            visible = false;
            handler.removeCallbacks(drawRunnable);
            prefs.unregisterOnSharedPreferenceChangeListener(this);
            allahBitmap.recycle();
        	cloudBitmap.recycle();
        	cloud1Bitmap.recycle();      
        	cloud2Bitmap.recycle();
        	cloud4Bitmap.recycle();
        	cloud5Bitmap.recycle();
        	cloud3Bitmap.recycle();
        	starBitmap.recycle();

        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                // Drawing at once restarts the frame loop, because drawFrame reposts itself while
                // visible is true.
                drawFrame();
            } else {
                handler.removeCallbacks(drawRunnable);
            }
        }

        /*
         * Store the position of the touch event so we can use it for drawing
         * later
         */
        @Override
        public void onTouchEvent(MotionEvent event) {
        	// Centers the constructor's allahBitmap on the finger: a raw X of 500 with a
        	// 200-pixel-wide bitmap gives posX 400. The next frame's edge checks keep it on
        	// screen.
        	if (prefs.getBoolean("allah1", true)== true){
            	if (touchEnabled) {
             touchOffsetX =0;
             touchOffsetY = 0;
             posX = event.getRawX() - allahBitmap.getWidth()/2;
             posY = event.getRawY() - allahBitmap.getHeight()/2;
            	}
            }
        }
        
        public void handleTouch(MotionEvent event){
           
        	if (prefs.getBoolean("allah1", true) == true) {
        	// On a finger lift the emblem's top-left corner jumps to the touch point. notify wakes
        	// any thread waiting on this engine's monitor, and it must sit inside synchronized or
        	// it throws IllegalMonitorStateException.
        	if (event.getAction() == MotionEvent.ACTION_UP) {
                 posX = (int) event.getX();
                 posY = (int) event.getY();
             } 
        	}
        	synchronized (this) {
        		notify();
        	}
        }

		/*
         * Draws one frame of the animation and, while visible, schedules
         * the next one by posting a delayed Runnable.
         */
        private void drawFrame() {
            final SurfaceHolder holder = getSurfaceHolder();
            Canvas c = null;
            try {
                
                // lockCanvas can return null while the surface is not ready; that frame then draws
                // nothing, but the loop still reposts.
                c = holder.lockCanvas();
                if (c != null) {
                	
                	// screenRect must be set before drawBackground, which scales the background
                	// into it.
                	LiveWallpaper.screenRect = new Rect(0, 0, c.getWidth(), c.getHeight());
                	Paint paint = new Paint();
                	paint.setColor(Color.BLACK);
                	c.drawRect(0,0,c.getWidth(),c.getHeight(),paint);
            		
    				// Converts 100 dp to pixels. On a 2.0-density screen that is 200, so on a
    				// screen 1920 high the upper cloud row sits at y 1160 and the lower one at
    				// 1720.
    				int cloudOffset = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
    						getResources().getDisplayMetrics());
            		int cloudY = c.getHeight()/2 + cloudOffset;
            		int cloudY2 =c.getHeight() -  cloudOffset ;
                    drawBackground(c);
                     if (prefs.getBoolean("cloud", true) == true){
                    	
                         // Both rows share the three x positions, so clouds in the same column
                         // move together.
                         c.drawBitmap(cloudBitmap, (int) cloudX1, cloudY, null);
                         c.drawBitmap(cloud1Bitmap, (int) cloudX2,cloudY, null);
                         c.drawBitmap(cloud2Bitmap, (int) cloudX3,cloudY, null);
                         
                         c.drawBitmap(cloud4Bitmap, (int) cloudX1,cloudY2, null);
                         c.drawBitmap(cloud5Bitmap, (int) cloudX2,cloudY2, null);
                         c.drawBitmap(cloud3Bitmap, (int) cloudX3,cloudY2, null);
                     }
                     if (prefs.getBoolean("allah", true) == true){
                     drawAllah(c);
                     }
                     
                     if (prefs.getBoolean("star", true) == true){
                 		
                    	 // Each star saves the canvas, moves to its anchor, rotates about the
                    	 // bitmap's own center, then restores, so one star's transform never
                    	 // carries into the next.
                    	 c.save();
                    	 starAngle +=1;
                    	 // The anchor is applied only once LiveWallpaper.objectBitmap is loaded;
                    	 // until then the star is drawn at the canvas origin.
                    	 if (LiveWallpaper.objectBitmap!=null) c.translate(c.getWidth()/2 - starBitmap.getWidth()/2 - cloudOffset , c.getHeight()/2 - starBitmap.getHeight()/2 );
                         c.rotate((float)starAngle, starBitmap.getWidth()/2 , starBitmap.getHeight()/2 );
                         c.drawBitmap(starBitmap, 0, 0, null);
                         c.restore();
                    	 
                    	 c.save();
                    	 starAngle +=0.5;
                    	 if (LiveWallpaper.objectBitmap!=null) c.translate(c.getWidth()/2 - starBitmap.getWidth()/2 + cloudOffset, c.getHeight()/4 - starBitmap.getHeight()/2 );
                         c.rotate((float)starAngle, starBitmap.getWidth()/2 , starBitmap.getHeight()/2 );
                         c.drawBitmap(starBitmap, 0, 0, null);
                         c.restore();
                         
                    	 c.save();
                    	 starAngle +=0.5;
                    	 if (LiveWallpaper.objectBitmap!=null) c.translate(c.getWidth()/2 + cloudOffset, c.getHeight()/2);
                         c.rotate((float)starAngle, starBitmap.getWidth()/2 , starBitmap.getHeight()/2 );
                         c.drawBitmap(starBitmap, 0, 0, null);
                         c.restore();
                         
                         c.save();
                    	 starAngle +=0.7;
                    	 if (LiveWallpaper.objectBitmap!=null) c.translate(c.getWidth()/2 - starBitmap.getWidth()/2 , c.getHeight()/8 - starBitmap.getHeight()/2 );
                         c.rotate((float)starAngle, starBitmap.getWidth()/2 , starBitmap.getHeight()/2 );
                         c.drawBitmap(starBitmap, 0, 0, null);
                         c.restore();
                         
                         c.save();
                    	 starAngle +=1;
                    	 if (LiveWallpaper.objectBitmap!=null) c.translate(c.getWidth()/2 - starBitmap.getWidth()/2 , c.getHeight() - starBitmap.getHeight()/2 - cloudOffset );
                         c.rotate((float)starAngle, starBitmap.getWidth()/2 , starBitmap.getHeight()/2 );
                         c.drawBitmap(starBitmap, 0, 0, null);
                         c.restore();
                         
                    	
                    }
                    

	                // do the calculations for imageBitmap mover
	               
	                int screenWidth = c.getWidth();
	                int screenHeight = c.getHeight();
	                // The emblem's box for edge tests is fixed at 110 by 85 dp rather than read
	                // from its bitmap.
	                int imageWidth=  (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, getResources().getDisplayMetrics());
	                int imageHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 85, getResources().getDisplayMetrics());
	                
	                
	                // A column that has passed the right edge jumps back to its start. At 5 pixels
	                // per frame on a 1080-wide screen, the first column wraps after about 417
	                // frames.
	                if (cloudX1 > screenWidth) cloudX1 = -1000;
	                if (cloudX2 > screenWidth) cloudX2 = -2000;
	                if (cloudX3 > screenWidth) cloudX3 = -1000;
	                
	                // Crossing an edge flips the direction, and the clamps below pull the position
	                // back inside, so the emblem bounces. With width 1080 and imageWidth 220, posX
	                // 862 turns left and is reset to 860.
	                if (posX > screenWidth - imageWidth|| posX < 0) {
	                    directionX = -directionX;
	                   
	                }
	                if (posY > screenHeight - imageHeight|| posY <0) {
	                    directionY = -directionY;
	                  
	                }
	                
	               
	                
	                if (posX > screenWidth - imageWidth) posX = screenWidth - imageWidth;
	                if (posY > screenHeight - imageHeight) posY= screenHeight - imageHeight;
	                
	                if (posX < 0) posX = 0;
	                if (posY < 0) posY = 0;
	                
	               // Positions advance after drawing, so the next frame shows this step; the third
	               // column moves three times as fast as the other two.
	               cloudX1+=5;
	               cloudX2+=5;
	               cloudX3+=15;
	                posX +=  speedX * directionX;
	                posY += speedY * directionY;
                     
                }
            } finally {
                // Posting in finally means the surface is unlocked even if a drawing call throws.
                if (c != null)
                    holder.unlockCanvasAndPost(c);
            }

            // we are calling this so again drawFrame()
            handler.removeCallbacks(drawRunnable);
            // Removing the callback first keeps a single frame pending when drawFrame is also
            // called from onVisibilityChanged or onSurfaceChanged, so the loop never doubles.
            // Nothing is posted once visible is false.
            if (visible) {
                handler.postDelayed(drawRunnable, frameDelay);
            }
        }
        
        public void drawBackground(Canvas c){
        	// initialize with first image or default one!  
        	if (LiveWallpaper.backgroundBitmap==null) {
        		// Loaded here only while Prefs has not set a background. The source rect covers
        		// the whole bitmap, so it is stretched to fill screenRect.
        		LiveWallpaper.backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wall1);
        		LiveWallpaper.backgroundRect = new Rect(0, 0, LiveWallpaper.backgroundBitmap.getWidth(), LiveWallpaper.backgroundBitmap.getHeight());
        	}
        	c.drawBitmap(LiveWallpaper.backgroundBitmap, LiveWallpaper.backgroundRect, LiveWallpaper.screenRect, null);
        	
        }
        
        public void drawAllah(Canvas c){
        	
        	 // Falls back to the first emblem image until Prefs picks another; once set, this
        	 // field also turns on the star translations in drawFrame.
        	 if (LiveWallpaper.objectBitmap==null) LiveWallpaper.objectBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.allah1);
         
            c.drawBitmap(LiveWallpaper.objectBitmap,(int) posX,(int) posY, null);
        	
        }
        
        @Override
        public Bundle onCommand(String action, int x, int y, int z, Bundle extras, boolean resultRequested) {
        	
        	return super.onCommand(action, x, y, z, extras, resultRequested);

        }

		@Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Redraws at the new size at once; drawFrame reposts the loop if the wallpaper is
            // visible.
            drawFrame();
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // With visible false, drawFrame stops reposting, and the pending frame is cancelled so
            // nothing draws to the destroyed surface.
            visible = false;
            handler.removeCallbacks(drawRunnable);
        }
      
    }
}
