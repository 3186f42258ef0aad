package app.ui;

public final class SingletonComponent implements ApplicationInjector, reminders.ReminderReceiverInjector, A4.a_2,
      dagger.hilt.android.internal.managers.c, E4.a_2 {
   public final D4.a_2 applicationContextModule;
   public final G4.a_2 dataBaseHandlerProvider;
   public final G4.a_2 purchaseManagerProvider;
   public final SingletonComponent self = this;

   public SingletonComponent(D4.a_2 applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
      // The arguments are (component, index, id): index 0 builds EmotionDatabase and index 1
      // builds BillingManager, both under id 0.
      this.dataBaseHandlerProvider = F4.a_2.a(new SwitchingProvider(this, 0, 0));
      this.purchaseManagerProvider = F4.a_2.a(new SwitchingProvider(this, 1, 0));
   }
}
