/*
 * Eight configuration values, each a signed byte, so each is limited to -128 through 127.
 */
package com.ixnezo.clib;

public class ZkWaterHeaterParam {
    public byte back_tmp;
    public byte compensation_tmp;
    public byte defrost_time;
    public byte defrost_in_tmp;
    public byte defrost_continue_time;
    public byte defrost_out_tmp;
    public byte back_water_tmp;
    public byte back_water_mode;
}
