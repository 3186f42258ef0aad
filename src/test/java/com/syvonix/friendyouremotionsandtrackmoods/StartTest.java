package com.syvonix.friendyouremotionsandtrackmoods;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import app.journal.EmotionDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static MainActivity start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return controller.get();
    }

    @Test
    public void launcherShowsTheBuiltInEmotionsAfterTheSplashAndSeedsOnce() {
        MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(35, list.getAdapter().getItemCount());

        start();
        assertEquals(35, new EmotionDatabase(RuntimeEnvironment.getApplication()).getAllEmotions().size());
    }
}
