package material.radiobutton;

import S.c;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import l.z_2;

import w2.b_2;
import w2.k_2;

public final class MaterialThemeRadioButton extends z_2 {
   public static final int defaultStyle;
   // enabled/checked, enabled/unchecked, disabled/checked, disabled/unchecked
   public static final int[][] enabledCheckedStates;
   public ColorStateList materialThemeTintList;
   public boolean useMaterialThemeColors;

   static {
      defaultStyle = k_2.Widget_MaterialComponents_CompoundButton_RadioButton;
      // The row order here must match the colors array in getMaterialThemeColorsTintList, because
      // ColorStateList pairs each state row with the color at the same index and uses the first
      // row that matches.
      enabledCheckedStates = new int[][]{{16842910, 16842912}, {16842910, -16842912}, {-16842910, 16842912}, {-16842910, -16842912}};
   }

   private ColorStateList getMaterialThemeColorsTintList() {
      // The list is built once and cached, so later reads reuse the colors computed at first use.
      if(this.materialThemeTintList == null) {
         int colorControlActivated = d3.a_2.j(this, b_2.colorControlActivated);
         int colorOnSurface = d3.a_2.j(this, b_2.colorOnSurface);
         int colorSurface = d3.a_2.j(this, b_2.colorSurface);
         int[] colors = new int[4];
         colors[0] = d3.a_2.H(colorSurface, 1.0F, colorControlActivated);
         colors[1] = d3.a_2.H(colorSurface, 0.54F, colorOnSurface);
         // Both disabled rows get the same color, so checked and unchecked look alike when
         // disabled.
         colors[2] = d3.a_2.H(colorSurface, 0.38F, colorOnSurface);
         colors[3] = d3.a_2.H(colorSurface, 0.38F, colorOnSurface);
         this.materialThemeTintList = new ColorStateList(enabledCheckedStates, colors);
      }

      return this.materialThemeTintList;
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      // The tint is reapplied only when the flag is set and c.a(this) returns null.
      if(this.useMaterialThemeColors && c.a(this) == null) {
         this.setUseMaterialThemeColors(true);
      }

   }

   public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
      this.useMaterialThemeColors = useMaterialThemeColors;
      if(useMaterialThemeColors) {
         c.c(this, this.getMaterialThemeColorsTintList());
      } else {
         c.c(this, (ColorStateList)null);
      }

   }

   public MaterialThemeRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }
}
