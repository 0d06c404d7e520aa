/*
 * Runs LoadResActivity, which merges the obb parts from the test assets into one obb file on an
 * executor thread, and checks how it ends: a matching MD5 finishes with RESULT_OK and full
 * progress, a mismatch resets progress, deletes the file and copies again, and a path that cannot
 * be written finishes without RESULT_OK. Subclasses supply the expected MD5.
 */
package com.mp.jc;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadResActivityTest {
    /** MD5 of the 50 test parts in src/test/assets/obbfiles ("00\n" ... "49\n") merged. */
    private static final String PARTS_MD5 = "026a501e98cccfd928c5765e3ff09c27";

    public static class PartsActivity extends LoadResActivity {
        @Override
        public String getOriginObbFileMD5() {
            return PARTS_MD5;
        }
    }

    /** Has the activity's own MD5 at the first check, the parts' MD5 after; holds the copy after it. */
    public static class SecondTryActivity extends LoadResActivity {
        /**
         * Holds the copy thread at the start of the second copy until the test has checked the
         * reset state.
         */
        final CountDownLatch secondCopy = new CountDownLatch(1);
        /**
         * Volatile because the copy thread bumps it while the test thread polls it.
         */
        volatile int checks;

        @Override
        public String getOriginObbFileMD5() {
            return ++checks == 1 ? super.getOriginObbFileMD5() : PARTS_MD5;
        }

        @Override
        public File getObbDir() {
            try {
                // Only a non-main thread after the first check waits, so main-thread obb lookups,
                // including the test's own, never block; the 10 second limit keeps a stuck test
                // from hanging.
                if (checks == 1 && Looper.myLooper() != Looper.getMainLooper()) {
                    secondCopy.await(10, TimeUnit.SECONDS);
                }
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return super.getObbDir();
        }
    }

    @Before
    public void addExternalStorage() {
        ShadowEnvironment.addExternalDir("external");
    }

    @Test
    public void mergesPartsAndFinishesOnMatchingMd5() throws Exception {
        Activity activity = Robolectric.buildActivity(PartsActivity.class).setup().get();
        idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(100, progressBar(activity).getProgress());
        StringBuilder parts = new StringBuilder();
        for (int i = 0; i < 50; i++) {
            parts.append(String.format("%02d\n", i));
        }
        assertEquals(parts.toString(), new String(Files.readAllBytes(obbFile(activity).toPath())));
    }

    @Test
    public void mismatchResetsDeletesAndCopiesAgain() throws Exception {
        SecondTryActivity activity = Robolectric.buildActivity(SecondTryActivity.class).setup().get();
        // Waits for the first, mismatching check; the second copy is still held, so the reset is
        // visible.
        idleUntil(() -> activity.checks == 1);
        assertEquals(0, progressBar(activity).getProgress());
        assertFalse(obbFile(activity).exists());
        assertFalse(activity.isFinishing());
        activity.secondCopy.countDown();
        idleUntil(activity::isFinishing);
        assertEquals(2, activity.checks);
        assertTrue(obbFile(activity).exists());
    }

    @Test
    public void mergeErrorEndsWithoutResultOk() throws Exception {
        // A directory in the obb file's place can't be deleted or written. The sandbox keeps the
        // obb path of an earlier test, so its file goes first and the directory after.
        File taken = obbFile(RuntimeEnvironment.getApplication());
        // The result is ignored, since the file is there only if an earlier test left it.
        taken.delete();
        File left = new File(taken, "left");
        assertTrue(left.mkdirs());
        Activity activity = Robolectric.buildActivity(PartsActivity.class).setup().get();
        idleUntil(activity::isFinishing);
        // The activity sets no OK result when the merge fails, and RESULT_CANCELED is what an
        // unset result reads as.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Removes the directory so it does not break later tests that share the obb path.
        assertTrue(left.delete() && taken.delete());
    }

    /** The copy runs on an executor thread: wait for it, running what it posts. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 seconds, each running what the executor has posted
        // to the main looper; the assert below fails the test if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static ProgressBar progressBar(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Relies on the activity's layout: the content's first child is a group whose first child
        // is the progress bar.
        return (ProgressBar) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    private static File obbFile(Context context) {
        return new File(context.getObbDir(), "main.12." + context.getPackageName() + ".obb");
    }
}
