package com.elvoria.plugin.listener;

/**
 * Stand-in for the JC ad SDK core (the host that loads the channel plug-ins), in-process.
 * The game's ad listener.
 */
public interface JCProxyADListener {

    void onRequestInterSuccess();

    void onRequestInterFailure(String error, String message);

    void onShowInterSuccess();

    void onShowInterFailure(String error, String message);

    void onShowInterVideoSuccess();

    void onShowInterVideoFailure(String error, String message);

    void onClosedInter(boolean isClosed);

    void onClickInter();

    void onRequestBannerSuccess();

    void onRequestBannerFailure(String error, String message);

    void onShowBannerSuccess();

    void onShowBannerFailure(String error, String message);

    void onRefreshBannerSuccess();

    void onRefreshBannerFailure(String error, String message);

    void onClickBanner(String message);

    void onShowVideoSuccess();

    void onShowVideoFailure(String error, String message);

    void onShowVideoEnd();

    void onRequestVideoSuccess();

    void onRequestVideoFailure(String error, String message);

    void onRewarded(boolean isRewarded);

    void onVideoClosed();

    void onVideoClick();
}
