package com.syvonix.friendyouremotionsandtrackmoods.ui.home;

import C.i_2;

import E4.b_2;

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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.I;
import androidx.fragment.app.o_2;
import androidx.lifecycle.V_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.ComponentFactory;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.friendyouremotionsandtrackmoods.MainActivity;
import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.EmotionActivity;
import com.syvonix.friendyouremotionsandtrackmoods.ui.search.SearchEmotionsActivity;
import com.syvonix.friendyouremotionsandtrackmoods.ui.settings.NotificationBottomSheet;

import dagger.hilt.android.internal.managers.f;
import dagger.hilt.android.internal.managers.h_2;

import databinding.ActivityNotificationBinding;

import di.FragmentComponentImpl;

import app.emotion.EmotionCursorAdapter;

import helpers.ColorContrast;

import app.info.sheet.InfoBottomSheetFragment;
import app.info.sheet.InfoSheetType;

import app.journal.EmotionCallbacks;
import app.journal.EmotionDatabase;

import listeners.ActionClickListener;

import app.premium.ui.PremiumOfferDialogFragment;

import runnables.ViewTask;

import tasks.HomeFragmentInjector;

import utils.EmojiTextUtils;

import app.work.CallbackLambda;

/**
 * Home screen: lists emotions from a database cursor and shows menu actions, a one-time hint, a
 * premium offer dialog and the notification permission card.
 */
public final class HomeFragment extends Fragment implements EmotionCallbacks, b_2 {
    public o_2 permissionLauncher;

    public h_2 contextWrapper;
    public boolean wrapperRequiresLocale;
    public volatile f componentManager;
    public final Object componentLock;
    public boolean componentInjected;
    public boolean resumedOnce;
    public EmotionDatabase dataBaseHandler;
    public EmotionCursorAdapter emotionAdapter;
    public ActivityNotificationBinding binding;

