/*
 * Entry screen whose start button leads to SecondPage, showing an interstitial on the way when one
 * is ready. onCreate registers the click handler, then requests the interstitial and the banner.
 * The click either shows the loaded ad, whose close callback opens SecondPage, or opens SecondPage
 * directly.
 */
package com.norrerex.yoho.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class FirstPage extends AppCompatActivity {
    Button startbutton;


    //admob
    AdView mainAdMob;
    InterstitialAd mInterstitialAd;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_page);

        startbutton = findViewById(R.id.startbutton);

        startbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the ad is loaded, navigation is deferred to onAdClosed, so closing the ad
                // is what moves the user forward.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }else {
                    Intent intent = new Intent(FirstPage.this,SecondPage.class);
                    startActivity(intent);
                }
            }
        });


        //interstitial ad
        loadInterstitial();


        //banner
        loadBanner();

    }



    //interstitial ad
    public void loadInterstitial(){
        //admob
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests the next interstitial before leaving, so a return to this screen may
                // find one ready again.
                requestNewInterstitial();
                Intent intent = new Intent(FirstPage.this,SecondPage.class);
                startActivity(intent);
            }


            @Override
            public void onAdOpened() {
                super.onAdOpened();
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




    public void loadBanner(){
        //admob
        mainAdMob = findViewById(R.id.mainAdMob);


        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")  // test device ID
                .addTestDevice("DEVICETESTID")
                .build();
        mainAdMob.loadAd(adRequest);

    }

    @Override
    public void onBackPressed() {
        // Back closes this activity and every activity below it in the task, instead of returning
        // to a previous screen.
        finishAffinity();
    }


}
