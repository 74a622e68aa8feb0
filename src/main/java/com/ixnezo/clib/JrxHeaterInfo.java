/*
 * Holds the heater state and its period timers. getValidTimer copies the timers with valid set, in
 * array order. findTimerById returns the first timer with a matching id. Both tolerate a null
 * array, returning an empty list or null.
 */
package com.ixnezo.clib;

import java.util.ArrayList;

//锦日新小太阳数据信息
public class JrxHeaterInfo {
    /**锦日新小太阳状态.*/    
    public JrxHeaterStat stat;
    /**时段定时信息.*/
    public JrxHeaterPeriodTimer[] period_timer;
    
    /**
     * Not read by either method here.
     */
    public static byte TIMER_COUNT_MAX = 3;
    
    public ArrayList<JrxHeaterPeriodTimer> getValidTimer(){
    	ArrayList<JrxHeaterPeriodTimer> periodTimers =  new ArrayList<JrxHeaterPeriodTimer> ();
    	if(period_timer != null){
    		for(JrxHeaterPeriodTimer timer : period_timer){
    			if(timer.valid){
    				periodTimers.add(timer);
    			}
    		}
    		return periodTimers;
    	}
    	return periodTimers;
    }
    
    public JrxHeaterPeriodTimer findTimerById(int id){
    	if(period_timer != null){
    		for(JrxHeaterPeriodTimer timer : period_timer){
    			// The byte id widens to int with its sign, so it matches only ids given in the
    			// byte range.
    			if(id == timer.id){
    				return timer;
    			}
    		}
    		return null;
    	}
    	return null;
    }
}
