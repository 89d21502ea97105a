// Stand-in for the ad service, which cannot be had here: only the members this app calls.
// A plain View: there is no media to play, so the settings it is given have nothing to act on.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoplay(boolean autoplay) {
    }

    public void setAutoplayOnMobile(boolean autoplayOnMobile) {
    }

    public void setNativeAd(NativeAd nativeAd) {
    }
}
