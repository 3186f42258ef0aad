package app.ui;

import binding.LayoutBinding;

import emotions.EmotionActivityInjector;

import com.google.android.gms.internal.measurement.e1_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HiltViewModelComponent implements MainActivityInjector, emotions.EmotionListActivityInjector,
      EmotionActivityInjector, journey.AddEmotionReactionActivityInjector, notification.NotificationActivityInjector,
      premium.GoPremiumActivityInjector, search.SearchActivityInjector, search.SearchResultsActivityInjector, C4.a_2,
      dagger.hilt.android.internal.managers.g_2, E4.a_2 {
   public final ActivityRetainedComponent activityRetainedComponent;
   public final HiltViewModelComponent self;
   public final SingletonComponent singletonComponent;

   public HiltViewModelComponent(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
      this.self = this;
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
   }

   /**
    * Builds e1_2 from the set of view-model class names, the value 1, and a LayoutBinding that
    * holds both components.
    */
   public e1_2 createViewModelFactory() {
      // class names of the view models the factory can create
      ArrayList keys = new ArrayList(13);
      // These names are in the same order as view-model cases 0 to 12 in SwitchingProvider. The
      // list capacity of 13 equals their count.
      keys.add("com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddJourneyEntryViewModel");
      keys.add("com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.AddOrEditEmotionViewModel");
      keys.add("com.syvonix.friendyouremotionsandtrackmoods.ui.mood.AddTodayMoodViewModel");
      keys.add("com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.EmotionActivityViewModel");
      keys.add("com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.EmotionDayViewModel");
      keys.add("com.syvonix.friendyouremotionsandtrackmoods.ui.home.GetEmotionsViewModel");
      keys.add("com.syvonix.friendyouremotionsandtrackmoods.ui.premium.GoPremiumActivityViewModel");
      keys.add("com.syvonix.friendyouremotionsandtrackmoods.ui.graph.GraphViewModel");
      keys.add("com.syvonix.friendyouremotionsandtrackmoods.ui.image.ImagePickerViewModel");
      keys.add("com.syvonix.friendyouremotionsandtrackmoods.ui.biometriclogin.LoginViewModel");
      keys.add("com.syvonix.friendyouremotionsandtrackmoods.ui.mood.MoodSettingsViewModel");
      keys.add("com.syvonix.friendyouremotionsandtrackmoods.ui.rateapp.RateAppViewModel");
      keys.add("com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.SelectEmotionViewModel");
      if(keys.isEmpty()) {
         return new e1_2(Collections.emptySet(), 1, new LayoutBinding(this.singletonComponent, this.activityRetainedComponent));
      } else {
         Object keySet;
         if(keys.size() == 1) {
            // A single key is wrapped as a singleton set, so no HashSet is built for it.
            keySet = Collections.singleton(keys.get(0));
         } else {
            // Duplicate names collapse in the HashSet. The unmodifiable wrapper stops callers from
            // adding or removing keys afterwards.
            keySet = Collections.unmodifiableSet(new HashSet(keys));
         }

         return new e1_2((Set)keySet, 1, new LayoutBinding(this.singletonComponent, this.activityRetainedComponent));
      }
   }
}
