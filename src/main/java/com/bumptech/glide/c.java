/*
 * Collects static helpers and a few view hooks: mood color blending, directional focus geometry on
 * Rects, lenient "%s" formatting, overflow-checked long arithmetic, Context unwrapping, animator
 * padding, navigation type checks, and running a coroutine block in place before completing its
 * coroutine. The instance methods i and v share the static flag c_2, and w shares the cached field
 * a with its lookup flag b, so one failure changes every later call in the process. Among the
 * focus helpers, a builds on b and l, and blendMoodColor calls d before each hex parse.
 */
package com.bumptech.glide;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import kotlin.reflect.KClass;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavController;
import androidx.navigation.NavType;
import androidx.navigation.ui.NavigationUI;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobSupportKt;
import app.journal.MoodSettings;
import app.logging.DebugLog;
import kotlin.math.MathKt;
import kotlin.ranges.IntRange;

import com.google.android.material.navigation.NavigationView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.internal.ScopeCoroutine;

import org.xmlpull.v1.XmlPullParserException;

public abstract class c {

    public abstract void n(int style);

    public abstract void o(Typeface typeface, boolean bold);

    public abstract void t(boolean enabled);

    public abstract void u(boolean selected);
    /**
     * Cached reflective handle on View.mViewFlags; it stays null if the lookup failed.
     */
    public static Field a;
    /**
     * Set once w has tried the lookup, so the reflection runs at most once even when it fails.
     */
    public static boolean b;

    /**
     * Starts true and flips to false for the whole process the first time a transition-alpha call
     * throws NoSuchMethodError; after that i and v go straight to plain alpha.
     */
    public static boolean c_2 = true;

    /**
     * ViewModelLazy receives the factory producer before the extras producer, the reverse of this
     * method's order.
     */
    public static final ViewModelLazy createViewModelLazy(Fragment baseFragment, KClass kClass, Function0 storeProducer, Function0 extrasProducer, Function0 factoryProducer) {
        Intrinsics.checkNotNullParameter(baseFragment, "<this>");
        return new ViewModelLazy(kClass, storeProducer, factoryProducer, extrasProducer);
    }

    /**
     * Wraps obj in an immutable one-element list; a null obj gives a list holding null.
     */
    public static List k(Object obj) {
        List singletonList = Collections.singletonList(obj);
        Intrinsics.checkNotNullExpressionValue(singletonList, "singletonList(...)");
        return singletonList;
    }

