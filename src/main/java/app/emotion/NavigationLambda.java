package app.emotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.EmotionActivity;
import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddEmotionReactionActivity;
import app.journal.EmotionsData;

import java.util.Iterator;

/**
 * One-argument function whose behaviour depends on kind. receiver and payload take the types cast
 * in each case, and a wrong pair fails with a ClassCastException.
 */
public final class NavigationLambda extends S4.h_2 implements R4.l_2 {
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
    public final Object i(Object obj) {
        n0.h_2 navBackStackEntry = null;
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
                S4.g_2.f(context, "context");
                Intent intent = new Intent(context, (Class<?>) AddEmotionReactionActivity.class);
                intent.putExtra("EMOTION_ID_EXTRA", emotionsData.createdId);
                intent.putExtra("EMOTION_DATE_EXTRA", longValue);
                context.startActivity(intent);
                return H4.i_2.c;
            case 1:
                ((c5.c) obj3).p.removeCallbacks((A2.c) obj4);
                return H4.i_2.c;
            case 2:
                n0.E_2 navOptions = (n0.E_2) obj;
                S4.g_2.f(navOptions, "$this$navOptions");
                O.r_2 animBuilder = navOptions.a;
                animBuilder.a = 0;
                animBuilder.b = 0;
                n0.x_2 navDestination = (n0.x_2) obj3;
                if (navDestination instanceof n0.z_2) {
                    int i2 = n0.x_2.w;
                    Iterator it = Z4.f.L(n0.b_2.t, navDestination).iterator();
                    n0.x_2 hierarchyDestination;
                    n0.x_2 currentDestination;
                    // Stops early when the current destination's parent is part of this graph's hierarchy.
                    do {
                        boolean hasNext = it.hasNext();
                        n0.B_2 navController = (n0.B_2) obj4;
                        // Reached only when no element of the walk matched. c and d are set from
                        // the controller here, and a match leaves them unchanged.
                        if (!hasNext) {
                            int i3 = n0.z_2.A;
                            navOptions.c = android.support.v4.media.session.a_2.m(navController.i()).u;
                            navOptions.d = true;
                            break;
                        }
                        hierarchyDestination = (n0.x_2) it.next();
                        // Read again on each step. A null current destination compares against
                        // null.
                        currentDestination = navController.g();
                    } while (!S4.g_2.a(hierarchyDestination, currentDestination != null ? currentDestination.o : null));
                }
                return H4.i_2.c;
            default:
                // Maps a back stack entry through the navigator. It returns null when the entry
                // has no destination or the navigator returns null. The same entry is reused when
                // the navigator returns the same destination; otherwise a new entry is built with
                // that destination's arguments.
                n0.h_2 navBackStackEntry2 = (n0.h_2) obj;
                S4.g_2.f(navBackStackEntry2, "backStackEntry");
                n0.x_2 destination = navBackStackEntry2.o;
                if (destination == null) {
                    destination = null;
                }
                if (destination != null) {
                    n0.D_2 navOptions2 = (n0.D_2) obj4;
                    n0.N_2 navigator = (n0.N_2) obj3;
                    Bundle arguments = navBackStackEntry2.p;
                    n0.x_2 navigate = navigator.c(destination, arguments, navOptions2);
                    if (navigate != null) {
                        if (navigate.equals(destination)) {
                            navBackStackEntry = navBackStackEntry2;
                        } else {
                            n0.k_2 navigatorState = navigator.b();
                            Bundle defaultArgs = navigate.d(arguments);
                            n0.B_2 navController = navigatorState.h;
                            navBackStackEntry = n0.g_2.f(navController.a, navigate, defaultArgs, navController.j(), navController.o);
                        }
                    }
                }
                return navBackStackEntry;
        }
    }
}
