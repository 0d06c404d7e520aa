/*
 * Checks the signature MD5 helpers against a package installed in Robolectric's package manager
 * and against a missing one.
 */
package com.mp.jc.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppInfoUtilsTest {
    /** The package getSign reads. */
    private static final String PKG = "com.mingya.classictetris.chaos";
    /** MD5 of the signature bytes; it has a 0x00 byte and bytes above 0x7f. */
    private static final String SIGNATURE_MD5 = "f3de2f41289018d214ee81009af9d7c9";

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void installedPackageGivesSignatureMd5() {
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        // The Signature is built from a hex string of its bytes.
        info.signatures = new Signature[] {new Signature("30820122a0030201020204c0ffee51")};
        shadowOf(context.getPackageManager()).installPackage(info);
        assertEquals(SIGNATURE_MD5, AppInfoUtils.getSingInfo(context, PKG, AppInfoUtils.sSign_Type));
        // getSign gives the same digest as the explicit lookup with sSign_Type.
        assertEquals(SIGNATURE_MD5, AppInfoUtils.getSign(context));
    }

    @Test
    public void packageNotInstalled() {
        // A missing package gives a message string from getSingInfo but null from getSign.
        assertEquals("signature is null", AppInfoUtils.getSingInfo(context, PKG, "MD5"));
        assertNull(AppInfoUtils.getSign(context));
    }
}
