package com.elvoria.base.api;

/**
 * Stand-in for the JC ad SDK core (the host that loads the channel plug-ins), in-process.
 * The ad channels a plug-in can serve.
 */
public enum JCChannel {
    CHANNEL_TOPON
}
