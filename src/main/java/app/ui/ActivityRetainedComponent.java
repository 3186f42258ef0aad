package app.ui;

public final class ActivityRetainedComponent implements dagger.hilt.android.internal.managers.a_2,
      dagger.hilt.android.internal.managers.e_2, E4.a_2 {
   public final G4.a_2 providerFactory;
   public final ActivityRetainedComponent self;
   public final SingletonComponent singletonComponent;

   public ActivityRetainedComponent(SingletonComponent singletonComponent) {
      this.self = this;
      this.singletonComponent = singletonComponent;
      // The provider is wrapped once, at construction, and that wrapper is kept for the
      // component's lifetime.
      this.providerFactory = F4.a_2.a(new ActivityRetainedBuilderProvider());
   }
}