    /**
     * Blends colorBad and colorGreat, with i as colorGreat's share in percent: weight f = (100 -
     * i) / 100 goes to colorBad. Example: i = 25 gives f = 0.75, so each hex digit is 0.75 of the
     * bad color's digit plus 0.25 of the great one's; i = 100 returns colorGreat's digits, and i =
     * 0 returns colorBad's.
     */
    public static final int blendMoodColor(int i, MoodSettings moodSettings) {
        float f;
        float f2;
        int round;
        Intrinsics.checkNotNullParameter(moodSettings, "moodSettings");
        int i2 = moodSettings.colorGreat;
        int i3 = moodSettings.colorBad;
        f = (100 - i) / 100.0f;
        f2 = 1 - f;
        // Each color is read as exactly eight hex digits and blended digit by digit, alpha digits
        // included, so a digit pair 0xF and 0x0 at i = 50 becomes 7.5, rounded to 8. A color whose
        // hex form is shorter than eight digits makes substring throw and sends control to the
        // catch branch.
        try {
            String num1 = Integer.toHexString(i3);
            String num2 = Integer.toHexString(i2);
            Intrinsics.checkNotNull(num1);
            String substring = num1.substring(0, 1);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            d(16);
            int parseInt = Integer.parseInt(substring, 16);
            String substring2 = num1.substring(1, 2);
            Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
            d(16);
            int parseInt2 = Integer.parseInt(substring2, 16);
            String substring3 = num1.substring(2, 3);
            Intrinsics.checkNotNullExpressionValue(substring3, "substring(...)");
            d(16);
            int parseInt3 = Integer.parseInt(substring3, 16);
            String substring4 = num1.substring(3, 4);
            Intrinsics.checkNotNullExpressionValue(substring4, "substring(...)");
            d(16);
            int parseInt4 = Integer.parseInt(substring4, 16);
            String substring5 = num1.substring(4, 5);
            Intrinsics.checkNotNullExpressionValue(substring5, "substring(...)");
            d(16);
            int parseInt5 = Integer.parseInt(substring5, 16);
            String substring6 = num1.substring(5, 6);
            Intrinsics.checkNotNullExpressionValue(substring6, "substring(...)");
            d(16);
            int parseInt6 = Integer.parseInt(substring6, 16);
            String substring7 = num1.substring(6, 7);
            Intrinsics.checkNotNullExpressionValue(substring7, "substring(...)");
            d(16);
            int parseInt7 = Integer.parseInt(substring7, 16);
            String substring8 = num1.substring(7, 8);
            Intrinsics.checkNotNullExpressionValue(substring8, "substring(...)");
            d(16);
            int parseInt8 = Integer.parseInt(substring8, 16);
            Intrinsics.checkNotNull(num2);
            String substring9 = num2.substring(0, 1);
            Intrinsics.checkNotNullExpressionValue(substring9, "substring(...)");
            d(16);
            int parseInt9 = Integer.parseInt(substring9, 16);
            String substring10 = num2.substring(1, 2);
            Intrinsics.checkNotNullExpressionValue(substring10, "substring(...)");
            d(16);
            int parseInt10 = Integer.parseInt(substring10, 16);
            String substring11 = num2.substring(2, 3);
            Intrinsics.checkNotNullExpressionValue(substring11, "substring(...)");
            d(16);
            int parseInt11 = Integer.parseInt(substring11, 16);
            String substring12 = num2.substring(3, 4);
            Intrinsics.checkNotNullExpressionValue(substring12, "substring(...)");
            d(16);
            int parseInt12 = Integer.parseInt(substring12, 16);
            String substring13 = num2.substring(4, 5);
            Intrinsics.checkNotNullExpressionValue(substring13, "substring(...)");
            d(16);
            int parseInt13 = Integer.parseInt(substring13, 16);
            String substring14 = num2.substring(5, 6);
            Intrinsics.checkNotNullExpressionValue(substring14, "substring(...)");
            d(16);
            int parseInt14 = Integer.parseInt(substring14, 16);
            String substring15 = num2.substring(6, 7);
            Intrinsics.checkNotNullExpressionValue(substring15, "substring(...)");
            d(16);
            int parseInt15 = Integer.parseInt(substring15, 16);
            String substring16 = num2.substring(7, 8);
            Intrinsics.checkNotNullExpressionValue(substring16, "substring(...)");
            d(16);
            int parseInt16 = Integer.parseInt(substring16, 16);
            // The rounded digits stay within 0..15, so each toHexString yields one character and
            // the string passed to parseColor keeps eight digits.
            round = MathKt.roundToInt((f * parseInt) + (parseInt9 * f2));
            int round2 = MathKt.roundToInt((f * parseInt2) + (parseInt10 * f2));
            int round3 = MathKt.roundToInt((f * parseInt3) + (parseInt11 * f2));
            int round4 = MathKt.roundToInt((f * parseInt4) + (parseInt12 * f2));
            int round5 = MathKt.roundToInt((f * parseInt5) + (parseInt13 * f2));
            int round6 = MathKt.roundToInt((f * parseInt6) + (parseInt14 * f2));
            int round7 = MathKt.roundToInt((f * parseInt7) + (parseInt15 * f2));
            round = Color.parseColor("#" + Integer.toHexString(round) + Integer.toHexString(round2) + Integer.toHexString(round3) + Integer.toHexString(round4) + Integer.toHexString(round5) + Integer.toHexString(round6) + Integer.toHexString(round7) + Integer.toHexString(MathKt.roundToInt((f * parseInt8) + (parseInt16 * f2))));
        } catch (Exception e) {
            DebugLog.log();
            // Blends the two colors as whole signed ints with the same weights, rather than
            // channel by channel.
            round = MathKt.roundToInt((f2 * i2) + (f * i3));
        }
        return round;
    }

