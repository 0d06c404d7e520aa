package com.elvoria.common.aidl.router;

import com.elvoria.common.aidl.RemoteCallbackHandler;

/**
 * Stand-in for the JC ad SDK core (the host that loads the channel plug-ins), in-process.
 * A plug-in's router in the remote (ad) process: the host registers the callback it gives.
 */
public abstract class RemoteProvider {

    public abstract RemoteCallbackHandler.Callback registerRouterService();
}
