/*
 * Sets up each search screen in onCreate, in this order: the Hilt saved-state holder, the search
 * layout, the toolbar and title, the subclass's adapter, and finally any search intent. Subclasses
 * supply the title and hint string, the adapter and filter(). Typed text, submitted text and
 * ACTION_SEARCH intents all end in filter(), so each screen filters in one place. The Hilt
 * component manager is created lazily and shared through generatedComponent().
 */
package searchbase;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.friendyouremotionsandtrackmoods.R;
import com.syvonix.friendyouremotionsandtrackmoods.databinding.ActivityNotificationBinding;

import app.ui.ActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of the search screens: a toolbar with a search field over a list. Every change of the
 * query text (and a submitted or system search query) goes to filter(); the list's adapter comes
 * from createAdapter() once the activity is injected.
 */
public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManager, SearchView.OnQueryTextListener {
    /**
     * Assigned in onCreate, so it is null until then.
     */
    public ActivityNotificationBinding binding;
    /**
     * volatile, so the double-checked locking in getComponentManager hands other threads a fully
     * built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;

    public BaseActivity() {
        // The listener fires inside super.onCreate, so whatever ActivityInjector does is finished
        // before the rest of onCreate runs.
        addOnContextAvailableListener(new ActivityInjector(this, 6));
    }

    /** The string id of the screen's title and search hint. */
    public abstract int getThemeResId();

    public abstract void injectIfNeeded();

    public abstract void filter(String searchText);

    /**
     * Called once in each onCreate, so a recreated activity gets a new adapter.
     */
    public abstract RecyclerView.Adapter createAdapter();

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // The unsynchronised read skips locking once the manager exists. The second check inside
        // the lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the default one, so injected ViewModels can be created
        // while other ViewModels still use the default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a Hilt application supplies the holder. Otherwise the holder stays null, which
        // onDestroy checks. A holder reported invalid is given this activity's default creation
        // extras.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
        // The binding must exist before setContentView, the toolbar and the adapter below can use
        // it.
        this.binding = ActivityNotificationBinding.inflateSearch(getLayoutInflater());
        setContentView(this.binding.searchRoot);
        setSupportActionBar(this.binding.searchToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getThemeResId());
        // The adapter is attached before handleIntent, so a filter() call from a launch search
        // intent already has a list to work on.
        this.binding.recyclerView.setAdapter(createAdapter());
        // A screen started by a system search receives its query here on first creation.
        handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this newest intent rather than the launch
        // intent.
        setIntent(intent);
        handleIntent(intent);
    }

    /** A query from the system search dialog (onSearchRequested) arrives as ACTION_SEARCH. */
    private void handleIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            // A search intent with no query filters with an empty string rather than null.
            filter(query != null ? query : "");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // The search field shows expanded rather than collapsed to an icon.
        searchView.setIconifiedByDefault(false);
        // The same string id serves as both the screen title and the search hint.
        searchView.setQueryHint(getString(getThemeResId()));
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        filter(newText);
        // Filtering on every change keeps the list in step with the typed text.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        filter(query);
        // Returning true marks the submit as handled, so the SearchView does not also launch a
        // search intent itself.
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up finishes this activity instead of navigating to a parent.
        finish();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the application is not a Hilt one, because onCreate then never set it.
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }
    }
}
