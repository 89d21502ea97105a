/*
 * Exercises Utility's static helpers under Robolectric. Each test first seeds the shadow services
 * that a helper reads through the J3g singleton, then compares the helper's answers with what was
 * seeded. Connection checks and NetworkUtil are driven by AppStartTest.connect. Identifiers come
 * from the shadow telephony manager and secure settings, while sharing, toasts and accounts are
 * read back from the shadow application, toast and account manager.
 */
package com.norrevik.mobile.converter.Util;

import static com.norrevik.mobile.converter.AppStartTest.connect;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.norrevik.mobile.converter.J3g;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    private static final int WIFI = ConnectivityManager.TYPE_WIFI;
    private static final int MOBILE = ConnectivityManager.TYPE_MOBILE;

    /**
     * Gathers the four connection predicates in a fixed order (connected, Wi-Fi, mobile, 2G), so
     * one array assert checks a whole connection state.
     */
    private static boolean[] checks() {
        return new boolean[]{Utility.isConnected(), Utility.isWiFi(), Utility.isMobile(), Utility.is2G()};
    }

    @Test
    public void connectionChecksTellConnectionsApart() {
        connect(WIFI, 0);
        assertArrayEquals(new boolean[]{true, true, false, false}, checks());
        // EDGE is one of the 2G subtypes, so this mobile connection must count as 2G as well.
        connect(MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
        assertArrayEquals(new boolean[]{true, false, true, true}, checks());
        // Type -1 removes the active network, and then every predicate must be false, not only
        // isConnected.
        connect(-1, 0);
        assertArrayEquals(new boolean[]{false, false, false, false}, checks());
    }

    @Test
    public void networkTypeNamesTheConnection() {
        connect(-1, 0);
        assertEquals("Not connected", NetworkUtil.getNetworkType());
        connect(WIFI, 0);
        assertEquals("Wi-Fi", NetworkUtil.getNetworkType());
        connect(MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
        assertEquals("2G", NetworkUtil.getNetworkType());
        connect(MOBILE, TelephonyManager.NETWORK_TYPE_HSPA);
        assertEquals("3G", NetworkUtil.getNetworkType());
        connect(MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals("4G", NetworkUtil.getNetworkType());
        // NETWORK_TYPE_UNKNOWN matches no case in NetworkUtil's switch and so reaches its default
        // branch.
        connect(MOBILE, TelephonyManager.NETWORK_TYPE_UNKNOWN);
        assertEquals("Unknown", NetworkUtil.getNetworkType());
    }

    @Test
    public void idsAreTheDevicesOwn() {
        TelephonyManager tm = J3g.getInstance().getSystemService(TelephonyManager.class);
        shadowOf(tm).setDeviceId("356938035643809");
        shadowOf(tm).setSimSerialNumber("89460712345678901");
        shadowOf(tm).setSubscriberId("240011234567890");
        shadowOf(tm).setNetworkOperatorName("Telia");
        // ANDROID_ID is stored in secure settings rather than in the telephony manager, so it is
        // seeded through the content resolver.
        Settings.Secure.putString(J3g.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");

        assertEquals("356938035643809", Utility.IMEI());
        assertEquals("89460712345678901", Utility.getSimSerial());
        assertEquals("240011234567890", Utility.getIMSI());
        assertEquals("Telia", Utility.getSimOperator());
        assertEquals("a1b2c3", Utility.getAndroidID());
        assertEquals(Build.BRAND + " " + Build.MODEL, Utility.getdeviceModelName());
        assertEquals(Build.VERSION.RELEASE, Utility.getmobileOs());
        // The primary SIM serial is none of the seeded values; it is pinned to a fixed expected
        // string.
        assertEquals("ffffffff-a865-e830-9ae7-f9745027b02c", Utility.getSimSerialPrimary());
    }

    @Test
    public void fontsLoadFromTheAppsAssets() {
        // Only non-null is checked, so any typeface the helpers return passes.
        assertNotNull(Utility.getAwesomeFontTypeFace());
        assertNotNull(Utility.getQuestrialFontTypeFace());
    }

    @Test
    public void shareOffersTheStoreLink() {
        Utility.shareToMoreOption();

        // The share chooser is started from the application context, so it is read from the
        // application's shadow rather than an activity's.
        Intent chooser = shadowOf(J3g.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The SEND intent travels inside the chooser as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Start using 4G in 3G device", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=com.norrevik.mobile.free",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void toastIsNotRepeatedWithin50Ms() {
        Utility.showToastWithMsg("first");
        // Setting the stamp to now by hand makes the second call fall surely inside the 50 ms
        // window, however long the first toast took, so "second" must be dropped.
        Utility.toastTime = System.currentTimeMillis();
        Utility.showToastWithMsg("second");
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("first", ShadowToast.getTextOfLatestToast());

        // Moving the stamp 51 ms into the past puts the last toast just outside the 50 ms window,
        // so "third" is shown.
        Utility.toastTime -= 51;
        Utility.showToastWithMsg("third");
        assertEquals("third", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emailIsTheFirstGoogleAccount() {
        AccountManager accounts = AccountManager.get(J3g.getInstance());
        // With no accounts at all the helper answers null.
        assertNull(Utility.getEmail(J3g.getInstance()));
        shadowOf(accounts).addAccount(new Account("other@example.com", "com.example"));
        // The non-Google account is added first, so the match must come from the account type
        // "com.google", not from list order.
        shadowOf(accounts).addAccount(new Account("owner@gmail.com", "com.google"));

        assertEquals("owner@gmail.com", Utility.getEmail(J3g.getInstance()));
    }
}
