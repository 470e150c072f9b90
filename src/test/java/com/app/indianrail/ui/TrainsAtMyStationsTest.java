/*
 * Checks that TrainsAtMyStations, started for station "2", shows the given details as its title,
 * lists three trains sorted by time, and on a tap on the first one starts StopageActivity for that
 * train.
 */
package com.app.indianrail.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrainsAtMyStationsTest {

	@Test
	public void listsTheStationsTrainsInTimeOrderAndOpensTheTappedTrain() {
		// Both extras are needed, since onCreate reads each of them from the intent.
		Intent intent = new Intent().putExtra("STATION_ID", "2").putExtra("STATION_DETAILS", "AGC - Agra Cantt");
		TrainsAtMyStations activity = Robolectric.buildActivity(TrainsAtMyStations.class, intent).setup().get();
		assertEquals("AGC - Agra Cantt", activity.getActionBar().getTitle());
		ListView list = activity.findViewById(R.id.list_view);
		String[] trains = { "12203 - Central Mail", "12101 - Western Express", "12102 - Western Express" };
		// These times ascend because the activity sorts by start time, whatever order the database
		// returns them in.
		String[] times = { "07:30", "08:10", "22:00" };
		assertEquals(3, list.getAdapter().getCount());
		for (int i = 0; i < 3; i++) {
			android.view.View row = list.getAdapter().getView(i, null, list);
			assertEquals(trains[i], ((TextView) row.findViewById(R.id.train_details)).getText().toString());
			assertEquals("Arrival Time: " + times[i], ((TextView) row.findViewById(R.id.source_time)).getText().toString());
		}

		list.performItemClick(null, 0, 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(StopageActivity.class.getName(), started.getComponent().getClassName());
		// The first row after sorting is Central Mail at 07:30, whose id "3" is the one
		// StopageActivityTest opens as Central Mail.
		assertEquals("3", started.getStringExtra("TRAIN_ID"));
	}
}
