package com.ixnezo.clib;

/**
 * State of a PDC JCX device (device_info of that family).
 */
public class PdcJCXInfo {
}
