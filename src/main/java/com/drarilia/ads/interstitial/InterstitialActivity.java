/*
 * Shows a full-screen image ad and reports back to whoever started it. onCreate reads the ad's
 * packages, image address and background colour from the launching intent's extras into an AdInfo.
 * It then tints the window and view and has Glide load the image into the ImageView. Each exit
 * goes through finishWithResult: closeAd and the back key report 1, while missing ad data reports
 * 0.
 */
package com.drarilia.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.ads.banner.AdConfig;

import codec.StringCodec;

import admodel.AdInfo;

import click.ClickAction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.drarilia.electronicthermometer.indooroutdoorthermometer.R;

import options.RequestOptionsBase;

import scaling.ScaleMode;
import scaling.ScaleTransformation;

public class InterstitialActivity extends Activity {
    public String imageUrl;
    public ImageView imageView;
    /**
     * Set in onCreate to the process-wide AdConfig.instance, which is created on first use.
     */
    public AdConfig adManager = null;
    public AdInfo adInfo = null;

    /**
     * Always sets RESULT_OK (-1), so the caller tells outcomes apart only by extra_backResult;
     * extra_adPackageName is null when onCreate never built an AdInfo.
     */
    public final void finishWithResult(int backResult) {
        Intent data = new Intent();
        data.putExtra("extra_backResult", backResult);
        data.putExtra("extra_adPackageName", this.adInfo != null ? this.adInfo.adPackageName : null);
        setResult(-1, data);
        finish();
    }

    public void closeAd(View view) {
        finishWithResult(1);
    }

    @Override // android.app.Activity
    public final void onBackPressed() {
        finishWithResult(1);
    }

    /**
     * Window features must be requested before setContentView, which is why the no-title request
     * (feature 1) and the fullscreen flags come first.
     */
    @Override // android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.interstitial_view);
        StringCodec.decode("");
        String adAppId = StringCodec.decode("");
        // Only the first interstitial creates the shared AdConfig; later launches reuse it and
        // ignore adAppId.
        if (AdConfig.instance == null) {
            AdConfig.instance = new AdConfig(this, adAppId, 1);
        }
        AdConfig.instance.getClass();
        AdConfig.instance.getClass();
        this.adManager = AdConfig.instance;
        Bundle extras = getIntent().getExtras();
        // Opaque black (0xFF000000) is the fallback when there are no extras or extra_bckColor is
        // absent.
        int backgroundColor = -16777216;
        if (extras != null) {
            String extraGpPkgKey = extras.getString("extra_gpPackage", null);
            this.imageUrl = extras.getString("", null);
            String extraAmPkgKey = extras.getString("extra_amPackage", null);
            String extraSsPkgKey = extras.getString("extra_ssPackage", null);
            String extraTpPkgKey = extras.getString("", null);
            backgroundColor = extras.getInt("extra_bckColor", -16777216);
            this.adInfo = new AdInfo(null, null, null, null, backgroundColor, extraGpPkgKey, extraAmPkgKey, extraSsPkgKey, extraTpPkgKey);
            // finish only schedules the close, so the rest of onCreate still runs for this intent.
            if (extraGpPkgKey == null || this.imageUrl == null) {
                finishWithResult(0);
            }
        }
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS (Integer.MIN_VALUE) must be set for
        // setNavigationBarColor to take effect, and both exist only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(Integer.MIN_VALUE);
            window.setNavigationBarColor(backgroundColor);
        }
        // adInfo is non-null only when the intent carried extras; otherwise the activity closes
        // with result 0 below.
        if (this.adInfo != null) {
            ImageView imageView = (ImageView) findViewById(R.id.interstitial_iv);
            this.imageView = imageView;
            imageView.setBackgroundColor(this.adInfo.backgroundColor);
            this.imageView.setOnClickListener(new ClickAction(this, 2));
            RequestManager requestManager = Glide.b(this).b(this);
            String glideImageUrl = this.imageUrl;
            requestManager.getClass();
            Context requestContext = requestManager.context;
            Glide glide = requestManager.glide;
            // The request is typed for Drawable and built on the Glide context and manager from
            // this activity; the last line applies the scale transformation and delivers the
            // loaded image into imageView.
            RequestOptionsBase requestOptions = new RequestBuilder(glide, requestManager, Drawable.class, requestContext).load(glideImageUrl);
            requestOptions.getClass();
            ((RequestBuilder) requestOptions.i(ScaleMode.STANDARD, new ScaleTransformation(), true)).into(this.imageView);
            return;
        }
        finishWithResult(0);
    }
}
