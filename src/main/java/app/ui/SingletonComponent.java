/*
 * Root of the component chain, built from the ApplicationContextModule. It owns two
 * DoubleCheck-wrapped SwitchingProviders, so EmotionDatabase and BillingManager are each built on
 * the first get and then shared by every caller of these fields. Its builder returns a new
 * ActivityRetainedComponent on each build.
 */
package app.ui;

import app.billing.BillingManager;

import app.journal.EmotionDatabase;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

public final class SingletonComponent implements dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
   public final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;
   public final Provider<EmotionDatabase> dataBaseHandlerProvider;
   public final Provider<BillingManager> purchaseManagerProvider;
   /**
    * Captured by the anonymous builder so that build can pass the outer component.
    */
   public final SingletonComponent self = this;

   public SingletonComponent(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
      // The providers receive this before the constructor finishes. SwitchingProvider only stores
      // it and reads the fields later, when get is called. Index 0 with id 0 selects the
      // EmotionDatabase branch.
      this.dataBaseHandlerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this, 0, 0));
      // Index 1 with id 0 selects the BillingManager branch.
      this.purchaseManagerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(this, 1, 0));
   }

   @Override
   public Set<Boolean> getDisableFragmentGetContextFix() {
      // The set is empty, so no value is supplied for this flag.
      return Collections.emptySet();
   }

   @Override
   public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilder() {
         @Override
         public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            // The holder is ignored; the built component depends only on this SingletonComponent.
            return this;
         }

         @Override
         public dagger.hilt.android.components.ActivityRetainedComponent build() {
            // Each build makes a new ActivityRetainedComponent.
            return new ActivityRetainedComponent(self);
         }
      };
   }
}
