/*
 * A radio button that can tint its button with colours from the current Material theme.
 * setUseMaterialThemeColors stores the flag and either applies a tint list or clears the tint. The
 * tint list is built on first use and cached in materialThemeTintList, so theme colours are read
 * once per instance. onAttachedToWindow applies the tint again when the flag is on and no tint
 * list is present.
 */
package material.radiobutton;

import androidx.core.widget.CompoundButtonCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;

public final class MaterialThemeRadioButton extends AppCompatRadioButton {
   /**
    * The constructor does not use this; defStyleAttr goes straight to the superclass.
    */
   public static final int defaultStyle;
   // enabled/checked, enabled/unchecked, disabled/checked, disabled/unchecked
   public static final int[][] enabledCheckedStates;
   /**
    * Null until the first call to getMaterialThemeColorsTintList, then reused.
    */
   public ColorStateList materialThemeTintList;
   public boolean useMaterialThemeColors;

   static {
      defaultStyle = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;
      // ColorStateList picks the first row that matches the view's state, and a negated entry
      // requires that state to be absent. Row order therefore decides which colour wins, and each
      // row pairs with the same index in the colours array.
      enabledCheckedStates = new int[][]{{16842910, 16842912}, {16842910, -16842912}, {-16842910, 16842912}, {-16842910, -16842912}};
   }

   private ColorStateList getMaterialThemeColorsTintList() {
      // Later calls return the cached list, so a theme change after the first build is not picked
      // up.
      if(this.materialThemeTintList == null) {
         int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
         int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
         int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
         int[] colors = new int[4];
         // Layering at alpha 1.0 gives the activated colour unblended for the enabled, checked
         // row.
         colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1.0F);
         // Enabled but unchecked uses the on-surface colour at 54 percent over the surface colour.
         colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54F);
         colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38F);
         // Both disabled rows use the same 38 percent blend, so disabled checked and unchecked
         // buttons look alike.
         colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38F);
         this.materialThemeTintList = new ColorStateList(enabledCheckedStates, colors);
      }

      return this.materialThemeTintList;
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      // The tint is reapplied only when the flag is set and no button tint list is set.
      if(this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
         // Calls the setter so the cached list is applied again without duplicating its logic.
         this.setUseMaterialThemeColors(true);
      }

   }

   public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
      this.useMaterialThemeColors = useMaterialThemeColors;
      if(useMaterialThemeColors) {
         CompoundButtonCompat.setButtonTintList(this, this.getMaterialThemeColorsTintList());
      } else {
         // A null tint list removes the tint, leaving the button's own drawable colours.
         CompoundButtonCompat.setButtonTintList(this, (ColorStateList)null);
      }

   }

   public MaterialThemeRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }
}
