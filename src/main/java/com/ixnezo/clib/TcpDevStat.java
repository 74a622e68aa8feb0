package com.ixnezo.clib;

/**
 * TCP statistics of a slave.
 */
public class TcpDevStat {
}
