package app.premium.ui;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.syvonix.friendyouremotionsandtrackmoods.ui.premium.GoPremiumActivity;

public final class GoPremiumProvider extends Lambda implements Function0 {

    public final int type;
    public final GoPremiumActivity activity;

    public GoPremiumProvider(GoPremiumActivity activity, int type) {
        super(0);
        this.type = type;
        this.activity = activity;

    }



    @Override
    public final Object invoke() {
      // Type 0 supplies the default ViewModel factory, 1 the ViewModelStore, and any other value
      // the default creation extras. The store is null-checked because it comes from a platform
      // getter.
      switch (type) {
          case 0:
              return activity.getDefaultViewModelProviderFactory();
          case 1:
              ViewModelStore viewModelStore = activity.getViewModelStore();
              Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
              return viewModelStore;
          default:
              return activity.getDefaultViewModelCreationExtras();
      }
    }
}
