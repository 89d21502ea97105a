/*
 * Fragment that fills a column of information cards from Utility and NetworkUtil, fades them in,
 * offers a switch and hosts a native ad. onCreateView binds the views, wires the switch, adds a
 * hidden ad container and starts the ad load with the fragment itself as listener; onAdLoaded then
 * reveals the container and fills it through inflateAd. onResume rereads every card's text and
 * replays the fades each time the fragment comes back to the front. Checking the switch opens one
 * of two dialogs depending on whether a fixed package is installed.
 */
package com.norrevik.mobile.converter.ui.fragment;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norrevik.mobile.converter.R;
import com.norrevik.mobile.converter.Util.NetworkUtil;
import com.norrevik.mobile.converter.Util.Utility;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

/**
 * Implements AdListener so the native ad created in onCreateView reports its load, error and click
 * callbacks to this fragment.
 */
public class Tab1Fragment extends Fragment implements AdListener {
    
    private CardView cardView1,cardView2,cardView3,cardView4,cardView5,cardView6,cardView7,cardView8,cardView9;
    private TextView tvMessage,tvMessag2,tvMessag3,tvMessag4,tvMessag5,tvMessag6,tvMessag7;
    private SwitchCompat switchStart;
    StringBuilder message = new StringBuilder();
    private NativeAd nativeAd;
    /**
     * Inflated ad_unit layout; it stays GONE until onAdLoaded confirms the current ad.
     */
    private LinearLayout adView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab1, container, false);
        cardView1 = rootView.findViewById(R.id.card1);
        tvMessage= rootView.findViewById(R.id.tv1);

        cardView2 = rootView.findViewById(R.id.card2);
        tvMessag2= rootView.findViewById(R.id.tv2);

        cardView3 = rootView.findViewById(R.id.card3);
        tvMessag3= rootView.findViewById(R.id.tv3);


        cardView4 = rootView.findViewById(R.id.card4);
        tvMessag4= rootView.findViewById(R.id.tv4);


        cardView5 = rootView.findViewById(R.id.card5);
        tvMessag5= rootView.findViewById(R.id.tv5);



        cardView6 = rootView.findViewById(R.id.card6);
        tvMessag6= rootView.findViewById(R.id.tv6);


        cardView7 = rootView.findViewById(R.id.card7);
        tvMessag7= rootView.findViewById(R.id.tv7);




        // Card 8 has no text view; it fades in only from onAdLoaded, so it stays transparent if
        // the ad never loads.
        cardView8 = rootView.findViewById(R.id.card8);


        switchStart= rootView.findViewById(R.id.id_switch);


        cardView9 = rootView.findViewById(R.id.card9);




        // Only checking the switch does anything. When the package is missing, setChecked(false)
        // re-enters this listener with isChecked false, which falls through, so there is no loop.
        switchStart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    if(Utility.isAppInstalled("phone.speed.rambooster")){
                        showOtpDialog();

                    }
                    else {
                        switchStart.setChecked(false);
                        showDialog();

                    }

                }
            }
        });




        LinearLayout nativeAdContainer = rootView.findViewById(R.id.native_ad_container);
         // Inflated with attachToRoot false and then added explicitly, so the container's layout
         // params apply while the view is still hidden.
         adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
        nativeAdContainer.addView(adView);
        adView.setVisibility(View.GONE);


        // Load the native ad; it is shown in onAdLoaded.
        nativeAd = new NativeAd(getActivity(), "YOUR_PLACEMENT_ID");
        nativeAd.setAdListener(this);
        // MediaCacheFlag.ALL asks the SDK to cache all of the ad's media along with the load.
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);








        return  rootView;
    }


    /**
     * Runs on each return to the foreground, so values are read again and every card replays its
     * fade from fully transparent.
     */
    @Override
    public void onResume() {
        super.onResume();

        tvMessage.setText("Manufacturer : "+ Utility.getdeviceModelName());
        animationY(cardView1,200);

        tvMessag2.setText("Connected to internet : "+Utility.isConnected()+" \n Current network is: "+NetworkUtil.getNetworkType());
        animationY(cardView2,300);

        // Utility.IMEI can yield "Loading" or null; string concatenation turns a null into the
        // text "null".
        tvMessag3.setText("IMEI : "+Utility.IMEI());
        animationY(cardView3,400);

        tvMessag4.setText("Android ID : "+Utility.getAndroidID());
        animationY(cardView4,500);

        tvMessag5.setText("Current Operator : "+Utility.getSimOperator());
        animationY(cardView5,600);

        tvMessag6.setText("Android Version : "+Utility.getmobileOs());
        animationY(cardView6,700);

        tvMessag7.setText(" Converting Device to Start Working with 4G to 3G Converter !!! It will Take time");
        // Uses the same 700 ms delay as card 6, so the last two cards fade in together.
        animationY(cardView7,700);

    }

    @Override
    public void onDestroyView() {
        // nativeAd is assigned in onCreateView, so it is non-null whenever the view was created.
        nativeAd.destroy();
        super.onDestroyView();
    }

    /**
     * Animates alpha from 0 to 1 over 2000 ms after the given delay; with a delay of 200 the card
     * is fully visible about 2200 ms after start.
     */
    private void animationY(CardView object,int timeDelay)
    {
        ObjectAnimator moveAnim = ObjectAnimator.ofFloat(object, "alpha", 0f,  1f);
        moveAnim.setDuration(2000);
        moveAnim.setInterpolator(new DecelerateInterpolator());
        moveAnim.setStartDelay(timeDelay);
        moveAnim.start();
    }



    /**
     * A failed load is only logged; adView stays GONE and card 8 is never faded in.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        Log.d("Ad", "Ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("Ad", "Ad Clicked");


    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

        // Ignores callbacks for any ad other than the one this fragment currently holds.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }
        // Show the ad view
        adView.setVisibility(View.VISIBLE);
        // Unregister last ad

        nativeAd.unregisterView();
        // The previous view binding was cleared just above, and inflateAd registers adView again.
        animationY(cardView8,200);

        inflateAd(nativeAd, adView, getActivity());
    }


    /**
     * Looks up the views by the ad_unit layout ids and fills them from the ad's metadata. Any
     * exception, such as a missing view or a null cover image, is printed and skips every later
     * step, so the ad may be only partly filled.
     */
    public static void inflateAd(NativeAd nativeAd, View adView, Context context) {
        // Create native UI using the ad metadata.
        try {
            ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            nativeAdMedia.setAutoplay(AdSettings.isVideoAutoplay());
            nativeAdMedia.setAutoplayOnMobile(AdSettings.isVideoAutoplayOnMobile());
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            // Set the Text.
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            nativeAdCallToAction.setVisibility(View.VISIBLE);
            nativeAdTitle.setText(nativeAd.getAdTitle());
            nativeAdBody.setText(nativeAd.getAdBody());

            // Download and display the ad icon.
            NativeAd.Image adIcon = nativeAd.getAdIcon();
            NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

            // Size the media view from the cover image's aspect ratio.
            NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();
            int bannerWidth = adCoverImage.getWidth();
            int bannerHeight = adCoverImage.getHeight();

            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int imageViewWidth;
            // The view's width is 0 before layout, in which case the full screen width is used
            // instead.
            if (adView.getWidth() > 0) {
                imageViewWidth = adView.getWidth();
            } else {
                imageViewWidth = displayMetrics.widthPixels;
            }
            // The height follows the cover's aspect ratio, capped at a third of the screen height.
            // For example, width 1080 and a 1200x628 cover give 565, under the 640 cap on a
            // 1920-pixel screen; a square cover would give 1080, cut to 640.
            nativeAdMedia.setLayoutParams(new LinearLayout.LayoutParams(
                    imageViewWidth,
                    Math.min((int)((double) imageViewWidth / bannerWidth * bannerHeight), displayMetrics.heightPixels / 3)));
            nativeAdMedia.setNativeAd(nativeAd);

            // Wire up the View with the native ad, the whole ad view will be clickable
            nativeAd.registerViewForInteraction(adView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The dialog is sized to 90% of the screen width, for example 972 pixels on a 1080-pixel
     * screen.
     */
    public void showDialog(){
        try {
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            DisplayMetrics windowwidth = getResources().getDisplayMetrics();
            int dialogWidth = (int) (windowwidth.widthPixels * 0.9);


            dialog.setTitle("");
            //setting custom layout to dialog

            dialog.setContentView(R.layout.dialog);
            Button dialogButton = dialog.findViewById(R.id.id_dialog_btn);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Tries the store app's URI first; if starting it throws, it opens the web
                        // listing instead. The dialog is dismissed after either path.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=phone.speed.rambooster"));
                        startActivity(intent);
                    }
                    catch (Exception ex){
                        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=phone.speed.rambooster")));

                    }
                    dialog.dismiss();
                }
            });
            // Applied after setContentView, this sets a fixed width while the height wraps the
            // content.
            dialog.getWindow().setLayout(dialogWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

            dialog.show();
        }
        catch (Exception ex){

        }

    }

    /**
     * The button's label is its only state. The first press hides it, shows the progress bar and
     * posts a runnable that, 5000 ms later, always shows a fixed message, restores the button and
     * relabels it OK. A press on OK dismisses the dialog.
     */
    public void showOtpDialog(){
        try {
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            DisplayMetrics windowwidth = getResources().getDisplayMetrics();
            int dialogWidth = (int) (windowwidth.widthPixels * 0.9);


            dialog.setTitle("");
            //setting custom layout to dialog

            dialog.setContentView(R.layout.login_dialog);
            final Button logiBtn = dialog.findViewById(R.id.login_btn);
            final ProgressBar pbLogin = dialog.findViewById(R.id.login_pb);
            final TextView messageLogin= dialog.findViewById(R.id.login_message);
            logiBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Compared without regard to case, so only the label set by the delayed
                    // runnable leads to dismissal.
                    if(logiBtn.getText().toString().equalsIgnoreCase("OK")){
                        dialog.dismiss();
                        return;
                    }
                    logiBtn.setVisibility(View.GONE);
                    pbLogin.setVisibility(View.VISIBLE);
                    // The Handler binds to the looper of the thread running onClick, so the
                    // runnable updates the views on that same thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            messageLogin.setText("Unable TO Convert\nTry Later");
                            logiBtn.setVisibility(View.VISIBLE);
                            pbLogin.setVisibility(View.GONE);
                            logiBtn.setText("OK");


                        }
                    },5000);

                }
            });




            dialog.getWindow().setLayout(dialogWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

            dialog.show();
        }
        catch (Exception ex){
            ex.printStackTrace();

        }

    }

}
