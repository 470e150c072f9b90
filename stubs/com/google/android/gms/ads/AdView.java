// Stand-in for the ad SDK's banner AdView: an empty view usable in layouts whose loads always fail
// (see AdRequest).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	private AdListener adListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		AdRequest.failLater(() -> adListener);
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Empty here; the SDK's banner resumes its ad processing.
	 */
	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}
