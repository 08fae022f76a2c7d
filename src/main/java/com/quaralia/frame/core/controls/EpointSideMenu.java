package com.quaralia.frame.core.controls;

/**
 * Side menu of a fragment; this app builds none, the type only types MOABaseFragment.sideMenu.
 */
public class EpointSideMenu {
}
