package app.emotions.ui;

import android.view.View;

import app.journal.EmotionJourneyItem;
import app.journal.EmotionsData;

/**
 * Ties one emotion and one journey entry to a click; the fields are final, so each listener keeps
 * the pair it was built with.
 */
public final class JourneyEntryClickListener implements View.OnClickListener {
   public final AddJourneyEntryFragment2 fragment;
   public final EmotionsData journeyEntry;
   public final EmotionJourneyItem journeyItem;

   public JourneyEntryClickListener(AddJourneyEntryFragment2 fragment, EmotionsData journeyEntry, EmotionJourneyItem journeyItem) {
      this.fragment = fragment;
      this.journeyEntry = journeyEntry;
      this.journeyItem = journeyItem;
   }

   @Override
   public final void onClick(View view) {
      AddJourneyEntryFragment2 fragment = this.fragment;
      EmotionJourneyItem journeyItem = this.journeyItem;
      // Both view model fields are set before the callback fires, so the callback reads this
      // selection.
      fragment.getAddJourneyViewModel().selectedEmotion = this.journeyEntry;
      fragment.getAddJourneyViewModel().journeyEntry = journeyItem;
      // Optional; a non-null value must also implement R4.a_2 or the cast throws.
      S4.h_2 onEntrySelected = fragment.onEntrySelected;
      if (onEntrySelected != null) {
         ((R4.a_2) onEntrySelected).c();
      }

      fragment.l0();
   }
}
