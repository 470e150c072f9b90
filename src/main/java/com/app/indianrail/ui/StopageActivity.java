/*
 * Shows one train's stops and the weekdays it runs, with a banner ad. onCreate reads the TRAIN_ID
 * extra. In one synchronous pass on the main thread, it then loads the database, fetches the
 * train's name for the title, its stop list and its running days, and closes the database before
 * building any views. showRunningDays marks the days the train does not run, and getLayoutView
 * inflates one row per stop into main_layout, numbered from 1. The home button and the back key
 * both finish the screen with the same slide transition.
 */
package com.app.indianrail.ui;

import android.app.ActionBar;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.database.DataBaseHandller;
import com.app.database.RouteTableAdapter;
import com.app.database.TrainTableAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

public class StopageActivity extends IntAdActivity {

	LinearLayout mLayout;
	/**
	 * Stops of the current train in the order getTrainStopage returns them; filled once in
	 * onCreate and read by getLayoutView.
	 */
	ArrayList<RouteTableAdapter> routeTableAdapter;
	static DataBaseHandller dbHandller;
	AdView adView;
	String trainNo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.stoppage_list);
		super.onCreate(savedInstanceState);

		ActionBar actionBar = getActionBar();
		BitmapDrawable bg = new BitmapDrawable(BitmapFactory.decodeResource(
				this.getResources(), R.drawable.ab_background));
		bg.setTileModeX(Shader.TileMode.REPEAT);
		actionBar.setBackgroundDrawable(bg);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

			ViewGroup homeView = (ViewGroup) findViewById(android.R.id.home)
					.getParent();
			((ImageView) homeView.getChildAt(0))
					.setImageResource(R.drawable.abc_ic_ab_back_mtrl_am_alpha);

		}
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);

		dbHandller = DataBaseHandller.getDataBaseHandller();
		dbHandller.loadDataBase(StopageActivity.this);
		// The intent must carry extras with TRAIN_ID; getTrainName, getTrainStopage and
		// getTrainNumber are all keyed by this value.
		trainNo = getIntent().getExtras().getString("TRAIN_ID");
		String trainName = dbHandller.getTrainName(trainNo);
		setTitle("" + trainName);

		routeTableAdapter = dbHandller.getTrainStopage(trainNo);

		// Running days are looked up by the train number derived here, not by the TRAIN_ID value
		// directly.
		String trainNum = dbHandller.getTrainNumber(trainNo);
		TrainTableAdapter trainTableAdapter = dbHandller.getAllTrainRunningDays(trainNum);
		showRunningDays(trainTableAdapter);
		// Every query has finished before the database is closed; the rows built below use only
		// the in-memory routeTableAdapter list.
		dbHandller.closeDatabase();
		mLayout = (LinearLayout) findViewById(R.id.main_layout);

		// Adds one row per stop in list order, so serial numbers follow the route order; an empty
		// list adds no rows.
		for (int i = 0; i < routeTableAdapter.size(); i++)
			getLayoutView(i);

		final LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayoutId);
		adView = (AdView) findViewById(R.id.adView);
		adView.setVisibility(View.VISIBLE);
		AdRequest adRequest = new AdRequest.Builder().build();

		adView.loadAd(adRequest);

		// A failed load hides the ad container, and a successful one shows it.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {

				super.onAdClosed();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

				super.onAdFailedToLoad(errorCode);
				adLayout.setVisibility(View.GONE);
			}

			@Override
			public void onAdLoaded() {

				super.onAdLoaded();
				adLayout.setVisibility(View.VISIBLE);
			}

		});

	}

	private void showRunningDays(TrainTableAdapter trainRunningAdapter) {
		// A day value of "0" turns that day's cell into a red "N", and any other value leaves the
		// cell as the layout defines it. The seven checks are independent, so several days can be
		// marked.
		if (trainRunningAdapter.getDaySun().equals("0")) {
			TextView editSunDays = (TextView) findViewById(R.id.edit_days_sun);
			editSunDays.setText("N");
			editSunDays
					.setTextColor(getResources().getColor(R.color.color_days_red));
		}
		if (trainRunningAdapter.getDayMon().equals("0")) {
			TextView editMonDays = (TextView) findViewById(R.id.edit_days_mon);
			editMonDays.setText("N");
			editMonDays
					.setTextColor(getResources().getColor(R.color.color_days_red));
		}
		if (trainRunningAdapter.getDayTue().equals("0")) {
			TextView editTueDays = (TextView) findViewById(R.id.edit_days_tue);
			editTueDays.setText("N");
			editTueDays
					.setTextColor(getResources().getColor(R.color.color_days_red));
		}
		if (trainRunningAdapter.getDayWed().equals("0")) {
			TextView editWedDays = (TextView) findViewById(R.id.edit_days_wed);
			editWedDays.setText("N");
			editWedDays
					.setTextColor(getResources().getColor(R.color.color_days_red));
		}
		if (trainRunningAdapter.getDayThu().equals("0")) {
			TextView editThuDays = (TextView) findViewById(R.id.edit_days_thu);
			editThuDays.setText("N");
			editThuDays
					.setTextColor(getResources().getColor(R.color.color_days_red));
		}
		if (trainRunningAdapter.getDayFri().equals("0")) {
			TextView editFriDays = (TextView) findViewById(R.id.edit_days_fri);
			editFriDays.setText("N");
			editFriDays
					.setTextColor(getResources().getColor(R.color.color_days_red));
		}
		if (trainRunningAdapter.getDaySat().equals("0")) {
			TextView editSatDays = (TextView) findViewById(R.id.edit_days_sat);
			editSatDays.setText("N");
			editSatDays
					.setTextColor(getResources().getColor(R.color.color_days_red));
		}
	}

	@Override
	public void setTitle(CharSequence mtitle) {
		// Each time a title is set, colours the platform action bar title white if that view can
		// be found; the catch path repeats the setTitle call and prints the stack trace.
		int title = Resources.getSystem().getIdentifier("action_bar_title",
				"id", "android");
		if (title > 0) {
			TextView t = (TextView) findViewById(title);
			if (t != null)
				t.setTextColor(Color.WHITE);
		}
		try {
			ActionBar actionBar = getActionBar();
			actionBar.setTitle(mtitle);
		} catch (Exception e) {
			ActionBar actionBar = getActionBar();
			actionBar.setTitle(mtitle);
			e.printStackTrace();
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		// Home closes the screen with the same transition as the back key in onKeyDown.
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.push_left_in, R.anim.push_up_out);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	private void getLayoutView(int pos) {

		int serialNo = pos + 1;
		// Inflated with no parent, so the row is not attached to anything until addView below.
		LinearLayout rowLayout = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.stoppage_list_item, null, false);
		LinearLayout linearLayout = (LinearLayout) rowLayout
				.findViewById(R.id.row_layout);
		TextView sNo = (TextView) rowLayout.findViewById(R.id.serial_no);
		sNo.setText(serialNo + "");

		TextView stationName = (TextView) rowLayout
				.findViewById(R.id.station_name);
		// Shows the name followed by the code in parentheses, in the form "Name (CODE )".
		stationName.setText(routeTableAdapter.get(pos).getStationName() + " ("
				+ routeTableAdapter.get(pos).getStationCode() + " )");

		TextView arriveDep = (TextView) rowLayout.findViewById(R.id.arriv_dep);
		arriveDep.setText(routeTableAdapter.get(pos).getArrival());

		// getDatePlus is the day offset as a numeric string, and the shown day counts from 1, so
		// "0" shows 1 and "2" shows 3; a non-numeric value throws NumberFormatException.
		int datePlus = Integer.parseInt(routeTableAdapter.get(pos)
				.getDatePlus());
		int day = datePlus + 1;
		TextView days = (TextView) rowLayout.findViewById(R.id.day);
		days.setText(day + "");

		// Adds the view with id row_layout to main_layout, not the inflated root rowLayout.
		mLayout.addView(linearLayout);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_left_in, R.anim.push_up_out);
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	private int generateRandomNum() {
        int randomNum;
        Random r = new Random();
        int Low = 1;
        int High = 3;
        // nextInt(2) yields 0 or 1, so this returns 1 or 2.
        randomNum = r.nextInt(High-Low) + Low;
        return randomNum;
    }
}
