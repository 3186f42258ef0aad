/*
 * Serves as the activity-level component. ActivityRetainedComponent builds one per activity, and
 * this component in turn builds ActivityComponent instances for fragments and a view-model factory
 * factory. It stores only its two parents and itself, which its builders pass on. The thirteen
 * keys it registers name the view models that SwitchingProvider's non-zero id branch constructs by
 * index.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HiltViewModelComponent implements dagger.hilt.android.components.ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
   public final ActivityRetainedComponent activityRetainedComponent;
   /**
    * Lets the anonymous fragment builder hand this component to each ActivityComponent as its
    * parent.
    */
   public final HiltViewModelComponent self;
   public final SingletonComponent singletonComponent;

   public HiltViewModelComponent(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
      this.self = this;
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
   }

   /**
    * Builds the InternalFactoryFactory from the set of view-model class names and a
    * ViewModelComponent builder that holds both components.
    */
   @Override
   public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // class names of the view models the factory can create
      ArrayList keys = new ArrayList(13);
      // The keys are in alphabetical order of simple class name, the same order as
      // SwitchingProvider's view-model indexes 0 to 12. The HashSet below does not keep that
      // order.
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
      // Exactly thirteen keys are added just above, so the empty and single-key branches are not
      // taken; the result always comes from the HashSet branch.
      if(keys.isEmpty()) {
         return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(Collections.emptySet(), new ViewModelComponent(this.singletonComponent, this.activityRetainedComponent));
      } else {
         Object keySet;
         if(keys.size() == 1) {
            keySet = Collections.singleton(keys.get(0));
         } else {
            // HashSet drops duplicate names, and the wrapper makes the set read-only for the
            // factory.
            keySet = Collections.unmodifiableSet(new HashSet(keys));
         }

         // A new ViewModelComponent is created on every call; no factory factory is cached.
         return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance((Set)keySet, new ViewModelComponent(this.singletonComponent, this.activityRetainedComponent));
      }
   }

   @Override
   public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder() {
         @Override
         public FragmentComponentBuilder fragment(Fragment fragment) {
            // The fragment is ignored; every fragment gets the same parents.
            return this;
         }

         @Override
         public dagger.hilt.android.components.FragmentComponent build() {
            // Each build call returns a new ActivityComponent that shares this component's
            // SingletonComponent.
            return new ActivityComponent(singletonComponent, self);
         }
      };
   }
}
