package com.elvoria.plugin.listener;

/**
 * Stand-in for the JC ad SDK core (the host that loads the channel plug-ins), in-process.
 * Hears a payment's progress.
 */
public interface JCProxyPayListener {

    void onPayStart();

    void onPaySuccess();

    void onPayFailure();

    void onPayFinish();
}
