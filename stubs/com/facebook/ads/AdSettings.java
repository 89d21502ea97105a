// Stand-in for the ad service, which cannot be had here: only the members this app calls.
package com.facebook.ads;

public class AdSettings {

    public static boolean isVideoAutoplay() {
        return false;
    }

    public static boolean isVideoAutoplayOnMobile() {
        return false;
    }
}
