package com.ixnezo.clib;

/**
 * Timer of a Moon Rabbit device.
 */
public class MoonRabbiTimer {
}
