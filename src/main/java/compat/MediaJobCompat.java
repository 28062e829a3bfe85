/*
 * Static wrappers that pass JobInfo.Builder battery and storage constraints and a MediaPlayer seek
 * straight to the platform calls.
 */
package compat;

import android.app.job.JobInfo;
import android.media.MediaPlayer;

/**
 * An accumulation of Media and Android JobScheduler API wrappers
 */
public abstract class MediaJobCompat {

    public static void requireBatteryNotLow(JobInfo.Builder builder, boolean batteryNotLow) {
        builder.setRequiresBatteryNotLow(batteryNotLow);
    }

    public static void requireStorageNotLow(JobInfo.Builder builder, boolean storageNotLow) {
        builder.setRequiresStorageNotLow(storageNotLow);
    }

    /**
     * SEEK_CLOSEST moves to the frame nearest timeMs, which need not be a sync frame.
     */
    public static void seekToClosest(MediaPlayer mediaPlayer, long timeMs) {
        mediaPlayer.seekTo(timeMs, MediaPlayer.SEEK_CLOSEST);
    }

}
