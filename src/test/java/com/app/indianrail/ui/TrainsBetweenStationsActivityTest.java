/*
 * Drives TrainsBetweenStationsActivity through three searches by picking suggestions in its two
 * autocomplete fields. One search finds a single train, one changes the shown result only once the
 * main looper runs, and one finds nothing, which shows the no-results view and a toast. AsyncTask
 * work runs inline so that only the main looper needs driving.
 */
package com.app.indianrail.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrainsBetweenStationsActivityTest {

	@Test
	public void listsOnlyTrainsRunningFromSourceToDestinationElseShowsNoResults() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		TrainsBetweenStationsActivity activity = Robolectric.buildActivity(TrainsBetweenStationsActivity.class).setup().get();
		// Delivers whatever setup posted to the main looper before the fields are used.
		shadowOf(Looper.getMainLooper()).idle();
		AutoCompleteTextView source = activity.findViewById(R.id.source_station);
		AutoCompleteTextView dest = activity.findViewById(R.id.dest_station);
		ListView list = activity.findViewById(R.id.list_view);

		// Both Western Express trains join New Delhi and Gwalior; only 12101 runs that way.
		pick(source, "Delhi");
		pick(dest, "Gwalior");
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("12101 - Western Express", ((TextView) row.findViewById(R.id.train_details)).getText().toString());

		// A new search while 12101 is shown: Agra to Gwalior keeps one train, Agra to Bhopal has two.
		// The shown list keeps its count until the new result is handed over on the main thread.
		source.setText("");
		pick(source, "Agra");
		dest.setText("");
		// complete, not pick, so the new result stays queued on the main looper until the idle
		// below.
		complete(dest, "Bhopal");
		assertEquals(1, list.getAdapter().getCount());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getAdapter().getCount());

		// Central Mail runs Bhopal to Nagpur, so nothing runs Nagpur to Bhopal.
		source.setText("");
		dest.setText("");
		pick(source, "Nagpur");
		pick(dest, "Bhopal");
		// An empty result shows the no-results view, hides the list and raises a toast.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.noResultsFoundView).getVisibility());
		assertEquals(View.GONE, list.getVisibility());
		assertEquals("No train found.", ShadowToast.getTextOfLatestToast());
	}

	/** Types into the field, picks its one suggestion and runs the search that this starts. */
	private static void pick(AutoCompleteTextView field, String text) throws Exception {
		complete(field, text);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types into the field and picks its one suggestion from the drop-down. */
	private static void complete(AutoCompleteTextView field, String text) throws Exception {
		field.setText(text);
		// The suggestion filter runs on a worker thread; exactly one suggestion is awaited so that
		// row 0 is the intended station.
		Wait.until(() -> field.getAdapter().getCount() == 1);
		// The popup list has to exist before setListSelection can select one of its rows; the idle
		// lets it appear.
		field.showDropDown();
		shadowOf(Looper.getMainLooper()).idle();
		field.setListSelection(0);
		// Replaces the field's text with the selected suggestion and calls the field's item click
		// listener, as a tap on it would.
		field.performCompletion();
	}
}
