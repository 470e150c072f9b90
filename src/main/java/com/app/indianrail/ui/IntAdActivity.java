/*
 * Activity that, on creation, may request and show an interstitial ad. A static counter shared by
 * every instance decides which creations show an ad; it is advanced only when a network connection
 * is present.
 */
package com.app.indianrail.ui;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class IntAdActivity extends Activity { 

	private static int adLoadCount;
	private InterstitialAd interstitial;	

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		loadAd();
	}

	private void loadAd() {
		if(checkInternetConnection()){
			Log.v("Int ",  "adCount "+adLoadCount);
			// Over each run of eight connected creations, an ad is requested at counts 0, 3 and 6.
			// For example, counts 0 to 10 show ads at 0, 3, 6 and 8. Every branch increments the
			// counter.
			if(adLoadCount % 8 == 0){			
				showAdmobAd();
				adLoadCount++;
			}else if(adLoadCount % 8 == 1){			
				adLoadCount++;
			}else if(adLoadCount % 8 == 3){			
				showAdmobAd();
				adLoadCount++;
			}else if(adLoadCount % 8 == 6){			
				showAdmobAd();
				adLoadCount++;
			}else{							
				adLoadCount++;
			}			
		}
	}

	@Override
	protected void onResume() {
	  super.onResume();
	}
	
	private void showAdmobAd(){
		interstitial = new InterstitialAd(IntAdActivity.this);						
		// Insert the Ad Unit ID
		interstitial.setAdUnitId("YOUR_AD_UNIT_ID");	
		AdRequest adRequest = new AdRequest.Builder().build();
		// Load ads into Interstitial Ads
		interstitial.loadAd(adRequest);
		// The ad is shown from onAdLoaded, meaning only after the request finishes loading.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				displayInterstitial();
			}
		});	
	}

	public void displayInterstitial() {
		// The isLoaded check keeps show from being called before an ad is ready.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}		
	}

	//	-----------------------------------Check Network
	private boolean checkInternetConnection() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

		// All three checks are needed: there must be an active network, and it must be both
		// available and connected.
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {
			return true;
		} else {
			return false;
		}
	}
}
