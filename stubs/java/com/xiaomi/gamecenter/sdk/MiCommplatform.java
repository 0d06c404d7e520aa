package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

/**
 * Stand-in for the Mi game-center sign-in SDK (no account service is reached here).
 * Login answers code 0 with an account, posted to the main looper; only a test's own call sets
 * another code, which comes with no account.
 */
public class MiCommplatform {

    private static final MiCommplatform INSTANCE = new MiCommplatform();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private int mLoginCode;

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public void setLoginCodeForTest(int code) {
        mLoginCode = code;
    }

    public void onUserAgreed(Activity activity) {
        Log.i("MiCommplatform", "user agreed: " + activity);
    }

    public void miLogin(Activity activity, final OnLoginProcessListener listener) {
        final int code = mLoginCode;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.finishLoginProcess(code, code == 0 ? new MiAccountInfo() : null);
            }
        });
    }
}
