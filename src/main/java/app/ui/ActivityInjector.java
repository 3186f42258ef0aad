/*
 * Runs one setup step for an activity once its context is available, chosen by the integer stored
 * with the owner. Most ids fill the owner's injected field from the SingletonComponent, reached
 * through the activity's generated component. A per-activity injected flag guards each of those
 * branches, so a repeated callback leaves the first instance in place. The remaining branch drives
 * the appcompat delegate and has no such flag, so it runs on every callback. The listener keeps
 * only the owner and the id.
 */
package app.ui;

import app.billing.BillingManager;

import com.syvonix.friendyouremotionsandtrackmoods.MainActivity;
import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.EmotionActivity;
import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddEmotionReactionActivity;
import com.syvonix.friendyouremotionsandtrackmoods.ui.notificationactivity.NotificationActivity;
import com.syvonix.friendyouremotionsandtrackmoods.ui.premium.GoPremiumActivity;
import com.syvonix.friendyouremotionsandtrackmoods.ui.search.SearchEmotionsActivity;
import com.syvonix.friendyouremotionsandtrackmoods.ui.search.SearchJourneyEntriesActivity;

import app.journal.EmotionDatabase;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import searchbase.BaseActivity;

/**
 * The id must match the owner's actual class. A mismatched id fails the cast in
 * onContextAvailable with ClassCastException.
 */
public final class ActivityInjector implements OnContextAvailableListener {
   /**
    * Fixed at construction and read only in onContextAvailable to pick the branch.
    */
   public final int id;
   /**
    * Held as AppCompatActivity and cast to the concrete class matching id inside each branch.
    */
   public final AppCompatActivity owner;

   public ActivityInjector(AppCompatActivity owner, int id) {
      this.id = id;
      this.owner = owner;
   }

   // Runs the setup step of the owning activity selected by id.
   @Override
   public final void onContextAvailable(Context context) {
      // Id 0 is MainActivity, 1 EmotionActivity, 2 the appcompat delegate setup, 3
      // AddEmotionReactionActivity, 4 NotificationActivity, 5 GoPremiumActivity, 6
      // the search BaseActivity and 7 SearchEmotionsActivity; any other id is
      // SearchJourneyEntriesActivity.
      if(this.id != 0) {
         if(this.id != 1) {
            if(this.id != 2) {
               if(this.id != 3) {
                  if(this.id != 4) {
                     if(this.id != 5) {
                        if(this.id != 6) {
                           if(this.id != 7) {
                              ((SearchJourneyEntriesActivity)this.owner).injectIfNeeded();
                           } else {
                              ((SearchEmotionsActivity)this.owner).injectIfNeeded();
                           }
                        } else {
                           ((BaseActivity)this.owner).injectIfNeeded();
                        }
                     } else {
                        // The premium branch differs from the database branches only in the
                        // provider it reads, purchaseManagerProvider instead of
                        // dataBaseHandlerProvider.
                        GoPremiumActivity activity = (GoPremiumActivity)this.owner;
                        if(!activity.injected) {
                           // The flag is set before the provider is read, so a second
                           // onContextAvailable call skips the lookup entirely.
                           activity.injected = true;
                           // generatedComponent() is cast to HiltViewModelComponent, so an
                           // activity whose component has another type fails here with
                           // ClassCastException. The DoubleCheck wrapper on the provider means
                           // every activity receives the same BillingManager.
                           activity.manager = (BillingManager)((HiltViewModelComponent)activity.generatedComponent()).singletonComponent.purchaseManagerProvider.get();
                        }
                     }
                  } else {
                     NotificationActivity activity = (NotificationActivity)this.owner;
                     if(!activity.injected) {
                        activity.injected = true;
                        // dataBaseHandlerProvider is cached by DoubleCheck, so this activity
                        // shares one EmotionDatabase with the other activities and the view
                        // models.
                        activity.dataBaseHandler = (EmotionDatabase)((HiltViewModelComponent)activity.generatedComponent()).singletonComponent.dataBaseHandlerProvider.get();
                     }
                  }
               } else {
                  AddEmotionReactionActivity activity = (AddEmotionReactionActivity)this.owner;
                  if(!activity.injected) {
                     activity.injected = true;
                     activity.dataBaseHandler = (EmotionDatabase)((HiltViewModelComponent)activity.generatedComponent()).singletonComponent.dataBaseHandlerProvider.get();
                  }
               }
            } else {
               // Unlike the injection branches, this one casts nothing and keeps no flag.
               AppCompatActivity activity = this.owner;
               // The delegate's view factory is installed first, then the state saved under the
               // "androidx:appcompat" key is handed to the delegate's onCreate.
               AppCompatDelegate delegate = activity.getDelegate();
               delegate.installViewFactory();
               // consumeRestoredStateForKey returns null when nothing was saved under the key, as
               // on a first launch, and can hand back a given saved bundle only once;
               // delegate.onCreate then receives null.
               Bundle state = activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
               delegate.onCreate(state);
            }
         } else {
            EmotionActivity activity = (EmotionActivity)this.owner;
            if(!activity.injected) {
               activity.injected = true;
               // Same guarded pattern as the other database branches: the first callback stores
               // the shared database and later ones do nothing.
               activity.dataBaseHandler = (EmotionDatabase)((HiltViewModelComponent)activity.generatedComponent()).singletonComponent.dataBaseHandlerProvider.get();
            }
         }
      } else {
         MainActivity activity = (MainActivity)this.owner;
         if(!activity.injected) {
            activity.injected = true;
            // MainActivity gets the same shared EmotionDatabase instance as the other activities.
            activity.dataBaseHandler = (EmotionDatabase)((HiltViewModelComponent)activity.generatedComponent()).singletonComponent.dataBaseHandlerProvider.get();
         }
      }

   }
}
