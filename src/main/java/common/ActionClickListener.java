/*
 * One listener class serves every button of the notification sheet; each instance keeps an action
 * number fixed at construction, and onClick dispatches on it, using the sheet for its context,
 * permission launcher, activity starts and database.
 */
package common;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import app.ui.ClickHandler;

import com.syvonix.friendyouremotionsandtrackmoods.ui.settings.NotificationBottomSheet;

/**
 * Clicks of the reminders sheet, by action: 0 asks for the notification permission, 1 lets the
 * app out of battery optimisation, 2 opens the exact-alarm setting, 3 closes the sheet, 4 opens
 * the reminder editor (as the reminder card does).
 */
public final class ActionClickListener implements View.OnClickListener {
    private final NotificationBottomSheet sheet;
    private final int action;

    public ActionClickListener(NotificationBottomSheet sheet, int action) {
        this.sheet = sheet;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                this.sheet.getPermissionLauncher().launch(Manifest.permission.POST_NOTIFICATIONS);
                break;
            case 1: {
                // Asks the system to exempt this package by its package URI; if starting that
                // request throws, the general battery-optimisation list opens instead.
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                        Uri.parse("package:" + this.sheet.requireContext().getPackageName()));
                try {
                    this.sheet.startActivity(intent);
                } catch (Exception e) {
                    this.sheet.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
                }
                break;
            }
            case 2:
                // The exact-alarm request action exists only from API 31; on older versions the
                // click does nothing.
                if (Build.VERSION.SDK_INT >= 31) {
                    this.sheet.startActivity(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                            Uri.parse("package:" + this.sheet.requireContext().getPackageName())));
                }
                break;
            case 3:
                this.sheet.dismiss();
                break;
            // Every action outside 0 to 3 lands here, not only 4: the click is forwarded to a
            // ClickHandler built with 7 and the current alarm settings.
            default:
                new ClickHandler(this.sheet, 7, this.sheet.dataBaseHandler.getAlarmSettings()).onClick(view);
                break;
        }
    }
}
