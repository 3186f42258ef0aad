/*
 * Marks exactly one calendar day with a round dot in an emotion's color, optionally with a white
 * disc and an emotion icon drawn over it. The constructor builds the drawable once. The calendar
 * library then calls shouldDecorate for each day and decorate for the matching one, which sets the
 * drawable as the day's background and adds the optional color span.
 */
package app.graph;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.res.ResourcesCompat;

import app.journal.EmotionsData;

import com.syvonix.friendyouremotionsandtrackmoods.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class DayDotDecorator implements DayViewDecorator {
    public final CalendarDay day;
    public final Drawable drawable;
    public final ForegroundColorSpan span;

    /**
     * emotionsData must be non-null, or requireNonNull throws. The span may be null, in which case
     * decorate adds no span.
     */
    public DayDotDecorator(ForegroundColorSpan foregroundColorSpan, Activity context, EmotionsData emotionsData, boolean showEmotionIcon, CalendarDay date) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.span = foregroundColorSpan;
        this.day = date;
        GradientDrawable dotBg = new GradientDrawable();
        dotBg.setShape(GradientDrawable.OVAL);
        dotBg.setColor(Objects.requireNonNull(emotionsData).color);
        if (showEmotionIcon) {
            GradientDrawable dotBorder = new GradientDrawable();
            dotBorder.setShape(GradientDrawable.OVAL);
            // -1 is 0xFFFFFFFF as an ARGB int, which is opaque white.
            dotBorder.setColor(-1);
            Drawable iconDrawable = ResourcesCompat.getDrawable(Objects.requireNonNull(context.getResources()), R.drawable.ic_emotion, null);
            // Layers draw in array order: the colored dot at the bottom, the white disc over it,
            // and the icon on top.
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{dotBg, dotBorder, iconDrawable});
            // The dot is inset 2 on every side, the white disc is sized 18×18, and the icon is
            // 12×12, shifted by a left inset of 3 and a top inset of 4.
            layerDrawable.setLayerInset(0, 2, 2, 2, 2);
            layerDrawable.setLayerSize(1, 18, 18);
            layerDrawable.setLayerSize(2, 12, 12);
            layerDrawable.setLayerInset(2, 3, 4, 0, 0);
            this.drawable = layerDrawable;
        } else {
            this.drawable = dotBg;
        }
    }


    // Applies the background drawable and the text span to the day view
    @Override
    public final void decorate(DayViewFacade view) {
        // Any exception from the facade is swallowed, so the day is left undecorated and the
        // calendar does not crash.
        try {
            Drawable drawable2 = this.drawable;
            if (drawable2 != null) {
                view.setBackgroundDrawable(drawable2);
            }
            ForegroundColorSpan foregroundColorSpan = this.span;
            if (foregroundColorSpan != null) {
                view.addSpan(foregroundColorSpan);
            }
        } catch (Exception e) {
        }
    }

    // Decorates only the day this decorator was built for
    @Override
    public final boolean shouldDecorate(CalendarDay day2) {
        Intrinsics.checkNotNullParameter(day2, "day");
        if (!day2.equals(this.day)) {
            return false;
        }
        return true;
    }
}
