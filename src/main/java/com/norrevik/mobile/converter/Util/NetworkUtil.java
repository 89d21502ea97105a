/*
 * Turns the device's current connection into a short label, reading the active network from the
 * connectivity service through the J3g singleton, so the application must have been created first.
 * A missing or unconnected network gives "Not connected" and Wi-Fi gives "Wi-Fi". Every other
 * connection is sorted by its mobile subtype into 2G, 3G or 4G.
 */
package com.norrevik.mobile.converter.Util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.norrevik.mobile.converter.J3g;

public class NetworkUtil {

    public static String getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) J3g.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "Not connected";
        }
        // Only the type is tested here, so any connection that is not Wi-Fi falls through to the
        // subtype switch, not just mobile ones.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "Wi-Fi";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            // Any subtype not listed, such as NETWORK_TYPE_UNKNOWN, lands here.
            default:
                return "Unknown";
        }
    }
}
