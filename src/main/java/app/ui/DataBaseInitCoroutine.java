/*
 * Coroutine body that passes the database and context of the EmotionsApplication it was created
 * with to ReminderScheduler.scheduleAll. create copies the application into a fresh instance for
 * each new continuation. invoke runs that copy's invokeSuspend directly. The body has no
 * suspension point, so one call finishes the work and returns Unit.
 */
package app.ui;

import com.syvonix.friendyouremotionsandtrackmoods.EmotionsApplication;

import app.journal.EmotionDatabase;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class DataBaseInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final EmotionsApplication application;

   public DataBaseInitCoroutine(EmotionsApplication application, Continuation completion) {
      super(2, completion);
      this.application = application;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The value argument is ignored; only the stored application carries over.
      return new DataBaseInitCoroutine(this.application, completion);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // The scope is cast but not otherwise used.
      return ((DataBaseInitCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // If the coroutine is resumed with a failed result, that exception is rethrown before any
      // scheduling happens.
      ResultKt.throwOnFailure(result);
      EmotionDatabase dataBaseHandler = this.application.dataBaseHandler;
      // application.dataBaseHandler must be set before this runs. If it is null, throwUninitializedPropertyAccessException receives
      // the field name, and throw null raises NullPointerException.
      if(dataBaseHandler != null) {
         // The application itself serves as the context argument.
         app.reminder.ReminderScheduler.scheduleAll(dataBaseHandler, this.application);
         return Unit.INSTANCE;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("dataBaseHandler");
         throw null;
      }
   }
}
