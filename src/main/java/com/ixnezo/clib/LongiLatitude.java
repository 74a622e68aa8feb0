/*
 * Holds two int fields, high and low, with no behaviour.
 */
package com.ixnezo.clib;

public class LongiLatitude {

   public int high;
   public int low;
   
}
