/*
 * Holds direct references to the views of a calendar screen so callers can reach each widget
 * through a named field instead of looking it up. The public constructor takes the views in one
 * fixed order and stores each one in the field of the same name. The emoji circle is wrapped in
 * the nested EmojiItem holder, whose bind method builds that wrapper from a plain View. Every
 * field is final except scoreLabel, which the constructor never sets, so it stays null until a
 * caller assigns it.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * Only carries references: it creates, inflates and checks no views, so whatever the caller
 * passes, including null, is exactly what the fields hold.
 */
public final class CalendarLayoutBinding {
    /** The emoji or picture circle of the header (layout emoji_item, id emotion_root). */
    public static final class EmojiItem {
        /**
         * The root view of the emoji item; the holder keeps no other child references, so anything
         * inside it is found from here.
         */
        public final FrameLayout container;

        EmojiItem(FrameLayout container) {
            this.container = container;
        }

        /**
         * Casts the given view to FrameLayout, so a view of any other class throws
         * ClassCastException; a null view passes the cast and gives a holder whose container is
         * null.
         */
        public static EmojiItem bind(View view) {
            return new EmojiItem((FrameLayout) view);
        }
    }

    /**
     * Each final field from here through itemList is set exactly once, by the constructor, from
     * the argument of the same name.
     */
    public final CoordinatorLayout coordinatorRoot;
    public final FloatingActionButton addButton;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final RecyclerView dayList;
    public final LinearLayout headerPanel;
    public final RecyclerView monthList;
    public final MaterialTextView monthLabel;
    public final ConstraintLayout contentLayout;
    public final RelativeLayout toolbarPanel;
    public final MaterialTextView yearLabel;
    public final MaterialCardView calendarCard;
    public final MaterialCalendarView calendarView;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final RelativeLayout emptyPanel;
    public final MaterialButton applyButton;
    /**
     * Holds the EmojiItem wrapper rather than the raw view, so the FrameLayout itself is reached
     * through swipeLayout.container.
     */
    public final EmojiItem swipeLayout;
    public final MaterialTextView titleLabel;
    public final BarChart chart;
    public final ImageButton backButton;
    public final MaterialTextView statusLabel;

    public final ProgressBar progressBar;
    public final MaterialTextView summaryLabel;
    public final ImageButton prevButton;
    public final ImageButton nextButton;
    public final MaterialTextView hintLabel;
    public final MaterialButtonToggleGroup toggleGroup;
    public final MaterialToolbar toolbar;
    public final RecyclerView itemList;
    /** The score text (id 2131362526); EmotionActivity sets it after construction. */
    public MaterialTextView scoreLabel;
    /**
     * Takes 29 views in the same order as the field declarations; several arguments share a type
     * (six MaterialTextView, three RecyclerView, three ImageButton, three LinearLayout, two
     * RelativeLayout), so two of the same type passed in swapped positions still compile and land
     * in each other's fields.
     */
    public CalendarLayoutBinding(
            CoordinatorLayout coordinatorRoot,
            FloatingActionButton addButton,
            LinearLayout leftPanel,
            LinearLayout rightPanel,
            RecyclerView dayList,
            LinearLayout headerPanel,
            RecyclerView monthList,
            MaterialTextView monthLabel,
            ConstraintLayout contentLayout,
            RelativeLayout toolbarPanel,
            MaterialTextView yearLabel,
            MaterialCardView calendarCard,
            MaterialCalendarView calendarView,
            CollapsingToolbarLayout collapsingToolbar,
            RelativeLayout emptyPanel,
            MaterialButton applyButton,
            EmojiItem swipeLayout,
            MaterialTextView titleLabel,
            BarChart chart,
            ImageButton backButton,
            MaterialTextView statusLabel,
            ProgressBar progressBar,
            MaterialTextView summaryLabel,
            ImageButton prevButton,
            ImageButton nextButton,
            MaterialTextView hintLabel,
            MaterialButtonToggleGroup toggleGroup,
            MaterialToolbar toolbar,
            RecyclerView itemList) {
        this.coordinatorRoot = coordinatorRoot;
        this.addButton = addButton;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.dayList = dayList;
        this.headerPanel = headerPanel;
        this.monthList = monthList;
        this.monthLabel = monthLabel;
        this.contentLayout = contentLayout;
        this.toolbarPanel = toolbarPanel;
        this.yearLabel = yearLabel;
        this.calendarCard = calendarCard;
        this.calendarView = calendarView;
        this.collapsingToolbar = collapsingToolbar;
        this.emptyPanel = emptyPanel;
        this.applyButton = applyButton;
        this.swipeLayout = swipeLayout;
        this.titleLabel = titleLabel;
        this.chart = chart;
        this.backButton = backButton;
        this.statusLabel = statusLabel;
        this.progressBar = progressBar;
        this.summaryLabel = summaryLabel;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.hintLabel = hintLabel;
        this.toggleGroup = toggleGroup;
        this.toolbar = toolbar;
        this.itemList = itemList;
    }
}
