/*
 * Shows one bundled HTML page inside a WebView, picked by integer extras on the launching intent,
 * with a banner ad and an optional interstitial. onCreate wires the WebView clients, clears cache
 * and history, restricts touch input to single-finger vertical movement, requests ads, then loads
 * whichever asset page the extras select. The back key walks the WebView's own history before
 * leaving, while the back arrow always leaves at once.
 */
package com.norrerex.yoho.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AppBrowserActivity extends AppCompatActivity {
    private WebView webView;
    private ProgressBar progressBar;
    int count=0;
    ImageView backarrow;

    //admob
    AdView mainAdMob;
    InterstitialAd mInterstitialAd;
    /**
     * X position recorded at ACTION_DOWN; later move, up and cancel events of the same gesture are
     * rewritten to this X so the page cannot be dragged sideways.
     */
    private float xCor;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_browser);

        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);

        backarrow = findViewById(R.id.backarrow);



        //back to previous activity
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every link in this same WebView rather than handing it to another app;
                // returning true tells WebView the load is already handled here.
                webView.loadUrl(url);
                return true;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The spinner is hidden when a load finishes, and the error callback below does
                // the same, so a failed load also removes it.
                progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();
            }
        });
        // The chrome client only stores the context and overrides nothing, so progress, alerts and
        // titles keep WebChromeClient's default handling.
        webView.setWebChromeClient(new MyWebChromeClient(this));



        //clear cached and history
        webView.clearCache(true);
        // Clearing runs before any loadUrl below, so the first loaded page has no earlier entry
        // and the back key leaves the activity from it.
        webView.clearHistory();

        //turns on JavaScript for websites that implements it
        webView.getSettings().setJavaScriptEnabled(true);



        //2 fingers zoom disabled
        webView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Two or more fingers: returning true consumes the event so the WebView never sees
                // a pinch gesture.
                if(event.getPointerCount() > 1) {
                    //Multi touch detected
                    return true;
                }

                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        xCor = event.getX();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        // Keeps the original X for the rest of the gesture, e.g. a drag from x=100
                        // to x=300 reaches the WebView as x=100 with only Y changing, so only
                        // vertical scrolling gets through; returning false below still lets the
                        // WebView handle it.
                        event.setLocation(xCor, event.getY());
                        break;
                    }
                }

                return false;
            }
        });



        // The interstitial is requested only when the extra "add" equals 1; when it is absent or
        // any other value, mInterstitialAd stays null.
        if (getIntent().getIntExtra("add",0) == 1){
            loadInterstitial();
        }

        loadBanner();



        //page1 in webview
        int gotoA1 = getIntent().getIntExtra("gotoA1",0);
        // Each page extra must carry its own number (gotoA1=1 up to gotoA4=4); a missing extra
        // reads 0 and loads nothing here.
        if (gotoA1==1) {
            webView.loadUrl("file:///android_asset/page1.html");
        }


        //page2 in webview
        int gotoA2 = getIntent().getIntExtra("gotoA2",0);
        if (gotoA2==2) {
            webView.loadUrl("file:///android_asset/page2.html");
        }



        //page3 in webview
        int gotoA3 = getIntent().getIntExtra("gotoA3",0);
        if (gotoA3==3) {
            webView.loadUrl("file:///android_asset/page3.html");
        }


        //page4 in web view
        int gotoA4 = getIntent().getIntExtra("gotoA4",0);
        if (gotoA4==4) {
            webView.loadUrl("file:///android_asset/page4.html");
        }



    }



    public void loadBanner(){
        //admob
        mainAdMob = findViewById(R.id.mainAdMob);


        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")  // test device ID
                .addTestDevice("DEVICETESTID")
                .build();
        mainAdMob.loadAd(adRequest);

    }


    //interstitial ad
    public void loadInterstitial(){
        //admob
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");


        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Shows the interstitial as soon as it arrives, on top of the page, whenever that
                // happens.
                mInterstitialAd.show();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
            }
        });

        requestNewInterstitial();

    }



    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("DEVICETESTJJ")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }




    @Override
    public void onBackPressed() {
        // Back steps through pages visited inside the WebView first; only when no earlier entry
        // exists does the default handler close the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        Context context;
        public MyWebChromeClient(Context context) {
            this.context = context;
        }
    }


}
