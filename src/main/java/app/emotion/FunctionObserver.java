/*
 * Wraps a one-argument Kotlin lambda as an androidx Observer and forwards each onChanged value to
 * it. Through FunctionAdapter it exposes that lambda as its delegate. equals and hashCode go by
 * the lambda alone, so two wrappers around the same lambda compare equal. kind is stored, but each
 * method does the same thing in every branch, whatever the kind.
 */
package app.emotion;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Lambda;

public final class FunctionObserver implements Observer, FunctionAdapter {
    public final int kind;
    /**
     * Declared as Lambda but invoked as Function1, so the wrapped object must be both.
     */
    public final Lambda function;

    /**
     * function1 must be an Lambda, or the cast fails here.
     */
    public FunctionObserver(Function1 function1, int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.function = (Lambda) function1;
                return;
            case 2:
                this.function = (Lambda) function1;
                return;
            default:
                this.function = (Lambda) function1;
                return;
        }
    }

    @Override
    public final Function getFunctionDelegate() {
        switch (this.kind) {
            case 0:
                return this.function;
            case 1:
                return this.function;
            default:
                return this.function;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ((Function1) this.function).invoke(obj);
                return;
            case 1:
                ((Function1) this.function).invoke(obj);
                return;
            default:
                ((Function1) this.function).invoke(obj);
                return;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                boolean z = obj instanceof Observer;
                boolean z2 = false;
                if (!z || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                Function function = ((FunctionAdapter) obj).getFunctionDelegate();
                if (this.function.equals(function)) {
                    z2 = true;
                }
                return z2;
            case 1:
                boolean z3 = obj instanceof Observer;
                boolean z4 = false;
                if (!z3 || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                Function function2 = ((FunctionAdapter) obj).getFunctionDelegate();
                if (this.function.equals(function2)) {
                    z4 = true;
                }
                return z4;
            default:
                boolean z5 = obj instanceof Observer;
                boolean z6 = false;
                if (!z5 || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                Function function3 = ((FunctionAdapter) obj).getFunctionDelegate();
                if (this.function.equals(function3)) {
                    z6 = true;
                }
                return z6;
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                return this.function.hashCode();
            case 1:
                return this.function.hashCode();
            default:
                return this.function.hashCode();
        }
    }
}
