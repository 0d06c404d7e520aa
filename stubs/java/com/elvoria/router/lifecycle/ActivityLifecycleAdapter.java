package com.elvoria.router.lifecycle;

import android.os.Bundle;

/**
 * Stand-in for the JC ad SDK core (the host that loads the channel plug-ins), in-process.
 * A plug-in's hook on the main activity's lifecycle; the host calls what a plug-in overrides.
 */
public abstract class ActivityLifecycleAdapter {

    public void onCreate(Bundle savedInstanceState) {
    }
}
