/*
 * Runs a loading screen that fetches a remote JSON config, may show a cross-promotion banner, then
 * tries interstitial ad networks in a configured order before starting the Unity player activity.
 * onCreate starts JsonCrossDownloader, whose onPostExecute either waits for the banner's close
 * button or calls prepareInterstitial at once. prepareInterstitial loads the first network, and
 * the generators call back into this activity. A failure moves interstitialIndex to the next
 * network, the first successful load schedules a delayed show, and closing the ad or running out
 * of networks starts the main activity. The order arrays and the index are state shared by all
 * these callbacks.
 */
package com.dorreto.adventure.story;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorreto.adventure.story.ads.AdmobGenerator;
import com.dorreto.adventure.story.ads.AdsFailedCallback;
import com.dorreto.adventure.story.ads.AppnextGenerator;
import com.dorreto.adventure.story.ads.FbGenerator;
import com.dorreto.adventure.story.ads.NetworkGenerator;
import com.dorreto.adventure.story.ads.StartAppGenerator;
import com.dorreto.adventure.story.db.Preferences;
import com.dorreto.adventure.story.entity.JsonEntity;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.Type;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class LoadingActivity extends Activity implements AdsFailedCallback {


    /**
     * Written on the download task's background thread; the same object is passed on to
     * onPostExecute.
     */
    private JsonEntity config;
    /**
     * Parallel arrays split from the config's comma-separated lists: entry i of the networks pairs
     * with entry i of the ids.
     */
    private String[] adsInterstitialOrder;
    private String[] idsInterstitialOrder;
    /**
     * Position of the network being tried; it only grows, and the delayed show reads it to pick
     * the generator.
     */
    private int interstitialIndex = 0;

    private NetworkGenerator networkGeneratorAdmob;
    private NetworkGenerator networkGeneratorStartapp;
    private NetworkGenerator networkGeneratorFb;
    private NetworkGenerator networkGeneratorAppnext;
    /**
     * Wait, in milliseconds, between the first successful interstitial load and showing it.
     */
    private static final Integer SHOW_DELAY_MILLISECONDS = 2000;

    /**
     * Cleared by the first load callback, so later load callbacks never schedule a second show.
     */
    private boolean showInterstitial = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features are requested before setContentView, as the window requires for feature
        // requests.
        requestWindowFeature(Window.FEATURE_NO_TITLE);getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // StartApp is set up with the app's own id, and its splash is turned off, before any
        // generator runs.
        StartAppSDK.init(this, getResources().getString(R.string.startapp_id), true);
        StartAppAd.disableSplash();

        setContentView(R.layout.activity_loading);

        // Try to load the configuration from the URL before loading the application completely.
        // This will allow knowing if someone is remotely configured to display some ad banner within the application (like Cross Promotion banner)
        if(isVPNConnected()){
            // With a VPN-style interface up, only this toast appears: no config is fetched and
            // nothing moves on from the loading layout.
            Toast.makeText(this, "There is an internet error connection. Please restart the app.", Toast.LENGTH_LONG).show();
        } else {
            try {
                // If starting the task throws, config and ads are skipped and the main activity
                // opens.
                new JsonCrossDownloader().execute(getString(R.string.url));
            } catch (Exception e) {
                e.printStackTrace();
                startMainActivity();
            }
        }
    }

    /**
     * Collects the names of interfaces that are up and returns true when one is named tun0 or
     * ppp0. If listing throws, the names gathered so far are still checked, so a failure before
     * any interface yields false.
     */
    public static boolean isVPNConnected() {
        final List<String> networkList = new ArrayList<>();
        try {
            for (final NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp())
                    networkList.add(networkInterface.getName());
            }
        } catch (Exception ex) {
            Log.e("UTIL", "isVPNConnected Network List exception");
        }
        return networkList.contains("tun0") || networkList.contains("ppp0");
    }

    private void startMainActivity() {
        // Finishing removes the loading screen, so pressing back in the Unity activity does not
        // return here.
        startActivity(new Intent(getApplicationContext(), UnityPlayerActivity.class));
        finish();
    }


    @Override
    public void onFailedInterstitial() {
        // Tries the next network. With networks "admob,facebook", a failure at index 0 loads
        // facebook; a second failure makes the index 2, the array access throws, and the main
        // activity starts. An ids list shorter than the networks list ends the chain the same way.
        try {
            interstitialIndex++;
            loadAdInterstitial(adsInterstitialOrder[interstitialIndex], idsInterstitialOrder[interstitialIndex]);
        } catch (ArrayIndexOutOfBoundsException e) {
            startMainActivity();
            e.printStackTrace();
        }
    }

    /**
     * This activity never creates banners, so banner failures need no handling.
     */
    @Override
    public void onFailedBanner() {

    }

    @Override
    public void onLoadedInterstitial() {
        if(showInterstitial) {
            showInterstitial = false;
            new SleepThread().execute(SHOW_DELAY_MILLISECONDS);
        }
    }

    /**
     * Reached once a shown interstitial is dismissed; the app then moves on.
     */
    @Override
    public void onClosedInterstitial() {
        startMainActivity();
    }

    /**
     * Keeps the delay off the UI thread: doInBackground only starts a plain thread and returns at
     * once. That thread sleeps, then posts the show call to the UI thread, where the network is
     * looked up by interstitialIndex at that moment.
     */
    class SleepThread extends AsyncTask<Integer, String, String> {
        protected String doInBackground(final Integer... milliseconds) {
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    try {
                        Thread.sleep(milliseconds[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Even if the sleep is interrupted, the show is still posted.
                    LoadingActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            LoadingActivity.this.showAdInterstitial(adsInterstitialOrder[interstitialIndex]);
                        }
                    });
                }
            });
            thread.start();
            return null;
        }
    }


    /** Interstitial ads - START **/

    private void prepareInterstitial(JsonEntity jsonEntity) {
        // The loading frame is made visible before any branch, so it covers the screen while ads
        // load.
        RelativeLayout loadingFrame = findViewById(R.id.frameLoading);
        loadingFrame.setVisibility(View.VISIBLE);

        // Prepare the Interstitial Ad
        if(jsonEntity!=null && jsonEntity.isActiveAds()) {

            // Both lists must be present and non-empty; otherwise ads are skipped entirely.
            if (jsonEntity.getInterstitials() != null && !jsonEntity.getInterstitials().equals("") &&
                    jsonEntity.getIntersId() != null && !jsonEntity.getIntersId().equals("")) {
                // Splitting keeps spaces, so "admob, facebook" gives " facebook", which matches no
                // case and counts as a failed network.
                adsInterstitialOrder = jsonEntity.getInterstitials().split(",");
                idsInterstitialOrder = jsonEntity.getIntersId().split(",");
                try {
                    // A value made only of commas, such as ",", splits to an empty array, so index
                    // 0 throws and the catch opens the main activity.
                    loadAdInterstitial(adsInterstitialOrder[0], idsInterstitialOrder[0]);
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    startMainActivity();
                }
            } else {
                startMainActivity();
            }

        } else {
            startMainActivity();
        }

    }


    /**
     * Names match exactly and case-sensitively, and an unknown name fails like a network. Each call
     * replaces that network's generator and makes this activity its delegate, so its callbacks
     * drive the fallback order.
     */
    private void loadAdInterstitial(String adNetwork, String id) {
        switch (adNetwork){
            case "startapp":
                networkGeneratorStartapp = new StartAppGenerator();
                networkGeneratorStartapp.delegate = this;
                networkGeneratorStartapp.createInterstitial(this, id);
                break;
            case "admob":
                networkGeneratorAdmob = new AdmobGenerator();
                networkGeneratorAdmob.delegate = this;
                networkGeneratorAdmob.createInterstitial(this, id);
                break;
            case "appnext":
                networkGeneratorAppnext = new AppnextGenerator();
                networkGeneratorAppnext.delegate = this;
                networkGeneratorAppnext.createInterstitial(this,id);
                break;
            case "facebook":
                networkGeneratorFb = new FbGenerator();
                networkGeneratorFb.delegate = this;
                networkGeneratorFb.createInterstitial(this, id);
                break;
            default:
                onFailedInterstitial();
                break;
        }
    }

    /**
     * Requires that loadAdInterstitial already created the generator for this name; a name with no
     * case shows nothing.
     */
    private void showAdInterstitial(String adNetwork) {
        switch (adNetwork){
            case "startapp":
                networkGeneratorStartapp.showInterstitial();
                break;
            case "admob":
                networkGeneratorAdmob.showInterstitial();
                break;
            case "appnext":
                networkGeneratorAppnext.showInterstitial();
                break;
            case "facebook":
                networkGeneratorFb.showInterstitial();
                break;
        }
    }

    /** Interstitial ads - END **/


    class JsonCrossDownloader extends AsyncTask<String, String, JsonEntity> {

        @Override
        protected JsonEntity doInBackground(String... urls) {


            try {

                // Content type checks are off, so a non-HTML body is still read; the request gives
                // up after 10 seconds.
                Document document=  Jsoup.connect(urls[0])

                        .data("query", "JavaScript")

                        .userAgent("Firefox")

                        .ignoreContentType(true)

                        .timeout(10000)

                        .get();

                // The JSON is the page text after the first #DOC# marker, up to the next marker if
                // any. For text "x #DOC# {...} #DOC# y", element 1 is " {...} ". With no marker,
                // index 1 throws and the task returns null.
                String jsonData =document.text().split("#DOC#")[1];

                Type jsonType = new TypeToken<JsonEntity>() {
                }.getType();
                Gson gson = new Gson();
                config = gson.fromJson(jsonData, jsonType);

                return config;
            } catch (Exception e) {

                // Any network, split or parse failure ends here and hands null to onPostExecute.
                Log.e("Configuration", e.getMessage());
                return null;
            }
        }

        protected void onPostExecute(final JsonEntity result) {

            try {
                Gson gson = new Gson();
                // The result is saved even when null, which Gson writes as the text "null"; a
                // failure here is only logged.
                Preferences.savePreferences(LoadingActivity.this, "PREFERENCES", gson.toJson(result));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // If we have to show cross promotion banner, do it first
            if (result != null && result.getCrossPackage() != null && result.getCrossPackage().length() > 0) {
                final RelativeLayout frameCross = findViewById(R.id.frameCross);
                frameCross.setVisibility(View.VISIBLE);
                ImageView im = findViewById(R.id.imgCross);
                // The image loads asynchronously; the banner stays up until its close button is
                // tapped, the only way on from here.
                Picasso.get().load(result.getCrossImage()).into(im);
                ImageView downloadButton = findViewById(R.id.downloadButton);
                downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The store app URI is tried first; if starting it throws, for example
                        // when no app handles it, the web store URL is opened instead.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + result.getCrossPackage());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + result.getCrossPackage());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    }
                });
                Button closeCross = findViewById(R.id.closeCross);
                closeCross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameCross.setVisibility(View.GONE);
                        // The ad step starts only on close, so the flow waits for the user.
                        prepareInterstitial(result);
                    }
                });

            } else {
                // With no cross promotion, including a null result, the ad step starts at once,
                // and prepareInterstitial then opens the main activity for null.
                prepareInterstitial(result);
            }
        }
    }
}
