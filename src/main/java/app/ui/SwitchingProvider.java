/*
 * Supplies one binding per instance, chosen by the id and index fixed at construction. Id 0 covers
 * EmotionDatabase and BillingManager, built from the Application unwrapped from
 * ApplicationContextModule. Any other id covers the thirteen view models. Those that need the
 * database read it from SingletonComponent's cached dataBaseHandlerProvider, so they share one
 * instance. An index outside a group's range raises AssertionError carrying the index.
 */
package app.ui;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import app.billing.BillingManager;

import com.syvonix.friendyouremotionsandtrackmoods.ui.biometriclogin.LoginViewModel;
import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.AddOrEditEmotionViewModel;
import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.EmotionActivityViewModel;
import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.EmotionDayViewModel;
import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.SelectEmotionViewModel;
import com.syvonix.friendyouremotionsandtrackmoods.ui.graph.GraphViewModel;
import com.syvonix.friendyouremotionsandtrackmoods.ui.home.GetEmotionsViewModel;
import com.syvonix.friendyouremotionsandtrackmoods.ui.image.ImagePickerViewModel;
import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddJourneyEntryViewModel;
import com.syvonix.friendyouremotionsandtrackmoods.ui.mood.AddTodayMoodViewModel;
import com.syvonix.friendyouremotionsandtrackmoods.ui.mood.MoodSettingsViewModel;
import com.syvonix.friendyouremotionsandtrackmoods.ui.premium.GoPremiumActivityViewModel;
import com.syvonix.friendyouremotionsandtrackmoods.ui.rateapp.RateAppViewModel;

import app.journal.EmotionDatabase;

public final class SwitchingProvider implements javax.inject.Provider {
   /**
    * Chooses the group: 0 for the two singleton objects, any other value for the view models.
    */
   public final int id;
   public final SingletonComponent singletonComponent;
   /**
    * Chooses the binding within the group that id selects.
    */
   public final int index;

   public SwitchingProvider(SingletonComponent singletonComponent, int index, int id) {
      this.id = id;
      this.singletonComponent = singletonComponent;
      this.index = index;
   }

   // id 0 provides the singleton bindings, any other id the view models; index picks the binding
   @Override
   public final Object get() {
      switch (this.id) {
         case 0:
            {
               SingletonComponent singletonComponent = this.singletonComponent;
               int index = this.index;
               Object instance;
               // For example, new SwitchingProvider(c, 1, 0).get() skips the index 0 branch,
               // passes the index 1 check and builds a BillingManager; index 2 throws
               // AssertionError(2).
               if (index != 0) {
                  if (index != 1) {
                     throw new AssertionError(index);
                  }
                  // The module's context is reduced to its Application. A null result throws
                  // NullPointerException instead of passing null to the constructor.
                  Application application = dagger.hilt.android.internal.Contexts.getApplication(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
                  if (application == null) {
                     throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                  }
                  // This creates a new object on each call. Caching comes only from the
                  // DoubleCheck wrapper in SingletonComponent, so calling get on an unwrapped
                  // provider makes another manager.
                  instance = new BillingManager(application);
               } else {
                  Application application = dagger.hilt.android.internal.Contexts.getApplication(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
                  if (application == null) {
                     throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                  }
                  instance = new EmotionDatabase(application);
               }
               return instance;
            }
         default:
            {
               SingletonComponent singletonComponent = this.singletonComponent;
               int index = this.index;
               ViewModel viewModel;
               // Indexes follow the alphabetical order of the view models' simple names, matching
               // HiltViewModelComponent's key list; for example, 7 builds GraphViewModel and 12
               // builds SelectEmotionViewModel.
               switch (index) {
                  case 0:
                     {
                        // Reading through the provider, rather than constructing a database, gives
                        // this view model the shared EmotionDatabase.
                        EmotionDatabase dataBaseHandler = (EmotionDatabase) singletonComponent.dataBaseHandlerProvider.get();
                        viewModel = new AddJourneyEntryViewModel(dataBaseHandler);
                        break;
                     }
                  case 1:
                     {
                        EmotionDatabase dataBaseHandler = (EmotionDatabase) singletonComponent.dataBaseHandlerProvider.get();
                        viewModel = new AddOrEditEmotionViewModel(dataBaseHandler);
                        break;
                     }
                  case 2:
                     // This view model takes no dependencies, so it needs nothing from the
                     // component.
                     viewModel = new AddTodayMoodViewModel();
                     break;
                  case 3:
                     {
                        EmotionDatabase dataBaseHandler = (EmotionDatabase) singletonComponent.dataBaseHandlerProvider.get();
                        viewModel = new EmotionActivityViewModel(dataBaseHandler);
                        break;
                     }
                  case 4:
                     {
                        EmotionDatabase dataBaseHandler = (EmotionDatabase) singletonComponent.dataBaseHandlerProvider.get();
                        viewModel = new EmotionDayViewModel(dataBaseHandler);
                        break;
                     }
                  case 5:
                     {
                        EmotionDatabase dataBaseHandler = (EmotionDatabase) singletonComponent.dataBaseHandlerProvider.get();
                        viewModel = new GetEmotionsViewModel(dataBaseHandler);
                        break;
                     }
                  case 6:
                     viewModel = new GoPremiumActivityViewModel();
                     break;
                  case 7:
                     {
                        // GraphViewModel is the only view model here that also receives the
                        // Application. The Application is resolved first, so a null application
                        // throws before the database provider is touched.
                        Application application = dagger.hilt.android.internal.Contexts.getApplication(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
                        if (application == null) {
                           throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                        }
                        EmotionDatabase dataBaseHandler = (EmotionDatabase) singletonComponent.dataBaseHandlerProvider.get();
                        viewModel = new GraphViewModel(application, dataBaseHandler);
                        break;
                     }
                  case 8:
                     viewModel = new ImagePickerViewModel();
                     break;
                  case 9:
                     viewModel = new LoginViewModel();
                     break;
                  case 10:
                     viewModel = new MoodSettingsViewModel();
                     break;
                  case 11:
                     viewModel = new RateAppViewModel();
                     break;
                  case 12:
                     {
                        EmotionDatabase dataBaseHandler = (EmotionDatabase) singletonComponent.dataBaseHandlerProvider.get();
                        viewModel = new SelectEmotionViewModel(dataBaseHandler);
                        break;
                     }
                  default:
                     // Any index outside 0 to 12 ends here.
                     throw new AssertionError(index);
               }
               // A new view model is returned on each call; nothing is kept between calls.
               return viewModel;
            }
      }
   }
}
