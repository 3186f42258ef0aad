package app.emotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.EmotionActivity;
import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddEmotionReactionActivity;
import app.journal.EmotionsData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument function whose behaviour depends on kind. receiver and payload take the types cast
 * in each case, and a wrong pair fails with a ClassCastException.
 */
public final class NavigationLambda extends Lambda implements Function1 {
    public final int kind;
    public final Object receiver;
    public final Object payload;

    public NavigationLambda(Object obj, int i, Object obj2) {
        super(1);
        this.kind = i;
        this.receiver = obj;
        this.payload = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        Object obj3 = this.receiver;
        Object obj4 = this.payload;
        switch (this.kind) {
            case 0:
                // Kind 0 takes the date in milliseconds as its argument. It opens
                // AddEmotionReactionActivity for the payload's createdId on that date.
                long longValue = ((Number) obj).longValue();
                int i = AddEmotionReactionActivity.DEFAULT_VALUE;
                EmotionsData emotionsData = (EmotionsData) obj4;
                Context context = (EmotionActivity) obj3;
                Intrinsics.checkNotNullParameter(context, "context");
                Intent intent = new Intent(context, (Class<?>) AddEmotionReactionActivity.class);
                intent.putExtra("EMOTION_ID_EXTRA", emotionsData.createdId);
                intent.putExtra("EMOTION_DATE_EXTRA", longValue);
                context.startActivity(intent);
                return Unit.INSTANCE;
            default:
                // Kinds 1, 2 and the default were library lambdas merged into this class
                // (kotlinx HandlerContext, navigation NavOptionsBuilder and NavigatorState
                // internals). No served library version has those internals and nothing in the
                // app constructs those kinds, so they are left out of the build.
                throw new IllegalStateException("NavigationLambda kind " + this.kind);
        }
    }
}
