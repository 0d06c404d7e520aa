package com.elvoria.common.aidl;

/**
 * Stand-in for the JC ad SDK core (the host that loads the channel plug-ins), in-process.
 * A message from the game process to the remote (ad) process's router.
 */
public class RemoteMessage {

    public final int what;
    public final String msg;

    public RemoteMessage(int what, String msg) {
        this.what = what;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "RemoteMessage{what=" + what + ", msg=" + msg + "}";
    }
}
