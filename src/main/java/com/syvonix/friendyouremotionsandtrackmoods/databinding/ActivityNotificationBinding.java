package com.syvonix.friendyouremotionsandtrackmoods.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.syvonix.friendyouremotionsandtrackmoods.R;

/** View binding of MainActivity's layout (activity_main with its app_bar_main include). */
public final class ActivityNotificationBinding {
    public final DrawerLayout root;
    public final DrawerLayout drawerLayout;
    public final NavigationView navView;
    public final AppBarMain appBarMain;
    /** NotificationActivity: the app bar content (app.calendar.ui.CalendarStyles); its header include: the emoji frame. */
    public Object styles;

    private ActivityNotificationBinding(DrawerLayout root) {
        this.root = root;
        this.drawerLayout = root;
        this.navView = root.findViewById(R.id.nav_view);
        this.appBarMain = new AppBarMain(root.findViewById(R.id.app_bar_main));
    }

    /** NotificationActivity's binding (layout activity_notification), or its header include (root null). */
    public ActivityNotificationBinding(DrawerLayout root, Object styles, DrawerLayout drawerLayout, NavigationView navView, int kind) {
        this.root = root;
        this.styles = styles;
        this.drawerLayout = drawerLayout;
        this.navView = navView;
        this.appBarMain = null;
    }

    public static ActivityNotificationBinding inflate(LayoutInflater inflater) {
        return new ActivityNotificationBinding((DrawerLayout) inflater.inflate(R.layout.activity_main, null, false));
    }

    /** Set only by bind(View): the root of an emoji include (layout emoji_item); the fields above stay null then. */
    public View emojiRoot;

    private ActivityNotificationBinding(View emojiRoot, boolean emojiInclude) {
        this.root = null;
        this.drawerLayout = null;
        this.navView = null;
        this.appBarMain = null;
        this.emojiRoot = emojiRoot;
    }

    /** Binds an emoji include (layout emoji_item), e.g. in the journal entry sheet. */
    public static ActivityNotificationBinding bind(View emojiRoot) {
        return new ActivityNotificationBinding(emojiRoot, true);
    }

    /** Set only by inflateSearch: the search screens' layout (activity_search); the fields above stay null then. */
    public View searchRoot;
    public androidx.recyclerview.widget.RecyclerView recyclerView;
    public Toolbar searchToolbar;

    private ActivityNotificationBinding(View searchRoot, int searchLayout) {
        this.root = null;
        this.drawerLayout = null;
        this.navView = null;
        this.appBarMain = null;
        this.searchRoot = searchRoot;
        this.recyclerView = searchRoot.findViewById(R.id.recycler_view);
        this.searchToolbar = searchRoot.findViewById(R.id.toolbar);
    }

    /** Inflates the search screens' layout (searchbase.BaseActivity). */
    public static ActivityNotificationBinding inflateSearch(LayoutInflater inflater) {
        return new ActivityNotificationBinding(inflater.inflate(R.layout.activity_search, null, false), R.layout.activity_search);
    }

    /** The app bar include: toolbar, the add-entry FAB and the add-mood button. */
    public static final class AppBarMain {
        public final View root;
        public final Toolbar toolbar;
        public final FloatingActionButton addEntryFab;
        public final View addMoodButton;

        AppBarMain(View root) {
            this.root = root;
            this.toolbar = root.findViewById(R.id.toolbar);
            this.addEntryFab = root.findViewById(R.id.add_entry_fab);
            this.addMoodButton = root.findViewById(R.id.add_mood_button);
        }
    }
}
