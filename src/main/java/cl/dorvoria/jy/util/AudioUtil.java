package cl.dorvoria.jy.util;

import android.media.MediaPlayer;

/**
 * 播放一段语音（语音签名等）：play 准备好后开始播放，pause / resume 暂停与继续，
 * playEndOrFail 停止并释放播放器。播放结束或失败都回调 onCompletion。
 */
public class AudioUtil {
    private MediaPlayer mediaPlayer;

    private boolean prepared;
    private boolean pauseBeforePrepared;

    public interface PlayCallBack {
        void onCompletion(MediaPlayer mp);

        void onPrepared(MediaPlayer mp);
    }

    public void play(String url, final PlayCallBack callBack) {
        playEndOrFail();
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (pauseBeforePrepared) {
                    return;
                }
                mp.start();
                if (callBack != null) {
                    callBack.onPrepared(mp);
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (callBack != null) {
                    callBack.onCompletion(mp);
                }
                playEndOrFail();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (callBack != null) {
                    callBack.onCompletion(mp);
                }
                playEndOrFail();
                return true;
            }
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            LogUtil.error("AudioUtil", "play failed: " + e.getMessage());
            if (callBack != null) {
                callBack.onCompletion(player);
            }
            playEndOrFail();
        }
    }

    public void pause() {
        if (mediaPlayer == null) {
            return;
        }
        if (prepared) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } else {
            pauseBeforePrepared = true;
        }
    }

    public void resume() {
        if (mediaPlayer == null) {
            return;
        }
        pauseBeforePrepared = false;
        if (prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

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
