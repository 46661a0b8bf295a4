/*
 * Runs as a foreground service that posts one ongoing notification on the "yuyue" channel as soon
 * as it is created. The notification is silent and opens the app's launcher activity when tapped.
 * The service cannot be bound, asks to be restarted after the system kills it, and removes its
 * notification when destroyed.
 */
package cl.dorvoria.jy.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import cl.dorvoria.jy.R;

/**
 * 前台服务：常驻通知（"yuyue" 渠道），让应用在后台继续收消息和来电
 */
public class ForegroundService extends Service {
    private static final String CHANNEL_ID = "yuyue";

    @Override
    public void onCreate() {
        super.onCreate();
        // Notification channels exist only from Android 8.0, so older versions skip this block.
        // Lights, vibration and sound are all turned off so the permanent notification stays
        // silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setSound(null, null);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        // Tapping opens whatever activity the package declares as its launcher. FLAG_IMMUTABLE
        // exists from API 23, so older versions pass no flags.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, getPackageManager().getLaunchIntentForPackage(getPackageName()),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        // 2 is this notification's id, and another notification posted with the same id would
        // replace it.
        startForeground(2, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_logo)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.im_foreground_service_text))
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .setSound(null)
                .build());
    }

    /**
     * START_STICKY makes the system recreate the service after killing it and call this again with
     * a null intent; the intent is never read, so a null one changes nothing.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * stopForeground(true) removes the notification together with the foreground state.
     */
    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }
}
