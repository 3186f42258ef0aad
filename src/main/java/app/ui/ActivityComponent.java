package app.ui;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * One component serves every fragment. It keeps only the two components it was
 * built from and defines no bindings of its own.
 */
public final class ActivityComponent implements dagger.hilt.android.components.FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent {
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

   @Override
   public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return this.activityRetainedComponent.getHiltInternalFactoryFactory();
   }
}
