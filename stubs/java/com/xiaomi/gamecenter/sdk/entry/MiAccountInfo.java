package com.xiaomi.gamecenter.sdk.entry;

/**
 * Stand-in for the Mi game-center sign-in SDK (no account service is reached here).
 * The signed-in account.
 */
public class MiAccountInfo {
}
