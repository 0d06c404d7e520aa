/*
 * Forwards each volume value reported by an MRAID volume observer to the owning container's H5 end
 * card view, logging it first and acting only when the container's campaign is MRAID.
 */
package com.mbridge.msdk.video.bt.module;

import com.mbridge.msdk.foundation.tools.LogUtil;
import com.mbridge.msdk.mbjscommon.mraid.MraidVolumeObserver;

final class MBTempContainerVolumeListener implements MraidVolumeObserver.VolumeChangeListener {
    final MBTempContainer container;

    MBTempContainerVolumeListener(MBTempContainer mBTempContainer) {
        this.container = mBTempContainer;
    }

    public final void onVolumeChanged(double volume) {
        LogUtil.d(MBTempContainer.TAG, "volume is : " + volume);
        // Any exception here, such as a null campaign, is logged rather than thrown back to the
        // observer.
        try {
            if (this.container.campaign.isMraid()) {
                // Skips the update while the container view or its end card view is null.
                if (!(this.container.containerView == null || this.container.containerView.getH5EndCardView() == null)) {
                    this.container.containerView.getH5EndCardView().volumeChange(volume);
                }
            }
        } catch (Exception e) {
            LogUtil.d(MBTempContainer.TAG, e.getMessage());
        }
    }
}
