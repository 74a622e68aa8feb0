/*
 * Counts down from a start amount, calling onTick at intervals and onFinish at the end, with each
 * step driven by a Handler message that reschedules itself. In the default mode each step measures
 * the time left against a deadline in elapsedRealtime. In the mode chosen by isRunInUiThread, each
 * step subtracts one interval from a stored count, and pause() can freeze it. The Handler is
 * created with no arguments, so it binds to the Looper of the thread that builds the timer, and
 * the callbacks run on that thread.
 */
package com.ixnezo.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountDownTimer {

    /**
     * 毫秒未来时间，直到停止。
     */
    private final long mMillisInFuture;

    /**
     * 较短的毫秒，将收到onTick回调
     */
    private final long mCountdownInterval;

    /**
     * The deadline in elapsedRealtime milliseconds, set by start; only the default mode reads it.
     */
    private long mStopTimeInFuture;
    
    /**
     * Time left in the counter mode; start resets it to mMillisInFuture.
     */
    private long mCountDownIntervalCount;
     
    private boolean mCancelled = false;
    
    /**是否在UI线程循环 */
    private boolean mRunUiThread = false;
    
    /**是否暂停。是则暂停计时 */
    private boolean mPause = false;
     
    /**
     * @param millisInFuture    毫秒后，发起了。开始计数和
     *   调用onFinish()
     * @param countDownInterval onTick()方法之间的间隔时间
     *   调用,除非' millisinfuture '小于' countdowninterval '，在这种情况下，定时器将
     *   只是叫onFinish()方法
     */
    public CountDownTimer(long millisInFuture, long countDownInterval) {
         mMillisInFuture = millisInFuture;
         mCountdownInterval = countDownInterval;
    }
    
    public CountDownTimer(long millisInFuture, long countDownInterval, boolean isRunInUiThread) {
    	 mMillisInFuture = millisInFuture;
         mCountdownInterval = countDownInterval;
         mRunUiThread = isRunInUiThread;
         mCountDownIntervalCount = millisInFuture;
    }
    
    /**
     * 毫秒将被每Countdowninterval毫秒调用直到它不再是正数
     * 
     * @param millisUntilFinished 毫秒直到计时器完成
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     *完成一个计时器
     */
    public abstract void onFinish();

    /**
     * 取消CountDown时钟
     */
    public synchronized final void cancel() {
        // Both steps share the handler's lock, so a handleMessage already running finishes first
        // and the next one never comes, because its message is removed and the flag blocks
        // rescheduling.
        mHandler.removeMessages(MSG);
        mCancelled = true;
    }
    
    public final void pause(boolean pause){
    	mPause = pause;
    }

    /**
     * 开始CountDown时钟
     */
    public synchronized final CountDownTimer start() {
        /**如果传入的毫秒小于等于0，直接完成 */
        if (mMillisInFuture <= 0) {
            // Runs at once on the caller's thread, and no message is sent.
            onFinish();
        } else {
        	if(mRunUiThread){
        		mPause = false;
        		mCountDownIntervalCount = mMillisInFuture;
        	}
        	 mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
           mHandler.sendMessage(mHandler.obtainMessage(MSG));
           mCancelled = false;
        }
        return this;
    }


    private static final int MSG = 1;


    //handles counting down
    private Handler mHandler = new Handler()
    {
        // Counter-mode example with 3000 total and 1000 interval: the first message comes at once
        // and ticks 2000, then ticks 1000 and 0, since 0 is not below zero, and the fourth message
        // finishes at about 3000 ms.
        @Override
        public void handleMessage(Message msg) 
        {
        	synchronized (CountDownTimer.this) 
        	{
        		if(mRunUiThread)
        		{
        			if(mPause && !mCancelled){
        				// While paused, the message is rescheduled without reducing the count, so
        				// the remaining time stops.
        				sendMessageDelayed(obtainMessage(MSG), mCountdownInterval);
        			}
        			else{
        				mCountDownIntervalCount -= mCountdownInterval;
        				if(mCountDownIntervalCount<0)
        				{
        					onFinish();
        					mCancelled = true;
        				}
        				else
        				{
        					onTick(mCountDownIntervalCount);
        					if (!mCancelled) 
        					{
	                            sendMessageDelayed(obtainMessage(MSG), mCountdownInterval);
	                        }
        				}
        			}
        			
        		}
        		else
        		{
        			// If less than one interval is left, no tick is made and only the rest is
        			// waited out.
        			final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
        			
        			if (millisLeft <= 0) {
        				onFinish();
        			} else if (millisLeft < mCountdownInterval) {
        				// no tick, just delay until done
        				sendMessageDelayed(obtainMessage(MSG), millisLeft);
        			} else {
        				long lastTickStart = SystemClock.elapsedRealtime();
        				onTick(millisLeft);
        				
        				// take into account user's onTick taking time to execute
        				long delay = lastTickStart + mCountdownInterval - SystemClock.elapsedRealtime();
        				
        				// special case: user's onTick took more than mCountdownInterval to
        				// complete, skip to next interval
        				while (delay < 0) delay += mCountdownInterval;
        				
        				if (!mCancelled) {
        					sendMessageDelayed(obtainMessage(MSG), delay);
        				}
        			}
        		}
        	
        	}
        }
    };
}
