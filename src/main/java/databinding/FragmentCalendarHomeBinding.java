/*
 * Inflates the reminder screen's home layout and looks up its four cards and four text views once,
 * so callers get typed fields instead of repeated lookups. inflate() is the only public way in: it
 * inflates, attaches if asked, then passes the root to the private constructor. The constructor
 * fails at once through find() if any of the eight views is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.syvonix.friendyouremotionsandtrackmoods.R;

/** The views of layout fragment_calendar_home (NotificationActivity's home: four reminder cards). */
public final class FragmentCalendarHomeBinding {
    public final ScrollView root;
    public final MaterialCardView cardReflectionToday;
    public final MaterialCardView cardReflectionActive;
    public final MaterialCardView cardReflectionEmptyStateBackground;
    public final MaterialCardView cardReflectionInactive;
    public final TextView tvReflectionToday;
    public final TextView tvReflectionInactive;
    public final TextView tvReflectionActiveDate;
    public final TextView tvReflectionActive;

    private FragmentCalendarHomeBinding(ScrollView root) {
        this.root = root;
        this.cardReflectionToday = find(root, R.id.cardReflectionToday);
        this.cardReflectionActive = find(root, R.id.cardReflectionActive);
        this.cardReflectionEmptyStateBackground = find(root, R.id.cardReflectionEmptyStateBackground);
        this.cardReflectionInactive = find(root, R.id.cardReflectionInactive);
        this.tvReflectionToday = find(root, R.id.tvReflectionToday);
        this.tvReflectionInactive = find(root, R.id.tvReflectionInactive);
        this.tvReflectionActiveDate = find(root, R.id.tvReflectionActiveDate);
        this.tvReflectionActive = find(root, R.id.tvReflectionActive);
    }

    /**
     * Throws instead of returning null, so a layout that has lost one of these ids fails at bind
     * time and names the missing resource, rather than failing later at first use.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    public static FragmentCalendarHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that the root view itself is returned. Passing
        // true would return the parent instead, so attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_calendar_home, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        // The layout's root must be a ScrollView; any other root type throws ClassCastException at
        // this cast.
        return new FragmentCalendarHomeBinding((ScrollView) root);
    }
}
