package app.ui;

import app.billing.BillingManager;

import com.syvonix.friendyouremotionsandtrackmoods.EmotionsApplication;

import listeners.BillingConnectionListener;

import o3.Z_2;

public final class PurchaseManagerInitCoroutine extends M4.g_2 implements R4.p_2 {
   public final EmotionsApplication application;

   public PurchaseManagerInitCoroutine(EmotionsApplication application, K4.d_2 completion) {
      super(completion);
      this.application = application;
   }

   @Override
   public final K4.d_2 a(Object value, K4.d_2 completion) {
      return new PurchaseManagerInitCoroutine(this.application, completion);
   }

   @Override
   public final Object h(Object scope, Object continuation) {
      scope = ((PurchaseManagerInitCoroutine)this.a((b5.t_2)scope, (K4.d_2)continuation)).f(H4.i_2.c);
      return scope;
   }

   @Override
   public final Object f(Object result) {
      Z_2.y(result);
      BillingManager purchaseManager = this.application.purchaseManager;
      // application.purchaseManager must be set before this runs. If it is null, throw null raises
      // NullPointerException.
      if(purchaseManager != null) {
         n5.a_2.a();
         // The flag is set before client.c is given the listener, so it is already true by the
         // time the listener runs.
         purchaseManager.connectionRequested = true;
         BillingConnectionListener listener = new BillingConnectionListener(23, purchaseManager);
         purchaseManager.client.c(listener);
         return H4.i_2.c;
      } else {
         S4.g_2.i("purchaseManager");
         throw null;
      }
   }
}
