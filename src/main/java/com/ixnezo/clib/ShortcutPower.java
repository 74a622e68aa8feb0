package com.ixnezo.clib;

/**
 * Shortcut power on/off setting of a common UDP device.
 */
public class ShortcutPower {
}
