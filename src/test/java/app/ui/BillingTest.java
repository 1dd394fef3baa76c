/*
 * Robolectric tests that drive the real MainActivity through its banner ad and Pro purchase paths.
 * Purchase updates arrive as broadcasts carrying a response code and JSON purchase strings, and
 * the main looper is drained after each step so posted work has run. A user counts as free when
 * isPro is false, the banner and remove-ads button are visible and the AdView sits in adContainer.
 * Pro status is also read back from the stored IS_PRO preference, where null means it was never
 * written.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Looper;
import android.view.View;

import app.game.GameConstants;
import billing.StoreResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;
import com.meldatia.game.puzzle2048.MainActivity;
import com.meldatia.game.puzzle2048.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Banner ad and the Pro purchase, through the real MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    static final String UPDATED = "com.android.vending.billing.PURCHASES_UPDATED";
    /**
     * Of these three purchase strings, only PRO is treated as unlocking in the tests below.
     */
    static final String PRO = "{\"productId\":\"premium_upgrade\",\"purchaseState\":1}";
    static final String PENDING = "{\"productId\":\"premium_upgrade\",\"purchaseState\":4}";
    static final String OTHER = "{\"productId\":\"coins\",\"purchaseState\":1}";

    ActivityController<MainActivity> controller;

    MainActivity start() {
        // setup runs create, start and resume, and idle then runs anything they posted.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    static void idle() {
        // Runs every due task queued on the paused main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void broadcast(int code, String... purchases) {
        // Purchases travel as a string list extra, and an empty varargs sends an empty list.
        Intent intent = new Intent(UPDATED).putExtra("responseCode", code)
                .putStringArrayListExtra("purchases", new ArrayList<>(List.of(purchases)));
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        idle();
    }

    static boolean shown(MainActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static Boolean storedPro(MainActivity a) {
        // getAll has no entry for a missing key, so null means IS_PRO was never written, which
        // differs from FALSE.
        return (Boolean) a.prefs.getAll().get("IS_PRO");
    }

    static void assertFree(MainActivity a) {
        assertFalse(a.isPro);
        assertTrue(shown(a, R.id.adViewLayout) && shown(a, R.id.imgRemoveAds));
        // The banner must be attached to adContainer, not merely built.
        assertTrue(a.adView != null && a.adView.getParent() == a.adContainer);
    }

    @Test
    public void startWithoutStoreReportsServiceUnavailableAndKeepsRunningFree() {
        MainActivity a = start();
        // Startup registers exactly one receiver for purchase updates.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(UPDATED)).size());
        // With no store service present, the billing log records this failure line during startup.
        assertTrue(ShadowLog.getLogsForTag("BillingLogger").stream()
                .anyMatch(l -> l.msg.equals("failure reason=41 op=6 code=2")));
        // The client stays at state 0 and the activity never marks itself connected.
        assertEquals(0, a.billingClient.connectionState);
        assertFalse(a.connected);
        // Nothing is written to IS_PRO, and the activity keeps running free rather than finishing.
        assertNull(storedPro(a));
        assertFree(a);
        assertFalse(a.isFinishing());
    }

    @Test
    public void freeUserSeesBannerWithBoardRoomAndLifecycleReachesAdView() {
        MainActivity a = start();
        assertFree(a);
        AdView ad = a.adView;
        int w = a.screenWidth;
        // The board fits below the top bar (w/4) and thumbnails (w/12) and above the banner.
        assertTrue(ad.getHeight() > 0 && GameConstants.boardSize
                <= GameConstants.screenHeight - w / 4 - w / 12 - ad.getHeight());
        // Pause and resume on the activity reach the AdView; destroy destroys it and clears the
        // field.
        controller.pause();
        assertTrue(ad.paused);
        controller.resume();
        assertFalse(ad.paused);
        controller.pause().stop().destroy();
        assertTrue(ad.destroyed);
        assertNull(a.adView);
    }

    @Test
    public void removeAdsWithoutStoreShowsUnableToInitiate() {
        MainActivity a = start();
        // Tapping remove ads with no store fails at once with a toast and leaves the ads in place.
        a.findViewById(R.id.imgRemoveAds).performClick();
        assertEquals("Unable to initiate purchase.", ShadowToast.getTextOfLatestToast());
        assertFree(a);
    }

    @Test
    public void reportedPurchaseMakesProAndRestartStaysProWithoutBannerRoom() {
        MainActivity a = start();
        // The free layout height and banner height are kept for comparison with the Pro layout
        // after a restart.
        int freeHeight = GameConstants.availableHeight;
        int bannerHeight = a.adView.getHeight();
        // A successful update holding the Pro purchase shows a toast, stores TRUE, hides the
        // banner and button, and empties adContainer.
        broadcast(0, PRO);
        assertEquals("Upgraded to Pro!", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isPro);
        assertEquals(Boolean.TRUE, storedPro(a));
        assertFalse(shown(a, R.id.adViewLayout) || shown(a, R.id.imgRemoveAds));
        assertEquals(0, a.adContainer.getChildCount());

        // A new activity reads IS_PRO, starts Pro with no AdView, and gains exactly the banner's
        // height, so 1000 free plus a 50 px banner gives 1050.
        controller.pause().stop().destroy();
        MainActivity b = start();
        assertTrue(b.isPro);
        assertNull(b.adView);
        assertFalse(shown(b, R.id.adViewLayout) || shown(b, R.id.imgRemoveAds));
        assertEquals(freeHeight + bannerHeight, GameConstants.availableHeight);
    }

    @Test
    public void purchaseResultsThatDoNotUnlock() {
        MainActivity a = start();
        // A pending purchase, another product and a cancelled Pro each leave the user free, with
        // no toast and nothing stored.
        broadcast(0, PENDING);
        broadcast(0, OTHER);
        broadcast(1, PRO);          // cancelled by the user
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(storedPro(a));
        assertFree(a);

        // Code 6 shows the failure toast but still stores nothing.
        broadcast(6, PRO);          // failed
        assertEquals("Unable to complete Purchase.", ShadowToast.getTextOfLatestToast());
        assertNull(storedPro(a));
        assertFree(a);

        broadcast(0, PENDING, PRO); // a pending entry does not stop the scan
        assertTrue(a.isPro);
    }

    @Test
    public void purchasesQueryResultSetsOrClearsPro() throws Exception {
        MainActivity a = start();
        // The handler is called directly, the way a purchases query answer arrives, without going
        // through the broadcast.
        BillingResponseHandler handler = new BillingResponseHandler(a);
        // The second purchase carries no purchaseState yet still counts as Pro, and being
        // unacknowledged it is acknowledged by its token t1.
        handler.onPurchasesUpdated(new StoreResult(0), List.of(new Purchase(PENDING), new Purchase(
                "{\"productId\":\"premium_upgrade\",\"acknowledged\":false,\"purchaseToken\":\"t1\"}")));
        // idle runs any work the handler posted before the checks.
        idle();
        assertTrue(a.isPro);
        assertEquals(Boolean.TRUE, storedPro(a));
        assertNull(a.adView);
        assertTrue(ShadowLog.getLogsForTag("BillingClient").stream()
                .anyMatch(l -> l.msg.equals("Acknowledging purchase t1")));

        // A timeout, code -3 as dispatch.Action reports it, leaves the stored TRUE untouched.
        handler.onPurchasesUpdated(new StoreResult(-3), new ArrayList());   // timed out
        assertEquals(Boolean.TRUE, storedPro(a));

        // A successful answer without a Pro entry writes FALSE, not null, and brings the banner
        // back.
        handler.onPurchasesUpdated(new StoreResult(0), List.of(new Purchase(PENDING), new Purchase(OTHER)));
        idle();
        assertEquals(Boolean.FALSE, storedPro(a));
        assertFree(a);
    }

    @Test
    public void connectedStoreQueriesOnConnectAndOnResumeAndStoresFree() throws Exception {
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Billing");
        var app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForService(store,
                new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        shadowOf(app).setComponentNameAndServiceForBindService(store, new Binder());
        // IS_PRO is preset to true in the file the activity reads, to show that the store's answer
        // overrides it.
        app.getSharedPreferences("com.meldatia.game.puzzle2048.prefs", 0)
                .edit().putBoolean("IS_PRO", true).commit();

        MainActivity a = start();
        // Waiting for a no-op task on the client's executor, then draining the looper, lets the
        // connect-time query's answer reach the activity.
        a.billingClient.executor.submit(() -> null).get();
        idle();
        assertTrue(a.connected);
        // The connected store reports no purchases, so the preset true becomes FALSE.
        assertEquals(Boolean.FALSE, storedPro(a));
        assertFree(a);

        // Setting it again and then pausing and resuming shows that a second query runs on resume
        // and overrides it once more.
        a.prefs.edit().putBoolean("IS_PRO", true).commit();
        controller.pause().resume();
        a.billingClient.executor.submit(() -> null).get();
        idle();
        assertEquals(Boolean.FALSE, storedPro(a));
        assertFree(a);
    }
}
