package com.ixnezo.clib;

/**
 * Access points a common UDP device sees.
 */
public class CommApItemList {
}
