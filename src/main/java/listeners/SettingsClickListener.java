/*
 * Routes each settings card tap, by its action number, to a browser link, an in-app navigation, a
 * share chooser, a system settings screen, the store page or an email draft. Most outside launches
 * are guarded: a missing handler either falls back to a second intent or is logged through
 * DebugLog, so the tap does not crash the settings screen. Links go through the shared openLink
 * helper.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.logging.DebugLog;

import com.syvonix.friendyouremotionsandtrackmoods.R;
import com.syvonix.friendyouremotionsandtrackmoods.ui.settings.SettingsFragment;

/**
 * Cards of the app settings screen, by action: 0 privacy policy, 1 terms, 2 notification sound
 * settings, 3 share the app, 4 the developer's other apps, 5 battery optimisation, 6 app lock
 * (biometric) settings, 7 pin the widget, 8 what's new, 9 rate the app, 10 send feedback.
 */
public final class SettingsClickListener implements View.OnClickListener {
    private final SettingsFragment fragment;
    private final int action;

    public SettingsClickListener(SettingsFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        SettingsFragment fragment = this.fragment;
        // Read once up front because the share, battery and rate actions all build URIs from the
        // package name.
        String packageName = fragment.requireContext().getPackageName();
        switch (this.action) {
            case 0:
                openLink(fragment.getString(R.string.settings_privacy_url_g11));
                break;
            case 1:
                openLink(fragment.getString(R.string.settings_terms_url_g11));
                break;
            case 2:
                // The navigation ids must match actions defined from settingsFragment in the nav
                // graph; otherwise navigate throws.
                NavHostFragment.findNavController(fragment).navigate(R.id.action_settingsFragment_to_notificationsFragment);
                break;
            case 3: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The store link is passed as the format argument of the share text, so it appears
                // only if that string resource holds a placeholder for it.
                intent.putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.settings_share_text_g11,
                        "https://play.google.com/store/apps/details?id=" + packageName));
                // A chooser lets the user pick any app that accepts plain text.
                fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.settings_share_app_g11)));
                break;
            }
            case 4:
                openLink(fragment.getString(R.string.settings_developer_url_g11));
                break;
            case 5: {
                // Asks directly for this package to be exempted. If a device has no activity for
                // that request, the catch opens the general list.
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + packageName));
                try {
                    fragment.startActivity(intent);
                } catch (Exception e) {
                    fragment.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
                }
                break;
            }
            case 6:
                NavHostFragment.findNavController(fragment).navigate(R.id.action_settingsFragment_to_enableBiometricLoginFragment);
                break;
            case 7: {
                // type 1: the widget screen also offers its second button and returns here.
                Bundle args = new Bundle();
                args.putInt("type", 1);
                NavHostFragment.findNavController(fragment).navigate(R.id.action_global_appWidgetInfoFragment, args);
                break;
            }
            case 8:
                openLink(fragment.getString(R.string.settings_changelog_url_g11));
                break;
            case 9:
                // The market: scheme opens the store app. Without one installed, the catch opens
                // the same page in a browser through openLink.
                try {
                    fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (Exception e) {
                    openLink("https://play.google.com/store/apps/details?id=" + packageName);
                }
                break;
            // Any action not matched above, including 10, drafts an email.
            default: {
                // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps; the
                // address and subject travel as extras.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{fragment.getString(R.string.reminders_email)});
                intent.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.app_name));
                try {
                    fragment.startActivity(intent);
                } catch (Exception e) {
                    // With no email app installed, the tap only logs the exception.
                    DebugLog.logException(e);
                }
                break;
            }
        }
    }

    /**
     * Shared by actions 0, 1, 4 and 8 and by the rate fallback. A URL that no app can open is
     * logged, and the tap then does nothing.
     */
    private void openLink(String url) {
        try {
            this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }
}
