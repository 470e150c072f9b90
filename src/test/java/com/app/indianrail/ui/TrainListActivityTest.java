/*
 * Checks that TrainListActivity lists four trains, that typing "coastal" narrows the filtered
 * adapter to "12304 Coastal Express", and that tapping it starts StopageActivity with TRAIN_ID
 * "4".
 */
package com.app.indianrail.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrainListActivityTest {

	@Test
	public void listsEveryTrainNarrowsAsYouTypeAndOpensTheTappedTrain() throws Exception {
		TrainListActivity activity = Robolectric.buildActivity(TrainListActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.list_view);
		assertEquals(4, list.getAdapter().getCount());

		((EditText) activity.findViewById(R.id.inputSearch)).setText("coastal");
		// The adapter's filter publishes from a worker thread, so the count is polled rather than
		// read at once.
		Wait.until(() -> list.getAdapter().getCount() == 1);
		assertEquals("12304 Coastal Express", list.getAdapter().getItem(0));

		// The view is null because the click handler reads only the position.
		list.performItemClick(null, 0, 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(StopageActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("4", started.getStringExtra("TRAIN_ID"));
	}
}
