/*
 * Shows a searchable, sorted list of station names read from the database, with a banner ad below
 * it. onCreate styles the action bar, sets up the RecyclerView and starts LoadAsynchDataBase. That
 * task's doInBackground fills stationsList off the main thread, and its onPostExecute closes the
 * progress dialog and calls loadViews. loadViews sorts the list, attaches a StationListAdapter and
 * wires the search box to that adapter's filter. A tapped row calls back into
 * showStationTrainList, which opens TrainsAtMyStations for that station, while the home button and
 * the back key both finish the screen with the same slide transition.
 */
package com.app.indianrail.ui;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.database.DataBaseHandller;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class StationListActivity extends IntAdActivity {

	/**
	 * Replaced wholesale by the background task; loadViews then sorts this same list in place.
	 */
	ArrayList<String> stationsList = new ArrayList<String>();
	/**
	 * Shared by every instance of this class; it is set from the DataBaseHandller singleton both
	 * in the background task and in showStationTrainList.
	 */
	static DataBaseHandller dbHandller;
	AdView adView;
	ArrayAdapter<String> adapter;
	EditText inputSearch;
	private static ProgressDialog dialog;
	/**
	 * Progress dialog shown while the background task runs; onPostExecute sets it to null once it
	 * has cancelled it.
	 */
	private ProgressDialog mDialog;
	private RecyclerView mRecyclerView;
	private RecyclerView.Adapter mAdapter;
	private RecyclerView.LayoutManager mLayoutManager;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.station_list);
		super.onCreate(savedInstanceState);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		ActionBar actionBar = getActionBar();
		// The background bitmap is tiled only horizontally, so it repeats across the bar's width.
		BitmapDrawable bg = new BitmapDrawable(BitmapFactory.decodeResource(
				this.getResources(), R.drawable.ab_background));
		bg.setTileModeX(Shader.TileMode.REPEAT);
		actionBar.setBackgroundDrawable(bg);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

			// Replaces the home-as-up icon by reaching the ImageView that is the first child of
			// the home view's parent; this is done only from API 14 up.
			ViewGroup homeView = (ViewGroup) findViewById(android.R.id.home)
					.getParent();
			((ImageView) homeView.getChildAt(0))
					.setImageResource(R.drawable.abc_ic_ab_back_mtrl_am_alpha);

		}
		// Looks up the platform's action bar title view by resource name; a result of 0 means
		// there is no such id, and then the colouring is skipped, as it is when the view is not
		// found.
		int title = Resources.getSystem().getIdentifier("action_bar_title",
				"id", "android");
		if (title > 0) {
			TextView t = (TextView) findViewById(title);
			if (t != null)
				t.setTextColor(Color.WHITE);
		}
		setTitle("All Trains List");
		inputSearch = (EditText) findViewById(R.id.inputSearch);

		mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
		mRecyclerView.setHasFixedSize(true);
		mLayoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(mLayoutManager);

		// The station list is read off the main thread, and loadViews runs only after it finishes,
		// so the list and the search box are not wired before then.
		LoadAsynchDataBase mTask = new LoadAsynchDataBase();
		mTask.execute();

		final LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayoutId);
		adView = (AdView) findViewById(R.id.adView);
		adView.setVisibility(View.VISIBLE);
		AdRequest adRequest = new AdRequest.Builder().build();

		adView.loadAd(adRequest);

		// A failed load hides the whole ad container and a successful one shows it, so no empty
		// space is left when no ad arrives.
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

	@Override
	public void setTitle(CharSequence mtitle) {

		// The catch path repeats the same setTitle call and then prints the stack trace.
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
		// The action bar's home button closes this screen with the same transition as the back key
		// in onKeyDown.
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.push_left_in, R.anim.push_up_out);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	class LoadAsynchDataBase extends
			AsyncTask<Void, Void, ArrayList<String>> {

		@Override
		protected void onPreExecute() {

			// The dialog is cancelable, so the user can dismiss it while loading; onPostExecute
			// then finds it not showing and leaves the reference as it is.
			mDialog = new ProgressDialog(StationListActivity.this);
			mDialog.setCancelable(true);
			mDialog.setMessage("Loading database...");
			mDialog.show();
		}

		@Override
		protected ArrayList<String> doInBackground(Void... arg0) {

			// Runs on a worker thread: it loads the database, replaces stationsList with the
			// returned list and closes the database again before returning that same list.
			dbHandller = DataBaseHandller.getDataBaseHandller();
			dbHandller.loadDataBase(StationListActivity.this);
			stationsList = dbHandller.getAllStationsList();
			dbHandller.closeDatabase();

			return stationsList;
		}

		@Override
		protected void onPostExecute(ArrayList<String> listAdapter) {

			// Runs on the main thread, so it can dismiss the dialog and build the views.
			super.onPostExecute(listAdapter);
			if (mDialog != null) {
				if (mDialog.isShowing()) {
					mDialog.cancel();
					mDialog = null;
				}
			}

			// loadViews reads the stationsList field rather than the passed list; both refer to
			// the same object set in doInBackground.
			loadViews();

		}
	}

	public void showStationTrainList(String stationCodeName) {

		// Takes the row text shown in the list, looks up its station ID through the handler
		// singleton, and passes the ID and the text to TrainsAtMyStations as STATION_ID and
		// STATION_DETAILS.
		Log.e("stationCodeName ", "" + stationCodeName);
		dbHandller = DataBaseHandller.getDataBaseHandller();
		String stationID = dbHandller.getStationID(stationCodeName);
		Intent showTrainsIntent = new Intent(StationListActivity.this,
				TrainsAtMyStations.class);
		showTrainsIntent.putExtra("STATION_ID", stationID);
		showTrainsIntent.putExtra("STATION_DETAILS", stationCodeName);
		startActivity(showTrainsIntent);

	}

	private void loadViews() {
		// Sorting must come before the adapter is built, because the adapter copies the list into
		// its visible rows at construction. Each later filter copies this list again, so filtered
		// results keep the sorted order.
		Collections.sort(stationsList);

		final StationListAdapter adapter = new StationListAdapter(
				stationsList, StationListActivity.this);
		// Gives the RecyclerView's item animator a one-second add animation.
		mRecyclerView.getItemAnimator().setAddDuration(1000);
		mRecyclerView.setAdapter(adapter);

		inputSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {
				// When user changed the Text
				Log.v("inputSearch", "" + cs);
				// Each keystroke starts a new filter over the full list using the whole current
				// text; the filter publishes its result back on the main thread.
				adapter.getFilter().filter(cs);

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});

		inputSearch.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Index 2 of getCompoundDrawables is the right-hand drawable; the search field
				// must have one set there, since the width of its bounds defines the tap zone.
				final int DRAWABLE_RIGHT = 2;

				if (event.getAction() == MotionEvent.ACTION_UP) {
					// Tap on the right-hand drawable clears the search text
					if (event.getRawX() >= (inputSearch.getRight() - inputSearch
							.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds()
							.width())) {
						// The text is cleared and the filter reset only when there is text, but a
						// tap in the drawable zone is consumed by returning true either way.
						if (inputSearch.getText().toString().length() > 0) {
							inputSearch.setText("");
							adapter.getFilter().filter("");
						}
						return true;
					}
				}
				// Returning false lets taps elsewhere reach the EditText as normal.
				return false;
			}
		});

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

	@Override
	public void onResume() {

		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onPause() {

		// The ad is paused before the activity pauses and resumed after it resumes, and onDestroy
		// destroys it.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {

		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	private int generateRandomNum() {
        int randomNum;
        Random r = new Random();
        int Low = 1;
        int High = 3;
        // High - Low is 2, so nextInt yields 0 or 1 and the result is 1 or 2; High itself is never
        // returned.
        randomNum = r.nextInt(High-Low) + Low;
        Log.e("generateRandomNum ",""+randomNum);
        return randomNum;
    }
}
