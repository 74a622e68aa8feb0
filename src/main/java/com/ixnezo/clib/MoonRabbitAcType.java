/*
 * Describes a unit's cooling type, frequency type, index and power figures; index is a short, so
 * it can hold YT_TYPE_UNSCAN, which is -1.
 */
package com.ixnezo.clib;

public class MoonRabbitAcType {

   public static final short YT_TYPE_UNSCAN = -1;


   public static final byte YT_COOL_ONLY = 0;
   public static final byte YT_COOL_WARM = 1;

   public static final byte YT_FREQ_DING = 0;
   public static final byte YT_FREQ_BIAN = 1;
   
   public long sn;
   public byte cool_type;
   public byte freq_type;
   public short index;
   public short cool_power;
   public short hot_power;
   public short ele_assist_power;
   public byte rl_swing;

}
