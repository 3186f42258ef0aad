package app.libinfo;

import builders.EventContextBuilder;

import calendar.DateCalendar;
import calendar.DateSelectedListener;

import app.calendar.ui.CalendarLayoutBinding;

import components.ComponentDependencyProvider;

import di.DependencyContainer;
import di.InstanceFactory;

import dialogs.DialogController;
import dialogs.DialogListener;

import emotion.EmotionDayFragment;
import app.emotion.NavigationLambda;

import eventstore.EventStore;
import eventstore.GuardedBlock;
import eventstore.MetadataEntry;
import eventstore.StoreConfig;
import eventstore.StoredEvent;

import functions.DatabaseFunction;

import health.DropReason;

import app.journal.EmotionsData;

import app.mood.sheet.AddTodayMoodFragment;

import results.Payload;

import runtime.Intrinsics;

import scheduling.EventPriority;
import scheduling.ScheduleCallback;

import services.ServiceConsumer;
import services.ServiceHolder;

import shared.EventBuilder;

import tasks.TaskSource;

import transport.EventContext;
import transport.EventRecord;

import uploader.EventUploader;

import widgets.Callback;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.FragmentManager;

import com.google.firebase.FirebaseCommonRegistrar;
import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.EmotionActivity;
import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddJourneyEntryFragment;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * Each instance serves the one behaviour picked by kind. What first and second hold depends on
 * that behaviour, and they are cast accordingly.
 */