    public HomeFragment() {
        this.componentLock = new Object();
        this.componentInjected = false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a result code of 1205 with data opens an emotion; a missing id extra falls back to
        // 0.
        if (1205 == resultCode && intent != null) {
            long longExtra = intent.getLongExtra("SEARCH_EMOTION_RESULT_EXTRA_EMOTION_ID", 0L);
            Context context = b0();
            int unusedFlag = EmotionActivity.unusedFlag;
            context.startActivity(ColorContrast.createEmotionIntent(longExtra, b0()));
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        this.S = true;
        h_2 wrapper = this.contextWrapper;
        // Fails with the given message when the fragment is attached again with a different
        // context than the existing wrapper's.
        d_2.a(wrapper == null || f.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // componentInjected makes injection run once, even if both onAttach overloads are called.
        if (!this.componentInjected) {
            this.componentInjected = true;
            // Field injection through the generated component.
            this.dataBaseHandler = (EmotionDatabase) ((FragmentComponentImpl) (HomeFragmentInjector) e()).singletonComponent.dataBaseHandlerProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.componentInjected) {
            this.componentInjected = true;
            this.dataBaseHandler = (EmotionDatabase) ((FragmentComponentImpl) (HomeFragmentInjector) e()).singletonComponent.dataBaseHandlerProvider.get();
        }
    }

    @Override
    public final void H(Bundle bundle) {
        super.H(bundle);
        h0();
        this.permissionLauncher = Z(new ComponentFactory(8, this), new I(2));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(2131558489, container, false);
        // i tracks the first required view that is missing, so the exception below names that id.
        int i = 2131362205;
        RecyclerView recyclerView = (RecyclerView) e_2.h(inflate, 2131362205);
        if (recyclerView != null) {
            ShapeableImageView shapeableImageView = (ShapeableImageView) e_2.h(inflate, 2131362287);
            if (shapeableImageView != null) {
                ShapeableImageView shapeableImageView2 = (ShapeableImageView) e_2.h(inflate, 2131362288);
                if (shapeableImageView2 != null) {
                    MaterialCardView materialCardView = (MaterialCardView) e_2.h(inflate, 2131362499);
                    if (materialCardView != null) {
                        MaterialTextView materialTextView = (MaterialTextView) e_2.h(inflate, 2131362712);
                        if (materialTextView != null) {
                            this.binding = new ActivityNotificationBinding((LinearLayout) inflate, recyclerView, materialCardView, 11, false);
                            EmotionDatabase emotionDatabase = this.dataBaseHandler;
                            // onRemoved uses binding, so the listener is only registered while a
                            // view exists: added here, removed in K where binding is cleared.
                            emotionDatabase.listeners.add(this);
                            ActivityNotificationBinding binding = this.binding;
                            LinearLayout root = (LinearLayout) binding.root;
                            return root;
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
    public final void K() {
        this.S = true;
        EmotionDatabase emotionDatabase = this.dataBaseHandler;
        emotionDatabase.listeners.remove(this);
        // Adapter and binding are dropped with the view so neither outlives it.
        this.emotionAdapter = null;
        this.binding = null;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return onGetLayoutInflater.cloneInContext(new h_2(onGetLayoutInflater, this));
    }

    @Override
    public final boolean O(MenuItem item) {
        switch (item.getItemId()) {
            case 2131361896:
                InfoBottomSheetFragment infoBottomSheetFragment = new InfoBottomSheetFragment();
                infoBottomSheetFragment.infoType = InfoSheetType.INFO_EMOTIONS;
                FragmentManager manager = getChildFragmentManager();
                infoBottomSheetFragment.q0(manager, "InfoBottomSheet");
                return true;
            case 2131361902:
                NotificationBottomSheet notificationBottomSheet = new NotificationBottomSheet();
                notificationBottomSheet.launcher = (MainActivity) a0();
                notificationBottomSheet.permissionDenied = false;
                FragmentManager manager2 = getChildFragmentManager();
                notificationBottomSheet.q0(manager2, "NotificationBottomSheet");
                return true;
            case 2131361903:
                int i = SearchEmotionsActivity.unusedFlag;
                e.g_2 activity = a0();
                Intent intent = new Intent(activity, SearchEmotionsActivity.class);
                startActivityForResult(intent, 1205);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void Q(Menu menu) {
        menu.findItem(2131361902).setVisible(true);
        menu.findItem(2131361903).setVisible(true);
        menu.findItem(2131361896).setVisible(true);
    }

    @Override
    public final void S() {
        this.S = true;
        if (!this.resumedOnce) {
            this.resumedOnce = true;
        }
        // The hint flag is written before the hint is built, so it appears at most once even if
        // building it throws; any exception here is ignored so resume continues.
        try {
            if (!EmojiTextUtils.getPreferences(a0()).getBoolean("PREFERENCES_FIRST_ADD_EMOTION_INFO_SHOWN", false)) {
                EmojiTextUtils.putBoolean(b0(), "PREFERENCES_FIRST_ADD_EMOTION_INFO_SHOWN", true);
                p5.c prompt = new o5.e_2(a0());
                prompt.d(2131361911);
                prompt.c(2131886209);
                prompt.h = C.d_2.a(a0(), 2131100277);
                ActivityNotificationBinding binding = this.binding;
                prompt.G = (LinearLayout) binding.root;
                prompt.i = -1;
                prompt.f = -1;
                prompt.g = -1;
                prompt.u = true;
                prompt.v = true;
                prompt.s = false;
                prompt.f(7000L);
            }
        } catch (Exception unused) {
        }
        Context context = b0();
        boolean isOfferDismissed = EmojiTextUtils.isOfferDismissed(context);
        long offerStartTime = EmojiTextUtils.getOfferStartTime(context);
        long offerEndTime = EmojiTextUtils.getOfferEndTime(context);
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = false;
        if (!isOfferDismissed && offerStartTime < currentTimeMillis && offerEndTime > currentTimeMillis) {
            // 86400000 ms is one day and 259200000 ms three days. With the end 30 hours away the
            // first test fails and the second passes, so the dialog shows unless the three-day
            // reminder was sent; then only the pending check decides.
            if (System.currentTimeMillis() + 86400000 > offerEndTime && !EmojiTextUtils.isOneDayReminderSent(context)) {
                z = true;
            } else if (System.currentTimeMillis() + 259200000 > offerEndTime && !EmojiTextUtils.isThreeDayReminderSent(context)) {
                z = true;
            } else if (!EmojiTextUtils.isPremiumPending(context)) {
                z = true;
            }
        }
        if (z) {
            PremiumOfferDialogFragment premiumOfferDialogFragment = new PremiumOfferDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putBoolean("isOffer", true);
            premiumOfferDialogFragment.g0(bundle);
            premiumOfferDialogFragment.q0(getChildFragmentManager(), "TYPE_OFFER_HOME");
        }
        // The runtime notification permission exists from API 33; below it the card is always
        // hidden.
        if (Build.VERSION.SDK_INT >= 33) {
            // Visibility 0 is View.VISIBLE and 8 is View.GONE; the card shows only when the check
            // returns nonzero and shouldShowNotificationCard agrees.
            if (i_2.a(b0(), "android.permission.POST_NOTIFICATIONS") != 0 && EmojiTextUtils.shouldShowNotificationCard(b0())) {
                ActivityNotificationBinding binding2 = this.binding;
                ((MaterialCardView) binding2.secondaryView).setVisibility(0);
                ActivityNotificationBinding binding3 = this.binding;
                ((MaterialCardView) binding3.secondaryView).setOnClickListener(new ActionClickListener(1, this));
            } else {
                ActivityNotificationBinding binding4 = this.binding;
                ((MaterialCardView) binding4.secondaryView).setVisibility(8);
            }
        } else {
            ActivityNotificationBinding binding5 = this.binding;
            ((MaterialCardView) binding5.secondaryView).setVisibility(8);
        }
    }

    @Override
    public final void W(View view) {
        this.emotionAdapter = new EmotionCursorAdapter(new CallbackLambda(2, this));
        b0();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
        linearLayoutManager.e1(1);
        ActivityNotificationBinding binding = this.binding;
        ((RecyclerView) binding.primaryView).setLayoutManager(linearLayoutManager);
        ActivityNotificationBinding binding2 = this.binding;
        ((RecyclerView) binding2.primaryView).setAdapter(this.emotionAdapter);
        CursorRecyclerAdapter cursorRecyclerAdapter = this.emotionAdapter;
        if (cursorRecyclerAdapter != null) {
            EmotionDatabase emotionDatabase = this.dataBaseHandler;
            // Each new view gets a fresh database cursor.
            cursorRecyclerAdapter.swapCursor(emotionDatabase.getEmotionsCursor());
        }
    }

    @Override
    public final Object e() {
        // Double-checked locking; componentManager is volatile so other threads see a fully built
        // instance.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f(this);
                }
            }
        }
        return this.componentManager.e();
    }

    /**
     * Left empty: only removals update this screen.
     */
    @Override
    public final void onChanged() {

    }

    @Override
    public final void onRemoved() {
        // Posted through the root view, so ViewTask runs on the main thread after this database
        // callback returns.
        ActivityNotificationBinding binding = this.binding;
        ((LinearLayout) binding.root).post(new ViewTask(8, this));
    }

    @Override
    public final V_2 k() {
        return e_2.m(this, super.k());
    }

    public final void ensureContextWrapper() {
        // Built once; both onAttach paths and p() call this, so only the first call captures the
        // base context and the locale decision.
        if (this.contextWrapper == null) {
            this.contextWrapper = new h_2(super.p(), this);
            this.wrapperRequiresLocale = ColorContrast.needsLocaleWrapper(super.p());
        }
    }

    @Override
    public final Context p() {
        // Without a host context and with no locale wrapper needed, null is returned as for a
        // detached fragment; otherwise the wrapper is created lazily.
        if (super.p() == null && !this.wrapperRequiresLocale) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }
}