    /**
     * Reads transition alpha while c_2 holds, otherwise the view's ordinary alpha; the fallback
     * also serves the very call that hit the error.
     */
    public float i(View view) {
        if (c_2) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError unused) {
                c_2 = false;
            }
        }
        return view.getAlpha();
    }

    /**
     * Writes f as transition alpha while c_2 holds and falls back to setAlpha, including on the
     * call that first fails.
     */
    public void v(View view, float f) {
        if (c_2) {
            try {
                view.setTransitionAlpha(f);
                return;
            } catch (NoSuchMethodError unused) {
                c_2 = false;
            }
        }
        view.setAlpha(f);
    }

    // Replaces the visibility bits (mask 0xc) of View.mViewFlags with i.
    public void w(View view, int i) {
        if (!b) {
            try {
                Field declaredField = View.class.getDeclaredField("mViewFlags");
                a = declaredField;
                declaredField.setAccessible(true);
            } catch (NoSuchFieldException unused) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            b = true;
        }
        // If the field was not found or access fails, the view is left unchanged without an error.
        // i is ORed in after the masked bits are cleared, so any bit of i outside 0xc would also
        // be set.
        if (a != null) {
            try {
                int viewFlags = a.getInt(view);
                a.setInt(view, i | (viewFlags & -13));
            } catch (IllegalAccessException unused) {
            }
        }
    }

    // Whether rect2 beats rect3 as the next focus target from rect in direction i.
    public static boolean a(int i, Rect rect, Rect rect2, Rect rect3) {
        boolean inBeam = b(i, rect, rect2);
        boolean inBeam2 = b(i, rect, rect3);
        // rect2 can win only when it overlaps rect's beam and rect3 does not.
        if (inBeam2 || !inBeam) {
            return false;
        }
        // This ladder returns true when rect3 is not wholly beyond rect's leading edge; for 17
        // that means rect3's right edge passes rect.left. It also rejects any code other than 17,
        // 33, 66 and 130.
        if (i == 17) {
            if (rect.left < rect3.right) {
                return true;
            }
        } else if (i == 33) {
            if (rect.top < rect3.bottom) {
                return true;
            }
        } else if (i == 66) {
            if (rect.right > rect3.left) {
                return true;
            }
        } else if (i == 130) {
            if (rect.bottom > rect3.top) {
                return true;
            }
        } else {
            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        // For the horizontal codes 17 and 66, an in-beam rect2 then wins outright; only 33 and 130
        // go on to compare distances.
        if (i == 17 || i == 66) {
            return true;
        }
        int gap = l(i, rect, rect2);
        int farEdgeDistance;
        if (i == 17) {
            farEdgeDistance = rect.left - rect3.left;
        } else if (i == 33) {
            farEdgeDistance = rect.top - rect3.top;
        } else if (i == 66) {
            farEdgeDistance = rect3.right - rect.right;
        } else if (i == 130) {
            farEdgeDistance = rect3.bottom - rect.bottom;
        } else {
            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        // Example: i = 130, rect.bottom = 100, rect2.top = 110, rect3 spanning 120..200. rect3.top
        // 120 is not above 100, so control reaches here; gap = 10 and farEdgeDistance = 100, so 10
        // < 100 returns true. Math.max keeps the bound at least 1, so a zero gap still wins when
        // rect3's far edge is level with rect's.
        return gap < Math.max(1, farEdgeDistance);
    }

    // Whether rect2 lies in direction i from rect.
    public static boolean j(int i, Rect rect, Rect rect2) {
        // Each case needs rect2's far edge strictly past rect's matching edge, plus either rect's
        // trailing edge past rect2's or no overlap at all. Example i = 66: rect 0..50 and rect2
        // 40..90 give 0 < 40 and 50 < 90, so true.
        if (i == 17) {
            return (rect.right > rect2.right || rect.left >= rect2.right) && rect.left > rect2.left;
        } else if (i == 33) {
            return (rect.bottom > rect2.bottom || rect.top >= rect2.bottom) && rect.top > rect2.top;
        } else if (i == 66) {
            return (rect.left < rect2.left || rect.right <= rect2.left) && rect.right < rect2.right;
        } else if (i == 130) {
            return (rect.top < rect2.top || rect.bottom <= rect2.top) && rect.bottom < rect2.bottom;
        } else {
            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    // Whether the rects overlap on the axis perpendicular to direction i.
    public static boolean b(int i, Rect rect, Rect rect2) {
        if (i == 17 || i == 66) {
            return rect2.bottom >= rect.top && rect2.top <= rect.bottom;
        } else if (i == 33 || i == 130) {
            return rect2.right >= rect.left && rect2.left <= rect.right;
        } else {
            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * Gap between rect's leading edge and rect2's facing edge along direction i, clamped to 0 when
     * they overlap; the parameter i is reused to hold the second edge. Example i = 66: rect.right
     * = 50 and rect2.left = 80 give 30, while rect2.left = 40 gives 0.
     */
    public static int l(int i, Rect rect, Rect rect2) {
        int i2 = 0;
        if (i == 17) {
            i2 = rect.left;
            i = rect2.right;
        } else if (i == 33) {
            i2 = rect.top;
            i = rect2.bottom;
        } else if (i == 66) {
            i2 = rect2.left;
            i = rect.right;
        } else if (i == 130) {
            i2 = rect2.top;
            i = rect.bottom;
        } else {
            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        return Math.max(0, i2 - i);
    }

    // Distance between the rects' centers on the axis perpendicular to direction i.
    public static int m(int i, Rect rect, Rect rect2) {
        if (i == 33 || i == 130) {
            // Centers use integer halving, so a width of 5 puts the center 2 past the left edge.
            return Math.abs(((rect.width() / 2) + rect.left) - ((rect2.width() / 2) + rect2.left));
        }
        if (i != 17 && i != 66) {
            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        return Math.abs(((rect.height() / 2) + rect.top) - ((rect2.height() / 2) + rect2.top));
    }

    /**
     * Lenient %s formatting under the logger name it uses: each argument is replaced in objArr by
     * its string form, so the caller's array is changed. A toString that throws is logged at
     * WARNING and shown as a "<class@hash threw ExceptionClass>" text.
     */
    public static String B(String str, Object... objArr) {
        String str2;
        int i = 0;
        int i2 = 0;
        while (true) {
            if (i2 >= objArr.length) {
                break;
            }
            Object obj = objArr[i2];
            if (obj == null) {
                str2 = "null";
            } else {
                try {
                    str2 = obj.toString();
                } catch (Exception e) {
                    String identityString = obj.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(obj));
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    StringBuilder sb = new StringBuilder();
                    sb.append("Exception during lenientFormat for ");
                    sb.append(identityString);
                    logger.logp(level, "com.google.common.base.Strings", "lenientToString", sb.toString(), (Throwable) e);
                    str2 = "<" + identityString + " threw " + e.getClass().getName() + ">";
                }
            }
            objArr[i2] = str2;
            i2++;
        }
        // The capacity guess allows 16 characters per argument plus the template length.
        StringBuilder sb2 = new StringBuilder((objArr.length * 16) + str.length());
        int i3 = 0;
        while (true) {
            if (i >= objArr.length) {
                break;
            }
            // Placeholders are filled left to right; surplus %s stay literal and surplus arguments
            // go into a trailing bracket list. Examples: B("a %s b %s", 1) gives "a 1 b %s", and
            // B("x %s", 1, 2) gives "x 1 [2]".
            int indexOf = str.indexOf("%s", i3);
            if (indexOf == -1) {
                break;
            }
            sb2.append(str, i3, indexOf);
            sb2.append(objArr[i]);
            i++;
            i3 = indexOf + 2;
        }
        sb2.append(str, i3, str.length());
        if (i < objArr.length) {
            sb2.append(" [");
            sb2.append(objArr[i]);
            for (int i4 = i + 1; i4 < objArr.length; i4++) {
                sb2.append(", ");
                sb2.append(objArr[i4]);
            }
            sb2.append(']');
        }
        return sb2.toString();
    }

    /**
     * Null-safe equality: two nulls are equal, a single null is not, and otherwise equals decides.
     */
    public static boolean f(Object obj, Object obj2) {
        if (obj == obj2) {
            return true;
        }
        return obj != null && obj2 != null && obj.equals(obj2);
    }

    /**
     * Walks the getBaseContext chain until it meets an Application. A chain that ends in a
     * non-wrapper, or a null context, reaches the IllegalStateException.
     */
    public static Application g(Context context) {
        if (context instanceof Application) {
            return (Application) context;
        }
        Context context2 = context;
        while ((context2 instanceof ContextWrapper) && !(context2 instanceof Application)) {
            context2 = ((ContextWrapper) context2).getBaseContext();
        }
        if (context2 instanceof Application) {
            return (Application) context2;
        }
        throw new IllegalStateException("Could not find an Application in the given context: " + context);
    }

    /**
     * Adds a ValueAnimator that animates nothing but lasts until the latest end among the given
     * animators (start delay plus duration). Example: (delay 100, duration 200) and (0, 250) give
     * 300. The list is changed in place, with the placeholder inserted at index 0 before
     * playTogether.
     */
    public static void p(AnimatorSet animatorSet, ArrayList arrayList) {
        int size = arrayList.size();
        long j = 0;
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) arrayList.get(i);
            j = Math.max(j, animator.getStartDelay() + animator.getDuration());
        }
        Animator ofInt = ValueAnimator.ofInt(0, 0);
        ofInt.setDuration(j);
        arrayList.add(0, ofInt);
        animatorSet.playTogether(arrayList);
    }

    /**
     * Rejects a radix outside 2..36 with IllegalArgumentException; blendMoodColor always passes
     * 16.
     */
    public static void d(int i) {
        IntRange radixRange = new IntRange(2, 36);
        if (!radixRange.contains(i)) {
            throw new IllegalArgumentException("radix " + i + " was not in valid range " + radixRange);
        }
    }

    /**
     * Overflow happened exactly when both operands share a sign and the sum's sign differs from j.
     * Example: Long.MAX_VALUE + 1 wraps negative and throws.
     */
    public static long q(long j, long j2) {
        long j3 = j + j2;
        if (((j ^ j3) < 0) && ((j ^ j2) >= 0)) {
            throw new ArithmeticException("The calculation caused an overflow: " + j + " + " + j2);
        }
        return j3;
    }

    /**
     * Overflow happened exactly when the operands differ in sign and the result's sign differs
     * from j. Example: Long.MIN_VALUE - 1 wraps positive and throws.
     */
    public static long r(long j, long j2) {
        long j3 = j - j2;
        if (((j ^ j3) < 0) && ((j ^ j2) < 0)) {
            throw new ArithmeticException("The calculation caused an overflow: " + j + " - " + j2);
        }
        return j3;
    }

    /**
     * Narrows to int, throwing ArithmeticException instead of truncating values outside the int
     * range.
     */
    public static int s(long j) {
        if (-2147483648L <= j && j <= 2147483647L) {
            return (int) j;
        }
        throw new ArithmeticException("Value cannot fit in an int: " + j);
    }

    public static final void x(NavigationView navigationView, NavController navigationController) {
        NavigationUI.setupWithNavController(navigationView, navigationController);
    }

    /**
     * Reconciles a parsed argument type: a null attributeType yields attributeType2, an equal pair
     * yields attributeType, and a mismatch throws XmlPullParserException with both type names and
     * the raw data. str and str2 only feed that message.
     */
    public static NavType c(TypedValue typedValue, NavType attributeType, NavType attributeType2, String str, String str2) throws XmlPullParserException {
        if (attributeType == null || attributeType == attributeType2) {
            return attributeType == null ? attributeType2 : attributeType;
        }
        throw new XmlPullParserException("Type is " + str + " but found " + str2 + ": " + typedValue.data);
    }

    /**
     * Runs block with receiver, passing coroutine as its continuation, then tries to complete
     * coroutine with the result. It returns COROUTINE_SUSPENDED or the unboxed completion value.
     */
    public static final Object y(ScopeCoroutine coroutine, ScopeCoroutine receiver, Function2 block) {
        Object invoke;
        try {
            // The block runs directly on the caller's thread. Any throwable becomes a
            // CompletedExceptionally instead of propagating.
            TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
            invoke = block.invoke(receiver, coroutine);
        } catch (Throwable th) {
            invoke = new CompletedExceptionally(th, false);
        }
        Object obj = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A suspended block is returned unchanged. Otherwise the coroutine's state decides, and
        // COMPLETING_WAITING_CHILDREN also yields COROUTINE_SUSPENDED.
        if (invoke != obj) {
            Object state = coroutine.makeCompletingOnce$kotlinx_coroutines_core(invoke);
            if (state != JobSupportKt.COMPLETING_WAITING_CHILDREN) {
                if (state instanceof CompletedExceptionally) {
                    // A failed completion throws its cause through rethrow$, which lets checked
                    // throwables escape without a throws clause.
                    throw rethrow$(((CompletedExceptionally) state).cause);
                }
                obj = JobSupportKt.unboxState(state);
            }
        }
        return obj;
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
