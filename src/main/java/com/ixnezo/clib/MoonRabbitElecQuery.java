/*
 * Start and end dates, each given as day, month and year fields.
 */
package com.ixnezo.clib;

public class MoonRabbitElecQuery {

   public byte begin_month;
   public byte begin_day;
   public short begin_year;
   public byte end_day;
   public byte end_month;
   public short end_year;
}
