/*
 * Shows an about screen whose four text views take a shared font from AppController, with a banner
 * ad and one screen-view analytics event sent on creation. A hidden web layout can be raised over
 * the screen to show the privacy-policy page. The webViewVisibility flag lets the back key close
 * that overlay before it leaves the activity. onCreate builds googleAds before the lifecycle
 * callbacks use it: onResume starts ad calls, onPause stops them and onDestroy destroys the ad.
 */
package com.selreno.tastyrecipies.Activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.selreno.tastyrecipies.Others.AppController;
import com.selreno.tastyrecipies.R;
import com.selreno.tastyrecipies.ads.AnalyticSingaltonClass;
import com.selreno.tastyrecipies.ads.GoogleAds;

public class AboutUS extends AppCompatActivity{
    WebView browser;
    RelativeLayout webLayout;
    /**
     * True only while the privacy-policy overlay is showing; set by openWebView and cleared by
     * onBackPressed.
     */
    boolean webViewVisibility=false;
    GoogleAds googleAds;
    AdView adview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        // The status bar colour call exists from API 21 on, and it only takes effect once the
        // window draws system bar backgrounds, so the flag is added first.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        init();
        // Creates googleAds here so it is set before onResume, onPause and onDestroy call into it.
        initializeAds();
        sendAnalyticsData();
    }
    private void sendAnalyticsData() {
        AnalyticSingaltonClass analyticSingaltonClass=AnalyticSingaltonClass.getInstance(AboutUS.this);
        analyticSingaltonClass.sendScreenAnalytics("About Us Screen");
    }
    private void initializeAds() {
        //For Google Ad Banner
        adview=(AdView)findViewById(R.id.adViewPV);
        googleAds=new GoogleAds(AboutUS.this,adview);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Resume the AdView.
        googleAds.startAdsCall();
    }

    @Override
    protected void onPause() {
        super.onPause();
        googleAds.stopAdsCall();
    }

    /** Called before the activity is destroyed. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroy the AdView.
        googleAds.destroyAds();
    }


    private void init() {
        browser = (WebView) findViewById(R.id.webview);
        webLayout=(RelativeLayout)findViewById(R.id.web_layout);
        TextView appname=(TextView)findViewById(R.id.appname);
        TextView description=(TextView)findViewById(R.id.description);
        TextView version=(TextView)findViewById(R.id.version);
        TextView privacy=(TextView)findViewById(R.id.privacy);
        appname.setTypeface(AppController.fontEnglishOthers);
        description.setTypeface(AppController.fontEnglishOthers);
        version.setTypeface(AppController.fontEnglishOthers);
        privacy.setTypeface(AppController.fontEnglishOthers);
    }
    public void openWebView(View v){
        webLayout.setVisibility(View.VISIBLE);
        // The page is loaded again on each call.
        browser.loadUrl("https://apppublisher.example/privacy-policy/");
        webViewVisibility=true;
        // Brought to front so the overlay covers the rest of the layout.
        webLayout.bringToFront();
    }
    @Override
    public void onBackPressed() {
        // A back press with the overlay up only hides it; the next one closes the activity.
        if(webViewVisibility){
            webLayout.setVisibility(View.GONE);
            webViewVisibility=false;
        }else{
            super.onBackPressed();
        }
    }
}
