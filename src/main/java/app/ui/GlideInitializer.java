/*
 * Coroutine body that builds a new EmotionDatabase from its stored context and passes it, with
 * that context, to ReminderScheduler.scheduleAll. It reads no application field, so it has no
 * uninitialized-property failure path. create and invoke follow the same single-step
 * suspend-lambda pattern as the other coroutine bodies here.
 */
package app.ui;

import android.content.Context;

import app.journal.EmotionDatabase;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class GlideInitializer extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Context context;

   public GlideInitializer(Context context, Continuation completion) {
      super(2, completion);
      this.context = context;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new GlideInitializer(this.context, completion);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((GlideInitializer)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // Each run builds its own EmotionDatabase rather than using the instance cached by
      // SingletonComponent's provider.
      app.reminder.ReminderScheduler.scheduleAll(new EmotionDatabase(this.context), this.context);
      return Unit.INSTANCE;
   }
}
