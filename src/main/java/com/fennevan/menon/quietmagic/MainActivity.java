/*
 * Shows a local asset in a WebView, places an ad banner below it, and turns the back key into an
 * exit dialog. onCreate sets up the page, the banner, a delayed toast and two buttons: one loads
 * an interstitial ad, the other opens the store page. The banner is either reloaded on a Timer or
 * loaded once, as openRefresh decides. The exitBuilder field is filled by initEndDiag during
 * onCreate and shown later by onBackPressed. The timer field is shared with onDestroy, which
 * cancels it.
 */
package com.fennevan.menon.quietmagic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity {
	
	public static String sampleb_notify_id = "0";
	public static String sampleb_icon_id = "0";
	public static String sampleb_banner_id1 = "0";
	public static String sampleb_banner_id2 = "0";
	public static String samplea_id = "0";
	public static String admob_id = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public String game_name = "fennevan.swf";
	/**
	 * Resource id used as the exit dialog's icon.
	 */
	public int drawable = R.drawable.icon;
	/**
	 * If true, a Timer reloads the banner repeatedly; if false, the banner loads a single ad.
	 */
	public boolean openRefresh = true;
		
	/**
	 * Stays null until initEndDiag runs in onCreate; onBackPressed depends on it being set by
	 * then.
	 */
	AlertDialog.Builder exitBuilder = null;
	/**
	 * Only assigned when openRefresh is true, so onDestroy must check it for null.
	 */
	Timer timer = null;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
				
		WebView mWebView = findViewById(R.id.webview);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
		mWebView.setScrollBarStyle(android.view.View.SCROLLBARS_OUTSIDE_OVERLAY);
		mWebView.setBackgroundColor(Color.parseColor("#000000"));
	    mWebView.loadUrl("file:///android_asset/" + game_name);
	    
		final AdView adView= new AdView(this, AdSize.BANNER, admob_id);
		adView.setAdListener(new AdListener(){
    		// Each flag is set by its own callback and never reset. After one clicked ad has been
    		// presented, every later dismiss takes the move-to-top path.
    		Boolean adClicked = false;
    		Boolean adPresented = false;
            public void onReceiveAd(Ad ad){
            }
            public void onFailedToReceiveAd(Ad ad,AdRequest.ErrorCode error){
            }
            public void onPresentScreen(Ad ad){
            	adPresented=true;
            	}
            public void onDismissScreen(Ad ad){
                // returning from a clicked ad moves the banner to the top
                if(adClicked && adPresented){
            	LinearLayout layout = findViewById(R.id.adlayout);
            	layout.setGravity(android.view.Gravity.TOP);
            	}
            	}
            	public void onLeaveApplication(Ad ad){
        			adClicked = true;
        			}
        });
		// This is the same container the listener looks up again in onDismissScreen.
		final LinearLayout layout = findViewById(R.id.adlayout);
		layout.addView(adView);
		if(openRefresh){
			// reload the banner every 12 seconds
			timer = new Timer();
			// Starts at once and repeats every 12000 ms until onDestroy cancels the timer, so loads
			// continue while the activity is paused.
			timer.schedule(new TimerTask(){
				@Override
				public void run() {
					// TimerTask.run executes on the Timer's background thread, so the ad load is
					// posted to the UI thread.
					MainActivity.this.runOnUiThread(new Runnable(){
						@Override
						public void run() {
							adView.loadAd(new AdRequest());
						}
					});
				}
				
			}, 0, 12000);
			}else{
			adView.loadAd(new AdRequest());
		}
		
		getPackageName();
		
		initEndDiag();
		
		// The loop body runs only for l = 1, so one toast is posted, with a delay of 1 × 5000 =
		// 5000 ms.
		for (int l=1;l<2;l++){
			new Handler().postDelayed(new Runnable(){
            public void run() {
            	Toast toasty=Toast.makeText(MainActivity.this, getString(R.string.push_click), Toast.LENGTH_LONG);
            	toasty.show();
            }
		}, (l*5000));
		}
		Button top = findViewById(R.id.top);
        top.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
				// The interstitial is loaded, and shown once its ad is received; it uses admob_id, as
				// the banner does.
				final InterstitialAd topAd = new InterstitialAd(MainActivity.this, MainActivity.admob_id);
				topAd.setAdListener(new AdListener(){
					public void onReceiveAd(Ad ad){
						topAd.show();
					}
					public void onFailedToReceiveAd(Ad ad,AdRequest.ErrorCode error){
					}
					public void onPresentScreen(Ad ad){
					}
					public void onDismissScreen(Ad ad){
					}
					public void onLeaveApplication(Ad ad){
					}
				});
				topAd.loadAd(new AdRequest());
			}
        });
        Button rate = findViewById(R.id.rate);
        rate.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
				// If no installed app handles the market: URI, the ActivityNotFoundException is
				// caught and the tap does nothing.
				String link = getPackageName();
				String linkAdres = "market://details?id=" + link;
				Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(linkAdres));
				try {
					startActivity(it);
				} catch (ActivityNotFoundException e) {
				}
			}
        });
        
	}
	

	/**
	 * The choice index maps to an action: 0 opens the store page, 1 closes the dialog, and 2 ends
	 * the process. Item 0 starts checked, and tapping any item runs its action at once.
	 */
	private void initEndDiag() {
		CharSequence[] items = {getResources().getString(R.string.exitRank),
				getResources().getString(R.string.exitCancel), getResources().getString(R.string.exitExit)};
		exitBuilder = new AlertDialog.Builder(this);
		exitBuilder.setTitle(R.string.exitTitle);
		exitBuilder.setIcon(drawable);
		exitBuilder.setSingleChoiceItems(items, 0,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						if (item == 0) {
				            String link = getPackageName();
				            String linkAdres = "market://details?id=" + link;
				            Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(linkAdres));
				            try {
				            	startActivity(it);
				            } catch (ActivityNotFoundException e) {
				            }
						} 
						if (item == 1) {
							dialog.cancel();
						}
						if (item == 2) {
							 // This ends the whole process immediately with status 0. It does not
							 // go through a normal finish of the activity.
							 System.exit(0);
						}
					}
				});
	}

	/**
	 * super is not called, so the back key never closes the activity directly. It only shows the
	 * exit dialog.
	 */
	public void onBackPressed() {	
		exitBuilder.show();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Cancelling stops the 12-second reload task; otherwise it would keep running after the
		// activity is gone.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
    

}
