package com.quaralia.frame.core.controls;

/**
 * Grid pop-up of a fragment; this app builds none, the type only types MOABaseFragment.popupWindow.
 */
public class EpointGridPopView {
}
