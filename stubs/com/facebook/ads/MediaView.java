// Stand-in for the ad service, which cannot be had here: only the members this app calls.
// A plain View: there is no media to play.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

    private boolean autoplay;
    private boolean autoplayOnMobile;
    private NativeAd nativeAd;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    public void setAutoplayOnMobile(boolean autoplayOnMobile) {
        this.autoplayOnMobile = autoplayOnMobile;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
