/*
 * Keeps the current player and vibrator in two fields. startWarn first calls cancelWarn, so a
 * repeated start never leaves an earlier sound or vibration running, and then sets up both again.
 * cancelWarn releases both and sets the fields to null, so calling it twice, or before any start,
 * does nothing.
 */
package com.telravex.tempsteward.helper;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;

/**
 * The high-temperature alarm: the default alarm sound on the alarm stream, looping, together with
 * a repeating vibration, until cancelWarn.
 */
public class AlarmHelper {

    private static final String TAG = "AlarmHelper";
    /**
     * Vibrator pattern: wait 0 ms, vibrate 1000 ms, pause 1000 ms. startWarn passes repeat index
     * 0, which loops the pattern from its start.
     */
    private static final long[] VIBRATE_PATTERN = {0, 1000, 1000};

    private final Context mContext;
    private MediaPlayer mMediaPlayer;
    private Vibrator mVibrator;

    public AlarmHelper(Context context) {
        // Keeps only the application context, so the helper does not hold on to an activity.
        this.mContext = context.getApplicationContext();
    }

    public void startWarn() {
        cancelWarn();
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        if (uri == null) {
            // Falls back to the default ringtone when no default alarm sound is set.
            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        }
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(mContext, uri);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            // No playable alarm sound: the vibration below still warns.
            Log.e(TAG, "startWarn: " + e);
            // Frees the player that failed to set up, so the field is null and cancelWarn has
            // nothing stale to stop.
            releasePlayer();
        }
        mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        // Runs whether or not the sound started, so the warning still vibrates when audio fails.
        if (mVibrator != null) {
            mVibrator.vibrate(VIBRATE_PATTERN, 0);
        }
    }

    public void cancelWarn() {
        releasePlayer();
        if (mVibrator != null) {
            mVibrator.cancel();
            mVibrator = null;
        }
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) {
            // stop() is called only on a playing player. release() runs in every case, including
            // after a failed prepare.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
