package app.emotion;

import androidx.lifecycle.Observer;

import app.emotions.ui.JourneyEntryEmotionsCallback;
import app.work.CallbackLambda;
import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Lambda;

/**
 * {@code DelegatingObserver} lets a lambda be registered as an {@link Observer}:
 * every change is forwarded to the wrapped lambda.
 *
 * <p>The {@code kind} value tells which lambda type is wrapped. The observer also
 * implements {@link FunctionAdapter}, so two observers wrapping equal lambdas are equal.</p>
 */
public final class DelegatingObserver implements Observer, FunctionAdapter {
   public final int kind;
   public final Lambda delegate;

   public DelegatingObserver(Lambda function, int kind) {
      super();
      this.kind = kind;
      this.delegate = function;
   }

   @Override
   public final void onChanged(Object newValue) {
      // Kind 1 and every value other than 0, 2 and 3 cast the delegate to CallbackLambda. A
      // delegate of another type throws ClassCastException.
      switch (this.kind) {
         case 0:
            ((Function1) this.delegate).invoke(newValue);
            return;
         case 2:
            ((Function1) this.delegate).invoke(newValue);
            return;
         case 3:
            ((JourneyEntryEmotionsCallback) this.delegate).invoke(newValue);
            return;
         default:
            ((CallbackLambda) this.delegate).invoke(newValue);
            return;
      }
   }

   @Override
   public final Function getFunctionDelegate() {
      // This must map kinds exactly as onChanged does, so that equality reflects the lambda that
      // is actually invoked.
      switch (this.kind) {
         case 0:
            return (Function1) this.delegate;
         case 2:
            return (Function1) this.delegate;
         case 3:
            return (JourneyEntryEmotionsCallback) this.delegate;
         default:
            return (CallbackLambda) this.delegate;
      }
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      // kind is not compared. Observers wrapping equal functions are equal even when their kind
      // values differ.
      if (other instanceof Observer && other instanceof FunctionAdapter) {
         Function otherDelegate = ((FunctionAdapter) other).getFunctionDelegate();
         result = this.getFunctionDelegate().equals(otherDelegate);
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Hashes the same function that equals compares, so equal observers share a hash.
      return this.getFunctionDelegate().hashCode();
   }
}
