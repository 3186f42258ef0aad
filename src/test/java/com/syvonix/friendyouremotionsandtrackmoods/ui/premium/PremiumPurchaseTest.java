/*
 * Exercises the premium purchase path without a store by calling BillingManager's
 * onPurchasesUpdated directly and reading the result through EmojiTextUtils.hasFullAccess. The
 * first test saves three own emotions and checks that the home add button opens the offer instead
 * of starting an activity. It then follows the offer to GoPremiumActivity, switches plan cards,
 * and checks that a buy with no store answer shows the error toast. A simulated completed purchase
 * then grants access, closes the premium screen on resume, and lets the add button start
 * AddOrEditEmotionActivity. The second test checks which store answers grant access and which take
 * it away.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.journal.EmotionsData;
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
        // Runs main-looper tasks due within one simulated second after each step.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Taps the home screen's add button and returns what it started (null if nothing). */
    private static Intent tapAdd(MainActivity main) {
        main.findViewById(R.id.add_entry_fab).performClick();
        idle();
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so each
        // call sees only activities started since the last read; null means nothing was started.
        return shadowOf(main).getNextStartedActivity();
    }

    /** A store purchase as the billing library hands it over (state 0 purchased, 4 pending). */
    private static Purchase purchase(int state) throws Exception {
        // The purchase JSON is assembled with the given state spliced in and acknowledged set to
        // true; the billing Purchase constructor parses this JSON and throws on malformed input,
        // which is why the helper declares Exception.
        return new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.syvonix.friendyouremotionsandtrackmoods\","
                + "\"productId\":\"emotions_monthly\",\"purchaseTime\":1,\"purchaseState\":" + state + ","
                + "\"purchaseToken\":\"token\",\"acknowledged\":true}", "signature");
    }

    /** The test plays the store: the billing library's purchases-updated call on the app's BillingManager. */
    private static void storeAnswers(MainActivity main, int code, Purchase... purchases) {
        ((EmotionsApplication) main.getApplication()).purchaseManager.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(code).build(), java.util.Arrays.asList(purchases));
        // Idles so any work the listener posts to the main thread has run before access is
        // checked.
        idle();
    }

    @Test
    public void theOfferForAFourthOwnEmotionLeadsToThePurchaseThatLiftsTheLimit() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits three simulated seconds after setup so the activity's startup work has settled.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        for (int i = 1; i <= 3; i++) { // three own emotions (AddOrEditEmotionActivityTest opens the offer through the form)
            // Saves emotions with ids 11, 12, and 13 directly through the activity's handler, so
            // the limit is reached without going through the form.
            main.dataBaseHandler.saveEmotion(new EmotionsData(10 + i, "Mine " + i, "", 0, "positive", 0, "x", "", 0, true));
        }

        // Nothing is started: the add button shows the offer instead.
        assertEquals(null, tapAdd(main));
        PremiumOfferDialogFragment offer = (PremiumOfferDialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("TYPE_ALREADY_ADDED_EMOTIONS");
        // The offer's description is the premium_features_list_five string for this tag.
        assertEquals(main.getString(R.string.premium_features_list_five), offer.binding.descriptionText.getText().toString());

        offer.binding.primaryButton.performClick();
        idle();
        // Robolectric does not launch started activities, so the intent is taken from main's
        // shadow and then used to build GoPremiumActivity by hand.
        Intent premiumIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(GoPremiumActivity.class.getName(), premiumIntent.getComponent().getClassName());
        ActivityController<GoPremiumActivity> controller = Robolectric.buildActivity(GoPremiumActivity.class, premiumIntent).setup();
        idle();
        GoPremiumActivity premium = controller.get();
        // scrollContainer starts out checked; clicking sliderHolder must move the check, leaving
        // exactly one card checked.
        assertTrue(((MaterialCardView) premium.binding.scrollContainer).isChecked()); // annual plan
        ((MaterialCardView) premium.binding.sliderHolder).performClick(); // monthly plan
        assertTrue(((MaterialCardView) premium.binding.sliderHolder).isChecked());
        assertFalse(((MaterialCardView) premium.binding.scrollContainer).isChecked());
        premium.binding.dividerMiddle.performClick(); // buy: no store answers
        idle();
        // With no store answer, the buy ends in the something_went_wrong toast and grants no
        // access.
        assertEquals(premium.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(EmojiTextUtils.hasFullAccess(main));

        // The test plays the store: it hands BillingManager an acknowledged purchase through its
        // purchases-updated listener, as the billing library does after a paid flow.
        storeAnswers(main, BillingClient.BillingResponseCode.OK, purchase(0));
        assertTrue(EmojiTextUtils.hasFullAccess(main));
        // A pause and resume is what makes the premium screen finish once access is granted.
        controller.pause().resume();
        assertTrue(premium.isFinishing());
        // Earlier started intents were already consumed, so this reads the one started by this
        // tap.
        assertEquals(AddOrEditEmotionActivity.class.getName(), tapAdd(main).getComponent().getClassName());
    }

    @Test
    public void onlyACompletedPurchaseMakesTheUserPremiumAndAnEmptyAnswerEndsIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Purchase state 4 (pending) with response OK does not grant access.
        storeAnswers(main, BillingClient.BillingResponseCode.OK, purchase(4)); // pending
        assertFalse(EmojiTextUtils.hasFullAccess(main));
        // A purchased state still grants nothing when the response code is USER_CANCELED.
        storeAnswers(main, BillingClient.BillingResponseCode.USER_CANCELED, purchase(0));
        assertFalse(EmojiTextUtils.hasFullAccess(main));
        storeAnswers(main, BillingClient.BillingResponseCode.OK, purchase(0));
        assertTrue(EmojiTextUtils.hasFullAccess(main));
        // An OK answer with an empty purchase list takes access away again, so it is treated as
        // the user holding no purchase.
        storeAnswers(main, BillingClient.BillingResponseCode.OK);
        assertFalse(EmojiTextUtils.hasFullAccess(main));
    }
}
