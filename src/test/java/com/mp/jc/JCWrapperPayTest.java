/*
 * Checks what a pay call passes to the game engine by capturing System.out while JCWrapper.PayImpl
 * runs, with the paid flag set through ELVORIAProxy.setPaidForTest.
 */
package com.mp.jc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.elvoria.plugin.ELVORIAProxy;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JCWrapperPayTest {

    private final PrintStream out = System.out;

    /** The game engine's native side, as the engine loads it. */
    @BeforeClass
    public static void loadEngine() {
        // The library path comes from the jc.engine.lib system property, and it is loaded once for
        // the class.
        System.load(System.getProperty("jc.engine.lib"));
    }

    @After
    public void restore() {
        // Restores the stream and the paid flag even if PayImpl throws before pay restores them.
        System.setOut(out);
        ELVORIAProxy.setPaidForTest(false);
    }

    private String pay(String productId) {
        ByteArrayOutputStream engine = new ByteArrayOutputStream();
        // Auto-flush makes printed lines reach the buffer before it is read.
        System.setOut(new PrintStream(engine, true));
        JCWrapper.PayImpl(productId);
        System.setOut(out);
        return engine.toString().trim();
    }

    @Test
    public void unpaidByDefaultReachesNothingInTheEngine() {
        assertEquals("", pay("gem_100"));
    }

    @Test
    public void paidReachesTheEngineWithTheSameProductId() {
        ELVORIAProxy.setPaidForTest(true);
        assertEquals("OnPaySuccess: gem_100", pay("gem_100"));
        // A later pay reports its own id, not the earlier one.
        assertFalse(pay("gem_200").contains("gem_100"));
    }
}
