/*
 * Forwards native-session queries to a holder that arrives later through the analytics proxy. The
 * constructor registers a callback that stores that holder in sessionRef, and until it runs
 * getLogger returns NO_OP and both checks return false. deferOpenSession logs at verbose level and
 * hands a DeferredOpenSession to the same proxy, so the open is carried out once analytics becomes
 * available.
 */
package app.crashlytics;

import android.util.Log;

import androidx.annotation.NonNull;

import app.common.SessionRequest;
import app.deferred.AnalyticsDeferredProxy;
import app.session.DeferredOpenSession;
import app.text.Strings;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeSessionHolder {

    public static final CrashlyticsLogger NO_OP = new CrashlyticsLogger();

    /**
     * Starts null and is written by the proxy callback. AtomicReference lets readers on other
     * threads see the stored holder without locking.
     */
    public final AtomicReference sessionRef = new AtomicReference<>(null);
    public final AnalyticsDeferredProxy analytics;

    public NativeSessionHolder(@NonNull final AnalyticsDeferredProxy analytics) {
        this.analytics = analytics;
        analytics.whenAvailable(
                (handler) -> {
                    sessionRef.set(handler.get());
                });
    }

    @NonNull
    public final CrashlyticsLogger getLogger(@NonNull final String sessionId) {
        final NativeSessionHolder current = (NativeSessionHolder) sessionRef.get();
        // Read once into a local so the null check and the call use the same value even if the
        // reference changes in between.
        return current == null ? NO_OP : current.getLogger(sessionId);
    }

    public final boolean isNativeSessionActive() {
        final NativeSessionHolder current = (NativeSessionHolder) sessionRef.get();
        return current != null && current.isNativeSessionActive();
    }

    public final boolean hasNativeSessionFor(@NonNull final String sessionId) {
        final NativeSessionHolder current = (NativeSessionHolder) sessionRef.get();
        return current != null && current.hasNativeSessionFor(sessionId);
    }

    public final void deferOpenSession(
            @NonNull final String sessionId,
            final long timestamp,
            @NonNull final SessionRequest sessionRequest) {
        String message = Strings.concat("Deferring native open session: ", sessionId);
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        final DeferredOpenSession openEvent =
                new DeferredOpenSession(sessionId, timestamp, sessionRequest);
        // Queued on the proxy rather than run here, so it does not depend on analytics already
        // being available.
        analytics.whenAvailable(openEvent);
    }
}
