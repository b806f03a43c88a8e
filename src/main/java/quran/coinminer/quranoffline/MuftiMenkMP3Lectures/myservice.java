/*
 * IntentService that, when started, posts a notification which opens MainActivity when tapped. It
 * then passes the intent on to the normal IntentService handling, where onHandleIntent only logs a
 * line on the worker thread.
 */
package quran.coinminer.quranoffline.MuftiMenkMP3Lectures;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

public class myservice extends IntentService {
    public myservice() {
        super("myservice");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.w("TAG", "Started my Service");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(getResources().getString(R.string.app_name))
                        .setContentText("Play Song");

        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
// Creates an explicit intent for an Activity in your app
        Intent resultIntent = new Intent(this, MainActivity.class);// notification click intent
        // With request code 0 and no flags, an existing matching PendingIntent is reused
        // unchanged.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                0,
                resultIntent,
                0);
        mBuilder.setContentIntent(resultPendingIntent);
        // The id is fixed at 10, so each start replaces the same notification instead of adding
        // another.
        mNotificationManager.notify(10, mBuilder.build());

        // Calling super queues the intent for onHandleIntent; the IntentService stops itself once
        // its queue is empty.
        return super.onStartCommand(intent, flags, startId);
    }
}
