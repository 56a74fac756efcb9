/*
 * Runs a configuration task and then opens a condition variable so any thread blocked on it
 * resumes.
 */
package app.pay;

import config.ConfigManager.ConfigTask;

import android.os.ConditionVariable;

/**
 * 执行 ConfigTask 后打开 ConditionVariable
 */
public final class RunThenOpenTask implements Runnable {

    public final Runnable task;
    public final ConditionVariable condition;

    public RunThenOpenTask(ConfigTask task, ConditionVariable condition) {
        this.task = task;
        this.condition = condition;
    }

    @Override
    public final void run() {
        ConditionVariable variable = condition;
        try {
            task.run();
        } finally {
            // Opening it in finally lets waiters resume even when the task throws; the exception
            // still propagates.
            variable.open();
        }
    }
}
