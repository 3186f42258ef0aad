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

import emotions.EmotionActivityInjector;

import journey.AddEmotionReactionActivityInjector;

import notification.NotificationActivityInjector;

import premium.GoPremiumActivityInjector;

import search.SearchActivityBase;

/**
 * The id must match the owner's actual class. A mismatched id fails the cast in a with
 * ClassCastException.
 */
public final class ActivityInjector implements b.a_2 {
   public final int id;
   public final e.g_2 owner;

   public ActivityInjector(e.g_2 owner, int id) {
      this.id = id;
      this.owner = owner;
   }

   // Runs the setup step of the owning activity selected by id.
   @Override
   public final void a() {
      // Id 0 is MainActivity, 1 EmotionActivity, 2 the appcompat delegate setup, 3
      // AddEmotionReactionActivity, 4 NotificationActivity, 5 GoPremiumActivity, 6
      // SearchActivityBase and 7 SearchEmotionsActivity; any other id is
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
                           ((SearchActivityBase)this.owner).injectIfNeeded();
                        }
                     } else {
                        GoPremiumActivity activity = (GoPremiumActivity)this.owner;
                        // The injected flag makes this step run at most once per activity. It is
                        // set before the field is filled.
                        if(!activity.injected) {
                           activity.injected = true;
                           // The BillingManager comes from SingletonComponent's
                           // purchaseManagerProvider, reached through the activity's generated
                           // component.
                           activity.manager = (BillingManager)((HiltViewModelComponent)(GoPremiumActivityInjector)activity.generatedComponent()).singletonComponent.purchaseManagerProvider.get();
                        }
                     }
                  } else {
                     NotificationActivity activity = (NotificationActivity)this.owner;
                     if(!activity.injected) {
                        activity.injected = true;
                        activity.dataBaseHandler = (EmotionDatabase)((HiltViewModelComponent)(NotificationActivityInjector)activity.generatedComponent()).singletonComponent.dataBaseHandlerProvider.get();
                     }
                  }
               } else {
                  AddEmotionReactionActivity activity = (AddEmotionReactionActivity)this.owner;
                  if(!activity.injected) {
                     activity.injected = true;
                     activity.dataBaseHandler = (EmotionDatabase)((HiltViewModelComponent)(AddEmotionReactionActivityInjector)activity.generatedComponent()).singletonComponent.dataBaseHandlerProvider.get();
                  }
               }
            } else {
               e.g_2 activity = this.owner;
               // The delegate's a call comes first, then c on r.d with the "androidx:appcompat"
               // key, then the delegate's c call.
               e.i_2 delegate = activity.p();
               delegate.a();
               ((l.r_2)activity.r.d).c("androidx:appcompat");
               delegate.c();
            }
         } else {
            EmotionActivity activity = (EmotionActivity)this.owner;
            if(!activity.injected) {
               activity.injected = true;
               activity.handler = (EmotionDatabase)((HiltViewModelComponent)(EmotionActivityInjector)activity.generatedComponent()).singletonComponent.dataBaseHandlerProvider.get();
            }
         }
      } else {
         MainActivity activity = (MainActivity)this.owner;
         if(!activity.injected) {
            activity.injected = true;
            activity.dataBaseHandler = (EmotionDatabase)((HiltViewModelComponent)(MainActivityInjector)activity.generatedComponent()).singletonComponent.dataBaseHandlerProvider.get();
         }
      }

   }
}
