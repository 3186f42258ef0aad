package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import j.d_2;

import w2.b_2;

public abstract class ThemeOverlays {
    public static final int[] themeAttrs = new int[]{android.R.attr.theme, b_2.theme};
    public static final int[] overlayAttrs = new int[]{b_2.materialThemeOverlay};

    /**
     * Returns the given context unchanged when no overlay is declared or it is already applied.
     */
    public static Context wrapWithThemeOverlay(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, overlayAttrs, defStyleAttr, defStyleRes);
        // A resource id of 0 means no overlay attribute was resolved.
        int overlayId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        boolean needsWrap = false;
        // Wrapping is skipped when the context is already a d_2 whose a field equals this overlay,
        // so repeated calls do not nest wrappers.
        if (!(overlayId == 0 || context instanceof d_2 && ((d_2)context).a == overlayId)) {
            needsWrap = true;
        }
        if (!needsWrap) {
            return context;
        }
        d_2 wrapped = new d_2(context, overlayId);
        // Theme attributes are read from the original context, not the wrapper.
        typedArray = context.obtainStyledAttributes(attributeSet, themeAttrs);
        int androidThemeId = typedArray.getResourceId(0, 0);
        int appThemeId = typedArray.getResourceId(1, 0);
        typedArray.recycle();
        // android:theme takes precedence over the app's own theme attribute
        if ((androidThemeId = androidThemeId != 0 ? androidThemeId : appThemeId) != 0) {
            wrapped.getTheme().applyStyle(androidThemeId, true);
        }
        return wrapped;
    }
}
