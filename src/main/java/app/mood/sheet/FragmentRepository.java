/*
 * Pairs an AddTodayMoodFragment with a MoodSettings instance; it only stores both references and
 * has no behavior.
 */
package app.mood.sheet;

import app.journal.MoodSettings;

public final class FragmentRepository {
   public final AddTodayMoodFragment fragment;
   public final MoodSettings repository;

   public FragmentRepository(AddTodayMoodFragment fragment, MoodSettings repository) {
      this.fragment = fragment;
      this.repository = repository;
   }
}
