package com.ixnezo.clib;

/**
 * Access point templates of a common UDP device.
 */
public class CommApTemplateList {
}
