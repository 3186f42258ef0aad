package app.emotion;

import androidx.lifecycle.Observer;

/**
 * Wraps a one-argument function as a LiveData Observer. Equality and hashing go by the wrapped
 * function, so two wrappers of the same function count as one observer.
 */
public final class FunctionObserver implements Observer, S4.e_2 {
    public final int kind;
    public final S4.h_2 function;

    /**
     * function1 must be an S4.h_2, or the cast fails here.
     */
    public FunctionObserver(R4.l_2 function1, int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.function = (S4.h_2) function1;
                return;
            case 2:
                this.function = (S4.h_2) function1;
                return;
            default:
                this.function = (S4.h_2) function1;
                return;
        }
    }

    @Override
    public final H4.a_2 a() {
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
                ((R4.l_2) this.function).i(obj);
                return;
            case 1:
                ((R4.l_2) this.function).i(obj);
                return;
            default:
                ((R4.l_2) this.function).i(obj);
                return;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                boolean z = obj instanceof Observer;
                boolean z2 = false;
                if (!z || !(obj instanceof S4.e_2)) {
                    return false;
                }
                H4.a_2 function = ((S4.e_2) obj).a();
                if (this.function.equals(function)) {
                    z2 = true;
                }
                return z2;
            case 1:
                boolean z3 = obj instanceof Observer;
                boolean z4 = false;
                if (!z3 || !(obj instanceof S4.e_2)) {
                    return false;
                }
                H4.a_2 function2 = ((S4.e_2) obj).a();
                if (this.function.equals(function2)) {
                    z4 = true;
                }
                return z4;
            default:
                boolean z5 = obj instanceof Observer;
                boolean z6 = false;
                if (!z5 || !(obj instanceof S4.e_2)) {
                    return false;
                }
                H4.a_2 function3 = ((S4.e_2) obj).a();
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
