package com.mbridge.msdk.video.bt.module;

import android.content.Context;

import com.mbridge.msdk.mbjscommon.mraid.MraidVolumeObserver;

/**
 * Stand-in for the MBridge ad SDK's video container: a campaign, a container view with an end
 * card, and the volume observer that feeds the end card through MBTempContainerVolumeListener.
 */
public class MBTempContainer {
    static final String TAG = "MBTempContainer";

    final Campaign campaign;
    final ContainerView containerView;

    public MBTempContainer(Context context, Campaign campaign, ContainerView containerView) {
        this.campaign = campaign;
        this.containerView = containerView;
        MraidVolumeObserver observer = new MraidVolumeObserver(context);
        observer.setVolumeChangeListener(new MBTempContainerVolumeListener(this));
        observer.registerReceiver();
    }

    public static class Campaign {
        private final boolean mraid;

        public Campaign(boolean mraid) {
            this.mraid = mraid;
        }

        public boolean isMraid() {
            return mraid;
        }
    }

    public static class ContainerView {
        private final EndCardView endCardView;

        public ContainerView(EndCardView endCardView) {
            this.endCardView = endCardView;
        }

        public EndCardView getH5EndCardView() {
            return endCardView;
        }
    }

    /**
     * The H5 end card; records the last volume it was given, null until then.
     */
    public static class EndCardView {
        private Double volume;

        public void volumeChange(double volume) {
            this.volume = volume;
        }

        public Double getVolume() {
            return volume;
        }
    }
}
