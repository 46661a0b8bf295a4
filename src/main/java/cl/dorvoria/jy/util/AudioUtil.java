/*
 * Plays one audio URL at a time with a single MediaPlayer, which play replaces and playEndOrFail
 * releases. Preparation is asynchronous, so pause can arrive before the player is ready. In that
 * case a flag stops the prepared listener from starting playback until resume. Normal completion,
 * a player error and a setup exception all go through finish, which reports onCompletion and then
 * releases the player.
 */
package cl.dorvoria.jy.util;

import android.media.MediaPlayer;

/**
 * 播放语音；播放结束或失败都回调 onCompletion
 */
public class AudioUtil {
    private MediaPlayer mediaPlayer;
    /**
     * Set by the prepared listener and cleared on release. isPlaying and stop are only called
     * while it is true.
     */
    private boolean prepared;
    /**
     * Set when pause comes before preparation has finished; resume and playEndOrFail clear it.
     */
    private boolean pauseBeforePrepared;

    public interface PlayCallBack {
        void onCompletion(MediaPlayer mp);
        void onPrepared(MediaPlayer mp);
    }

    /**
     * The previous player is released first, so starting a new clip stops the old one without its
     * completion callback firing.
     */
    public void play(String url, PlayCallBack callBack) {
        playEndOrFail();
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        // If pause came first, the player is only marked prepared here, and resume starts it
        // later.
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (pauseBeforePrepared) {
                return;
            }
            mp.start();
            if (callBack != null) {
                callBack.onPrepared(mp);
            }
        });
        player.setOnCompletionListener(mp -> finish(mp, callBack));
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener, and finish runs once.
        player.setOnErrorListener((mp, what, extra) -> {
            finish(mp, callBack);
            return true;
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            LogUtil.error("AudioUtil", "play failed: " + e.getMessage());
            finish(player, callBack);
        }
    }

    /**
     * The callback runs before the release, while mp is still usable.
     */
    private void finish(MediaPlayer mp, PlayCallBack callBack) {
        if (callBack != null) {
            callBack.onCompletion(mp);
        }
        playEndOrFail();
    }

    /**
     * Before preparation only the flag is set; afterwards, pause happens only while the player is
     * actually playing.
     */
    public void pause() {
        if (mediaPlayer != null && !prepared) {
            pauseBeforePrepared = true;
        } else if (isPlay()) {
            mediaPlayer.pause();
        }
    }

    public void resume() {
        pauseBeforePrepared = false;
        if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    /**
     * stop is tried only on a prepared, playing player. An IllegalStateException from it is
     * logged, so release still runs and both flags are reset.
     */
    public void playEndOrFail() {
        if (mediaPlayer != null) {
            try {
                if (prepared && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (IllegalStateException e) {
                LogUtil.error("AudioUtil", "stop failed: " + e.getMessage());
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        pauseBeforePrepared = false;
    }

    public boolean isPlay() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }
}
