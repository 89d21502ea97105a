/*
 * Holds helpers that the other test classes share, plus one smoke test. launch starts whatever
 * activity the manifest names as launcher, and connect sets the fake connection that the network
 * checks read. Both reach the system through the J3g singleton, so they rely on the Robolectric
 * runner having created the test application before each test.
 */
package com.norrevik.mobile.converter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Starts the app's launcher activity as the launcher does, through its lifecycle. */
    public static Activity launch() throws Exception {
        Context app = J3g.getInstance();
        // The launcher is found through the package manager's launch intent rather than by class,
        // so the test follows whatever the manifest declares.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** The device's active connection: none for a negative type; subtype is the mobile network type. */
    public static void connect(int type, int subtype) {
        ConnectivityManager cm = J3g.getInstance().getSystemService(ConnectivityManager.class);
        // A negative type leaves no active network at all. Otherwise the network is connected and
        // available with the given subtype.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, true));
        // The subtype is set on the telephony manager too, so code reading the network type from
        // either service sees the same value.
        shadowOf(J3g.getInstance().getSystemService(TelephonyManager.class)).setNetworkType(subtype);
    }

    @Test
    public void launcherShowsTheDeviceCards() throws Exception {
        Activity activity = launch();

        TextView first = activity.findViewById(R.id.tv1);
        // The first card must name the brand and model the runtime reports.
        assertEquals("Manufacturer : " + Build.BRAND + " " + Build.MODEL, first.getText().toString());
    }
}
