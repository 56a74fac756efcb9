/*
 * Tracks one API call: action() runs an optional task inline or on a given Handler, and done()
 * marks the call complete through an atomic flag that lets only the first caller notify the
 * listener. A timeout is scheduled on a shared misc handler at construction, and if it fires first
 * the listener gets apiMarkTimeout. Timing out does not mark the call done, so apiDone can still
 * follow it.
 */
package com.netease.lava.nertc.impl;

import android.os.Handler;
import android.util.Log;

import com.netease.lava.api.Trace;
import com.netease.lava.base.thread.CancelableTask;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 记录一次API调用：最多执行一次其任务，并向监听者报告完成或超时。
 */
public class APIStatusMark {
    private final static String LOG_TAG = "APIStatusMark";
    private final static long DEFAULT_TIME_OUT = 5000L;
    /**
     * Shared by all instances so each mark gets a distinct log id, starting at 1.
     */
    private final static AtomicInteger ATOMIC_INTEGER = new AtomicInteger(0);

    public enum APIType {
        SET_CLIENT_ROLE,
        START_CHANNEL_MEDIA_RELAY,
        UPDATE_CHANNEL_MEDIA_RELAY,
    }

    public interface APIStatusListener {
        void apiDone(APIStatusMark mark);

        void apiMarkTimeout(APIStatusMark mark);
    }

    private final long id;
    private final APIType apiType;
    private final long userCallTime;
    private final long timeOutMs;


    private AtomicBoolean hadDone = new AtomicBoolean(false);
    /**
     * Claimed by markAction() so that only one action() runs the task at a time.
     */
    private AtomicBoolean isActioning = new AtomicBoolean(false);
    private final CancelableTask apiActionTask;

    private ArrayList<Object> paramList = new ArrayList<>();
    private Handler actionHandler;
    private APIStatusListener apiStatusListener;

    private boolean timeOutActionDirectly = false;

    public APIStatusMark(Handler actionHandler, APIType apiType, CancelableTask apiActionTask) {
        this(actionHandler, apiType, apiActionTask, DEFAULT_TIME_OUT);
    }

    public APIStatusMark(Handler actionHandler, APIType apiType, CancelableTask apiActionTask, long timeOut) {
        if (timeOut > 0L) {
            // A timeOut of 0 or less schedules nothing; the lambda reads the fields only when it
            // runs, timeOut ms later.
            SharedThread.getMisc().getHandler().postDelayed(() -> {
                fireTimeOut(this);
            }, timeOut);
        }
        this.actionHandler = actionHandler;
        this.apiType = apiType;
        this.userCallTime = System.currentTimeMillis();
        this.apiActionTask = apiActionTask;
        this.timeOutMs = timeOut;
        this.id = ATOMIC_INTEGER.incrementAndGet();
        logI("ctor");
    }

    private void logE(String msg) {
        Trace.e(LOG_TAG, "[ " + apiType + "#" + id + " ] , " + msg);
    }

    private void logI(String msg) {
        Trace.i(LOG_TAG, "[ " + apiType + "#" + id + " ] , " + msg);
    }

    private void timeOut() {
        // 已完成则直接返回
        if (hadDone()) {
            return;
        }
        logI("timeOut");
        // The timeout path never sets hadDone, so a later done() still sends apiDone.
        if (null == apiStatusListener) {
            return;
        }
        // 通知监听者超时
        apiStatusListener.apiMarkTimeout(this);
    }

    public void action() {
        if (hadDone()) {
            return;
        }
        // False means another action() holds the claim, so the task is not started twice.
        if (!markAction()) {
            return;
        }

        boolean posted = false;
        try {
            if (null != apiActionTask) {
                logI("action");
                // 处理空handler的情况。
                if (null == actionHandler) {
                    // Without a handler the task runs on the caller's thread; if it throws, done()
                    // is skipped, the exception is logged, and the finally block releases the
                    // claim so action() can be retried.
                    this.apiActionTask.run();
                    done();
                    return;
                }

                // If post() returns false, posted stays false and the finally block releases the
                // claim at once; otherwise the lambda releases it after running, even if the task
                // throws.
                posted = actionHandler.post(() -> {
                    try {
                        this.apiActionTask.run();
                        done();
                    } finally {
                        isActioning.set(false);
                    }
                });
                return;
            }
            done();
        } catch (Exception e) {
            logE("action exception: " + Log.getStackTraceString(e));
        } finally {
            // This is cleared as soon as action() returns, unless the task was posted; then it is
            // cleared once the task has run on actionHandler.
            if (!posted) {
                isActioning.set(false);
            }
        }
    }

    public void addPara(Object p) {
        paramList.add(p);
    }

    /**
     * @return 本次调用是否将其标记为完成
     */
    public boolean done() {
        // Only the first caller, whether action(), runAction() or outside code, logs and sends
        // apiDone.
        boolean ret = hadDone.compareAndSet(false, true);
        if (ret) {
            logI("done, timeout: " + hadTimeout());
            if (null != apiStatusListener) {
                apiStatusListener.apiDone(this);
            }
        }
        return ret;
    }

    public APIType getApiType() {
        return apiType;
    }

    public ArrayList<Object> getParamList() {
        return paramList;
    }

    public boolean hadDone() {
        return hadDone.get();
    }

    public boolean hadTimeout() {
        // Example: created at 1000 ms with the default 5000 ms, this is false at 6000 and true at
        // 6001; with timeOut 0 it is true after one millisecond.
        return System.currentTimeMillis() - userCallTime > this.timeOutMs;
    }

    public boolean inActioning() {
        return isActioning.get() && !hadDone();
    }

    public boolean isTimeOutActionDirectly() {
        return timeOutActionDirectly;
    }

    public boolean markAction() {
        return isActioning.compareAndSet(false, true);
    }

    public static void runAction(APIStatusMark mark) {
        mark.runActionTask();
    }

    /**
     * Completes the mark without checking hadDone or taking the isActioning claim.
     */
    private void runActionTask() {
        this.apiActionTask.run();
        done();
    }

    public static void fireTimeOut(APIStatusMark mark) {
        mark.timeOut();
    }

    public void setAPIStatusListener(APIStatusListener apiStatusListener) {
        this.apiStatusListener = apiStatusListener;
    }

    /**
     * Only stored and read back through isTimeOutActionDirectly(); nothing in this class acts on
     * it.
     */
    public void timeOutActionDirectly(boolean timeOutActionDirectly) {
        this.timeOutActionDirectly = timeOutActionDirectly;
    }

}
