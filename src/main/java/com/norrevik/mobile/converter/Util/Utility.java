/*
 * Static helpers that read device and network state through the object returned by
 * J3g.getInstance(). They cover connectivity checks, telephony and settings identifiers, a
 * rate-limited toast, font loading from assets, a share chooser, a package lookup and the first
 * Google account name. Each method fetches its system service again on every call and keeps no
 * cache. The only shared mutable state is the static networkInfo, overwritten by isConnected, and
 * toastTime, read and written by showToastWithMsg to drop toasts that arrive too close together.
 */
package com.norrevik.mobile.converter.Util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.norrevik.mobile.converter.J3g;

import java.util.Calendar;
import java.util.UUID;

public class Utility {

    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;
    /**
     * Last active-network info read by isConnected; replaced on every call, and left as it was if
     * the service lookup throws first.
     */
    private static NetworkInfo networkInfo;
    /**
     * Wall-clock millis of the last toast shown; it starts at 0, which lets the very first call
     * through without a time check.
     */
    static long toastTime;

    /**
     * Static methods cannot read this instance field, so each of them calls J3g.getInstance()
     * itself.
     */
    Context context = J3g.getInstance();

    /**
     * Returns true only when an active network exists and reports both connected and available; a
     * null network or any exception gives false.
     */
    public static boolean isConnected() {
        boolean is_Connected = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) J3g.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable())
                is_Connected = true;
            else
                is_Connected = false;
            return is_Connected;
        } catch (Exception e) {
            return is_Connected;
        }
    }

    /**
     * Only the EDGE network type counts here; any other mobile network type, a non-mobile network,
     * no network or an exception all return false.
     */
    public static boolean is2G() {
        boolean is_2G = false;
        try {
            Context context = J3g.getInstance().getApplicationContext();
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Because && short-circuits, the telephony network type is read only when an active
            // mobile network exists.
            is_2G = activeNetwork != null
                    && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE
                    && tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_EDGE;
            return is_2G;
        } catch (Exception e) {
            return is_2G;
        }
    }

    /**
     * True for any active mobile-type network, whatever its generation; no active network or an
     * exception gives false.
     */
    public static boolean isMobile() {
        boolean is_mobile = false;
        try {
            Context context = J3g.getInstance().getApplicationContext();
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            is_mobile = activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE;
            return is_mobile;
        } catch (Exception e) {
            return is_mobile;
        }
    }

    /**
     * True only when the active network is of Wi-Fi type; a null active network or any exception
     * gives false.
     */
    public static boolean isWiFi() {
        try {
            Context context = J3g.getInstance().getApplicationContext();
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            if (activeNetwork != null) {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                    return true;
                else
                    return false;
            } else {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Shows a long toast unless the last one was shown within the previous 50 ms; for example,
     * with toastTime 1000, a call at 1030 is dropped (1030 > 1050 is false), while one at 1051 is
     * shown and sets toastTime to 1051. Exceptions are swallowed, so the caller gets no signal.
     */
    public static void showToastWithMsg(String msg) {
        try {
            if (toastTime == 0 ||
                    (System.currentTimeMillis() > (toastTime + 50))) {// to add delay in between Toast and avoid overlapping
                toastTime = System.currentTimeMillis();

                Toast.makeText(J3g.getInstance().getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Returns "Loading" only when the lookup throws before any assignment, null when getDeviceId
     * returns null, and otherwise the device id, which is read twice.
     */
    public static String IMEI() {
        String IMEI = "Loading";
        try {
            TelephonyManager TelephonyMgr = (TelephonyManager) J3g.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            if (TelephonyMgr.getDeviceId() != null) {
                IMEI = TelephonyMgr.getDeviceId();
            } else {
                IMEI = null;
            }

        } catch (Exception ex) {
        }
        return IMEI;
    }



    /**
     * Unlike the connectivity helpers this has no try/catch, so an exception from the telephony
     * service reaches the caller; it returns null when no serial is reported.
     */
    public static String getSimSerial() {
        String simSerial = null;
        TelephonyManager telMngr = (TelephonyManager) J3g.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        if(telMngr.getSimSerialNumber()!=null){
            simSerial = telMngr.getSimSerialNumber();
        }
        return simSerial;
    }


    /**
     * Reads ANDROID_ID from secure settings twice and returns null when the first read is null.
     */
    public static String getAndroidID() {
        String DeviceID = null;
        if(Settings.Secure.getString(J3g.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID)!=null){
            DeviceID = Settings.Secure.getString(J3g.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return DeviceID;
    }



    /**
     * The subscriber id is fetched only when the SIM serial number is non-null; otherwise the
     * result stays null.
     */
    public static String getIMSI() {
        String imsi = null;
        TelephonyManager telMngr = (TelephonyManager) J3g.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        if(telMngr.getSimSerialNumber()!=null){
            imsi = telMngr.getSubscriberId();
        }
        return imsi;
    }

    public static String getSimOperator() {
        String operatorName = null;
        TelephonyManager telMngr = (TelephonyManager) J3g.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        if(telMngr.getNetworkOperatorName()!=null) {
            operatorName = telMngr.getNetworkOperatorName();
        }
        return operatorName;
    }
    /**
     * Returns null when the SIM serial is null or empty. Otherwise it builds a UUID whose high 64
     * bits come from the ANDROID_ID hash and whose low 64 bits are the device-id hash shifted left
     * by 32 and ORed with the serial hash, so the same three inputs always give the same string.
     */
    public static String getSimSerialPrimary() {
        String DeviceID = null;
        TelephonyManager telMngr = (TelephonyManager) J3g.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        String tmSerial = telMngr.getSimSerialNumber();
        if (!TextUtils.isEmpty(tmSerial)) {
            String androidId = Settings.Secure.getString(J3g.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
            UUID deviceUuid = new UUID(androidId.hashCode(), ((long) telMngr.getDeviceId().hashCode() << 32) | tmSerial.hashCode());
            if (deviceUuid.toString() != null) {
                DeviceID = deviceUuid.toString();
            }
        }
        return DeviceID;
    }


    /**
     * Builds a new Typeface from the asset file on each call; callers that need it repeatedly
     * should hold on to the result.
     */
    public static Typeface getAwesomeFontTypeFace() {
        return Typeface.createFromAsset(J3g.getInstance().getApplicationContext().getAssets(), "awesome.ttf");
    }

    public static Typeface getQuestrialFontTypeFace() {
        return Typeface.createFromAsset(J3g.getInstance().getApplicationContext().getAssets(), "questrial.ttf");
    }

    /**
     * Joins brand and model with one space, for example brand "acme" and model "X1" give "acme
     * X1".
     */
    public static String getdeviceModelName() {
        String deviceBRAND = Build.BRAND;
        String deviceModelName = Build.MODEL;
        return deviceBRAND + " " + deviceModelName;
    }

    public static String getmobileOs() {
        return Build.VERSION.RELEASE;
    }


    /**
     * Sets hour, minute, second and millisecond to zero on the current default-zone Calendar and
     * returns that instant in epoch millis, or 0 if anything throws.
     */
    private static long getTimeInMillisfromMidNight() {
        long mills = 0;
        try {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            mills = c.getTimeInMillis();
        } catch (Exception ignored) {
        }

        return mills;
    }


    /**
     * Opens a chooser for a plain-text send with a fixed subject and store link, started from the
     * object returned by J3g.getInstance(); any failure is swallowed.
     */
    public static void shareToMoreOption() {
        try {

            Intent txtIntent = new Intent(Intent.ACTION_SEND);
            txtIntent.setType("text/plain");
            txtIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Start using 4G in 3G device");
            txtIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.norrevik.mobile.free");
            J3g.getInstance().startActivity(Intent.createChooser(txtIntent, "Share"));
        } catch (Exception ignored) {
        }
    }
    /**
     * NameNotFoundException maps to false; other exceptions are not caught and reach the caller.
     */
    public static boolean isAppInstalled(String packageName) {
        try {
            ApplicationInfo info = J3g.getInstance().getPackageManager().getApplicationInfo(packageName, PackageManager.GET_ACTIVITIES);
            if(info!=null){
                return true;
            }
            else {
                return  false;
            }

        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }






    /**
     * Returns the name of the first account of type "com.google", or null when there is none.
     */
    public static String getEmail(Context context) {
        AccountManager accountManager = AccountManager.get(context);
        android.accounts.Account account = getAccount(accountManager);

        if (account == null)
        {
            return null;
        } else
        {
            return account.name;
        }
    }

    /**
     * Takes the first account in the order the AccountManager returns them; an empty array gives
     * null.
     */
    private static Account getAccount(AccountManager accountManager)
    {
        Account[] accounts = accountManager.getAccountsByType("com.google");
        Account account;
        if (accounts.length > 0)
        {
            account = accounts[0];
        } else
        {
            account = null;
        }
        return account;
    }



}
