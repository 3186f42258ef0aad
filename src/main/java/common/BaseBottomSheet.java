/*
 * Hilt support for the notification sheet: a lazily created FragmentComponentManager supplies the
 * component, onAttach uses it once to inject the database handler, and the view-model factory is
 * wrapped with Hilt's fragment factory.
 */
package common;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.journal.EmotionDatabase;
import app.ui.ActivityComponent;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.syvonix.friendyouremotionsandtrackmoods.ui.settings.NotificationBottomSheet;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of NotificationBottomSheet (the only subclass): on attach it fills the sheet's
 * dataBaseHandler from the host activity's component.
 */
public abstract class BaseBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager {
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock ensures racing threads create only one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The flag limits injection to the first attach, so a re-attached sheet keeps the handler
        // it already has.
        if (!this.injected) {
            this.injected = true;
            ((NotificationBottomSheet) this).dataBaseHandler = (EmotionDatabase) ((ActivityComponent) generatedComponent()).singletonComponent.dataBaseHandlerProvider.get();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models created through this fragment can receive Hilt
        // injection.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
