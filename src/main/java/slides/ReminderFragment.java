/*
 * Inflates the intro page and connects its next button to the pager that hosts the page.
 */
package slides;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.syvonix.friendyouremotionsandtrackmoods.R;

import listeners.ActionClickListener;

/** The reminder pager's first page: why a daily reminder helps; "next" turns to the settings page. */
public final class ReminderFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reminder_intro, container, false);
        // The pager is looked up in the parent fragment's view. This page must therefore sit
        // inside a parent fragment whose view already exists, or requireParentFragment/requireView
        // throws.
        ViewPager2 pager = requireParentFragment().requireView().findViewById(R.id.viewPager);
        view.findViewById(R.id.nextButton).setOnClickListener(new ActionClickListener(7, pager));
        return view;
    }
}
