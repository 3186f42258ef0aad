package app.ui;

import emotions.EmotionDetailFragmentInjector;
import emotions.EmotionListFragmentInjector;
import emotions.EmotionPickerFragmentInjector;

import journey.JourneyDetailFragmentInjector;
import journey.JourneyListFragmentInjector;
import journey.JourneyReactionFragmentInjector;

/**
 * One component serves every listed fragment injector. It keeps only the two components it was
 * built from and defines no bindings of its own.
 */
public final class ActivityComponent implements EmotionListFragmentInjector, EmotionDetailFragmentInjector,
      EmotionPickerFragmentInjector, home.HomeFragmentInjector, graph.GraphFragmentInjector,
      image.ImagePickerFragmentInjector, journey.JourneyFragmentInjector, journey.JourneyEntryFragmentInjector,
      JourneyListFragmentInjector, JourneyDetailFragmentInjector, JourneyReactionFragmentInjector,
      mood.AddTodayMoodFragmentInjector, mood.MoodListFragmentInjector, mood.MoodDetailFragmentInjector,
      mood.MoodSettingsFragmentInjector, notification.NotificationFragmentInjector, login.LoginFragmentInjector,
      login.BiometricFragmentInjector, rating.RateAppFragmentInjector, rating.FeedbackFragmentInjector,
      reminders.ReminderFragmentInjector, reminders.ReminderListFragmentInjector, settings.SettingsFragmentInjector,
      settings.SettingsListFragmentInjector, settings.SettingsDetailFragmentInjector, entries.EntryFragmentInjector,
      entries.EntryListFragmentInjector, entries.EntryDetailFragmentInjector, statistics.StatisticsFragmentInjector,
      C4.b_2, E4.a_2 {
   /**
    * Despite its name, this field holds the HiltViewModelComponent passed to the constructor, not
    * an ActivityRetainedComponent.
    */
   public final HiltViewModelComponent activityRetainedComponent;
   public final SingletonComponent singletonComponent;

   public ActivityComponent(SingletonComponent singletonComponent, HiltViewModelComponent activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
   }
}
