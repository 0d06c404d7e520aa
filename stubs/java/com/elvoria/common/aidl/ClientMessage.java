package com.elvoria.common.aidl;

/**
 * Stand-in for the JC ad SDK core (the host that loads the channel plug-ins), in-process.
 * A reply from the remote (ad) process to the game process's LocalClient callbacks.
 */
public class ClientMessage {

    public final int what;
    public final String msg;

    public ClientMessage(int what, String msg) {
        this.what = what;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ClientMessage{what=" + what + ", msg=" + msg + "}";
    }
}
