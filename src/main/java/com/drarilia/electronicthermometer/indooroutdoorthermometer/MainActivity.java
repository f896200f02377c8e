/*
 * Runs the thermometer's main screen, which shows either an indoor reading or an outdoor reading.
 * The indoor reading comes from the ambient temperature sensor, or from a battery broadcast
 * receiver when the device has no such sensor. The outdoor reading is fetched from a weather web
 * API for the device location. That location flow is startLocating, then the permission check,
 * then requestLastLocation, then the task handlers, then onLocationUpdate, which either reuses the
 * cached temperature or queues an HTTP request. The integer locationState tracks that flow across
 * the lifecycle callbacks. The preference value "tempCurrent" gates ads: below 21 enables them and
 * removeAds stores 21, while billing connects on create and start and is torn down on destroy.
 */
package com.drarilia.electronicthermometer.indooroutdoorthermometer;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.WorkSource;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.style.RelativeSizeSpan;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import access.PermissionRequester;

import app.ads.banner.AdPreferences;
import app.ads.banner.BannerAdController;
import app.ads.banner.BannerListener;
import app.ads.banner.ConnectionCheckTask;

import app.billing.BillingHandler;

import billing.Client;
import billing.ClientImpl;
import billing.ServiceConnectionHandler;

import callbacks.MultiCallback;

import com.applovin.impl.sdk.SystemBars;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.internal.location.zzcv;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.zzan;
import com.google.android.gms.tasks.Task;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import compat.CallbackWrapper;

import app.menu.ActivityTimerTask;
import app.menu.AdRemovalConstants;
import app.menu.DialogActionListener;
import app.menu.GpsStateListener;
import app.menu.GpsStateReceiver;
import app.menu.LayoutHeightUpdater;
import app.menu.LocationResultHandler;
import app.menu.MenuClickListener;
import app.menu.TemperatureSource;
import app.menu.ViewResetTask;
import menu.WeatherListener;
import menu.WeatherRequester;
import menu.WeatherResponseListener;

import net.HttpQueue;

import permission.PermissionCheck;

import app.ads.probe.ProbeHost;
import app.ads.probe.ProbeListener;

import store.BillingListener;

import receiver.StateReceiver;

import request.HttpTextRequest;

import runner.PurchaseResultTask;

import tasks.DialogTask;

import widget.SelectionListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.ExecutorService;

public class MainActivity extends Activity
		implements SensorEventListener,WeatherListener,GpsStateListener,GestureDetector.OnGestureListener
