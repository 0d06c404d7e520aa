package com.mbridge.msdk.mbjscommon.mraid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Stand-in for the MBridge ad SDK's MRAID volume observer.
 * Reports the system's music volume, as a percentage of its maximum, on each volume change.
 */
public class MraidVolumeObserver {
    public static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";

    public interface VolumeChangeListener {
        void onVolumeChanged(double volume);
    }

    private final Context context;
    private VolumeChangeListener listener;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            if (!VOLUME_CHANGED_ACTION.equals(intent.getAction()) || listener == null) {
                return;
            }
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (am == null) {
                return;
            }
            int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            if (max <= 0) {
                return;
            }
            listener.onVolumeChanged(am.getStreamVolume(AudioManager.STREAM_MUSIC) * 100.0 / max);
        }
    };

    public MraidVolumeObserver(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setVolumeChangeListener(VolumeChangeListener listener) {
        this.listener = listener;
    }

    public void registerReceiver() {
        context.registerReceiver(receiver, new IntentFilter(VOLUME_CHANGED_ACTION));
    }
}
