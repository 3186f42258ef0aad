package app.work;

import app.eventloop.BackgroundJob;
import app.futures.CancelledState;
import app.futures.ResultFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Presents a BackgroundJob's outcome as a ListenableFuture by delegating to an internal
 * ResultFuture.
 */
public final class ListenableFutureAdapter implements ListenableFuture {
    public final ResultFuture future;

    // Mirrors the job's outcome into the wrapped future once the job completes.
    public ListenableFutureAdapter(BackgroundJob work) {
        ResultFuture resultFuture = new ResultFuture();
        this.future = resultFuture;
        // CallbackLambda id 0 runs when the job completes. Cancellation cancels the future, other
        // failures set it failed, and normal completion requires it to be done already.
        work.invokeOnCompletion(false, true, new CallbackLambda(0, this));
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.future.addListener(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return this.future.cancel(mayInterruptIfRunning);
    }

    @Override
    public final Object get() throws InterruptedException {
        return this.future.get();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        return this.future.get(timeout, unit);
    }

    @Override
    public final boolean isCancelled() {
        // Reads the future's state directly. Only a CancelledState counts as cancelled, so a
        // failed future reports false.
        Object state = this.future.state;
        return state instanceof CancelledState;
    }

    @Override
    public final boolean isDone() {
        return this.future.isDone();
    }
}
