package app.ui;

public final class ActivityRetainedBuilderProvider implements javax.inject.Provider {
   @Override
   public final Object get() {
      // Every call returns a new RetainedLifecycleImpl, and nothing is cached here.
      return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
   }
}
