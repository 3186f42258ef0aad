/*
 * Draws the three-bar menu icon that morphs into a back arrow as progress runs from 0 to 1. The
 * constructor reads colour, thickness, spacing and lengths from the theme's DrawerArrowToggle
 * style into one shared Paint and final fields. draw rebuilds a single reusable Path from those
 * values and the current progress on every call, then centres and rotates it on the canvas.
 * setProgress, setAlpha and setColorFilter change state and request a redraw through
 * invalidateSelf.
 */
package app.ui.drawer;


import androidx.core.graphics.drawable.DrawableCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.appcompat.R;

public final class DrawerArrowDrawable extends Drawable {
    public boolean spinBars;
    public final float arrowHeadLength;
    public final float arrowShaftLength;
    public final float barLength;
    /**
     * Fixed at 2, which makes draw mirror the arrow only under right-to-left layout direction.
     */
    public final int direction;
    public final int drawableSize;
    public final Path path;
    public final android.graphics.Paint action;
    /**
     * Vertical spacing between bars, rounded to whole pixels in the constructor.
     */
    public float gap;

    /**
     * Morph position: 0 draws three bars and 1 the full arrow; values are passed to lerp
     * unclamped.
     */
    public float progress;
    /**
     * Half the stroke width times cos 45 degrees, so a thickness of 2 gives about 0.707; it is set
     * only when the themed thickness differs from the new Paint's width, so it stays 0 for a
     * thickness of 0.
     */
    public float shaftOffset;

    public DrawerArrowDrawable(final Context build) {
        this.direction = 2;
        final Paint paint = new Paint();
        this.action = paint;
        this.path = new Path();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        // Attributes come from the drawerArrowStyle theme attribute with the AppCompat base style
        // as fallback; the array is recycled at the end, so every read must happen before that.
        final TypedArray obtainStyledAttributes = build.getTheme().obtainStyledAttributes(null, R.styleable.DrawerArrowToggle, R.attr.drawerArrowStyle, R.style.Base_Widget_AppCompat_DrawerArrowToggle);
        final int color = obtainStyledAttributes.getColor(R.styleable.DrawerArrowToggle_color, 0);
        if (color != paint.getColor()) {
            paint.setColor(color);
            this.invalidateSelf();
        }
        final float thickness = obtainStyledAttributes.getDimension(R.styleable.DrawerArrowToggle_thickness, 0.0f);
        if (paint.getStrokeWidth() != thickness) {
            paint.setStrokeWidth(thickness);
            this.shaftOffset = (float)(thickness / 2.0f * Math.cos(DrawerArrowDrawable.ARROW_ANGLE));
            this.invalidateSelf();
        }
        final boolean spin = obtainStyledAttributes.getBoolean(R.styleable.DrawerArrowToggle_spinBars, true);
        if (this.spinBars != spin) {
            this.spinBars = spin;
            this.invalidateSelf();
        }
        final float gapBetweenBars = Math.round(obtainStyledAttributes.getDimension(R.styleable.DrawerArrowToggle_gapBetweenBars, 0.0f));
        if (gapBetweenBars != this.gap) {
            this.gap = gapBetweenBars;
            this.invalidateSelf();
        }
        this.drawableSize = obtainStyledAttributes.getDimensionPixelSize(R.styleable.DrawerArrowToggle_drawableSize, 0);
        this.barLength = Math.round(obtainStyledAttributes.getDimension(R.styleable.DrawerArrowToggle_barLength, 0.0f));
        this.arrowHeadLength = Math.round(obtainStyledAttributes.getDimension(R.styleable.DrawerArrowToggle_arrowHeadLength, 0.0f));
        this.arrowShaftLength = obtainStyledAttributes.getDimension(R.styleable.DrawerArrowToggle_arrowShaftLength, 0.0f);
        obtainStyledAttributes.recycle();
    }

    /**
     * Linear interpolation without clamping: lerp(0, 10, 0.25) gives 2.5, and a fraction above 1
     * overshoots end.
     */
    public static float lerp(final float start, final float end, final float fraction) {
        return (end - start) * fraction + start;
    }

