package com.elvoria.common.aidl;

import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the JC ad SDK core (the host that loads the channel plug-ins), in-process.
 * The containers that the game's screen keeps for native ads, with their [width, height] in dp,
 * by area id.
 */
public class RemoteNativeViewSaver {

    private static final Map<String, ViewGroup> CONTENTS = new HashMap<>();
    private static final Map<String, Integer[]> SIZES = new HashMap<>();

    public static void saveRemoteNativeContent(String areaId, ViewGroup content, Integer[] size) {
        CONTENTS.put(areaId, content);
        SIZES.put(areaId, size);
    }

    public static ViewGroup removeRemoteNativeContent(String areaId) {
        SIZES.remove(areaId);
        return CONTENTS.remove(areaId);
    }

    public static ViewGroup getRemoteNativeContent(String areaId) {
        return CONTENTS.get(areaId);
    }

    public static Integer[] getRemoteNativeSize(String areaId) {
        return SIZES.get(areaId);
    }
}
