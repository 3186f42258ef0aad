/*
 * Forms the activity-retained level of the component chain. SingletonComponent's builder creates
 * it, and its own builder creates one HiltViewModelComponent for each build call. It holds a
 * single retained-lifecycle object, made on the first request and reused afterwards.
 */
package app.ui;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

import javax.inject.Provider;

public final class ActivityRetainedComponent implements dagger.hilt.android.components.ActivityRetainedComponent,
      dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
   public final Provider providerFactory;
   /**
    * Lets the anonymous builder pass the enclosing component to each HiltViewModelComponent it
    * builds.
    */
   public final ActivityRetainedComponent self;
   public final SingletonComponent singletonComponent;

   public ActivityRetainedComponent(SingletonComponent singletonComponent) {
      this.self = this;
      this.singletonComponent = singletonComponent;
      // DoubleCheck keeps the first RetainedLifecycleImpl it gets, so this component returns one
      // lifecycle object however often it is asked.
      this.providerFactory = dagger.internal.DoubleCheck.provider(new ActivityRetainedBuilderProvider());
   }

   @Override
   public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) this.providerFactory.get();
   }

   @Override
   public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder() {
         @Override
         public ActivityComponentBuilder activity(Activity activity) {
            // The activity argument is dropped; every built component gets the same two parents.
            return this;
         }

         @Override
         public dagger.hilt.android.components.ActivityComponent build() {
            // Each build call makes a new HiltViewModelComponent; nothing is cached here.
            return new HiltViewModelComponent(singletonComponent, self);
         }
      };
   }
}
