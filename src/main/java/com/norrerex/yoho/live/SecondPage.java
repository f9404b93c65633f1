/*
 * Menu screen of four buttons, each opening AppBrowserActivity with the extra that selects one
 * bundled page, plus a back arrow that closes this screen. A single interstitial is requested in
 * onCreate. The first three buttons show it when loaded and defer their navigation until it
 * closes, by installing a fresh listener that carries the pending launch.
 */
package com.norrerex.yoho.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SecondPage extends AppCompatActivity {

    Button gotopage1;
    Button gotopage2;
    Button gotopage3;
    Button gotopage4;
    ImageView backarrow;

    //admob
    AdView mainAdMob;
    /**
     * One ad object shared by the three gated buttons; setListener replaces its listener on each
     * click, so only the most recent pending launch runs when the ad closes.
     */
    InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_page);

        gotopage1 = findViewById(R.id.gotoA1);
        gotopage2 = findViewById(R.id.gotoA2);
        gotopage3 = findViewById(R.id.gotoA3);
        gotopage4 = findViewById(R.id.gotoA4);

        backarrow = findViewById(R.id.backarrow);


        loadBanner();


        //interstitial ad
        loadInterstitial();






        //back to previous activity
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });


        gotopage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Final so the Runnable below can capture it. Key and value match
                // AppBrowserActivity's check (gotoA1 must equal 1), and add=0 keeps that activity
                // from requesting its own interstitial.
                final Intent i =new Intent(SecondPage.this,AppBrowserActivity.class);
                i.putExtra("gotoA1",1);
                i.putExtra("add",0);
                if (mInterstitialAd.isLoaded()) {
                    // The listener is set before show(), so the close callback is in place before
                    // the ad can be dismissed; closing it then starts the browser.
                    setListener(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(i);
                        }
                    });
                    mInterstitialAd.show();
                } else {
                    // No ad ready yet: open the page at once rather than waiting for a load.
                    startActivity(i);
                }
            }

        });




        gotopage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent i =new Intent(SecondPage.this,AppBrowserActivity.class);
                // Same pattern as the first button, with gotoA2=2 selecting page2.
                i.putExtra("gotoA2",2);
                i.putExtra("add",0);
                if (mInterstitialAd.isLoaded()) {
                    setListener(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(i);
                        }
                    });
                    mInterstitialAd.show();
                } else {
                    startActivity(i);
                }

            }
        });




        gotopage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent i =new Intent(SecondPage.this,AppBrowserActivity.class);
                // gotoA3=3 selects page3; the ad gate is the same.
                i.putExtra("gotoA3",3);
                i.putExtra("add",0);
                if (mInterstitialAd.isLoaded()) {
                    setListener(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(i);
                        }
                    });
                    mInterstitialAd.show();
                } else {
                    startActivity(i);
                }
            }
        });




        gotopage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button never checks the interstitial and always opens page4 directly.
                Intent intent =new Intent(SecondPage.this,AppBrowserActivity.class);
                intent.putExtra("gotoA4",4);
                intent.putExtra("add",0);
                startActivity(intent);
            }
        });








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
        // No listener is set here; loading and showing produce no callbacks until a click installs
        // one through setListener.
        requestNewInterstitial();
    }

    public void setListener(final Runnable runnable){

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests the next ad first, so the same object can be shown again after the user
                // returns from the browser.
                requestNewInterstitial();
                // Runs the navigation captured by the button that was clicked.
                runnable.run();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
            }
        });

    }


    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("DEVICETESTJJ")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

}
