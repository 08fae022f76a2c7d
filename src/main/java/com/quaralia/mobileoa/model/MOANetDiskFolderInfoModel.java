package com.quaralia.mobileoa.model;

/**
 * A folder of the net disk; no field of it is read.
 */
public class MOANetDiskFolderInfoModel {
}
