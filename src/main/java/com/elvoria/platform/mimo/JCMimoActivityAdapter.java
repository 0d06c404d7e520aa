/*
 * Lifecycle hook that, in onCreate, tells the MiCommplatform SDK the user has agreed and then
 * starts its login on the main activity. The login result decides whether the app keeps running:
 * only codes -18006 and 0 return normally, and every other code kills the current process. One
 * instance exists, created lazily through a holder class, and the private constructor blocks
 * others.
 */
package com.elvoria.platform.mimo;

import android.os.Bundle;
import android.os.Process;

import com.elvoria.common.framework.SDKContext;
import com.elvoria.router.lifecycle.ActivityLifecycleAdapter;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class JCMimoActivityAdapter extends ActivityLifecycleAdapter {

    private JCMimoActivityAdapter() {
    }

    /**
     * The JVM initializes this holder only on the first getInstance call and does so once, so
     * creation is lazy without explicit locking.
     */
    private static class InnerSingletonHolder {
        private static final JCMimoActivityAdapter instance = new JCMimoActivityAdapter();
    }

    public static JCMimoActivityAdapter getInstance() {
        return InnerSingletonHolder.instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MiCommplatform.getInstance().onUserAgreed(SDKContext.getInstance().getELVORIAMainActivity());
        MiCommplatform.getInstance().miLogin(SDKContext.getInstance().getELVORIAMainActivity(), new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                // -18006 and 0 continue; any other result ends the process
                switch (code) {
                    case -18006:
                    case 0:
                        break;
                    // -102 and -12 act exactly like default; the separate cases change nothing.
                    case -102:
                        Process.killProcess(Process.myPid());
                        break;
                    case -12:
                        Process.killProcess(Process.myPid());
                        break;
                    default:
                        Process.killProcess(Process.myPid());
                        break;
                }
            }
        });
    }

}
