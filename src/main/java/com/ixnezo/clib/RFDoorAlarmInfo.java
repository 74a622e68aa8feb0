package com.ixnezo.clib;

/**
 * Last alarm of an RF door lock or door magnet.
 */
public class RFDoorAlarmInfo {
}
