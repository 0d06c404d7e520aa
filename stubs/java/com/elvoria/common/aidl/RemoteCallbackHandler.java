package com.elvoria.common.aidl;

import android.content.Context;
import android.util.Log;

import com.elvoria.common.task.SDKTask;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the JC ad SDK core (the host that loads the channel plug-ins), in-process.
 * The remote (ad) process's side of the link: routers registered here receive LocalClient's
 * messages, posted to the main looper, and postWhat/postMsg send replies back to LocalClient.
 */
public class RemoteCallbackHandler {

    private static final String TAG = "RemoteCallbackHandler";
    private static final RemoteCallbackHandler INSTANCE = new RemoteCallbackHandler();
    private final CopyOnWriteArrayList<Callback> mCallbacks = new CopyOnWriteArrayList<>();
    private Context mContext;

    public interface Callback {
        void receive(RemoteMessage remoteMessage);

        void receive(int what);
    }

    public static RemoteCallbackHandler getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return mContext;
    }

    public void registerCallback(Callback callback) {
        mCallbacks.addIfAbsent(callback);
    }

    public void postWhat(int what) {
        LocalClient.deliver(what, null);
    }

    public void postMsg(ClientMessage msg) {
        LocalClient.deliver(msg.what, msg);
    }

    void reset(Context context) {
        mContext = context.getApplicationContext();
        mCallbacks.clear();
    }

    void dispatch(final RemoteMessage remoteMessage) {
        SDKTask.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (Callback callback : mCallbacks) {
                    try {
                        callback.receive(remoteMessage);
                    } catch (Exception e) {
                        Log.e(TAG, "router failed on " + remoteMessage, e);
                    }
                }
            }
        });
    }
}
