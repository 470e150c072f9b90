// Stand-in for the ad SDK's AdRequest: there is no ad network here, so every request ends in
// onAdFailedToLoad(NO_FILL), posted to the main thread, as an ad server with no ad answers.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AdRequest {

	static final int NO_FILL = 3;

	public static class Builder {
		/**
		 * Unlike the SDK's builder, this one takes no keywords or other settings.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}

	/** Posted, so a listener set just after loadAd still hears the result. */
	static void failLater(Supplier<AdListener> listener) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener.get() != null) {
				listener.get().onAdFailedToLoad(NO_FILL);
			}
		});
	}
}
