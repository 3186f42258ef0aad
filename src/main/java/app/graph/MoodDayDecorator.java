/*
 * Decorates one calendar day by combining that day's mood and emotion records into a single
 * background drawable. The constructor picks one of six layouts from whether a mood exists,
 * whether the mood has a non-empty comment, and whether an emotion exists. When neither a mood nor
 * an emotion exists, there is no drawable. decorate applies the drawable and the optional span,
 * and shouldDecorate matches only the stored day.
 */
package app.graph;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.res.ResourcesCompat;

import app.journal.EmotionJourneyItem;
import app.journal.MoodData;
import app.journal.MoodSettings;

import com.syvonix.friendyouremotionsandtrackmoods.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class MoodDayDecorator implements DayViewDecorator {
    public final CalendarDay day;
    public final LayerDrawable moodDrawable;
    public final ForegroundColorSpan span;

    /**
     * Only moodSettings is null-checked. moodData and emotionData may be null and select the
     * layout. The Application must be non-null whenever an icon is loaded.
     */
    public MoodDayDecorator(MoodSettings moodSettings, MoodData moodData, EmotionJourneyItem emotionData, Application dayNumberDecoratorContext, ForegroundColorSpan foregroundColorSpan, CalendarDay date) {
        Intrinsics.checkNotNullParameter(moodSettings, "moodSettings");
        this.span = foregroundColorSpan;
        this.day = date;
        // Without a mood record the color stays 0 and is never used, because the mood circle is
        // built only when moodData is present.
        int moodColor = moodData != null ? com.bumptech.glide.c.blendMoodColor(moodData.mood, moodSettings) : 0;
        LayerDrawable drawable = null;
        // The small icon is loaded only when an emotion record exists, so a null emotionIcon
        // selects the layouts without an emotion below.
        Drawable emotionIcon = emotionData != null ? ResourcesCompat.getDrawable(Objects.requireNonNull(dayNumberDecoratorContext.getResources()), R.drawable.ic_emotion_small, null) : null;
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setShape(GradientDrawable.OVAL);
        // -1 is opaque white. This disc is the light backing behind the icons.
        gradientDrawable2.setColor(-1);
        if (moodData != null) {
            GradientDrawable gradientDrawable3 = new GradientDrawable();
            gradientDrawable3.setShape(GradientDrawable.OVAL);
            gradientDrawable3.setColor(moodColor);
            // comment.length() is read, so comment must be non-null for every mood record. An
            // empty comment takes the branch without the comment icon.
            if (moodData.comment.length() > 0) {
                Drawable commentIcon = ResourcesCompat.getDrawable(Objects.requireNonNull(dayNumberDecoratorContext.getResources()), R.drawable.ic_emotion, null);
                if (emotionIcon != null) {
                    // Four layers are drawn bottom to top: the mood circle inset 2 on each side, a
                    // 24×20 white backing, the comment icon at 14×14 offset by (2, 6), and the
                    // emotion icon at 14×14 offset by (8, 3).
                    LayerDrawable layerDrawable3 = new LayerDrawable(new Drawable[]{gradientDrawable3, gradientDrawable2, commentIcon, emotionIcon});
                    layerDrawable3.setLayerInset(0, 2, 2, 2, 2);
                    layerDrawable3.setLayerSize(1, 24, 20);
                    layerDrawable3.setLayerSize(2, 14, 14);
                    layerDrawable3.setLayerInset(2, 2, 6, 0, 0);
                    layerDrawable3.setLayerSize(3, 14, 14);
                    layerDrawable3.setLayerInset(3, 8, 3, 0, 0);
                    drawable = layerDrawable3;
                } else {
                    // Same geometry as the icon version in DayDotDecorator: an 18×18 backing and a
                    // 12×12 comment icon offset by (3, 4).
                    LayerDrawable layerDrawable4 = new LayerDrawable(new Drawable[]{gradientDrawable3, gradientDrawable2, commentIcon});
                    layerDrawable4.setLayerInset(0, 2, 2, 2, 2);
                    layerDrawable4.setLayerSize(1, 18, 18);
                    layerDrawable4.setLayerSize(2, 12, 12);
                    layerDrawable4.setLayerInset(2, 3, 4, 0, 0);
                    drawable = layerDrawable4;
                }
            } else {
                if (emotionIcon != null) {
                    // With no comment, the emotion icon takes the icon slot at 14×14, offset by
                    // (2, 2) over the 18×18 backing.
                    LayerDrawable layerDrawable5 = new LayerDrawable(new Drawable[]{gradientDrawable3, gradientDrawable2, emotionIcon});
                    layerDrawable5.setLayerInset(0, 2, 2, 2, 2);
                    layerDrawable5.setLayerSize(1, 18, 18);
                    layerDrawable5.setLayerSize(2, 14, 14);
                    layerDrawable5.setLayerInset(2, 2, 2, 0, 0);
                    drawable = layerDrawable5;
                } else {
                    // With neither icon, the mood circle is the only layer and has no inset, so it
                    // fills the drawable's bounds.
                    LayerDrawable layerDrawable6 = new LayerDrawable(new GradientDrawable[]{gradientDrawable3});
                    drawable = layerDrawable6;
                }
            }
        } else if (emotionIcon != null) {
            // An emotion without a mood gets no colored circle: the white disc is the base layer
            // at 18×18, with the 14×14 icon offset by (2, 3).
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{gradientDrawable2, emotionIcon});
            layerDrawable.setLayerSize(0, 18, 18);
            layerDrawable.setLayerSize(1, 14, 14);
            layerDrawable.setLayerInset(1, 2, 3, 0, 0);
            drawable = layerDrawable;
        }
        // Stays null only when both records are null, and decorate then sets no background.
        this.moodDrawable = drawable;
    }

    // Applies the mood drawable and the text span to the day view
    @Override
    public final void decorate(DayViewFacade view) {
        // Exceptions from the facade are swallowed, so a failing day stays undecorated instead of
        // crashing the calendar.
        try {
            Drawable drawable = this.moodDrawable;
            if (drawable != null) {
                view.setBackgroundDrawable(drawable);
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
        // areEqual also handles a null stored day. A null argument is already rejected by the
        // check above.
        if (!Intrinsics.areEqual((Object) day2, (Object) this.day)) {
            return false;
        }
        return true;
    }
}
