/*
 * Copies the text of the field it watches into another view of AddOrEditEmotionActivity after each
 * edit. Only onTextChanged has an effect, and its branch is fixed by kind at construction. The
 * activity's binding must be set before the first edit, since every branch throws an
 * uninitialized-property exception when it is null.
 */
package app.emotion;

import android.text.Editable;
import android.text.TextWatcher;

import app.calendar.ui.ActivityAddEditEmotionBinding;
import kotlin.jvm.internal.Intrinsics;

import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.AddOrEditEmotionActivity;

/**
 * TextWatcher that mirrors typed text into {@link AddOrEditEmotionActivity}'s views.
 *
 * The target is chosen by {@code kind}:
 * <ul>
 *     <li>0 – sets the emoji text of the header.</li>
 *     <li>1 – sets the title text.</li>
 *     <li>other values – sets the counter text from a formatted string.</li>
 * </ul>
 */
public final class EmotionTextWatcher implements TextWatcher {
   /**
    * Set at construction; only 0 and 1 are matched exactly, so every other value updates the
    * counter.
    */
   public final int kind;
   public final AddOrEditEmotionActivity activity;

   public EmotionTextWatcher(AddOrEditEmotionActivity owner, int kind) {
      super();
      this.kind = kind;
      this.activity = owner;
   }

   private final void afterMessageChanged(Editable s) {
   }

   private final void afterTitleChanged(Editable s) {
   }

   private final void afterCounterChanged(Editable s) {
   }

   private final void beforeMessageChanged(int start, int count, int after, CharSequence s) {
   }

   private final void beforeTitleChanged(int start, int count, int after, CharSequence s) {
   }

   private final void beforeCounterChanged(int start, int count, int after, CharSequence s) {
   }

   @Override
   public final void afterTextChanged(Editable s) {
      int kind = this.kind;
   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
      int kind = this.kind;
   }

   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count) {
      int currentKind = this.kind;

      if (currentKind != 0) {
         if (currentKind != 1) {
            AddOrEditEmotionActivity owner = this.activity;
            ActivityAddEditEmotionBinding counterBinding = owner.binding;
            if (counterBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            // The typed text is the single format argument of the string resource; String.valueOf
            // turns a null sequence into "null".
            String counter = owner.getString(2131886623, new Object[]{String.valueOf(s)});
            counterBinding.counterText.setText(counter);
         } else {
            ActivityAddEditEmotionBinding titleBinding = this.activity.binding;
            if (titleBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            String title = String.valueOf(s);
            // The whole current text is copied each time, not just the range given by start,
            // before and count.
            titleBinding.titleEdit.setText(title);
         }
      } else {
         ActivityAddEditEmotionBinding messageBinding = this.activity.binding;
         if (messageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         // Same full-text copy as above, into the emoji text view of the header.
         messageBinding.emotionHeader.emojiText
               .setText(String.valueOf(s));
      }

   }
}
