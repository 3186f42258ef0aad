/*
 * Wraps a MoodDayFragment as a no-argument Kotlin function whose invoke returns that same fragment
 * for every value of type.
 */
package app.mood.sheet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerGetter extends Lambda<MoodDayFragment> implements Function0<MoodDayFragment> {
    public final int type;
    public final MoodDayFragment fragment;

    public OwnerGetter(MoodDayFragment fragment, int type) {
        super(0);
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final MoodDayFragment invoke() {
        switch (type) {
            case 0:
                return this.fragment;
            default:
                return this.fragment;
        }
    }
}
