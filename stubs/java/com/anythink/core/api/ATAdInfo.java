package com.anythink.core.api;

/**
 * Stand-in for the TopOn ad SDK (no ad network is reached here).
 * What an ad event is about.
 */
public class ATAdInfo {
}
