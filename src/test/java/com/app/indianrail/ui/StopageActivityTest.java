/*
 * Opens StopageActivity with a TRAIN_ID extra. The tests check the title, route rows and day marks
 * for train "3", that the banner area is gone after the stub ad fails, that BootReceiver is
 * declared for boot, and that Back and Up both finish with the push animation.
 */
package com.app.indianrail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class StopageActivityTest {

	private StopageActivity open(String trainId) {
		return Robolectric.buildActivity(StopageActivity.class,
				new Intent().putExtra("TRAIN_ID", trainId)).setup().get();
	}

	@Test
	public void showsTheRouteAndMarksTheDaysOff() {
		StopageActivity activity = open("3");
		assertEquals("12203 - Central Mail", activity.getActionBar().getTitle());
		LinearLayout rows = activity.findViewById(R.id.main_layout);
		// Three rows in all, though only rows 1 and 3 are checked, cell by cell as exact text.
		assertEquals(3, rows.getChildCount());
		String[][] expected = { { "1", "Agra Cantt (AGC )", "07:30", "1" },
				{ "3", "Nagpur (NGP )", "01:45", "2" } };
		int[] cells = { R.id.serial_no, R.id.station_name, R.id.arriv_dep, R.id.day };
		for (String[] row : expected) {
			// A serial number minus one gives the child index: "3" reads child 2.
			View rowView = rows.getChildAt(Integer.parseInt(row[0]) - 1);
			for (int i = 0; i < cells.length; i++) {
				assertEquals(row[i], ((TextView) rowView.findViewById(cells[i])).getText().toString());
			}
		}
		TextView sunday = activity.findViewById(R.id.edit_days_sun);
		assertEquals("N", sunday.getText().toString());
		// getColor resolves the colour resource to the same int form as getCurrentTextColor, so
		// the two compare directly.
		assertEquals(activity.getColor(R.color.color_days_red), sunday.getCurrentTextColor());
		assertEquals("Y", ((TextView) activity.findViewById(R.id.edit_days_mon)).getText().toString());
	}

	@Test
	public void hidesTheBannerAreaWhenNoAdLoads() {
		StopageActivity activity = open("1");
		// idle delivers the failure that the ad stub posts to the main looper; the banner area's
		// visibility is read only after that.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, activity.findViewById(R.id.adLayoutId).getVisibility());
	}

	@Test
	public void bootReceiverIsRegisteredForBoot() {
		// Under Robolectric, queryBroadcastReceivers answers from the app's manifest.
		assertTrue(RuntimeEnvironment.getApplication().getPackageManager()
				.queryBroadcastReceivers(new Intent(Intent.ACTION_BOOT_COMPLETED), 0).stream()
				.anyMatch(receiver -> receiver.activityInfo.name.equals(BootReceiver.class.getName())));
	}

	@Test
	public void backAndUpCloseTheScreenWithThePushAnimation() {
		StopageActivity back = open("1");
		// Calls onKeyDown directly rather than dispatching a real key press; a second instance is
		// opened for Up so that each finish is checked on its own.
		back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		StopageActivity up = open("1");
		up.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		for (StopageActivity activity : new StopageActivity[] { back, up }) {
			assertTrue(activity.isFinishing());
			// Only the enter animation is checked.
			assertEquals(R.anim.push_left_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
		}
	}
}
