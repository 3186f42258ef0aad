package app.ui;

public final class ActivityRetainedBuilderProvider implements G4.a_2 {
   @Override
   public final Object get() {
      // Every call returns a new C4.g_2, and nothing is cached here.
      return new C4.g_2();
   }
}
