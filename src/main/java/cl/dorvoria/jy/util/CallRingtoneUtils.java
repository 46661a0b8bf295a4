/*
 * Plays call and message sounds and vibrates. One shared instance keeps the looping ringtone
 * player, so playHeart replaces it and releaseMediaPlayer stops it. Each message sound gets its
 * own player that releases itself when done. Both go through createPlayer, which prepares
 * synchronously and returns null instead of throwing when the sound cannot be played. Vibration is
 * a static helper that needs only a Context.
 */
package cl.dorvoria.jy.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import cl.dorvoria.jy.application.MyApplication;

/**
 * 铃声与震动：速配时循环的心跳音乐（系统铃声）、新消息提示音（系统通知音）、震动
 */
public class CallRingtoneUtils {
    private static final String TAG = "CallRingtoneUtils";

    private static CallRingtoneUtils instance;

    /**
     * Holds only the looping player from playHeart; message-sound players are never stored here.
     */
    private MediaPlayer mediaPlayer;

    private CallRingtoneUtils() {
    }

    public static synchronized CallRingtoneUtils getInstance() {
        if (instance == null) {
            instance = new CallRingtoneUtils();
        }
        return instance;
    }

    /**
     * Releasing first stops any earlier loop, so repeated calls never leave two ringtones playing.
     * The device's default ringtone then plays with media usage and looping on.
     */
    public void playHeart() {
        releaseMediaPlayer();
        mediaPlayer = createPlayer(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE),
                AudioAttributes.USAGE_MEDIA, true);
    }

    /**
     * The player is not kept, so it cannot be stopped early. Releasing it from its own completion
     * listener frees it after one play.
     */
    public void playMessageNotification() {
        MediaPlayer player = createPlayer(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                AudioAttributes.USAGE_NOTIFICATION, false);
        if (player != null) {
            player.setOnCompletionListener(MediaPlayer::release);
        }
    }

    /**
     * Does nothing when no player is held, so it can be called unconditionally at teardown.
     */
    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * The pattern waits 100 ms and then vibrates for 500 ms. Repeat index 0 loops it until the
     * vibrator is cancelled, and -1 plays it once.
     */
    public static void playVibrate(Context context, boolean isRepeat) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(new long[]{100, 500}, isRepeat ? 0 : -1);
        }
    }

    /**
     * A device with no default sound gives a null URI, and the method returns null without
     * creating a player.
     */
    private MediaPlayer createPlayer(Uri uri, int usage, boolean looping) {
        if (uri == null) {
            return null;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(usage)
                    .build());
            player.setDataSource(MyApplication.getApplication(), uri);
            player.setLooping(looping);
            // prepare blocks the calling thread until the source is loaded, and start follows only
            // after it returns.
            player.prepare();
            player.start();
            return player;
        } catch (Exception e) {
            LogUtil.error(TAG, "play " + uri + " failed: " + e);
            player.release();
            return null;
        }
    }
}
