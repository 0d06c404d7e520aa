/*
 * Names the clickable regions of an ad, each with a string name and a bit mask of flags that the
 * three checkers below test one bit at a time.
 */
package com.norvabex.sspsdk.a;

import android.support.annotation.RestrictTo;

/**
 * Areas of an ad that the user can click, each with its flags.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public enum ClickArea {
    /**
     * 封面的某个区域点击, 本身为播放器区域
     */
    CLICK_AREA_PLAYER("player", 0x00000003),

    /**
     * 按钮区域
     */
    BUTTON("button",0x00000003),

    /**
     * 点击进入全屏
     */
    SWITCH_FULL_SCREEN("switch_full",0x00000000),

    /**
     * 图文区域
     */
    GRAPHIC("graphic",0x00000003),

    /**
     * 封面面板上的按钮区域
     */
    LAYER_BUTTON("layer_button",0x00000003),

    /**
     * 封面面板上的图文区域
     */
    LAYER_GRAPHIC("layer_graphic",0x00000003),

    /**
     * 反馈区域
     */
    NEGATIVE("negative",0x00000008),

    /**
     * 关闭广告区域
     */
    CLOSE("close",0x00000008);

    private final String name;
    private final int flags;

    ClickArea(String name, int flags) {
        this.name = name;
        this.flags = flags;
    }

    public String getName() {
        return name;
    }

    public int getFlags() {
        return flags;
    }

    /**
     * Six areas carry 0x3, so their first two checks are true; SWITCH_FULL_SCREEN carries 0, and
     * NEGATIVE and CLOSE carry 0x8, a bit that none of these checkers tests.
     */
    public boolean hasFlagOne() {
        return (this.flags & 0x00000001) != 0;
    }

    public boolean hasFlagTwo() {
        return (this.flags & 0x00000002) != 0;
    }

    /**
     * No constant sets 0x4, so this returns false for every area.
     */
    public boolean hasFlagFour() {
        return (this.flags & 0x00000004) != 0;
    }
}
