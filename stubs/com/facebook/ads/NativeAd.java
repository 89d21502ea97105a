// Stand-in for the ad service, which cannot be had here: only the members this app calls.
// There is no ad network here: loadAd answers onError with no fill, unless a test has handed
// an ad to serve through serveForTests; then it answers onAdLoaded and the getters give that ad.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {

    public enum MediaCacheFlag { ALL }

    public static class Image {

        private final int width;
        private final int height;

        public Image(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    private static String[] servedTexts;
    private static Image[] servedImages;

    private AdListener adListener;
    private String[] texts;
    private Image[] images;
    private View registeredView;

    public NativeAd(Context context, String placementId) {
    }

    /** Only tests call this: the next loadAd, and only that one, serves this ad. */
    public static void serveForTests(String title, String body, String socialContext, String callToAction,
                                     Image icon, Image coverImage) {
        servedTexts = new String[]{title, body, socialContext, callToAction};
        servedImages = new Image[]{icon, coverImage};
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(MediaCacheFlag flag) {
        texts = servedTexts;
        images = servedImages;
        servedTexts = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) {
                    return;
                }
                if (texts == null) {
                    adListener.onError(NativeAd.this, new AdError("No fill"));
                } else {
                    adListener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public String getAdTitle() {
        return texts[0];
    }

    public String getAdBody() {
        return texts[1];
    }

    public String getAdSocialContext() {
        return texts[2];
    }

    public String getAdCallToAction() {
        return texts[3];
    }

    public Image getAdIcon() {
        return images[0];
    }

    public Image getAdCoverImage() {
        return images[1];
    }

    /** Shows nothing: there is nothing to download from. */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
    }

    public void registerViewForInteraction(View view) {
        unregisterView();
        registeredView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adListener.onAdClicked(NativeAd.this);
            }
        });
    }

    /** Drops the listener and the view: a load still on its way reports to no one. */
    public void destroy() {
        unregisterView();
        adListener = null;
    }

    public void unregisterView() {
        if (registeredView != null) {
            registeredView.setOnClickListener(null);
            registeredView.setClickable(false);
            registeredView = null;
        }
    }
}
