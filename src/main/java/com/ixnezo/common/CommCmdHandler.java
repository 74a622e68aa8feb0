/*
 * Debounces repeated taps for each integer key. The first tap of a burst runs doFirst at once, and
 * each later tap pushes a delayed Handler message back. Once the burst has been quiet for
 * mDelayMs, doLast receives the last tap's parameter. Each doFirst or doLast call raises a per-key
 * send count that doCmdResult counts down, and a refresh runs when that count reaches zero or
 * after mRefreshDelayMs. All timing goes through one Handler, so the delayed message and
 * refreshRunnable run on its Looper thread.
 */
package com.ixnezo.common;

import android.os.Handler;
import android.os.Message;

import com.ixnezo.utils.Log;

import java.util.HashMap;

public abstract class CommCmdHandler {
    private int mDelayMs = 600; // 延迟时间
    private int mRefreshDelayMs = 5000;// 刷新间隔
    /**
     * mClickMap counts the taps of the current burst and is reset to 0 when the delayed message
     * fires. mClickParamsMap keeps only the newest parameter for each key.
     */
    private HashMap<String, Integer> mClickMap = new HashMap<String, Integer>();// key=cmd
                                                                                // value=点击次数
    private HashMap<String, Integer> mCmdSendCountMap = new HashMap<String, Integer>();// key=cmd
                                                                                       // value=发送次数
    private HashMap<String, Object> mClickParamsMap = new HashMap<String, Object>();// key=cmd
                                                                                    // value=指令参数

    private boolean isWiFiModel = false;
    /**
     * This is true from a send until refreshRunnable runs. While it is true, doCmdRefresh does
     * nothing unless the refresh delay is 0.
     */
    private boolean isWaitRefresh = false;

