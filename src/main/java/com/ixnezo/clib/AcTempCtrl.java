package com.ixnezo.clib;

/**
 * Air-conditioner temperature control settings of a common UDP device.
 */
public class AcTempCtrl {
}