, ProbeListener,LevelPlayInterstitialListener,BannerListener, BillingListener {

	/**
	 * Index of the temperature value inside SensorEvent.values.
	 */
	public static final int ZERO=0;

	/**
	 * Last ambient reading after the ×10 correction, kept up to date even while the outdoor view
	 * is shown, so switching back to indoor shows the newest value.
	 */
	public float sensorTemp;
	//ads for other app promotions
	public ProbeHost probeHost;
	public FrameLayout bannerContainer;
	public IronSourceBannerLayout bannerLayout;
	public BannerAdController bannerController;
	public DisplayMetrics displayMetrics;
	/**
	 * initAds sets this to 50 dp converted to pixels, for example 150 px at density 3.0.
	 */
	public int bannerHeight;//real height is set at runtime
	public RelativeLayout electroLayout;
	/**
	 * Screen height in pixels minus the banner height, computed in initAds, for example 2340 − 150
	 * = 2190.
	 */
	public int landscapeHeight;
	public Timer loadingTimer;
	public SensorManager sensorManager;
	public ElectroView electroView;
	public ImageView indoorButton;
	public ImageView outdoorButton;
	/**
	 * Always TYPE_AMBIENT_TEMPERATURE; onSensorChanged drops events from any other sensor type.
	 */
	public int sensorType;//current used sensor type
	//weather API request
	public WeatherRequester locationHelper;
	public AdPreferences prefs;
	public zzbi locationProvider;
	public GpsStateReceiver gpsStateReceiver;
	/**
	 * Read and pre-incremented in onCreate before it is saved, so the first launch stores 1;
	 * maybeShowRateOrAd acts only when the value is above 1.
	 */
	public int startCount;//1=first time used the application
	/**
	 * Limits the rate dialog to one showing for each activity instance, on top of the one-day
	 * spacing kept in preferences.
	 */
	public boolean rateShown;
	public CallbackWrapper gestureHelper;
	//the loading progress image (ball)
	public ProgressBar loadingProgress;
	public Timer locationTimer;
	public Timer tempTimer;
	public BillingHandler billingHandler;
	public TemperatureSource tempSource;
	/**
	 * Set when onResume shows the first-run info dialog (id 7).
	 */
	public boolean infoDialogPending;
	public TextView actualTempView;
	public TextView afterCalTempView;
	/**
	 * 0 means Fahrenheit, 1 means Celsius and 3 means both, as updateTemperatureLabels reads it;
	 * onCreate loads it with a default of 3.
	 */
	public int units;
	/**
	 * Registered in onResume and unregistered in onPause only when hasSensor is false.
	 */
	public final StateReceiver batteryReceiver = new StateReceiver(this, 3);
	public boolean hasSensor=false;
	public Sensor sensor=null;//current used sensor
	/**
	 * When true, onResume and showOutdoorTemp skip maybeRefreshTemperature; it is set when the
	 * user cancels location settings or when an expired location is checked with showTemp.
	 */
	public boolean deferTempCheck=false;
	public final Random random = new Random();

	//0-idle
	//1-location process started
	//2-location process is restarted on resume
	//3-requesting the last known location
	//4-asked the user to set the location settings
	//7-the location was received
	public int locationState=0;
	/**
	 * Guards loadingTimer, which showInterstitialAd replaces and onStop cancels.
	 */
	public final Object timerLock=new Object();
	/**
	 * Set by initAds so the SDK setup runs once; removeAds clears it so a later purchase result
	 * can call initAds again.
	 */
	public boolean adsInitialized = false;


	/**
	 * Rounds half-up to Rpl decimal places through BigDecimal.valueOf, which works on the decimal
	 * string form of the double; for example 34.12567 with 2 gives 34.13, and -1.005 gives -1.01
	 * because HALF_UP rounds away from zero. A negative place count throws.
	 */
	public static double roundTo(double Rval, int Rpl) {
		if (Rpl < 0) { throw new IllegalArgumentException(); }
		return BigDecimal.valueOf(Rval).setScale(Rpl, RoundingMode.HALF_UP).doubleValue();
	}

	//open the google play app in the phone.
	//if the google play is not installed, open it in the browser.
	public static void openStoreListing(MainActivity act, String url) {
		// Here url is a package id appended to the market scheme; the first pass looks only for
		// the Play Store app among the resolvers.
		Intent rateIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + url));

		// find all applications able to handle our rateIntent
		final List<ResolveInfo> otherApps = act.getPackageManager().
				queryIntentActivities(rateIntent, 0);
		// The first resolver whose package is the Play Store wins; if none matches, the loop ends
		// and control falls through to the web URL.
		for (ResolveInfo otherApp : otherApps)
		{
			// look for Google Play application
			if (otherApp.activityInfo.applicationInfo.packageName
					.equals("com.android.vending"))
			{

				ActivityInfo otherAppActivity = otherApp.activityInfo;
				ComponentName componentName = new ComponentName(
						otherAppActivity.applicationInfo.packageName,
						otherAppActivity.name
				);
				// open in a new task, reparent the task if needed and
				// make sure it still goes to the requested app page
				rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				// this make sure only the Google Play app is allowed to
				// intercept the intent
				rateIntent.setComponent(componentName);
				// This start is not wrapped in a try, because the component was just resolved from
				// the package manager.
				act.startActivity(rateIntent);
				return;
			}
		}
		// Fallback web page for the same id; if no browser can handle it, the
		// ActivityNotFoundException is swallowed and nothing opens.
		String urlString="https://play.google.com/store/apps/details?id=" + url;
		// if GP not present on device, open web browser
		Intent webIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(urlString));

		webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		try
		{
			act.startActivity(webIntent);
		}
		catch (ActivityNotFoundException ignored)
		{
		}
	}

	/**
	 * Hides the progress ball and also cancels the 60-second location timeout, so a finished or
	 * aborted lookup leaves no timer behind.
	 */
	public final void hideLoading()
	{
		loadingProgress.setVisibility(View.INVISIBLE);
		if(locationTimer!=null) locationTimer.cancel();
	}

	/**
	 * Marks the flow as started (state 1) and arms a 60-second timeout task. Any earlier timer is
	 * cancelled first, so only one timeout can be pending.
	 */
	public final void startLocating()
	{
		locationState=1;
		loadingProgress.setVisibility(View.VISIBLE);
		if(locationTimer!=null) locationTimer.cancel();
		locationTimer = new Timer();
		// ActivityTimerTask code 2 fires after 60000 ms on the Timer thread unless hideLoading or
		// a new startLocating cancels it.
		locationTimer.schedule(new ActivityTimerTask(this,2), 60000);
		// permission to locate the user must be taken from the user
		// from android version 23 (Marshmallow)
		// and so this code need to run alternate for different version
		if (Build.VERSION.SDK_INT >= 23) {
			//new android version
			requestLocationPermission();
		} else {
			requestLastLocation();
		}

	}

	/**
	 * On API 31 (S) and later, both fine and coarse location must already be granted; below that,
	 * fine alone is enough. Otherwise the request is sent with code 1024, and the answer comes
	 * back through onRequestPermissionsResult.
	 */
	public final void requestLocationPermission() {
		int p1= PermissionCheck.check(this, Manifest.permission.ACCESS_FINE_LOCATION);
		int p2= PermissionCheck.check(this, Manifest.permission.ACCESS_COARSE_LOCATION);


		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			if ((p1== PackageManager.PERMISSION_GRANTED )
					&& (p2== PackageManager.PERMISSION_GRANTED ))
			{
				requestLastLocation();}
			else
			{
				// No explanation needed; request the permission
				PermissionRequester.requestPermissions(this,
						new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION },
					1024);
			}
		}
		else{
			if ((p1== PackageManager.PERMISSION_GRANTED )) {
				requestLastLocation();
			}
			else
			{
				PermissionRequester.requestPermissions(MainActivity.this,
						new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
						1024); }
		}
	}

	//in android 23+ permissions requested not in the manifest, but manually required and will be presented to the user.
	//the result of the request are returned to this function
	@Override
	public final void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults) {
		//if the user asked for location permission
		if(requestCode==1024)
		{

			// On API 31 and later, both results must be granted. The length check guards against
			// empty arrays, which the platform returns when the request is interrupted.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
			{
				if (grantResults.length>1 &&
						grantResults[0] == PackageManager.PERMISSION_GRANTED &&
						grantResults[1] == PackageManager.PERMISSION_GRANTED)
				{
					// permission was granted
					requestLastLocation();
				} else
				{
					//permission not granted
					String permission_fine="android.permission.ACCESS_FINE_LOCATION";
					// When the result arrays are short, the permission names fall back to the
					// fixed constants so the rationale check still has names to test.
					String permission_coarse;
         			 if(permissions.length>1) {
						 permission_fine = permissions[0];
						 permission_coarse = permissions[1];
					 } else {
						 permission_coarse = "android.permission.ACCESS_COARSE_LOCATION";
					 }
					// A true rationale for either permission means the system will still show the
					// prompt, so dialog 2 offers "ask again". Otherwise dialog 6 sends the user to
					// the settings page.
					if ((permission_fine != null && permission_fine.length() > 0 && PermissionRequester.shouldShowRationale(this, permission_fine))
					|| (permission_coarse != null && permission_coarse.length() > 0 && PermissionRequester.shouldShowRationale(this, permission_coarse))
				)
					{
						// permission denied, but user can ask again by choosing the permission
						showDialogSafely(2);
						//the dialog have "ask again" option
					} else
					{

						//here permission denied and user can't ask again to get it
						//ask user to choose permission in the settings page.
						showDialogSafely(6);
					}
				}
			}

			else {

				// Below API 31 only the fine permission was requested, so only the first result is
				// checked.
				if (grantResults.length > 0 &&
						grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// permission was granted
					requestLastLocation();
				} else {
					//permission not granted
					String permission = "android.permission.ACCESS_FINE_LOCATION";
					// Uses the name the platform returned when there is one, otherwise the default
					// fine-location name.
					if (permissions.length > 0)
						permission = permissions[0];
					if (permission != null && permission.length() > 0 && PermissionRequester.shouldShowRationale(this, permission)) {
						// permission denied, but user can ask again by choosing the permission
						showDialogSafely(2);
						//the dialog have "ask again" option
					} else {

						//here permission denied and user can't ask again to get it
						//ask user to choose permission in the settings page.
						showDialogSafely(6);

					}
				}
			}
		}
	}


	/**
	 * Starts locating only when the flow is idle (state 0), the outdoor view is showing, and the
	 * last temperature check is more than one hour (3600000 ms) old. A missing timestamp defaults
	 * to 0, so a first run always counts as stale. Returns whether locating started.
	 */
	public final boolean maybeRefreshTemperature()
	{
		if (locationState==0)
			if( (tempSource==TemperatureSource.TEMP_OUTDOOR)  &&
					(System.currentTimeMillis() - prefs
							.getLong(0L, "ElectricThermometer.lastTimeTempChacked") >
							3600000L)
					)
			{
				startLocating();

				return true;
			}
		return false;
	}

	public final void onLocationUpdate(double longitude, double latitude, long GPSTimeMs)
	{
		// State 7 records that a fix arrived. The coordinates and the GPS time are stored before
		// the fetch decision, and checkLocationAge later reads them.
		locationState=7;
		//round to 2 decimal places
		double roundedLon=roundTo(longitude, 2);
		double roundedLat=roundTo(latitude, 2);
		float lat = (float)roundedLat;
		prefs
				.putFloat("ElectricThermometer.lastTimeCoordinatesLat",lat);
		float lon = (float)roundedLon;
		prefs
				.putFloat("ElectricThermometer.lastTimeCoordinatesLon",lon);
		prefs
				.putLong(GPSTimeMs, "ElectricThermometer.lastTimeCoordinates");
		WeatherRequester requester = locationHelper;
		if(!requester.requestInProgress){
			requester.requestInProgress=true;

			// Missing last-check coordinates read as the Float.MIN_VALUE sentinel, which skips the
			// distance test and leaves only the one-hour time test.
			long lastTimeChecked=
					requester.prefs
							.getLong
									(0L, "ElectricThermometer.lastTimeTempChacked");
			float lastLon=requester.prefs.prefs.
							   getFloat("ElectricThermometer.lastTimeTempChackedLon", Float.MIN_VALUE);
			float lastLat=requester.prefs.prefs.
							   getFloat("ElectricThermometer.lastTimeTempChackedLat", Float.MIN_VALUE);
			// Breaking out of this labelled block skips the time test and goes straight to
			// building the request.
			checkWeather:
			{
				if (lastLon != Float.MIN_VALUE && lastLat != Float.MIN_VALUE)
				{
					// distance between the points in km (haversine), degrees converted to radians
					double dLon = ((double) lastLon - lon) * 0.017453292519943295;
					double dLatTerm = Math.pow(Math.sin(((double) lastLat - lat) * 0.017453292519943295 / 2.0), 2.0);
					double cosProduct = Math.cos(lastLat * 0.017453292519943295) * Math.cos(lat * 0.017453292519943295);
					double a = Math.pow(Math.sin(dLon / 2.0), 2.0) * cosProduct + dLatTerm;
					double d = Math.atan2(Math.sqrt(a), Math.sqrt(1.0 - a)) * 2.0 * 6367.0;

					if (d > 50.0) {
						break checkWeather;//check, because the distance passed the limit.
					}
				}
				//the distance didn't pass the limit, check the time.
				if (System.currentTimeMillis() - lastTimeChecked <= 3600000L)
				{
					requester.requestInProgress=false;
					if(null!=requester.listener) {
						MainActivity mainActivity = (MainActivity) requester.listener;

						mainActivity.checkLocationAge(true);
						mainActivity.maybeShowRateOrAd();
					}
					return;
				}
			}
			// The rounded coordinates are stored on the requester before the request is queued.
			requester.lat=lat;
			requester.lon=lon;
			// The base URL can be overridden through the "weatherUrl" preference. The query passes
			// lat, lon and units=metric, and the appid value is appended last.
			StringBuilder urlBuilder = new StringBuilder(prefs.getString("ElectricThermometer.weatherUrl", "https://api.openweathermap.org/data/2.5/weather")).append("?lat=").append(lat)
					.append("&lon=").append(lon).append("&units=metric&appid=");
			// The appid bytes are rebuilt by XOR-ing each Base64-decoded byte with the mask byte
			// at the same index, modulo the mask length.
			String keyMask = AdRemovalConstants.key;
			byte[] encoded;
			try {
				encoded = Base64.decode("CUQRQAUkRQpYTUsRUXARCgsQRBUGdB4NWUBAFFZ0EFg=", Base64.DEFAULT);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			// the app id is stored xor-ed with the mask
			byte[] maskBytes = keyMask.getBytes();
			byte[] decoded = new byte[encoded.length];
			for (int i = 0; i < encoded.length; i++) {
				decoded[i] = (byte) (encoded[i] ^ maskBytes[i % maskBytes.length]);
			}
			String url = urlBuilder.append(new String(decoded)).toString();
			// The same listener class is used for both the response and the error path, each bound
			// to the requester.
			WeatherResponseListener responseListener = new WeatherResponseListener(requester);
			WeatherResponseListener errorListener = new WeatherResponseListener(requester);
			HttpTextRequest request = new HttpTextRequest(url, responseListener, errorListener);
			request.tag = "WeatherTag";
			HttpQueue queue = requester.requestQueue;
			request.requestQueue = queue;
			// Mirrors a queue add. The request joins the current set under that set's lock and
			// gets the next sequence number. It then goes to the network queue, or to the cache
			// queue when caching is on.
			synchronized (queue.currentRequests) {
				queue.currentRequests.add(request);
			}
			request.sequence = queue.sequenceGenerator.incrementAndGet();
			request.addMarker("add-to-queue");
			queue.notifyRequestAdded();
			if (!request.shouldCache) {
				queue.networkQueue.add(request);
			} else {
				queue.cacheQueue.add(request);
			}
		}
	}

	/**
	 * With no stored longitude or coordinate time, the view falls back to indoor. Otherwise
	 * coordinates older than 40 minutes (2400000 ms) count as expired: the stored outdoor
	 * temperature is reset to the sentinel and the view is cleared. For example, a fix 45 minutes
	 * old expires.
	 */
	public final void checkLocationAge(boolean showTemp){
		if ((prefs.prefs.
				getFloat("ElectricThermometer.lastTimeCoordinatesLon", Float.MIN_VALUE) == Float.MIN_VALUE
				|| prefs
				.getLong(Long.MIN_VALUE, "ElectricThermometer.lastTimeCoordinates") == Long.MIN_VALUE)) {
			showIndoorTemp();
		} else {
			if (System.currentTimeMillis() - prefs
					.getLong(0L, "ElectricThermometer.lastTimeCoordinates") >
					2400000L) {
				//the location expired
				prefs.putFloat("ElectricThermometer.lastKnownTemp", Float.MIN_VALUE);
				electroView.updateTemperature(Float.MIN_VALUE, false);
				if(showTemp)
					deferTempCheck = true;

			}
		}

		// Every path ends here: the refresh button is shown, loading is hidden and the flow
		// returns to idle (state 0).
		electroView.setRefreshButtonVisibility(true);
		hideLoading();
		locationState=0;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// 2048 is the location settings result. On OK the next step runs on the main looper after
		// 1000 ms, with no timer thread left behind. On cancel the automatic refresh is suppressed
		// and the cached state is checked instead.
		if(requestCode==2048){
			if(resultCode ==RESULT_OK){
				new Handler(Looper.getMainLooper()).postDelayed(new ActivityTimerTask(this,1), 1000);
			}else if(resultCode == RESULT_CANCELED) {
				//the user refused to change the location settings
				deferTempCheck = true;
				checkLocationAge(true);

			}
		}

		// Code 48484 handles the result of a promotion screen. A back result of 1 counts as an
		// impression and 2 as an impression with a click. Either one bumps the count, reloads,
		// reports to the server and stamps lastAdTime. Any other outcome sets the host state to 4.
		ProbeHost host = probeHost;
		if (host != null && requestCode == 48484 && resultCode == RESULT_OK) {
			if (data != null) {
				int backResult = data.getIntExtra("extra_backResult", -1);
				if (backResult != -1 && (backResult == 1 || backResult == 2)) {
					host.setImpressionCount(host.impressionCount + 1);
					host.reload();
					String adPackageName = data.getStringExtra("extra_adPackageName");
					// A missing package extra is replaced with a fixed placeholder name so the
					// report payload always has a package.
					String packageName = adPackageName == null ? "com.ad.client.na" : adPackageName;
					Activity activity = host.activity;
					new ConnectionCheckTask(activity, host)
							.execute(new String[]{BannerAdController.buildPayload(backResult == 1 ? "ADIMPRESSION" : "ADIMPREANDCLICK",
							activity.getPackageName(), packageName, host.clientId)});
					ProbeListener listener = host.listener;
					if (listener != null) {
						((MainActivity) listener).prefs.putLong(System.currentTimeMillis(), "ElectricThermometer.lastAdTime");
					}
					return;
				}
			}
			host.state = 4;
		}

	}

	//handles on start count, on rate dialog and ads
	public final void maybeShowRateOrAd(){
		// Acts only from the second launch on, and never while finishing. The rate dialog needs 24
		// hours (86400000 ms) since its last showing and no "appRated" flag. Otherwise an
		// interstitial is tried if shouldShowAd allows it.
		if(startCount>1 && !isFinishing()){
			if(
					!rateShown
					&& System.currentTimeMillis() -
					prefs
							.getLong(0L,
									"ElectricThermometer.lastTimeRateDialog") >
							86400000L
							&&
							!prefs.prefs.getBoolean( "ElectricThermometer.appRated", false))
			{
				// The timestamp is written before the dialog is shown, so even if the show fails,
				// the next attempt waits another day.
				prefs
						.putLong( System.currentTimeMillis(), "ElectricThermometer.lastTimeRateDialog");
				rateShown=true;
				showDialogSafely(1);
			}
			else if(shouldShowAd())
			{
				showInterstitialAd();
			}
		}

	}

	public final void initAds()
	{

		// The flag makes repeated calls from onCreate and handlePurchaseResult set up the SDK and
		// the banner only once.
		if (!adsInitialized)
		{
			bannerHeight = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());


			IronSource.setLevelPlayInterstitialListener(this);
			IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.BANNER);
			IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.INTERSTITIAL);
			probeHost = new ProbeHost(this);
			probeHost.listener = this;
			displayMetrics = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			landscapeHeight = displayMetrics.heightPixels - bannerHeight;
			// Posted to the layout so LayoutHeightUpdater runs after the next layout pass, when
			// view sizes are known.
			electroLayout.post(new LayoutHeightUpdater(this, 3, 4));

			bannerContainer = (FrameLayout) findViewById(R.id.bannerContainer);
			bannerController = new BannerAdController(this,bannerContainer);
			bannerController.listener = this;

			bannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// The banner is inserted at index 0 of the container, full width and wrap-content
			// height.
			bannerContainer.addView(bannerLayout, 0, params);
			bannerLayout.setLevelPlayBannerListener(new MultiCallback(this,25));

			adsInitialized = true;
			// An interstitial load is requested only when none is ready yet; the banner load is
			// always requested.
			if(!IronSource.isInterstitialReady()) {
				IronSource.loadInterstitial();
			}
			// load ad into the created banner
			IronSource.loadBanner(bannerLayout);

		}

	}

	public final void handlePurchaseResult(int resultCode, String packageName)
	{
		// A result for the first remove-ads product shows the menu entry again. It also writes a
		// random value from 0 to 19 into "tempCurrent", which reopens the under-21 ad gate, and
		// starts ads.
		if (packageName.equals(AdRemovalConstants.removeAdsPackages[0]))
		{
			findViewById(R.id.mainmenu_remove_ads).setVisibility(View.VISIBLE);
			prefs.putInt(random.nextInt(20), "ElectricThermometer.tempCurrent");

			initAds();
		}
		// Any result code other than 1 produces a toast: the "purchase pending" message for 7 and
		// the general error message for the rest.
		if (resultCode != 1) {
			if (resultCode == 7) {
				Toast.makeText(MainActivity.this,
						R.string.remove_ads_purchase_pending,
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(MainActivity.this,
						R.string.remove_ads_general_error,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Removes ads when the package is the first remove-ads product; the toast appears only on
	 * success and while the activity is not finishing.
	 */
	public final void onRemoveAdsResult(String packageName, boolean success)
	{
		if (packageName.equals(AdRemovalConstants.removeAdsPackages[0])) {
			removeAds();
		}
		if (success && !isFinishing())
			Toast.
					makeText(MainActivity.this,
							R.string.remove_ads_completed, Toast.LENGTH_SHORT).
					show();
	}

	public final void dispatchPurchaseResult(
			int resultCode, String packageName)
	{
		// Runs directly on the main thread; from any other thread, the work is posted as a
		// PurchaseResultTask, because views and toasts must be touched on the UI thread.
		if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
			handlePurchaseResult(resultCode,packageName);
		}
		else
			runOnUiThread(new PurchaseResultTask(this, packageName, resultCode, 8));
	}

	@Override
	public final void onAdOpened(AdInfo adInfo)
	{
		// This timestamp drives the 60-second spacing in shouldShowAd.
		prefs.putLong(System.currentTimeMillis(), "ElectricThermometer.lastAdTime");

	}

	@Override
	public final void onAdClosed(AdInfo adInfo)
	{
	}

	@Override
	public final void onAdShowSucceeded(AdInfo adInfo)
	{

	}

	@Override
	public final void onAdShowFailed(IronSourceError error, AdInfo adInfo)
	{
		// runOnUiThread makes the view reset run on the main thread, whatever thread delivers the
		// SDK callback; code 0 is used for a show failure and code 1 for a load failure.
		runOnUiThread(new ViewResetTask(this,0));
	}

	@Override
	public final void onAdClicked(AdInfo adInfo)
	{

	}


	@Override
	public final void onAdReady(AdInfo adInfo)
	{

	}

	@Override
	public final void onAdLoadFailed(IronSourceError error)
	{
		runOnUiThread(new ViewResetTask(this,1));

	}


	@Override
	public final void onBackPressed(){
		// Back closes the topmost overlay in this order: calibration, then the main menu with a
		// fade, then the units panel. Only when none of them is visible does it leave the
		// activity.
		if(findViewById(R.id.calibration_layout).getVisibility()== View.VISIBLE) {
			findViewById(R.id.calibration_layout).setVisibility(View.GONE);
		}
		else
		if(findViewById(R.id.mainmenu_layout).getVisibility()== View.VISIBLE){
			beginFadeTransition();
		findViewById(R.id.mainmenu_layout).setVisibility(View.GONE);
		}
		else
		if(findViewById(R.id.units_layout).getVisibility()== View.VISIBLE){

			// Reapplies the current units, which saves them and hides the panel, so the "units not
			// chosen" check in onResume stops firing.
			setUnits(units);
		}
		else
			super.onBackPressed();

	}
	@Override
	public final void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.main);
		// Preferences must be loaded first, because nearly every later step reads them.
		prefs = AdPreferences.getInstance(this);
		if(Build.VERSION.SDK_INT>=21) {
			Window window = getWindow();

// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

			SystemBars.paintBlack(window);
		}
		electroLayout = (RelativeLayout) findViewById(R.id.electro_layout);
		electroView = (ElectroView)findViewById(R.id.electroView);

		electroView.clickHandler=new LocationResultHandler(this, 4);

		indoorButton  = (ImageView) findViewById(R.id.bottom_menu_button_indoor);
		indoorButton.setOnClickListener(new MenuClickListener(this, 8));
		outdoorButton  = (ImageView) findViewById(R.id.bottom_menu_button_outdoor);
		outdoorButton.setOnClickListener(new MenuClickListener(this, 9));

		ImageView settingsButton  = (ImageView) findViewById(R.id.bottom_menu_button_settings);
		settingsButton.setOnClickListener(new MenuClickListener(this, 10));

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

		
		loadingProgress =  (ProgressBar) findViewById(R.id.loading_progressbar);
		// Each launch stores the incremented counter right away.
		startCount= prefs
                .getInt(0, "ElectricThermometer.appStartedcounter");
		prefs
				.putInt(++(startCount), "ElectricThermometer.appStartedcounter");
		
		// The default is a random value from 0 to 19, so a fresh install is always below 21 and
		// starts ads; removeAds stores 21 to keep them off.
		if(prefs.
				getInt(random.nextInt(20), "ElectricThermometer.tempCurrent") <  21)
			initAds();

		sensorType=Sensor.TYPE_AMBIENT_TEMPERATURE;
		sensor  = sensorManager.getDefaultSensor(sensorType);
		// Without an ambient sensor, onResume listens for battery broadcasts instead.
		if ( sensor != null)
			hasSensor = true;// use this sensor in temperature calculations


		LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // The receiver starts with the current GPS provider state and is registered in onResume.
        gpsStateReceiver = new GpsStateReceiver(this, locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));

		Api locationApi = LocationServices.a;
		locationProvider = new zzbi(this);
		locationHelper = new WeatherRequester(this,this);
		boolean showIndoor = prefs.prefs.getBoolean(
				"ElectricThermometer.isInsideTempView", true);
		// Restores the last chosen view; showOutdoorTemp may start locating immediately.
		if(showIndoor)
			showIndoorTemp();
		else
			showOutdoorTemp();

		gestureHelper = new CallbackWrapper(this, this);

		findViewById(R.id.mainmenu_close).setOnClickListener(new MenuClickListener(this, 11));
		findViewById(R.id.mainmenu_calibration).setOnClickListener(new MenuClickListener(this, 12));
		findViewById(R.id.mainmenu_info).setOnClickListener(new MenuClickListener(this, 13));
		findViewById(R.id.mainmenu_units).setOnClickListener(new MenuClickListener(this, 14));
		findViewById(R.id.mainmenu_remove_ads).setOnClickListener(new MenuClickListener(this, 15));

		findViewById(R.id.moreapps_gps).setOnClickListener(new MenuClickListener(this, 0));
		findViewById(R.id.moreapps_zoom).setOnClickListener(new MenuClickListener(this, 1));
		findViewById(R.id.moreapps_sound).setOnClickListener(new MenuClickListener(this, 2));
		findViewById(R.id.moreapps_metal).setOnClickListener(new MenuClickListener(this, 3));

    	units = prefs
                .getInt(3,
						"ElectricThermometer.units");
        SpannableString s0 = new SpannableString(
                "°Fahrenheit");
        // Doubles the size of the first two characters, the "°F" prefix; the Celsius label below
        // does the same for "°C", and the combined label enlarges all six characters.
        s0.setSpan(new RelativeSizeSpan(2f), 0, 2, 0);
        ((TextView)findViewById(R.id.units_tv_fahrenheit)).setText(s0);
		findViewById(R.id.units_tv_fahrenheit).setOnClickListener(new MenuClickListener(this, 4));

        SpannableString s = new SpannableString(
                "°Celsius");
        s.setSpan(new RelativeSizeSpan(2f), 0, 2, 0);
        ((TextView)findViewById(R.id.units_tv_celcius)).setText(s);

		findViewById(R.id.units_tv_celcius).setOnClickListener(new MenuClickListener(this, 5));

        SpannableString s1 = new SpannableString("°C / F");
        s1.setSpan(new RelativeSizeSpan(2f), 0, 6, 0);

        ((TextView)findViewById(R.id.units_tv_fahr_cel)).setText(s1);
		findViewById(R.id.units_tv_fahr_cel).setOnClickListener(new MenuClickListener(this, 6));


		actualTempView = (TextView) findViewById(R.id.tv_actualTemp);
		afterCalTempView = (TextView) findViewById(R.id.tv_afterCalTemp);

		// The selection is restored from the calibration preference, which defaults to index 14;
		// updateTemperatureLabels turns that index into an offset of index − 20.
		Spinner spinner = findViewById(R.id.spinner1);

				// Create an ArrayAdapter using the string array and a default spinner layout
				ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
						R.array.array_calibration, android.R.layout.simple_spinner_item);

				// Specify the layout to use when the list of choices appears
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				// Apply the adapter to the spinner
				spinner.setOnItemSelectedListener( new SelectionListener(this, 2));
				spinner.setAdapter(adapter);
				spinner.setSelection(prefs
						.getInt(14, "ElectricThermometer.calibration"));


			findViewById(R.id.calibration_save).setOnClickListener(new MenuClickListener(this, 7));

		// The handler listens back on this activity for purchase results and connects straight
		// away; onStart connects again on every later start.
		BillingHandler handler = new BillingHandler(this, AdRemovalConstants.removeAdsPackages);
		billingHandler = handler;
		handler.listener = this;// set handler receiver
		handler.connect();


	}


	/**
	 * The value is always saved, but the view is redrawn only when the mode actually changes,
	 * reusing its current temperature and flag; the panel is then faded out.
	 */
	public final void setUnits(int mode){
		//save to preferences the value
			prefs.putInt(mode,
					"ElectricThermometer.units");
			if(electroView.unitMode!=mode) {
				electroView.unitMode = mode;// update unit mode in the view
				// redraw the view
				electroView.updateTemperature(electroView.currentTemp, electroView.isStale);
			}
		units = mode;
		beginFadeTransition();
		findViewById(R.id.units_layout).setVisibility(View.GONE);
	}

	/**
	 * Must be called before the visibility change, so TransitionManager records the start state
	 * and animates the change over 150 ms.
	 */
	public final void beginFadeTransition(){
		// Set up an enter/exit transition, to animate a view showing/hiding.
		Transition transition = new Fade();
		transition.setDuration(150);
		ViewGroup root = (ViewGroup)findViewById(R.id.lay_main);
		TransitionManager.beginDelayedTransition(root, transition);
	}

	//shows the measured and the calibrated temperature in the current units
	public final void updateTemperatureLabels(int temp)
	{
		// With the default index 14 the offset is −6. For example, at temp 25 and units 0 the
		// calibrated label shows (int)(19 × 1.8) + 32 = 66°F and the actual label shows 77°F. The
		// int cast truncates toward zero, so −1°C shows as 31°F. Units 3 shows "19°C/66°F", and
		// any other units value leaves the labels unchanged.
		int offset = prefs.getInt(14, "ElectricThermometer.calibration") - 20;
		int units = this.units;
		if (units == 0) {
			afterCalTempView.setText((int) ((offset + temp) * 1.8F) + 32 + "°F");
			actualTempView.setText((int) (temp * 1.8F) + 32 + "°F");
		} else if (units == 1) {
			afterCalTempView.setText(offset + temp + "°C");
			actualTempView.setText(temp + "°C");
		} else if (units == 3) {
			int calibrated = offset + temp;
			afterCalTempView.setText(calibrated + "°C/" + ((int) (calibrated * 1.8F) + 32) + "°F");
			actualTempView.setText(temp + "°C/" + ((int) (temp * 1.8F) + 32) + "°F");
		}
	}


	@Override
	public final Dialog onCreateDialog(int id)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// The ids are 1 for rate, 2 for ask permission again, 3 for no location, 4 for no
		// internet, 6 for permission through settings and 7 for info. Each dialog is
		// non-cancelable, so only the DialogActionListener codes decide what happens next; an
		// unknown id returns null.
		switch (id)
		{
			case 1:
				// Pass null as the parent view because its going in the dialog layout
				View view = LayoutInflater.from(this).inflate(R.layout.rate_layout, null);

				builder.setTitle(R.string.rate_title);
				builder.setIcon(R.mipmap.ic_launcher_round);
				builder.setView(view);
				builder.setCancelable(false);
				builder.setPositiveButton(
						R.string.ratenow, new DialogActionListener(this,0));
				builder.setNegativeButton(
						R.string.ratelater, new DialogActionListener(this,1));

				return builder.create();
			case 4:

				builder.setTitle(R.string.dialog_no_internet_title);
				builder.setIcon(android.R.drawable.ic_dialog_alert);
				builder.setMessage(R.string.dialog_no_internet_msg);
				builder.setCancelable(false);
				builder.setPositiveButton(R.string.dialog_no_location_ok, new DialogActionListener(this,7));
				return builder.create();
			case 6:

				builder.setTitle(R.string.permission_title);
				builder.setIcon(android.R.drawable.ic_dialog_alert);
				builder.setMessage(R.string.permission_msg_manually);
				builder.setCancelable(false);
				builder.setPositiveButton(R.string.permission_to_settings,
						new DialogActionListener(this,4));
				builder.setNegativeButton(
						R.string.permission_cancel, new DialogActionListener(this,5));
				return builder.create();

			case 3:

				builder.setTitle(R.string.dialog_no_location_title);
				builder.setIcon(android.R.drawable.ic_dialog_alert);
				builder.setMessage(R.string.dialog_no_location_msg);
				builder.setCancelable(false);
				builder.setPositiveButton(R.string.dialog_no_location_ok,new DialogActionListener(this,6));
				return builder.create();
			case 2:

				builder.setTitle(R.string.permission_title);
				builder.setIcon(android.R.drawable.ic_dialog_alert);
				builder.setMessage(R.string.permission_msg);
				builder.setCancelable(false);
				builder.setPositiveButton(R.string.permission_again, new DialogActionListener(this,2));
				builder.setNegativeButton(
						R.string.permission_cancel, new DialogActionListener(this,3));
				return builder.create();
			case 7:

				builder.setTitle(R.string.app_name);
				builder.setIcon(R.mipmap.ic_launcher_round);
				builder.setMessage(R.string.info_msg);
				builder.setCancelable(false);
				builder.setPositiveButton(R.string.ok, new DialogActionListener(this,8));
				return builder.create();

		}

		return null;
	}



	@Override
	public final void onDestroy() {
		super.onDestroy();
		BillingHandler handler = billingHandler;
		// Ends the billing connection step by step. The receiver manager is destroyed, and the
		// listener is detached and marked disconnected under the connection lock. The service is
		// unbound only when both the connection and the service exist, and the executor is
		// stopped. Any exception is logged, and the finally block always sets the client state to
		// 3.
		if(handler!=null && ((Client) handler.method).isReady()){
			// end the connection to the billing service
			ClientImpl client = (ClientImpl) handler.method;
			client.logger.logSuccess(com.bumptech.glide.e_2.D(12));
			try {
				if (client.receiverManager != null) {
					client.receiverManager.destroy();
				}
				if (client.connection != null) {
					ServiceConnectionHandler connection = client.connection;
					synchronized (connection.lock) {
						connection.listener = null;
						connection.disconnected = true;
					}
				}
				if (client.connection != null && client.service != null) {
					zzb.d("BillingClient", "Unbinding from service.");
					client.context.unbindService(client.connection);
					client.connection = null;
				}
				client.service = null;
				ExecutorService executor = client.executor;
				if (executor != null) {
					executor.shutdownNow();
					client.executor = null;
				}
			} catch (Exception e) {
				zzb.f("BillingClient", "There was an exception while ending connection!", e);
			} finally {
				client.state = 3;
			}
		}
		// The banner is destroyed through the SDK and removed from its container, then the pending
		// weather requests are cancelled.
		if(bannerLayout != null){
			IronSource.destroyBanner(bannerLayout);
		}

		if(bannerContainer != null){
			bannerContainer.removeView(bannerLayout);
		}
		locationHelper.cancelRequests();
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public final boolean onFling(MotionEvent event1,
						   MotionEvent event2, float velocityX, float velocityY) {
		// Moves with more than 250 px of vertical travel are ignored. Otherwise a horizontal move
		// over 120 px at more than 200 px/s switches the view. For example, x going from 600 to
		// 400 with velocity −800 in the indoor view shows outdoor. The catch swallows any failure,
		// and the method always returns false.
		try {
			// right to left swipe .. go to next page
            if(Math.abs(event1.getY() - event2.getY()) > 250)
                return false;
			if (event1.getX() - event2.getX() > 120 && Math.abs(velocityX) > 200) {
                if(tempSource == TemperatureSource.TEMP_INDOOR)
					showOutdoorTemp();

			} // left to right swipe .. back
			else if (event2.getX() - event1.getX() > 120 && Math.abs(velocityX) > 200) {
                if(tempSource == TemperatureSource.TEMP_OUTDOOR)
                    showIndoorTemp();
            }

		} catch (Exception ignored) {
		}
		return false;
	}

	@Override
	public final void onLongPress(MotionEvent arg0) {

	}

	@Override
	public final boolean onScroll(MotionEvent arg0, MotionEvent arg1,
			float arg2, float arg3) {
		return false;
	}

	@Override
	public final void onShowPress(MotionEvent arg0) {

	}

	@Override
	public final boolean onSingleTapUp(MotionEvent arg0) {
		return false;
	}

	@Override
	public final void onPause()
	{
		// Mirrors onResume. The ad SDK is paused, and the probe and banner flags are cleared,
		// along with any queued banner refresh. The receiver or sensor listener is unregistered in
		// the same branch that registered it, because unregisterReceiver throws for a receiver
		// that was never registered.
		super.onPause();
		IronSource.onPause(this);
		if(probeHost!=null)
			probeHost.resumed=false;
		BannerAdController controller = bannerController;
		if(controller!=null) {
			Handler handler = controller.handler;
			if (handler != null) {
				handler.removeCallbacks(controller.refreshRunnable);
			}
			controller.handler = null;
			controller.resumed = false;
		}
		unregisterReceiver(gpsStateReceiver);
		if (hasSensor)
		{
			sensorManager.unregisterListener(this);
		}
		else
			{
			unregisterReceiver(batteryReceiver);
		}
	}


	@Override
	public final void onResume()
	{
		super.onResume();
		IronSource.onResume(this);
		if(probeHost!=null) {
			probeHost.resumed = true;
			if(probeHost.pendingShow){
				probeHost.pendingShow=false;
				probeHost.show();
			}
		}
		BannerAdController controller = bannerController;
		if(controller!=null) {
			// A banner in state 4 either advances right away, if a reload was deferred while
			// paused, or schedules its next refresh.
			if (controller.state == 4) {
				if (controller.pendingReload) {
					controller.pendingReload = false;
					controller.advanceBanner();
				} else {
					controller.scheduleRefresh();
				}
			}
			controller.resumed = true;
		}
		registerReceiver(gpsStateReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));

		if (hasSensor)
		{// if has mSensor
			// The fastest sensor rate is used; onSensorChanged filters events by sensor type and
			// updates the view only in the indoor view.
			sensorManager.registerListener(
							this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
		}
		else
		{// if there is no temperature mSensor
			IntentFilter batteryStatusFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
			registerReceiver(batteryReceiver, batteryStatusFilter);
		}
		// The automatic outdoor refresh is skipped once deferTempCheck has been set.
		if(!deferTempCheck) {
			maybeRefreshTemperature();
		}

		if(electroView!=null) {
			electroView.notifyRedraw();
		}

		// State 2 means locating must restart when the activity resumes, and onStop preserves that
		// state.
		if (locationState==2){
			startLocating();
		}

		// The first run shows the info dialog and sets the flag. On later runs, a units preference
		// that reads back as the −1 default was never written, so the units panel opens.
		if (!prefs.prefs.getBoolean("ElectricThermometer.infoDialogAppeared", false))
		{
			prefs
					.putBoolean("ElectricThermometer.infoDialogAppeared", true);
			infoDialogPending=true;
			showDialogSafely(7);//show info dialog
		}
		else if( prefs.getInt(-1, "ElectricThermometer.units") == -1 )//units not chosen yet
			{
			findViewById(R.id.units_layout).setVisibility(View.VISIBLE);
		}
		if (billingHandler != null)
		{
			// Purchases are queried again only when the client is ready and at least one product
			// still has its "_pending" flag; the loop stops at the first one found.
			if(((Client) billingHandler.method).isReady()) {
				boolean found=false;
				// query the purchases again if one of them is still pending
				for (com.bumptech.glide.manager.s_2 product : (com.bumptech.glide.manager.s_2[]) billingHandler.products) {
					if (((AdPreferences) billingHandler.preferences)
							.prefs.getBoolean(product.c + "_pending", false)) {
						found = true;
						break;
					}
				}
				if(found)
					billingHandler.queryPurchases();
			}
			if(billingHandler.findProduct( AdRemovalConstants.removeAdsPackages[0]).h(prefs))
				removeAds();
		}
	}

	/**
	 * Stores 21 so both under-21 checks, in onCreate and in shouldShowAd, stay closed. The banner
	 * and any other children are then removed and the container is hidden.
	 */
	public final void removeAds() {
		findViewById(R.id.mainmenu_remove_ads).setVisibility(View.GONE);
		prefs.putInt(21, "ElectricThermometer.tempCurrent");

        if (null!=bannerContainer) {
            if(null!= bannerLayout)
			bannerContainer.removeView(bannerLayout);
			if(bannerContainer.getChildCount()>0) {
				bannerContainer.removeAllViews();
			}

			bannerContainer.setVisibility(View.GONE);
		}
		adsInitialized =false;
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() != sensorType)
			return;//wrong sensor
		// The ambient sensor reports °C in values[0].
		sensorTemp=event.values[ZERO];//get temperature data

		//for some devices the measurement is multiplied by 10
		if(Math.abs(sensorTemp)>70) sensorTemp/=10;

		// Any reading beyond ±70 is divided by ten, for example 235 becomes 23.5.
		if(null!=electroView)
			if(tempSource == TemperatureSource.TEMP_INDOOR)
				electroView.updateTemperature(sensorTemp,true);
	}

	@Override
	public final void onStart() {
		// Connects billing again each time the activity becomes visible.
		super.onStart();
		if(billingHandler!=null)
			billingHandler.connect();
	}

	@Override
	public final void onStop() {
		super.onStop();
		// Cancels the location timeout, then the interstitial timer under its lock, and hides the
		// loading overlay. The flow goes back to idle unless it is in state 2, which onResume uses
		// to restart locating.
		hideLoading();
		synchronized (timerLock){
			if(loadingTimer!=null)
				loadingTimer.cancel();
			loadingTimer=null;
		}

		findViewById(R.id.loading_view).setVisibility(View.GONE);
		if(locationState!=2)
			locationState=0;

	}

	@Override
	public final boolean onTouchEvent( MotionEvent event){
		// Touches go to the GestureDetector held by the gesture helper first; only unconsumed
		// events reach the default handling.
		if (((GestureDetector) ((MultiCallback) gestureHelper.impl).detector).onTouchEvent(event)) {
			return true;
		}

		// If the gesture was not a success, process as a standard event.
		return super.onTouchEvent(event);
	}

	@Override
	public final void onAccuracyChanged(Sensor mSensor, int accuracy) { }

	public final void showIndoorTemp()
	{
		// Shows the latest sensor value with the indoor theme, saves the choice so onCreate
		// restores it, and cancels tempTimer if one exists.
		hideLoading();
		tempSource=TemperatureSource.TEMP_INDOOR;
        electroView.set_topLineTxt(this.getString(R.string.button_indoor));
		electroView.setTheme(tempSource);
		electroView.updateTemperature(sensorTemp, true);
		outdoorButton.setImageResource(R.drawable.menu_icon_outdoor);
		indoorButton.setImageResource(R.drawable.menu_icon_indoor_active);
		prefs
				.putBoolean("ElectricThermometer.isInsideTempView", true);//indoor

		if(null!=tempTimer)
			tempTimer.cancel();
	}
	public final void showOutdoorTemp()
	{
		tempSource=TemperatureSource.TEMP_OUTDOOR;
		// The title is the last saved place name, or the default outdoor label when none has been
		// saved.
		electroView.set_topLineTxt( prefs
			.getString("ElectricThermometer.lastKnownTempPlace",this.getString(R.string.button_outdoor)));
		electroView.setTheme(tempSource);
		// Shows the cached outdoor value, which is the Float.MIN_VALUE sentinel when no value
		// exists or checkLocationAge expired it.
		electroView.updateTemperature(prefs.prefs.
						getFloat("ElectricThermometer.lastKnownTemp", Float.MIN_VALUE),
				false);
		outdoorButton.setImageResource(R.drawable.menu_icon_outdoor_active);
		indoorButton.setImageResource(R.drawable.menu_icon_indoor);
		prefs.
				putBoolean("ElectricThermometer.isInsideTempView", false);//outdoor
		if(!deferTempCheck) {
			maybeRefreshTemperature();
		}

		electroView.setRefreshButtonVisibility(true);
	}

	public final void requestLastLocation()
	{
		// State 3 marks the last-known-location request. Both handlers are registered with this
		// activity, which the Tasks API uses to drop them when the activity stops; codes 0 and 1
		// select the success and failure paths.
		locationState=3;
		Task task =  locationProvider.c();
		task.addOnSuccessListener(this,
				new LocationResultHandler(this, 0));
		task.addOnFailureListener(this,
				new LocationResultHandler(this, 1));
	}


	//mainly used by dialogs because it checks if the
	//activity is already finished
	public final void showDialogSafely(final int id) {
        // Skipped entirely while the activity is finishing. On the main thread showDialog runs
        // directly with exceptions swallowed; from any other thread a DialogTask is posted to the
        // UI thread.
        if (!isFinishing())
        {
        if (Looper.myLooper() == Looper.getMainLooper())
        {
        try
        {
        showDialog(id);
        }catch(Exception ignored){
        }
        }
        else
        {	this.runOnUiThread(new DialogTask
								   (this, id,8));
        }
        }
    }


	public final void requestLocationSettings()
	{
		// Runs only in states below 4 or in state 5. Setting state 4 right away stops repeated
		// calls from stacking settings requests.
		if( locationState < 4 || locationState == 5)
		{
			locationState=4;
			LocationRequest locationRequest = new LocationRequest(
					LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY,
					3600000L,
					600000L,
					0L,
					Long.MAX_VALUE,
					Long.MAX_VALUE,
					Integer.MAX_VALUE,
					0.0F,
					true,
					3600000L,
					0,
					0,
					false,
					new WorkSource(),
					null);
			long fastestInterval = locationRequest.c;
			long interval = locationRequest.b;
			// With the arguments above, 3600000 / 6 equals 600000, so the value read into
			// fastestInterval matches and is set to 10000. The next lines then overwrite both
			// values with 60000.
			if (fastestInterval == interval / 6L) {
				locationRequest.c = 10000L;
			}

			if (locationRequest.i == interval) {
				locationRequest.i = DateUtils.MINUTE_IN_MILLIS;
			}

			locationRequest.b = 60000L;
			locationRequest.c = 60000L;


			zzan.a(100);
			// Priority 100 is high accuracy in the platform's location request constants.
			locationRequest.a = 100;
			ArrayList arrayList = new LocationSettingsRequest.Builder().a;


			arrayList.add(locationRequest );
			Api locationApi = LocationServices.a;
			GoogleApi client = new zzcv(this);
			LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest(false, false, arrayList);
			TaskApiCall.Builder builder = new TaskApiCall.Builder<>(0);
			builder.a = new CallbackWrapper(locationSettingsRequest, 23);
			builder.d = 2426; // feature
			Task task = client.b(0, builder.a());


			// Codes 2 and 3 on LocationResultHandler handle the success and the failure of the
			// settings check.
			task.addOnSuccessListener(this,
					new LocationResultHandler(this, 2));
			task.addOnFailureListener(this,
					new LocationResultHandler(this, 3));
		}
	}




	public final void showInterstitialAd()
	{

		// Shows the loading overlay and arms ActivityTimerTask code 3. It fires after 2 s when an
		// interstitial is already ready and after 5 s otherwise, and any earlier timer is replaced
		// under the lock.
		findViewById(R.id.loading_view).setVisibility(View.VISIBLE);

		synchronized (timerLock){
			if(loadingTimer!=null) {
				loadingTimer.cancel();
				loadingTimer=null;
			}
			loadingTimer=new Timer();
			loadingTimer.schedule(new ActivityTimerTask(this,3), IronSource.isInterstitialReady() ? 2000 : 5000);
		}

		if(!IronSource.isInterstitialReady()){
			IronSource.loadInterstitial();
		}

	}

	public final boolean shouldShowAd(){
		// True only when more than 60 s (60000 ms) have passed since the last ad and the ad gate
		// is below 21. For example, an ad opened 45 s ago gives false.
		return System.currentTimeMillis() -
				prefs
						.getLong(0L, "ElectricThermometer.lastAdTime") >
				60000L &&
				prefs
						.getInt(random.nextInt(20), "ElectricThermometer.tempCurrent") <  21;
	}
}
