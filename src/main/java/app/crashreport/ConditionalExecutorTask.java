/*
 * Callable that, when built with shouldRun true, queues background work on the DayPickedListener's
 * executor. A TaskRunnable over both listeners is wrapped in a ForwardingRunnable with a fresh
 * PendingResult and handed to execute. With shouldRun false it does nothing. Either way call
 * returns null, so the caller gets no handle to the queued work.
 */
package app.crashreport;

import background.DayPickedListener;
import background.TaskExecutors;

import calendar.CalendarListener;

import common.TaskRunnable;

import dispatch.ForwardingRunnable;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import tasks.PendingResult;

public final class ConditionalExecutorTask implements Callable {
    public final DayPickedListener dayPickedListener;
    public final boolean shouldRun;
    public final CalendarListener calendarListener;

    public ConditionalExecutorTask(boolean shouldRun, DayPickedListener dayPickedListener, CalendarListener calendarListener) {
        this.shouldRun = shouldRun;
        this.dayPickedListener = dayPickedListener;
        this.calendarListener = calendarListener;
    }

    @Override
    public final Object call() {
        if (this.shouldRun) {
            DayPickedListener dayPickedListener = this.dayPickedListener;
            TaskRunnable taskRunnable = new TaskRunnable(dayPickedListener, 3, this.calendarListener);
            // read only for its side effect of initializing TaskExecutors
            ExecutorService executorService = TaskExecutors.executorService;
            PendingResult pendingResult = new PendingResult();
            ForwardingRunnable forwardingRunnable = new ForwardingRunnable(taskRunnable, 28, pendingResult);
            // execute only queues the work, so call returns before it runs, on whatever thread
            // that executor uses.
            dayPickedListener.executor.execute(forwardingRunnable);
        }
        return null;
    }
}
