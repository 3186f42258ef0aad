/*
 * Shows the home list of emotions from a database cursor, together with the screen's prompts, menu
 * and notification card, and does its dependency wiring by hand in the Hilt style. Attaching
 * builds a context wrapper and injects the EmotionDatabase once. onCreateView binds the layout and
 * registers the fragment as a database listener, onViewCreated attaches an EmotionCursorAdapter
 * loaded with a fresh cursor, and onDestroyView undoes both. Every database removal posts a cursor
 * swap onto the view. On each resume the fragment decides again whether to show the first-run
 * tap-target prompt, a premium offer dialog and the notification-permission card.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.home;

import dagger.hilt.internal.GeneratedComponentManager;

import app.emotions.ui.CursorRecyclerAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import app.logging.DebugLog;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.friendyouremotionsandtrackmoods.MainActivity;
import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.EmotionActivity;
import com.syvonix.friendyouremotionsandtrackmoods.ui.search.SearchEmotionsActivity;
import com.syvonix.friendyouremotionsandtrackmoods.ui.settings.NotificationBottomSheet;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import com.syvonix.friendyouremotionsandtrackmoods.databinding.FragmentHomeBinding;

import app.ui.ActivityComponent;

import app.emotion.EmotionCursorAdapter;

import app.util.IntentFactory;

import app.info.sheet.InfoBottomSheetFragment;
import app.info.sheet.InfoSheetType;

import app.journal.EmotionCallbacks;
import app.journal.EmotionDatabase;

import listeners.ActionClickListener;

import app.premium.ui.PremiumOfferDialogFragment;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import app.util.EmojiTextUtils;

import app.work.CallbackLambda;

public final class HomeFragment extends Fragment implements EmotionCallbacks, GeneratedComponentManager {
    /**
     * Registered in onCreate, before the fragment starts, as the activity-result API requires; the
     * granted flag is only logged.
     */
    public ActivityResultLauncher<String> requestPermissionLauncher;

    /**
     * Built lazily by ensureContextWrapper and returned by getContext, so code that asks this
     * fragment for a context gets the wrapper and not the host's raw context.
     */
    public android.content.ContextWrapper contextWrapper;
    public boolean wrapperRequiresLocale;
    /**
     * Volatile so that the double-checked creation in generatedComponent shows other threads a
     * fully built manager; componentLock guards that creation.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Makes injection happen once even though both onAttach overloads run for a single attach,
     * since Fragment.onAttach(Context) calls the deprecated onAttach(Activity) when there is a
     * host activity.
     */
    public boolean componentInjected;
    public boolean resumedOnce;
    /**
     * Null until onAttach injects it; the view callbacks use it without a check, so they depend on
     * the fragment being attached first.
     */
    public EmotionDatabase dataBaseHandler;
    /**
     * Non-null only from onViewCreated until onDestroyView; the runnable posted by onRemoved reads
     * it when it runs and skips the swap if it is null.
     */
    public EmotionCursorAdapter emotionAdapter;
    public FragmentHomeBinding binding;

    public HomeFragment() {
        this.componentLock = new Object();
        this.componentInjected = false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The search activity is started with 1205 as its request code, and this handler opens the
        // chosen emotion only when the returned result code is also 1205 and data came back. A
        // result without the id extra opens id 0.
        if (1205 == resultCode && intent != null) {
            long longExtra = intent.getLongExtra("SEARCH_EMOTION_RESULT_EXTRA_EMOTION_ID", 0L);
            Context context = requireContext();
            int unusedFlag = EmotionActivity.DEFAULT_INDEX;
            context.startActivity(IntentFactory.openEmotionIntent(longExtra, requireContext()));
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = this.contextWrapper;
        // A retained fragment reattached to a new activity would still hold a wrapper for the old
        // one, so a second attach with a different activity fails here with the given message.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.componentInjected) {
            this.componentInjected = true;
            // Field injection through the generated component.
            this.dataBaseHandler = (EmotionDatabase) ((ActivityComponent) generatedComponent()).singletonComponent.dataBaseHandlerProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.componentInjected) {
            this.componentInjected = true;
            this.dataBaseHandler = (EmotionDatabase) ((ActivityComponent) generatedComponent()).singletonComponent.dataBaseHandlerProvider.get();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        this.requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> DebugLog.log(granted));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each required child is looked up in turn, and i starts at the list's id and moves to the
        // first id found missing, so the thrown message names exactly that view. The two image
        // views and the text view are only checked for presence and are not kept in the binding.
        View inflate = inflater.inflate(2131558489, container, false);
        int i = 2131362205;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131362205);
        if (recyclerView != null) {
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(inflate, 2131362287);
            if (shapeableImageView != null) {
                ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewBindings.findChildViewById(inflate, 2131362288);
                if (shapeableImageView2 != null) {
                    MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(inflate, 2131362499);
                    if (materialCardView != null) {
                        MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131362712);
                        if (materialTextView != null) {
                            this.binding = new FragmentHomeBinding((LinearLayout) inflate, recyclerView, materialCardView);
                            EmotionDatabase emotionDatabase = this.dataBaseHandler;
                            // onRemoved uses binding, so the listener is only registered while a
                            // view exists: added here, removed in onDestroyView where binding is cleared.
                            emotionDatabase.listeners.add(this);
                            FragmentHomeBinding binding = this.binding;
                            return (LinearLayout) binding.root;
                        }
                        i = 2131362712;
                    } else {
                        i = 2131362499;
                    }
                } else {
                    i = 2131362288;
                }
            } else {
                i = 2131362287;
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        EmotionDatabase emotionDatabase = this.dataBaseHandler;
        // Unregistering before binding is cleared means onRemoved is never called without a view.
        // The adapter is dropped too, so a swap still pending finds null and does nothing.
        emotionDatabase.listeners.remove(this);
        this.emotionAdapter = null;
        this.binding = null;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a Hilt context wrapper so that views inflated for this
        // fragment get that wrapper as their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to mark the selection consumed; any other id returns
        // false so that other handlers can take it.
        switch (item.getItemId()) {
            case 2131361896:
                InfoBottomSheetFragment infoBottomSheetFragment = new InfoBottomSheetFragment();
                infoBottomSheetFragment.infoType = InfoSheetType.INFO_EMOTIONS;
                FragmentManager manager = getChildFragmentManager();
                infoBottomSheetFragment.show(manager, "InfoBottomSheet");
                return true;
            case 2131361902:
                NotificationBottomSheet notificationBottomSheet = new NotificationBottomSheet();
                // The host must be MainActivity because it is cast and passed as the sheet's
                // launcher; the sheet opens with its permission-denied flag set to false.
                notificationBottomSheet.setLauncher((MainActivity) requireActivity());
                notificationBottomSheet.setPermissionDenied(false);
                FragmentManager manager2 = getChildFragmentManager();
                notificationBottomSheet.show(manager2, "NotificationBottomSheet");
                return true;
            case 2131361903:
                int i = SearchEmotionsActivity.INITIAL_VALUE;
                FragmentActivity activity = requireActivity();
                Intent intent = new Intent(activity, SearchEmotionsActivity.class);
                // 1205 is checked against the result code in onActivityResult.
                startActivityForResult(intent, 1205);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(2131361902).setVisible(true);
        menu.findItem(2131361903).setVisible(true);
        menu.findItem(2131361896).setVisible(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!this.resumedOnce) {
            this.resumedOnce = true;
        }
        // The preference is written before the prompt is built, so the prompt appears at most once
        // even if building or showing it throws. Every exception is swallowed so that the offer
        // and notification checks below still run.
        try {
            if (!EmojiTextUtils.getPreferences(requireActivity()).getBoolean("PREFERENCES_FIRST_ADD_EMOTION_INFO_SHOWN", false)) {
                EmojiTextUtils.savePreference(requireContext(), "PREFERENCES_FIRST_ADD_EMOTION_INFO_SHOWN", true);
                MaterialTapTargetPrompt.Builder prompt = new MaterialTapTargetPrompt.Builder(requireActivity());
                prompt.setTarget(2131361911);
                prompt.setPrimaryText(2131886209);
                prompt.setBackgroundColour(ContextCompat.getColor(requireActivity(), 2131100277));
                FragmentHomeBinding binding = this.binding;
                prompt.setClipToView((LinearLayout) binding.root);
                prompt.setFocalColour(-1);
                prompt.setPrimaryTextColour(-1);
                prompt.setSecondaryTextColour(-1);
                prompt.setAutoDismiss(true);
                prompt.setAutoFinish(true);
                prompt.setCaptureTouchEventOnFocal(false);
                prompt.showFor(7000L);
            }
        } catch (Exception unused) {
        }
        Context context = requireContext();
        boolean isOfferDismissed = EmojiTextUtils.isOfferDismissed(context);
        long offerStartTime = EmojiTextUtils.getSaleStartTime(context);
        long offerEndTime = EmojiTextUtils.getSaleExpiry(context);
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = false;
        // An offer qualifies only when it is not dismissed and the current time lies strictly
        // between its start and its expiry. 86400000 ms is 24 hours and 259200000 ms is 72 hours
        // before expiry.
        if (!isOfferDismissed && offerStartTime < currentTimeMillis && offerEndTime > currentTimeMillis) {
            // The checks cascade. With 30 hours left, the 24-hour test fails and the 72-hour test
            // passes, so the dialog shows unless the day-three offer was seen, in which case the
            // plain sale check decides. Within 24 hours, a seen day-one offer also falls through
            // to the day-three test, which then always holds.
            if (System.currentTimeMillis() + 86400000 > offerEndTime && !EmojiTextUtils.hasSeenDayOneOffer(context)) {
                z = true;
            } else if (System.currentTimeMillis() + 259200000 > offerEndTime && !EmojiTextUtils.hasSeenDayThreeOffer(context)) {
                z = true;
            } else if (!EmojiTextUtils.hasSeenSaleOffer(context)) {
                z = true;
            }
        }
        if (z) {
            PremiumOfferDialogFragment premiumOfferDialogFragment = new PremiumOfferDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putBoolean("isOffer", true);
            premiumOfferDialogFragment.setArguments(bundle);
            premiumOfferDialogFragment.show(getChildFragmentManager(), "TYPE_OFFER_HOME");
        }
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices always
        // hide the card. On API 33 and above the card shows while the permission is not granted (0
        // is PackageManager.PERMISSION_GRANTED) and the stored preference allows it. This check
        // runs on every resume, so granting the permission hides the card at the next resume.
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.POST_NOTIFICATIONS") != 0 && EmojiTextUtils.shouldShowNotificationCard(requireContext())) {
                FragmentHomeBinding binding2 = this.binding;
                binding2.secondaryView.setVisibility(View.VISIBLE);
                FragmentHomeBinding binding3 = this.binding;
                binding3.secondaryView.setOnClickListener(new ActionClickListener(1, this));
            } else {
                FragmentHomeBinding binding4 = this.binding;
                binding4.secondaryView.setVisibility(View.GONE);
            }
        } else {
            FragmentHomeBinding binding5 = this.binding;
            binding5.secondaryView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.emotionAdapter = new EmotionCursorAdapter(new CallbackLambda(2, this));
        requireContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        FragmentHomeBinding binding = this.binding;
        binding.primaryView.setLayoutManager(linearLayoutManager);
        FragmentHomeBinding binding2 = this.binding;
        binding2.primaryView.setAdapter(this.emotionAdapter);
        CursorRecyclerAdapter cursorRecyclerAdapter = this.emotionAdapter;
        if (cursorRecyclerAdapter != null) {
            EmotionDatabase emotionDatabase = this.dataBaseHandler;
            // The cursor is fetched once when the view is created; after that only onRemoved
            // replaces it, because onChanged here is empty.
            cursorRecyclerAdapter.swapCursor(emotionDatabase.getEmotionsCursor());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unsynchronized null check skips the lock once the manager
        // exists, and the second check inside the lock stops two threads from both creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onChanged() {

    }

    @Override
    public final void onRemoved() {
        FragmentHomeBinding binding = this.binding;
        // View.post runs the swap on the main thread, whichever thread reported the removal.
        binding.root.post(() -> {
            EmotionCursorAdapter adapter = this.emotionAdapter;
            if (adapter != null) {
                adapter.swapCursor(this.dataBaseHandler.getEmotionsCursor());
            }
        });
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default one for view models requested through this
        // fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        // Built once; both onAttach paths and getContext() call this, so only the first call captures the
        // base context and the locale decision.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.wrapperRequiresLocale = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With wrapperRequiresLocale false, a detached fragment reports no context, as a plain
        // Fragment does. When it is true, the wrapper built earlier is still returned after
        // detaching.
        if (super.getContext() == null && !this.wrapperRequiresLocale) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }
}
