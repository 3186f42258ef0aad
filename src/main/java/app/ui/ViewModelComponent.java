/*
 * Serves as both the Hilt view-model component builder and the component it builds. The builder
 * methods ignore their arguments and return this, and build makes a new component sharing the same
 * singleton and activity-retained components. HiltViewModelFactory reads getHiltViewModelMap to
 * find a provider by fully qualified view-model class name. Each entry is a SwitchingProvider
 * whose index is that name's position in the key array.
 */
package app.ui;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * The view-model component and its builder: maps each view-model class name (the key order of
 * HiltViewModelComponent) to a SwitchingProvider with that index.
 */
public final class ViewModelComponent implements ViewModelComponentBuilder, dagger.hilt.android.components.ViewModelComponent,
      dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
   public final SingletonComponent singletonComponent;
   public final ActivityRetainedComponent activityRetainedComponent;

   public ViewModelComponent(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
   }

   @Override
   public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      // The handle is neither stored nor passed on; the SwitchingProviders below receive only the
      // singleton component, an index and 1.
      return this;
   }

   @Override
   public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
      return this;
   }

   @Override
   public dagger.hilt.android.components.ViewModelComponent build() {
      return new ViewModelComponent(singletonComponent, activityRetainedComponent);
   }

   @Override
   public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Order matters: an entry's array position becomes its SwitchingProvider index, so inserting
      // or reordering names changes what each name maps to; e.g. RateAppViewModel sits at index
      // 11.
      String[] keys = {"ui.journey.AddJourneyEntryViewModel", "ui.emotions.AddOrEditEmotionViewModel",
            "ui.mood.AddTodayMoodViewModel", "ui.emotions.EmotionActivityViewModel", "ui.emotions.EmotionDayViewModel",
            "ui.home.GetEmotionsViewModel", "ui.premium.GoPremiumActivityViewModel", "ui.graph.GraphViewModel",
            "ui.image.ImagePickerViewModel", "ui.biometriclogin.LoginViewModel", "ui.mood.MoodSettingsViewModel",
            "ui.rateapp.RateAppViewModel", "ui.emotions.SelectEmotionViewModel"};
      // Sized up front to the 13 keys.
      MapBuilder<String, Provider<ViewModel>> map = MapBuilder.newMapBuilder(keys.length);
      for (int index = 0; index < keys.length; index++) {
         // Each short name gets the package prefix, e.g. ui.rateapp.RateAppViewModel becomes
         // com.syvonix.friendyouremotionsandtrackmoods.ui.rateapp.RateAppViewModel, the full class
         // name the factory looks up.
         map.put("com.syvonix.friendyouremotionsandtrackmoods." + keys[index], new SwitchingProvider(singletonComponent, index, 1));
      }
      return map.build();
   }

   @Override
   public Map<String, Object> getHiltViewModelAssistedMap() {
      // An empty map, so no assisted view-model factories are offered.
      return Collections.emptyMap();
   }
}
