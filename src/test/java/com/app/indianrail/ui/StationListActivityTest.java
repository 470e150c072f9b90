/*
 * Checks StationListActivity against the app's station data. The list should hold six stations
 * with "AGC - Agra Cantt" first, typing "DELHI" should narrow it to one row, and tapping that row
 * should start TrainsAtMyStations with the station's id and its "code - name" details.
 */
package com.app.indianrail.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class StationListActivityTest {

	@Test
	public void showsEveryStationSortedFiltersAsYouTypeAndOpensTheTappedStation() throws Exception {
		// AsyncTask work now runs on the calling thread, so loading finishes during setup; the
		// idle that follows delivers the results that were posted to the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		StationListActivity activity = Robolectric.buildActivity(StationListActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		RecyclerView list = activity.findViewById(R.id.my_recycler_view);
		assertEquals(6, list.getAdapter().getItemCount());
		assertEquals("AGC - Agra Cantt", firstRowText(list));

		((EditText) activity.findViewById(R.id.inputSearch)).setText("DELHI");
		// The filter publishes from its worker thread, so the count is polled; "DELHI" matching
		// "New Delhi" shows that case is ignored.
		Wait.until(() -> list.getAdapter().getItemCount() == 1);
		assertEquals("NDLS - New Delhi", firstRowText(list));

		// The ripple wrapper hands its click listener on to the row inside it.
		list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(TrainsAtMyStations.class.getName(), started.getComponent().getClassName());
		assertEquals("1", started.getStringExtra("STATION_ID"));
		assertEquals("NDLS - New Delhi", started.getStringExtra("STATION_DETAILS"));
	}

	private static String firstRowText(RecyclerView list) {
		// RecyclerView creates view holders only once it is laid out, so it is measured and given
		// a 480 by 800 box; without this, findViewHolderForAdapterPosition(0) would return null.
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		return ((TextView) list.findViewHolderForAdapterPosition(0).itemView
				.findViewById(R.id.trainName)).getText().toString();
	}
}