    /**
     * The Handler gets no Looper argument, so it binds to the Looper of the thread that creates
     * this object, and it must be created on a thread that has one. msg.what carries the
     * onHappened key.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            String key = String.valueOf(msg.what);
            int clickTime = (mClickMap.get(key) == null) ? -1 : mClickMap.get(key);

            Log.Activity.d("===Recv Message -- key = " + key + " ,clickTime = " + clickTime);
            // Only a count above 1 triggers doLast, because doFirst already sent the single tap,
            // and a missing entry gives -1 and is skipped. Example with 600 ms: taps at 0, 200 and
            // 400 ms carrying A, B and C call doFirst(A) at 0 and doLast(C) at 1000.
            if (clickTime > 1) {
                /** invoke doLast at now ***/
                Log.Activity.i("===Prepare to invoke doLast method===");
                isWaitRefresh = true;
                doLast(msg.what, mClickParamsMap.get(key));
                doCmdCount(msg.what);
                if (mRefreshDelayMs > 0) {
                    mHandler.removeCallbacks(refreshRunnable);
                    mHandler.postDelayed(refreshRunnable, mRefreshDelayMs);
                    Log.Activity.d("===Start  the time ,mRefreshDelayMs = " + mRefreshDelayMs);
                }
            }
            // Resetting to 0 makes the next tap count as 1, which starts a new burst with doFirst.
            mClickMap.put(String.valueOf(msg.what), 0);// reset
            return true;
        }
    });

    /**
     * 命令后刷新
     */
    private Runnable refreshRunnable = new Runnable() {

        @Override
        public void run() {
            Log.Activity.i("======Prepare to doReresh Method======");
            doRefresh();
            isWaitRefresh = false;
        }
    };

    private void doCmdCount(int key) {
        // In WiFi mode every key shares the Integer.MIN_VALUE counter, so results for any command
        // count down one shared total.
        key = isWiFiModel ? Integer.MIN_VALUE : key;

        Integer sendCount = mCmdSendCountMap.get(String.valueOf(key));
        if (sendCount == null)
            sendCount = 0;
        sendCount += 1;
        mCmdSendCountMap.put(String.valueOf(key), sendCount);
    }

    /**
     * 命令发生。请在触发事件中调用该函数
     * 
     * @param key
     *            可根据key的不同单独延迟组合命令发送
     * @param obj
     *            命令附带参数
     */
    public void onHappened(int key, Object obj) {
        Integer clickCount = mClickMap.get(String.valueOf(key));
        if (clickCount == null)
            clickCount = 0;
        mClickMap.put(String.valueOf(key), clickCount + 1);
        mClickParamsMap.put(String.valueOf(key), obj);

        Log.Activity.d("===Cmd Happened：key = " + key + " ,Count = " + (clickCount + 1));
        // A count of 1 means no burst is pending for this key, so the command goes out immediately
        // instead of waiting.
        if (mClickMap.get(String.valueOf(key)) == 1) {/*** invoke doFirst at now ***/
            Log.Activity.i("===Prepare to invoke doFirst method===");
            isWaitRefresh = true;
            doFirst(key, obj);
            doCmdCount(key);
            mHandler.removeMessages(key);// 保证只发送一条该命令
            Message msg = mHandler.obtainMessage(key, obj);
            mHandler.sendMessageDelayed(msg, mDelayMs);
            if (mRefreshDelayMs > 0) {
                mHandler.removeCallbacks(refreshRunnable);
                mHandler.postDelayed(refreshRunnable, mRefreshDelayMs);
                Log.Activity.d("===Start  the time ,mRefreshDelayMs = " + mRefreshDelayMs);
            }

        } else {
            // Later taps cancel the timed refresh. It is rescheduled only when the delayed message
            // fires and calls doLast.
            if (mRefreshDelayMs > 0) {
                mHandler.removeCallbacks(refreshRunnable);
            }
            mHandler.removeMessages(key);// 保证只发送一条该命令
            Message msg = mHandler.obtainMessage(key, obj);
            mHandler.sendMessageDelayed(msg, mDelayMs);
            Log.Activity.d("===Delay to send Cmd ,mDelayMs = " + mDelayMs);
        }
    }

    /**
     * 结果已得到。请在接收返回的cmd回调中调用该函数，所有已发送命令都有结果后进行主动刷新
     * 
     * @param key
     *            与onHappened对应的key
     */
    public void doCmdResult(int key) {
        key = isWiFiModel ? Integer.MIN_VALUE : key;

        Integer curCount = mCmdSendCountMap.get(String.valueOf(key));
        // Results for keys that were never counted are ignored.
        if (curCount != null) {
            curCount -= 1;
            // Reaching 0 posts a refresh at once but leaves any already scheduled delayed refresh
            // in place, so doRefresh can run twice. A result with no matching send moves 0 to -1,
            // which is clamped back to 0 without a refresh.
            if (curCount == 0) {
                mHandler.post(refreshRunnable);
            } else if (curCount < 0) {
                curCount = 0;
            }
            mCmdSendCountMap.put(String.valueOf(key), curCount);
            Log.Activity.d("===Recv Cmd Result ,key = " + key + " ,curCount = " + curCount);

        }
    }

    /**
     * 调用主动刷新
     */
    public void doCmdRefresh() {
        Log.Activity.d("===Current Waiting State = " + isWaitRefresh);
        // With the refresh delay at 0, no timed refresh is ever scheduled, so a request always
        // refreshes at once.
        if (mRefreshDelayMs == 0 || !isWaitRefresh) {
            doRefreshNow();
        }
    }

    /**
     * 设置命令延时发送，防止连续快速发送指令
     */
    public void setCmdDelayMs(int delayMs) {
        if (delayMs > 0)
            mDelayMs = delayMs;
    }

    /**
     * 设置发送指令后主动刷新的延时间隔，0表示不进行延时刷新
     */
    public void setRefreshDelayMs(int delayMs) {
        // A value of 0 is accepted and turns off the timed refresh in onHappened and in the
        // Handler callback. doCmdResult still refreshes when its count reaches 0.
        if (delayMs >= 0)
            mRefreshDelayMs = delayMs;
    }

    /**
     * 设置是否WiFi模式，如是所有命令共用一个发送计数
     */
    public void setWiFiModel(boolean isWiFi) {
        isWiFiModel = isWiFi;
    }

    /**
     * 立即刷新
     */
    public void doRefreshNow() {
        // Cancelling first stops a pending timed refresh from running doRefresh a second time.
        mHandler.removeCallbacks(refreshRunnable);
        mHandler.post(refreshRunnable);
        Log.Activity.d("===Invoke doRefresh at now===");
    }

    /**
     * 首次触发命令时，外部要执行的操作
     */
    public abstract void doFirst(int key, Object obj);

    /**
     * 多次发送命令的完成回调
     */
    public abstract void doLast(int key, Object obj);

    /**
     * 主动刷新
     */
    public abstract void doRefresh();
}
