package com.mp.jc;

/**
 * 激励视频结果回调
 */
public interface JCWrapperAction {

    /**
     * @param result 是否获得奖励
     */
    void callback(boolean result);
}
