package com.elvoria.common.aidl;

import android.content.Context;
import android.util.Log;

import com.elvoria.common.task.SDKTask;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the JC ad SDK core (the host that loads the channel plug-ins), in-process.
 * The game process's side of the link to the remote (ad) process. The remote process is this
 * same process: a message goes to every router callback registered with RemoteCallbackHandler,
 * and its replies come back to every callback registered here. Both are posted to the main
 * looper, so a callback may unregister itself while it runs.
 */
public class LocalClient {

    private static final String TAG = "LocalClient";
    private static final CopyOnWriteArrayList<Callback> CALLBACKS = new CopyOnWriteArrayList<>();

    public interface Callback {
        void onReceiveWhat(int what) throws Exception;

        void onReceiveMsg(ClientMessage msg) throws Exception;
    }

    /**
     * Opens the link anew: callbacks of an earlier link on either side are dropped.
     */
    public static void connect(Context context) {
        CALLBACKS.clear();
        RemoteCallbackHandler.getInstance().reset(context);
    }

    public static void registerCallback(Callback callback) {
        CALLBACKS.addIfAbsent(callback);
    }

    public static void unregisterCallback(Callback callback) {
        CALLBACKS.remove(callback);
    }

    public static void sendMessage(Context context, final RemoteMessage remoteMessage) {
        RemoteCallbackHandler.getInstance().dispatch(remoteMessage);
    }

    static void deliver(final int what, final ClientMessage msg) {
        SDKTask.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (Callback callback : CALLBACKS) {
                    try {
                        if (msg == null) {
                            callback.onReceiveWhat(what);
                        } else {
                            callback.onReceiveMsg(msg);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "callback failed on " + (msg == null ? what : msg), e);
                    }
                }
            }
        });
    }
}
