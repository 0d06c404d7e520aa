/*
 * Checks that the login made while the game starts either lets the process live or, when
 * MiCommplatform reports a failing code, kills it, which Robolectric's ShadowProcess records
 * instead of exiting.
 */
package com.elvoria.platform.mimo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.mp.jc.TestGame;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class JCMimoActivityAdapterTest {

    @After
    public void restore() {
        // The login code is state on the MiCommplatform singleton, so it goes back to 0, the value
        // under which the first test's start passes.
        MiCommplatform.getInstance().setLoginCodeForTest(0);
    }

    @Test
    public void loginAtTheStartLetsTheGameGoOn() throws Exception {
        TestGame.start(TestGame.settings());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void failedLoginKillsTheProcess() throws Exception {
        // With code -102 the start's login fails.
        MiCommplatform.getInstance().setLoginCodeForTest(-102);
        TestGame.start(TestGame.settings());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
