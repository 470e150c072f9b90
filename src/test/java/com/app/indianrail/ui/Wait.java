/*
 * Polls up to 200 times, 10 ms apart, idling the main looper between polls so results posted from
 * a worker thread land; after about two seconds it throws AssertionError.
 */
package com.app.indianrail.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Filters run on a real thread: runs the main looper until the condition holds, bounded. */
final class Wait {

	static void until(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("condition not met");
		}
	}
}