public final class DataHandler implements InstanceFactory, DatabaseFunction, DateSelectedListener, GuardedBlock,
        DialogListener, ServiceConsumer, Callback, ScheduleCallback {
    // selects which of the merged behaviours this instance provides
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public Object execute2() {
        switch (this.kind) {
            case 1: {
                EventStore store = (EventStore) ((EventUploader) this.first).store;
                store.getClass();
                Iterable iterable = (Iterable) this.second;
                // With no ids, no statement is compiled and nothing is deleted.
                if (iterable.iterator().hasNext()) {
                    String statement = "DELETE FROM events WHERE _id in " + EventStore.toInClause(iterable);
                    store.getDatabase().compileStatement(statement).execute();
                }
                return null;
            }
            default: {
                EventUploader uploader = (EventUploader) this.first;
                uploader.getClass();
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.second).entrySet()) {
                    // Each Integer count is widened to long and recorded under its key with the
                    // same drop reason.
                    long count = ((Integer) entry.getValue()).intValue();
                    DropReason reason = DropReason.INVALID_PAYLOD;
                    String key = (String) entry.getKey();
                    ((EventStore) uploader.healthStore).recordDrop(count, reason, key);
                }
                return null;
            }
        }
    }

    /**
     * first always receives the holder before second.
     */
    @Override
    public void forward(ServiceHolder serviceHolder) {
        ((ServiceConsumer) this.first).forward(serviceHolder);
        ((ServiceConsumer) this.second).forward(serviceHolder);
    }

    @Override
    public void onResult(Exception exc) {
        TaskSource source = (TaskSource) this.first;
        // A non-null exception wins, and the payload in second is delivered only on success.
        if (exc != null) {
            source.setException(exc);
        } else {
            source.setResult((Payload) this.second);
        }
    }

    public DataHandler(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object collectAppInfo(DependencyContainer container) {
        String str;
        Context context = (Context) container.get(Context.class);
        // Every branch yields a non-null string, with missing values becoming empty. This matters
        // because LibraryVersion rejects a null version.
        switch (((ComponentDependencyProvider) this.second).type) {
            case 9: {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                str = applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
                break;
            }
            case 10: {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                str = applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
                break;
            }
            case 11:
                // The first matching feature wins, checked as TV, watch, automotive, then
                // embedded. A device with none of these gives an empty string.
                str = context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv"
                        : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch"
                        : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto"
                        : context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded"
                        : "";
                break;
            default: {
                // The installer name can be null, for example for an app that was not installed
                // through a store. That case maps to an empty string.
                String installerPackageName = context.getPackageManager()
                        .getInstallerPackageName(context.getPackageName());
                str = installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
                break;
            }
        }
        // first supplies the library name.
        return new LibraryVersion((String) this.first, str);
    }

    @Override
    public void onDialogAction(DialogController dialog, int which) {
        // Kind 5 submits a journey entry, and any other kind submits today's mood. Both act only
        // for which values 4 and 6.
        switch (this.kind) {
            case 5: {
                AddJourneyEntryFragment addJourneyEntryFragment = (AddJourneyEntryFragment) this.first;
                Intrinsics.checkNotNullParameter(addJourneyEntryFragment, "this$0");
                Context context = (Context) this.second;
                Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
                if (which == 4 || which == 6) {
                    try {
                        addJourneyEntryFragment.submitEntry(context);
                    } catch (Exception e) {
                        // failures while submitting are ignored
                    }
                }
                return;
            }
            default: {
                AddTodayMoodFragment addTodayMoodFragment = (AddTodayMoodFragment) this.first;
                Intrinsics.checkNotNullParameter(addTodayMoodFragment, "this$0");
                Context context = (Context) this.second;
                Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
                if (which == 4 || which == 6) {
                    try {
                        addTodayMoodFragment.submitMood(context);
                    } catch (Exception e) {
                        // failures while submitting are ignored
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, DateCalendar date, boolean selected) {
        int index = EmotionActivity.DEFAULT_INDEX;
        EmotionActivity activity = (EmotionActivity) this.first;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        EmotionsData response = (EmotionsData) this.second;
        Intrinsics.checkNotNullParameter(widget, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(date, "date");
        CalendarLayoutBinding ui = activity.binding;
        // Fails with UninitializedPropertyAccessException if binding was never assigned.
        if (ui == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ui.calendarView.e(date, !selected);
        EmotionDayFragment fragment = new EmotionDayFragment();
        long timeInMillis = date.getCalendar().getTimeInMillis();
        NavigationLambda listener = new NavigationLambda(activity, 0, response);
        // Date, emotion id and listener are all set before q0 is called with the fragment manager.
        fragment.dateMillis = timeInMillis;
        fragment.emotionId = response.createdId;
        fragment.listener = listener;
        FragmentManager supportFragmentManager = activity.r();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        fragment.q0(supportFragmentManager, "DayMoodBottomSheet");
    }

    @Override
    public Object loadEventsWithMetadata(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        EventStore store = (EventStore) this.first;
        StoreConfig config = store.config;
        int batchSize = config.loadBatchSize;
        EventContext context = (EventContext) this.second;
        // Events of the requested priority are loaded first, up to the full batch size.
        ArrayList eventsBasic = store.loadEvents(database, context, batchSize);
        // fill the remaining batch with events of the other priorities
        for (EventPriority priority : EventPriority.values()) {
            if (priority != context.priority) {
                int remaining = config.loadBatchSize - eventsBasic.size();
                // Stops once the batch is full. For example, a batch size of 200 with 150 already
                // loaded leaves 50 for the next priority.
                if (remaining <= 0) {
                    break;
                }
                EventContextBuilder builder = EventContext.builder();
                builder.setBackendName(context.backendName);
                if (priority == null) {
                    throw new NullPointerException("Null priority");
                }
                builder.priority = priority;
                // The other priorities reuse the original context's backend name and extras.
                builder.extras = context.extras;
                eventsBasic.addAll(store.loadEvents(database, builder.build(), remaining));
            }
        }
        HashMap hashMap = new HashMap();
        StringBuilder sb = new StringBuilder();
        // For example, ids 4, 7 and 9 give "event_id IN (4,7,9)".
        sb.append("event_id IN (");
        for (int i = 0; i < eventsBasic.size(); i++) {
            sb.append(((StoredEvent) eventsBasic.get(i)).id);
            if (i < eventsBasic.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor query = database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(),
                null, null, null, null);
        try {
            while (query.moveToNext()) {
                long eventId = query.getLong(0);
                // Groups metadata rows by event id, creating each set the first time that id
                // appears.
                Set set = (Set) hashMap.get(Long.valueOf(eventId));
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(Long.valueOf(eventId), set);
                }
                set.add(new MetadataEntry(query.getString(1), query.getString(2)));
            }
        } finally {
            // The cursor is closed even when reading a row throws.
            query.close();
        }
        ListIterator listIterator = eventsBasic.listIterator();
        while (listIterator.hasNext()) {
            StoredEvent eventInternal = (StoredEvent) listIterator.next();
            // Events without metadata keep their original object. The others are rebuilt with the
            // same id and context and replaced in place, so the load order is preserved.
            if (hashMap.containsKey(Long.valueOf(eventInternal.id))) {
                EventBuilder eventBuilder = eventInternal.event.toBuilder();
                long eventId = eventInternal.id;
                for (MetadataEntry metadata : (Set<MetadataEntry>) hashMap.get(Long.valueOf(eventId))) {
                    eventBuilder.addMetadata(metadata.name, metadata.value);
                }
                EventRecord record = eventBuilder.build();
                listIterator.set(new StoredEvent(eventId, eventInternal.context, record));
            }
        }
        return eventsBasic;
    }
}
