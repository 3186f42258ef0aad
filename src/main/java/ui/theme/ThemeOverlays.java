/*
 * Wraps a Context in a ContextThemeWrapper for the materialThemeOverlay attribute found in the
 * view's attributes or default style. It then reapplies any android:theme or app theme set on the
 * view so that theme stays on top of the overlay.
 */
package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public abstract class ThemeOverlays {
    public static final int[] themeAttrs = new int[]{android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = new int[]{R.attr.materialThemeOverlay};

    public static Context wrapWithThemeOverlay(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, overlayAttrs, defStyleAttr, defStyleRes);
        // A missing attribute yields 0, which leaves the context unwrapped.
        int overlayId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        boolean needsWrap = false;
        // Wrapping is skipped when the context is already a ContextThemeWrapper whose theme resource is this overlay,
        // so repeated calls do not nest wrappers.
        if (!(overlayId == 0 || context instanceof ContextThemeWrapper && ((ContextThemeWrapper)context).getThemeResId() == overlayId)) {
            needsWrap = true;
        }
        if (!needsWrap) {
            return context;
        }
        ContextThemeWrapper wrapped = new ContextThemeWrapper(context, overlayId);
        typedArray = context.obtainStyledAttributes(attributeSet, themeAttrs);
        // The indexes follow themeAttrs: 0 is android.R.attr.theme and 1 is the library's theme
        // attribute.
        int androidThemeId = typedArray.getResourceId(0, 0);
        int appThemeId = typedArray.getResourceId(1, 0);
        typedArray.recycle();
        // android:theme takes precedence over the app's own theme attribute
        if ((androidThemeId = androidThemeId != 0 ? androidThemeId : appThemeId) != 0) {
            // Passing true for force lets the view's theme overwrite values the overlay already
            // set.
            wrapped.getTheme().applyStyle(androidThemeId, true);
        }
        return wrapped;
    }
}
