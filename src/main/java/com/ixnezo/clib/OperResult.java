package com.ixnezo.clib;

/**
 * Result of a library operation that completes later through events.
 */
public class OperResult {
}
