/*
 * Drives Tab1Fragment through the real launcher under Robolectric and checks what the user sees:
 * the device cards and their fade-in, and the switch. Depending on whether the helper app is
 * installed, the switch opens either its store page or a conversion dialog. The tests also check
 * the native ad card. Animations are observed by pausing the choreographer before launch and then
 * advancing the main looper's clock in 16 ms steps. NativeAd reports "No fill" unless
 * serveForTests has queued an ad for the next load.
 */
package com.norrevik.mobile.converter.ui.fragment;

import static com.norrevik.mobile.converter.AppStartTest.connect;
import static com.norrevik.mobile.converter.AppStartTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.norrevik.mobile.converter.J3g;
import com.norrevik.mobile.converter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Tab1FragmentTest {

    /**
     * The cast fails with ClassCastException if the id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the main looper's clock run, frame by frame, so that animations run as they would. */
    private static void idle(long millis) {
        // Each step is 16 ms, about one frame at 60 Hz. The loop rounds up, so idle(1000) runs 63
        // steps, 1008 ms in all.
        for (long frame = 0; frame < millis; frame += 16) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Runs the view's fade-in, started with the screen: part-way at 1 s, whole by 3 s. */
    private static void assertFadesIn(View view) {
        idle(1000);
        // A value strictly between 0 and 1 shows the animation is running, rather than skipped or
        // already done.
        assertTrue(view.getAlpha() > 0f && view.getAlpha() < 1f);
        idle(2000);
        // Delta 0: after 1008 + 2000 ms the alpha must be exactly 1.
        assertEquals(1f, view.getAlpha(), 0f);
    }

    @Test
    public void cardsShowTheDevice() throws Exception {
        ShadowBuild.setBrand("Norrevik");
        ShadowBuild.setModel("N1");
        // A Wi-Fi connection with subtype 0 makes the connection card name "Wi-Fi".
        connect(ConnectivityManager.TYPE_WIFI, 0);
        TelephonyManager tm = J3g.getInstance().getSystemService(TelephonyManager.class);
        shadowOf(tm).setDeviceId("356938035643809");
        shadowOf(tm).setNetworkOperatorName("Telia");
        Settings.Secure.putString(J3g.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");

        // Must come before launch, so the fade-in's frames follow the looper clock that idle
        // advances and its midpoint can be caught.
        ShadowChoreographer.setPaused(true);
        Activity activity = launch();
        assertFadesIn(activity.findViewById(R.id.card1));

        assertEquals("Manufacturer : Norrevik N1", text(activity, R.id.tv1));
        // The text joins its two parts with " \n ", spaces included, so changing that spacing
        // breaks this assert.
        assertEquals("Connected to internet : true \n Current network is: Wi-Fi", text(activity, R.id.tv2));
        assertEquals("IMEI : 356938035643809", text(activity, R.id.tv3));
        assertEquals("Android ID : a1b2c3", text(activity, R.id.tv4));
        assertEquals("Current Operator : Telia", text(activity, R.id.tv5));
        assertEquals("Android Version : " + Build.VERSION.RELEASE, text(activity, R.id.tv6));
        // Only a substring is checked, so the rest of this card's text may change.
        assertTrue(text(activity, R.id.tv7).contains("4G to 3G Converter"));
    }

    @Test
    public void switchWithoutHelperAppOffersItsStorePage() throws Exception {
        Activity activity = launch();
        CompoundButton switchStart = activity.findViewById(R.id.id_switch);
        // No helper package is installed in this test, so the click must leave the switch
        // unchecked and open the dialog instead.
        switchStart.performClick();

        assertFalse(switchStart.isChecked());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.id_dialog_btn).performClick();

        // The store intent is started from the activity, so it is read from the activity's shadow.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=phone.speed.rambooster", started.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void storePageOpensOnTheWebWhereNoStoreAppTakesIt() throws Exception {
        String web = "https://play.google.com/store/apps/details?id=phone.speed.rambooster";
        // A browser is registered for exactly the https URL, so that is the only store link that
        // resolves.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(J3g.getInstance().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        Activity activity = launch();
        // Turned on after launch so launching is unaffected. From here, starting an intent that
        // nothing resolves throws ActivityNotFoundException. The market: link therefore fails, and
        // the test expects the https link to be started instead.
        shadowOf(J3g.getInstance()).checkActivities(true);

        activity.findViewById(R.id.id_switch).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_btn).performClick();

        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void switchWithHelperAppTriesToConvertAndFails() throws Exception {
        PackageInfo helper = new PackageInfo();
        helper.packageName = "phone.speed.rambooster";
        // With a package under the helper's name installed, the switch takes the conversion path
        // instead of the store dialog.
        shadowOf(J3g.getInstance().getPackageManager()).installPackage(helper);
        Activity activity = launch();

        activity.findViewById(R.id.id_switch).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView button = dialog.findViewById(R.id.login_btn);
        TextView message = dialog.findViewById(R.id.login_message);
        button.performClick();

        // While converting, the button is hidden and the progress bar shown.
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.login_pb).getVisibility());
        // 5 s of frames, 313 steps of 16 ms, lets the conversion's wait run out before its outcome
        // is checked.
        idle(5000);
        assertEquals("Unable TO Convert\nTry Later", message.getText().toString());
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.login_pb).getVisibility());
        // Afterwards the same button reads "OK", and a second click closes the dialog.
        assertEquals("OK", button.getText().toString());
        button.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void servedAdShowsAndTakesClicks() throws Exception {
        // Queues this ad for the next loadAd only: a 64x64 icon and a 1200x300 cover.
        NativeAd.serveForTests("Title", "Body", "Social", "Install",
                new NativeAd.Image(64, 64), new NativeAd.Image(1200, 300));
        ShadowChoreographer.setPaused(true);
        Activity activity = launch();
        // The ad card fades in like the device cards. Idling also runs the load callback that
        // NativeAd posts to the main looper, so the ad's views are filled by now.
        assertFadesIn(activity.findViewById(R.id.card8));

        View adView = ((android.view.ViewGroup) activity.findViewById(R.id.native_ad_container)).getChildAt(0);
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertEquals("Title", text(activity, R.id.native_ad_title));
        assertEquals("Body", text(activity, R.id.native_ad_body));
        assertEquals("Social", text(activity, R.id.native_ad_social_context));
        assertEquals("Install", text(activity, R.id.native_ad_call_to_action));
        View media = activity.findViewById(R.id.native_ad_media);
        // The width comes from the layout at run time, so only a positive value is required.
        int width = media.getLayoutParams().width;
        assertTrue(width > 0);
        int third = activity.getResources().getDisplayMetrics().heightPixels / 3;
        // Height is width*300/1200 for this cover, a quarter of the width, capped at a third of
        // the screen height. For example, width 1080 gives 270 unless the screen is under 810 px
        // tall.
        assertEquals(Math.min(width / 4, third), media.getLayoutParams().height);

        // Clears earlier entries so that index 0 is the click's own log line, not one from
        // loading.
        ShadowLog.clear();
        // The click reaches the listener that NativeAd.registerViewForInteraction set, which calls
        // onAdClicked.
        adView.performClick();
        assertEquals("Ad Clicked", ShadowLog.getLogsForTag("Ad").get(0).msg);
    }

    @Test
    public void unfilledAdStaysHidden() throws Exception {
        Activity activity = launch();

        View adView = ((android.view.ViewGroup) activity.findViewById(R.id.native_ad_container)).getChildAt(0);
        // With no ad queued, NativeAd reports the "No fill" error, and the ad view must stay gone.
        assertEquals(View.GONE, adView.getVisibility());
        assertEquals("Ad failed to load: No fill", ShadowLog.getLogsForTag("Ad").get(0).msg);
    }
}
