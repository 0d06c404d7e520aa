/*
 * Checks that a volume change broadcast reaches only the end card of a container whose campaign is
 * flagged true, and that a container built with a null campaign does not break delivery to the
 * others.
 */
package com.mbridge.msdk.video.bt.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MBTempContainerVolumeListenerTest {

    private static MBTempContainer.ContainerView view(MBTempContainer.EndCardView card) {
        return new MBTempContainer.ContainerView(card);
    }

    @Test
    public void volumeReachesEndCardOfMraidCampaignOnly() {
        Context ctx = RuntimeEnvironment.getApplication();
        MBTempContainer.EndCardView mraid = new MBTempContainer.EndCardView();
        MBTempContainer.EndCardView other = new MBTempContainer.EndCardView();
        new MBTempContainer(ctx, new MBTempContainer.Campaign(true), view(mraid));
        new MBTempContainer(ctx, new MBTempContainer.Campaign(false), view(other));
        // A null campaign is logged; a throw would fail idle() below.
        new MBTempContainer(ctx, null, view(new MBTempContainer.EndCardView()));

        AudioManager am = ctx.getSystemService(AudioManager.class);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        ctx.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        // The receiver runs on the main looper, so nothing is delivered until it is idled.
        shadowOf(Looper.getMainLooper()).idle();

        // The expected value is the volume as a percentage of the stream's maximum: with 3 and a
        // maximum of, say, 15, 300.0 / 15 = 20.0.
        assertEquals(300.0 / am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), mraid.getVolume(), 1e-9);
        // The card of the campaign flagged false never gets a volume, not even zero.
        assertNull(other.getVolume());
    }
}
