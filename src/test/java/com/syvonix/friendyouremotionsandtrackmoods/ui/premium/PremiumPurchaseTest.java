package com.syvonix.friendyouremotionsandtrackmoods.ui.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import app.premium.ui.PremiumOfferDialogFragment;
import app.util.EmojiTextUtils;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.material.card.MaterialCardView;
import com.syvonix.friendyouremotionsandtrackmoods.EmotionsApplication;
import com.syvonix.friendyouremotionsandtrackmoods.MainActivity;
import com.syvonix.friendyouremotionsandtrackmoods.R;
import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.AddOrEditEmotionActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PremiumPurchaseTest {
    private static void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Taps the home screen's add button and returns what it started (null if nothing). */
    private static Intent tapAdd(MainActivity main) {
        main.findViewById(R.id.add_entry_fab).performClick();
        idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private static void saveOwnEmotion(Intent intent, String title) {
        AddOrEditEmotionActivity add = Robolectric.buildActivity(AddOrEditEmotionActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.titleEditText)).setText(title);
        add.findViewById(R.id.saveButton).performClick();
        idle();
        assertTrue(add.isFinishing());
    }

    /** A store purchase as the billing library hands it over (state 0 purchased, 4 pending). */
    private static Purchase purchase(int state) throws Exception {
        return new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.syvonix.friendyouremotionsandtrackmoods\","
                + "\"productId\":\"emotions_monthly\",\"purchaseTime\":1,\"purchaseState\":" + state + ","
                + "\"purchaseToken\":\"token\",\"acknowledged\":true}", "signature");
    }

    /** The test plays the store: the billing library's purchases-updated call on the app's BillingManager. */
    private static void storeAnswers(MainActivity main, int code, Purchase... purchases) {
        ((EmotionsApplication) main.getApplication()).purchaseManager.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(code).build(), java.util.Arrays.asList(purchases));
        idle();
    }

    @Test
    public void fourthOwnEmotionOpensTheOfferUntilAPurchaseMakesTheUserPremium() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        for (int i = 1; i <= 3; i++) {
            Intent add = tapAdd(main);
            assertEquals(AddOrEditEmotionActivity.class.getName(), add.getComponent().getClassName());
            saveOwnEmotion(add, "Mine " + i);
        }

        assertEquals(null, tapAdd(main));
        PremiumOfferDialogFragment offer = (PremiumOfferDialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("TYPE_ALREADY_ADDED_EMOTIONS");
        assertEquals(1, offer.requireArguments().getInt("type"));
        assertEquals(main.getString(R.string.premium_features_list_five), offer.binding.descriptionText.getText().toString());

        offer.binding.primaryButton.performClick();
        idle();
        Intent premiumIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(GoPremiumActivity.class.getName(), premiumIntent.getComponent().getClassName());
        ActivityController<GoPremiumActivity> controller = Robolectric.buildActivity(GoPremiumActivity.class, premiumIntent).setup();
        idle();
        GoPremiumActivity premium = controller.get();
        assertTrue(((MaterialCardView) premium.binding.scrollContainer).isChecked()); // annual plan
        ((MaterialCardView) premium.binding.sliderHolder).performClick(); // monthly plan
        assertTrue(((MaterialCardView) premium.binding.sliderHolder).isChecked());
        assertFalse(((MaterialCardView) premium.binding.scrollContainer).isChecked());
        premium.binding.dividerMiddle.performClick(); // buy: no store answers
        idle();
        assertEquals(premium.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(EmojiTextUtils.hasFullAccess(main));

        // The test plays the store: it hands BillingManager an acknowledged purchase through its
        // purchases-updated listener, as the billing library does after a paid flow.
        storeAnswers(main, BillingClient.BillingResponseCode.OK, purchase(0));
        assertTrue(EmojiTextUtils.hasFullAccess(main));
        controller.pause().resume();
        assertTrue(premium.isFinishing());
        assertEquals(AddOrEditEmotionActivity.class.getName(), tapAdd(main).getComponent().getClassName());
    }

    @Test
    public void onlyACompletedPurchaseMakesTheUserPremiumAndAnEmptyAnswerEndsIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        storeAnswers(main, BillingClient.BillingResponseCode.OK, purchase(4)); // pending
        assertFalse(EmojiTextUtils.hasFullAccess(main));
        storeAnswers(main, BillingClient.BillingResponseCode.USER_CANCELED, purchase(0));
        assertFalse(EmojiTextUtils.hasFullAccess(main));
        storeAnswers(main, BillingClient.BillingResponseCode.OK, purchase(0));
        assertTrue(EmojiTextUtils.hasFullAccess(main));
        storeAnswers(main, BillingClient.BillingResponseCode.OK);
        assertFalse(EmojiTextUtils.hasFullAccess(main));
    }

    @Test
    public void saleOfferOnHomeShowsPercentageAndEndAndStaysOpenAcrossResume() {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // The sale as PushMessagingService stores it from a push message.
        EmojiTextUtils.saveLong(context, "WHEN_SALE_STARTS", now - 3600000L);
        EmojiTextUtils.saveLong(context, "WHEN_SALE_ENDS", now + 30 * 3600000L);
        EmojiTextUtils.saveInt(50, context, "SALE_PERCENTAGE");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        androidx.fragment.app.Fragment home = controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main).getChildFragmentManager().getPrimaryNavigationFragment();
        PremiumOfferDialogFragment offer = (PremiumOfferDialogFragment) home.getChildFragmentManager().findFragmentByTag("TYPE_OFFER_HOME");
        assertEquals(android.view.View.VISIBLE, offer.binding.salePercentageText.getVisibility());
        assertEquals(context.getString(R.string.sale_50_percent), offer.binding.salePercentageText.getText().toString());
        assertEquals(context.getString(R.string.sale_ends_72_hours), offer.binding.descriptionText.getText().toString());
        controller.pause().resume();
        idle();
        assertTrue(offer.getDialog().isShowing());
    }
}
