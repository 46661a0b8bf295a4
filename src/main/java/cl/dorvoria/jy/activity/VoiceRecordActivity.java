/*
 * Records a voice clip from the microphone to an AAC .m4a file in the cache directory. It lets the
 * user play the clip back and returns its path and length to the caller. One button toggles
 * recording and asks for the microphone permission first if needed. A handler runnable shows
 * elapsed seconds while recording. stopRecord fixes the file path and duration only if
 * MediaRecorder.stop succeeds. Confirm stops any recording still in progress and refuses to return
 * until a finished take exists. Each recorder instance is released after its stop or failed start,
 * and again in onDestroy if one is still held.
 */
package cl.dorvoria.jy.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.util.AudioUtil;
import cl.dorvoria.jy.util.ToastUtils;

import java.io.File;

/**
 * 录制语音，可试听，确定后返回 "url"（文件路径）和 "duration"（秒）
 */
public class VoiceRecordActivity extends AppCompatActivity {
    /**
     * Request code that matches the permission result to this page's microphone request.
     */
    private static final int CODE_RECORD_PERMISSION = 0x01;

    private TextView timeTv;
    private TextView recordTv;
    private TextView playTv;

    private MediaRecorder mediaRecorder;
    private final AudioUtil audioUtil = new AudioUtil();
    private final Handler handler = new Handler();

    /**
     * Path of the last finished take; null while none is usable, which blocks playback and
     * confirm.
     */
    private String filePath;
    /**
     * Path of the take currently being written, copied into filePath only after a successful stop.
     */
    private String recordingPath;
    private int duration;
    private long startTime;
    private boolean isRecording;

    /**
     * Shows whole seconds since startTime, for example 2500 ms elapsed shows 2'', and re-posts
     * itself every second until stopRecord or onDestroy removes it.
     */
    private final Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            timeTv.setText((int) ((SystemClock.elapsedRealtime() - startTime) / 1000) + "''");
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_record);
        // The same page serves the voice-signature case with only a different title.
        if (getIntent().getBooleanExtra("voiceSignature", false)) {
            ((TextView) findViewById(R.id.voice_record_title_tv)).setText(R.string.profile_voice_signature_title);
        }
        timeTv = findViewById(R.id.voice_record_time_tv);
        recordTv = findViewById(R.id.voice_record_tv);
        playTv = findViewById(R.id.voice_record_play_tv);

        findViewById(R.id.voice_record_back_iv).setOnClickListener(v -> finish());
        // While recording, the button stops. Otherwise it starts right away if the permission is
        // held, or asks for it and starts from the permission result.
        recordTv.setOnClickListener(v -> {
            if (isRecording) {
                stopRecord();
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                startRecord();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, CODE_RECORD_PERMISSION);
            }
        });
        playTv.setOnClickListener(v -> {
            // Playback is refused during recording and when no finished take exists.
            if (isRecording || TextUtils.isEmpty(filePath)) {
                return;
            }
            playTv.setText(R.string.profile_voice_playing);
            audioUtil.play(filePath, new AudioUtil.PlayCallBack() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playTv.setText(R.string.profile_voice_play);
                }

                @Override
                public void onPrepared(MediaPlayer mp) {
                }
            });
        });
        findViewById(R.id.voice_record_confirm_tv).setOnClickListener(v -> {
            // A take still in progress is stopped first, so confirm returns the current recording
            // rather than the previous one.
            if (isRecording) {
                stopRecord();
            }
            if (TextUtils.isEmpty(filePath)) {
                ToastUtils.showToast("请先录音");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("url", filePath);
            intent.putExtra("duration", duration);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != CODE_RECORD_PERMISSION) {
            return;
        }
        // An empty result array, which can happen when the request is interrupted, counts as
        // denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startRecord();
        } else {
            ToastUtils.showToast("获取录音权限失败");
        }
    }

    private void startRecord() {
        // Any playback is stopped before the microphone is taken.
        audioUtil.playEndOrFail();
        playTv.setText(R.string.profile_voice_play);
        // Falls back to internal cache when external cache is unavailable; the millisecond
        // timestamp gives each take its own file name.
        File file = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                "voice_" + System.currentTimeMillis() + ".m4a");
        mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            releaseRecorder();
            ToastUtils.showToast("录音失败");
            return;
        }
        // The old take is dropped only once the new recording has actually started.
        filePath = null;
        duration = 0;
        isRecording = true;
        startTime = SystemClock.elapsedRealtime();
        recordTv.setText(R.string.profile_voice_stop);
        timeTv.setText("0''");
        handler.post(timeRunnable);
        recordingPath = file.getAbsolutePath();
    }

    private void stopRecord() {
        handler.removeCallbacks(timeRunnable);
        isRecording = false;
        recordTv.setText(R.string.profile_voice_rerecord);
        try {
            mediaRecorder.stop();
            filePath = recordingPath;
            // Rounds down to whole seconds but never below 1: 3.7 s gives 3, and 0.6 s gives 1.
            duration = Math.max(1, (int) ((SystemClock.elapsedRealtime() - startTime) / 1000));
            timeTv.setText(duration + "''");
        } catch (RuntimeException e) {
            ToastUtils.showToast("录音时间太短");
            timeTv.setText("0''");
        }
        releaseRecorder();
    }

    /**
     * Precondition: mediaRecorder is non-null. Nulling it lets onDestroy tell whether a recorder
     * is still held.
     */
    private void releaseRecorder() {
        mediaRecorder.release();
        mediaRecorder = null;
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(timeRunnable);
        if (mediaRecorder != null) {
            // A recorder still recording is stopped before release, and a stop failure is ignored
            // because the page is closing anyway.
            if (isRecording) {
                try {
                    mediaRecorder.stop();
                } catch (RuntimeException ignored) {
                }
            }
            releaseRecorder();
        }
        audioUtil.playEndOrFail();
        super.onDestroy();
    }
}
