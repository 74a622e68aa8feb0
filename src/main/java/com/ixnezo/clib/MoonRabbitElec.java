/*
 * A total, a per-month int array and a current month byte.
 */
package com.ixnezo.clib;

public class MoonRabbitElec {

   public int ele_total;
   public byte cur_month;
   public int[] month;
   public int on_ele;
}
