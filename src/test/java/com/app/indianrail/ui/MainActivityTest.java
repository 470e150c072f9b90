/*
 * Starts MainActivity under Robolectric and checks that the option list holds exactly three titles
 * in resource order, that each row has a left icon, and that clicking each row starts its own
 * screen.
 */
package com.app.indianrail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void showsTheThreeOptionsWithIconsAndEachOpensItsScreen() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.list_view);
		String[] titles = { "Trains time table", "Trains at my Station", "Trains between Station" };
		Class<?>[] screens = { TrainListActivity.class, StationListActivity.class,
				TrainsBetweenStationsActivity.class };
		assertEquals(3, list.getAdapter().getCount());
		for (int i = 0; i < 3; i++) {
			// A null convertView makes the adapter build a fresh row through MainActivity's
			// getView, so both the text and the icon come from that code.
			TextView row = (TextView) list.getAdapter().getView(i, null, list);
			assertEquals(titles[i], row.getText().toString());
			// Index 0 of getCompoundDrawables is the left side, where MainActivity puts the icon.
			assertNotNull(row.getCompoundDrawables()[0]);
			list.performItemClick((View) row, i, i);
			// getNextStartedActivity takes the intent off Robolectric's queue, so each pass of the
			// loop sees only the screen started by its own click.
			assertEquals(screens[i].getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