    @Override
    public final void draw(final Canvas canvas) {
        final Rect bounds = this.getBounds();
        final int direction = this.direction;
        // Whether the arrow is mirrored, from the direction setting and the layout direction.
        boolean flip;
        // Direction 0 never flips, 1 always flips, 3 flips under left-to-right layout (0) and any
        // other value flips under right-to-left layout (1).
        if (direction != 0) {
            if (direction != 1) {
                if (direction != 3) {
                    flip = DrawableCompat.getLayoutDirection(this) == 1;
                }
                else {
                    flip = DrawableCompat.getLayoutDirection(this) == 0;
                }
            }
            else {
                flip = true;
            }
        }
        else {
            flip = false;
        }
        final float headLength = this.arrowHeadLength;
        // Side bar length at full arrow is the diagonal of a square with side arrowHeadLength, so
        // a head length of 8 gives about 11.31.
        final float arrowHeadBarLength = (float)Math.sqrt(headLength * headLength * 2.0f);
        final float currentProgress = this.progress;
        final float sideBarLength = lerp(this.barLength, arrowHeadBarLength, currentProgress);
        final float middleBarLength = lerp(this.barLength, this.arrowShaftLength, currentProgress);
        // Amount trimmed from each end of the middle bar, growing from 0 to shaftOffset and
        // rounded to whole pixels.
        final float middleBarCut = Math.round(lerp(0.0f, this.shaftOffset, this.progress));
        final float sideBarAngle = lerp(0.0f, DrawerArrowDrawable.ARROW_ANGLE, this.progress);
        final float noRotation = 0.0f;
        // Rotation runs from -180 to 0 degrees when unflipped and from 0 to 180 when flipped, a
        // half turn across the morph.
        float rotationStart;
        if (flip) {
            rotationStart = noRotation;
        }
        else {
            rotationStart = -180.0f;
        }
        float rotationEnd;
        if (flip) {
            rotationEnd = 180.0f;
        }
        else {
            rotationEnd = noRotation;
        }
        final float rotation = lerp(rotationStart, rotationEnd, this.progress);
        // At progress 1 with a side length of 11.31 the angle is 45 degrees, so dx and dy both
        // round to 8.
        final float sideBarDx = Math.round(Math.cos(sideBarAngle) * sideBarLength);
        final float sideBarDy = Math.round(sideBarLength * Math.sin(sideBarAngle));
        this.path.rewind();
        final float gap = this.gap;
        final android.graphics.Paint action = this.action;
        // Side bars start gap plus stroke width above and below the middle bar at progress 0 and
        // move to -shaftOffset at progress 1, bringing both starts next to the axis.
        final float sideBarOffset = lerp(gap + action.getStrokeWidth(), -this.shaftOffset, this.progress);
        final float startX = -middleBarLength / 2.0f;
        // The middle bar is centred on the origin; both side bars start from its untrimmed left
        // end, which becomes the arrow's point.
        this.path.moveTo(startX + middleBarCut, 0.0f);
        this.path.rLineTo(middleBarLength - middleBarCut * 2.0f, 0.0f);
        this.path.moveTo(startX, sideBarOffset);
        this.path.rLineTo(sideBarDx, sideBarDy);
        this.path.moveTo(startX, -sideBarOffset);
        this.path.rLineTo(sideBarDx, -sideBarDy);
        this.path.close();
        canvas.save();
        final float strokeWidth = action.getStrokeWidth();
        final float height = (float)bounds.height();
        final float gap2 = this.gap;
        // barSpace is truncated to int and then halved in whole steps: for height 24, stroke 2 and
        // gap 3 it is 12, 12 / 4 * 2 = 6, and the origin moves to y = 3 + 3 + 6 = 12, the centre;
        // a barSpace of 13 also gives 6.
        final int barSpace = (int)(height - 3.0f * strokeWidth - 2.0f * gap2);
        canvas.translate(bounds.centerX(), 1.5f * strokeWidth + gap2 + barSpace / 4 * 2);
        // With spinBars the path turns with progress, negated when flipped; without it, a flipped
        // arrow is only turned a fixed 180 degrees.
        if (this.spinBars) {
            if (flip) {
                canvas.rotate(rotation * (float)-1);
            }
            else {
                canvas.rotate(rotation);
            }
        }
        else if (flip) {
            canvas.rotate(180.0f);
        }
        canvas.drawPath(this.path, action);
        canvas.restore();
    }

    /**
     * Width and height both report the themed drawableSize, so the intrinsic size is square.
     */
    @Override
    public final int getIntrinsicHeight() {
        return this.drawableSize;
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.drawableSize;
    }

    @Override
    public final int getOpacity() {
        // PixelFormat.TRANSLUCENT
        return -3;
    }

    @Override
    public final void setAlpha(final int alpha) {
        final android.graphics.Paint action = this.action;
        // Invalidates only when the alpha actually changes.
        if (alpha != action.getAlpha()) {
            action.setAlpha(alpha);
            this.invalidateSelf();
        }
    }

    @Override
    public final void setColorFilter(final ColorFilter colorFilter) {
        // Always invalidates, even when the same filter is passed again.
        this.action.setColorFilter(colorFilter);
        this.invalidateSelf();
    }

    public void setProgress(final float progress) {
        // Equal values are ignored, so repeated calls with the same progress cause no redraw.
        if (this.progress != progress) {
            this.progress = progress;
            this.invalidateSelf();
        }
    }

    /**
     * 45 degrees in radians, about 0.785; it sets the arrowhead angle in draw and the shaftOffset
     * factor in the constructor.
     */
    public static final float ARROW_ANGLE = (float)Math.toRadians(45.0);
}
