package app.work;

import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlinx.coroutines.Job;

/**
 * Presents a Job's outcome as a ListenableFuture by delegating to an internal
 * SettableFuture.
 */
public final class ListenableFutureAdapter implements ListenableFuture {
    public final SettableFuture future;

    // Mirrors the job's outcome into the wrapped future once the job completes.
    public ListenableFutureAdapter(Job work) {
        SettableFuture resultFuture = SettableFuture.create();
        this.future = resultFuture;
        // CallbackLambda id 0 runs when the job completes. Cancellation cancels the future, other
        // failures set it failed, and normal completion requires it to be done already.
        work.invokeOnCompletion(false, true, new CallbackLambda(0, resultFuture));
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
    public final Object get() throws InterruptedException, ExecutionException {
        return this.future.get();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.future.get(timeout, unit);
    }

    @Override
    public final boolean isCancelled() {
        // Only a cancelled future counts as cancelled, so a failed future reports false.
        return this.future.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.future.isDone();
    }
}
