/*
 * Shows one of two button setups depending on whether the database already holds alarm settings.
 * With settings, only the primary button shows, relabelled, and it opens the set-reminder sheet to
 * edit. Without them, the primary button opens the same sheet to set a reminder and the secondary
 * button leaves the screen. The database handler comes from the Hilt singleton component when the
 * fragment attaches, before onCreateView reads it.
 */
package app.reminder2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.journal.EmotionDatabase;
import app.ui.SingletonComponent;

import com.google.android.material.button.MaterialButton;
import com.syvonix.friendyouremotionsandtrackmoods.R;

import dagger.hilt.android.internal.Contexts;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The reminder pager's second page: sets the daily reminder (primary button), or edits it once one
 * exists; the secondary button leaves without one.
 */
public final class ReminderSettingsFragment extends Fragment {
    public EmotionDatabase dataBaseHandler;
    private ReminderSettingsBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Filled only when nothing was assigned beforehand, so a handler set from outside before
        // attach is kept.
        if (dataBaseHandler == null) {
            dataBaseHandler = ((SingletonComponent) ((GeneratedComponentManager) Contexts.getApplication(context.getApplicationContext())).generatedComponent()).dataBaseHandlerProvider.get();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reminder_settings, container, false);
        binding = new ReminderSettingsBinding((LinearLayout) view, view.findViewById(R.id.primaryButton), view.findViewById(R.id.secondaryButton));
        // Kinds 2 and 1 open the same set-reminder sheet in OnClickActionListener; only the label
        // and the hidden secondary button tell editing from setting.
        if (dataBaseHandler.getAlarmSettings() != null) {
            binding.secondaryButton.setVisibility(View.GONE);
            binding.primaryButton.setText(getString(2131886216));
            binding.primaryButton.setOnClickListener(new OnClickActionListener(this, 2));
        } else {
            binding.primaryButton.setOnClickListener(new OnClickActionListener(this, 1));
            binding.secondaryButton.setOnClickListener(new OnClickActionListener(this, 0));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the binding does not keep the destroyed view tree alive; getBinding returns
        // null between onDestroyView and the next onCreateView.
        binding = null;
    }

    public ReminderSettingsBinding getBinding() {
        return binding;
    }
}
