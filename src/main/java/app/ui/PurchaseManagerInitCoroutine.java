/*
 * Coroutine body that starts the billing connection of the application's BillingManager. It marks
 * the manager as initialized, then passes an ActionHandler that wraps the manager to
 * BillingClient.startConnection. If application.purchaseManager was never assigned, it throws
 * instead. create and invoke follow the same single-step suspend-lambda pattern, with no
 * suspension point.
 */
package app.ui;

import app.billing.BillingManager;

import com.syvonix.friendyouremotionsandtrackmoods.EmotionsApplication;

import app.libinfo.ActionHandler;
import app.logging.DebugLog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class PurchaseManagerInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final EmotionsApplication application;

   public PurchaseManagerInitCoroutine(EmotionsApplication application, Continuation completion) {
      super(2, completion);
      this.application = application;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new PurchaseManagerInitCoroutine(this.application, completion);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((PurchaseManagerInitCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // Read once into a local, so the null check and the later calls use the same reference.
      BillingManager purchaseManager = this.application.purchaseManager;
      if(purchaseManager != null) {
         // The log call happens before any billing state changes.
         DebugLog.log();
         // The flag is set before startConnection is given the listener, so it is already true by
         // the time the listener runs.
         purchaseManager.setInitialized(true);
         // The listener holds the manager so that its callback can act on the same object.
         ActionHandler listener = new ActionHandler(23, purchaseManager);
         purchaseManager.getBillingClient().startConnection(listener);
         return Unit.INSTANCE;
      } else {
         // Kotlin's intrinsic throws UninitializedPropertyAccessException naming purchaseManager,
         // so the next statement is not reached.
         Intrinsics.throwUninitializedPropertyAccessException("purchaseManager");
         throw null;
      }
   }
}
