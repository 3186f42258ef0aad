/*
 * For each widget ID, builds two activity PendingIntents to NotificationActivity, one flagged to
 * add an emotion and one to open the calendar. It attaches both to the same two view IDs in three
 * layouts. On API 31 and later the three layouts form one size-mapped RemoteViews, and the system
 * chooses among them by the widget's current size. Older versions get only the first layout.
 * onEnabled only logs.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.appwidget;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.SizeF;
import android.widget.RemoteViews;

import com.syvonix.friendyouremotionsandtrackmoods.ui.notificationactivity.NotificationActivity;

import java.util.LinkedHashMap;

import app.logging.DebugLog;

/**
 * The app widget to quickly add a new emotion or open the calendar.
 */
public final class MoodAppWidgetProvider extends AppWidgetProvider {

    /**
     * This is called when the widget is created.
     *
     * @param context The app context.
     */
    @Override
    public final void onEnabled(Context context) {
        super.onEnabled(context);
        DebugLog.log();
    }

    /**
     * This is called when the widget updates and manages the multiple size ranges
     * for different sized widgets.
     *
     * See [AppWidgetProvider.onUpdate].
     */
    @Override
    public final void onUpdate(Context context,
                               AppWidgetManager appWidgetManager,
                               int[] appWidgetIds) {

        // An empty ID array skips the loop, so no widget is updated.
        DebugLog.log(appWidgetIds.length);
        int count = appWidgetIds.length;

        for (int index = 0; index < count; ++index) {
            int appWidgetId = appWidgetIds[index];
            PendingIntent addEmotionPendingIntent;
            if (Build.VERSION.SDK_INT >= 31) {
                // Intent extras do not count when pending intents are matched, so distinct request
                // codes keep the add and calendar intents apart. For example, widget 5 on API 31
                // uses 10 for add and 11 for calendar.
                addEmotionPendingIntent = PendingIntent.getActivity(context, appWidgetId * 2, (new Intent(context, NotificationActivity.class))
                        .putExtra("NAVIGATE_ADD_NEW_EMOTION_APP_WIDGET_EXTRA", true), PendingIntent.FLAG_MUTABLE);
            } else {
                // Before API 31, FLAG_UPDATE_CURRENT replaces the extras of an existing matching
                // PendingIntent with these, and FLAG_IMMUTABLE keeps the sender from filling in
                // the intent. Add codes are even and calendar codes odd, so widgets never share
                // codes: widget 3 uses 6 and 7, widget 4 uses 8 and 9.
                addEmotionPendingIntent = PendingIntent.getActivity(context, appWidgetId * 2, (new Intent(context, NotificationActivity.class)).putExtra("NAVIGATE_ADD_NEW_EMOTION_APP_WIDGET_EXTRA", true), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }

            PendingIntent calendarPendingIntent;

            if (Build.VERSION.SDK_INT >= 31) {
                // API 31 and later require each PendingIntent to state its mutability explicitly,
                // so FLAG_MUTABLE is passed here.
                calendarPendingIntent = PendingIntent.getActivity(context, appWidgetId * 2 + 1, (new Intent(context, NotificationActivity.class)).putExtra("NAVIGATE_CALENDAR_EXTRA", true), PendingIntent.FLAG_MUTABLE);
            } else {
                calendarPendingIntent = PendingIntent.getActivity(context, appWidgetId * 2 + 1, (new Intent(context, NotificationActivity.class)).putExtra("NAVIGATE_CALENDAR_EXTRA", true), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }

            // Each pair maps a minimum size in dp to a layout: 180x140, 200x190 and 270x140.
            Pair[] bindSets = new Pair[3];
            // All three layouts receive the same two view IDs, so each must contain both views for
            // the clicks to work.
            RemoteViews smallViews = new RemoteViews(context.getPackageName(), 2131558440);
            smallViews.setOnClickPendingIntent(2131361910, addEmotionPendingIntent);
            smallViews.setOnClickPendingIntent(2131362589, calendarPendingIntent);
            RemoteViews wideViews = new RemoteViews(context.getPackageName(), 2131558442);
            wideViews.setOnClickPendingIntent(2131361910, addEmotionPendingIntent);
            wideViews.setOnClickPendingIntent(2131362589, calendarPendingIntent);
            RemoteViews mediumViews = new RemoteViews(context.getPackageName(), 2131558441);
            mediumViews.setOnClickPendingIntent(2131361910, addEmotionPendingIntent);
            mediumViews.setOnClickPendingIntent(2131362589, calendarPendingIntent);
            bindSets[0] = new Pair(new SizeF(180.0F, 140.0F), smallViews);
            bindSets[1] = new Pair(new SizeF(200.0F, 190.0F), mediumViews);
            bindSets[2] = new Pair(new SizeF(270.0F, 140.0F), wideViews);
            // mapCapacity sizes the map so that three entries fit without a resize. The
            // LinkedHashMap keeps the entries in bindSets order.
            LinkedHashMap sizedViews = new LinkedHashMap(MapsKt.mapCapacity(3));

            for (int pairIndex = 0; pairIndex < 3; pairIndex++) {
                Pair pair = bindSets[pairIndex];
                sizedViews.put(pair.getFirst(), pair.getSecond());
            }

            RemoteViews views;
            // The map-taking RemoteViews constructor exists only from API 31. Earlier versions
            // show the 180x140 layout whatever the widget size.
            if (Build.VERSION.SDK_INT >= 31) {
                views = new RemoteViews(sizedViews);
            } else {
                views = smallViews;
            }

            // Each widget gets its own update, with PendingIntents built from its own request
            // codes.
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }

    }

}
