/*
 * Lets the user pick a source and a destination station from autocomplete lists and shows the
 * trains running between them, scrolled toward trains starting around the current hour. On create,
 * LoadAsynchDataBase reads the station list in the background, and its onPostExecute calls
 * attachViews, which sorts the list and wires both fields to one shared adapter. Picking a
 * suggestion resolves that station's ID, and once both IDs are set, lookInDataBase starts
 * SearchInDataBase. That task queries and sorts the trains, then on the UI thread replaces
 * trainBetwnStnList and either rebuilds the list through EfficientAdapter or shows the no-results
 * views. Emptying a field clears its ID, so a new search needs a fresh pick, and the banner ad
 * follows the activity's resume, pause and destroy calls.
 */
package com.app.indianrail.ui;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.database.DataBaseHandller;
import com.app.database.StationTableAdapter;
import com.app.database.TrainsAtMyStopageAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Random;

public class TrainsBetweenStationsActivity extends IntAdActivity {

	StationTableAdapter sourceAdapter;
	StationTableAdapter destAdapter;
	private AutoCompleteTextView sourceStn;
	private AutoCompleteTextView destnStn;
	/**
	 * ID resolved from the picked station string. It stays null until a suggestion is clicked and
	 * goes back to null when the field is emptied, and a search runs only while both IDs are
	 * non-null.
	 */
	String sourceStnID;
	String destStnID;

	/**
	 * The background load replaces this list, then attachViews sorts it in place and hands it to
	 * the shared ArrayAdapter.
	 */
	ArrayList<String> stationsList = new ArrayList<String>();
	/**
	 * Static and fetched again from DataBaseHandller.getDataBaseHandller() before each use, both
	 * in background tasks and in click listeners on the UI thread.
	 */
	static DataBaseHandller dbHandller;
	ArrayAdapter<String> adapter;
	Button searchButton;
	TextView noResultsFoundView;

	ListView listView;
	/**
	 * Shared by both tasks: each creates its own dialog in onPreExecute and cancels and nulls it
	 * in onPostExecute.
	 */
	private ProgressDialog mDialog;
	EfficientAdapter myAdapter;
	AdView adView;

	/**
	 * Read by EfficientAdapter on every call and indexed by the list click handler. It is only
	 * replaced wholesale when a search finishes.
	 */
	ArrayList<TrainsAtMyStopageAdapter> trainBetwnStnList = new ArrayList<TrainsAtMyStopageAdapter>();

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.trains_between_stations);
		super.onCreate(savedInstanceState);

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// Assumes the home view's parent has an ImageView as its first child and swaps in the
			// back-arrow drawable.
			ViewGroup homeIcon = (ViewGroup) this.findViewById(android.R.id.home).getParent();
			((ImageView) homeIcon.getChildAt(0)).setImageResource(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
		}
		// Looks up the platform's internal action bar title ID by name. getIdentifier returns 0
		// when there is no such ID, so the colour is set only when the ID exists and the view is
		// found.
		final int actionBarTitleId = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
		if (actionBarTitleId > 0) {
			TextView title = (TextView) findViewById(actionBarTitleId);
			if (title != null) {
				title.setTextColor(Color.WHITE);
			}
		}

		setTitle("Trains Between Stations");
		ActionBar actionBar = getActionBar();

		BitmapDrawable bd = new BitmapDrawable(BitmapFactory.decodeResource(this.getResources(), R.drawable.ab_background));
		// Repeating horizontally lets the background bitmap fill any action bar width.
		bd.setTileModeX(Shader.TileMode.REPEAT);

		actionBar.setBackgroundDrawable(bd);

		listView = (ListView) findViewById(R.id.list_view);
		searchButton = (Button) findViewById(R.id.btn_search);
		noResultsFoundView = (TextView) findViewById(R.id.noResultsFoundView);

		// The autocomplete fields get no adapter or listeners until this task finishes and calls
		// attachViews.
		LoadAsynchDataBase loadTask = new LoadAsynchDataBase();
		loadTask.execute();

		final LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayoutId);
		adView = (AdView) findViewById(R.id.adView);
		adView.setVisibility(View.VISIBLE);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// The ad container is hidden when loading fails and shown when an ad arrives, so an empty
		// banner does not take space.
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
	public void setTitle(CharSequence title) {
		try {
			ActionBar actionBar = getActionBar();
			actionBar.setTitle(title);
		} catch (Exception ex) {
			getActionBar().setTitle(title);
			ex.printStackTrace();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retVal;
		switch (item.getItemId()) {
		// The Up button finishes with the same transition as the back key in onKeyDown.
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.push_left_in, R.anim.push_up_out);
			retVal = true;
			break;
		default:
			retVal = super.onOptionsItemSelected(item);
		}
		return retVal;

	}

	private void attachViews() {
		sourceStn = (AutoCompleteTextView) findViewById(R.id.source_station);
		destnStn = (AutoCompleteTextView) findViewById(R.id.dest_station);
		// A threshold of 1 shows suggestions after a single typed character.
		sourceStn.setThreshold(1);
		destnStn.setThreshold(1);
		
		Collections.sort(stationsList);
		
		// Both fields share one adapter over the sorted list, and product_name is the row TextView
		// that shows each station string.
		adapter = new ArrayAdapter<String>(TrainsBetweenStationsActivity.this, R.layout.trains_btwn_stn_list_item, R.id.product_name, stationsList);
		destnStn.setAdapter(adapter);
		sourceStn.setAdapter(adapter);

		sourceStn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				Log.v("setOnItemSelected", "setOnItemSelectedListener");
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		sourceStn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// The clicked string comes from the field's adapter, so pos refers to the
				// suggestion actually shown.
				String sourceStationCodeName = (String) parent.getAdapter().getItem(pos);
				dbHandller = DataBaseHandller.getDataBaseHandller();
				// Converts the displayed station string into the ID used by the train query.
				// lookInDataBase then searches only if the destination ID is also set.
				sourceStnID = dbHandller.getStationID(sourceStationCodeName);
				lookInDataBase();
			}
		});

		destnStn.setAdapter(adapter);
		destnStn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				String destStationCodeName = (String) parent.getAdapter().getItem(pos);
				dbHandller = DataBaseHandller.getDataBaseHandller();
				destStnID = dbHandller.getStationID(destStationCodeName);
				lookInDataBase();
			}
		});

		destnStn.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			// Only a fully emptied field clears the ID. Partial edits keep the last picked ID
			// until the text is empty.
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s != null && s.length() < 1) {
					destStnID = null;
				}
			}
		});

		sourceStn.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s != null && s.length() < 1) {
					sourceStnID = null;
				}
			}
		});
	}

	/**
	 * Does nothing unless both IDs are set. Before the search starts, it toggles the soft
	 * keyboard.
	 */
	private void lookInDataBase() {
		if (sourceStnID != null && destStnID != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

			SearchInDataBase searchTask = new SearchInDataBase();
			searchTask.execute();
		}
	}

	private void loadListView() {

		listView.setVisibility(View.VISIBLE);
		// Each search builds a new adapter instead of notifying the old one, so the list always
		// reflects the current trainBetwnStnList field.
		myAdapter = new EfficientAdapter(this);

		listView.setAdapter(myAdapter);
		if(trainBetwnStnList.size()>0)
		{
			int currTimePos = getListPosition();
			// Scrolls so the chosen row ends up 10 px from the top, animated over 10000 ms.
			listView.smoothScrollToPositionFromTop(currTimePos, 10, 10000);
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

				Intent intent = new Intent(TrainsBetweenStationsActivity.this, StopageActivity.class);
				// pos indexes trainBetwnStnList directly because adapter rows map one to one onto
				// list positions.
				intent.putExtra("TRAIN_ID", trainBetwnStnList.get(pos).getId());
				startActivity(intent);
				
				overridePendingTransition(R.anim.push_left_in, R.anim.push_up_out);

			}
		});

		listView.setTextFilterEnabled(true);
	}

	// Position of the first train starting within the current hour or the next two
	private int getListPosition()
	{
		int positionToScroll = 0;
		Calendar c = Calendar.getInstance();
		int  currentHour = c.get(Calendar.HOUR_OF_DAY);
		// Example: at 14h the window is hours 14, 15 and 16. If index 5 is the first train
		// starting in one of those hours, 5 is returned.
		int currH1 = currentHour + 1;
		int currH2 = currentHour + 2;
		
		Log.v("CurrentHour==>", ""+currentHour);
		
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		// Returns the first match in list order, so the result depends on the sort done in
		// SearchInDataBase. It returns 0 when nothing matches.
		for(int i=0;i<trainBetwnStnList.size();i++)
		{
			String time = trainBetwnStnList.get(i).getStartTime();
			try {
				// A start time that is not in HH:mm format throws ParseException; that entry is
				// logged and skipped.
				Date firstDate = sdf.parse(time);
				Calendar c1 = Calendar.getInstance();
				c1.setTime(firstDate);
				int activeHrs = c1.get(Calendar.HOUR_OF_DAY);
				
				if(currentHour==activeHrs || currH1==activeHrs || currH2==activeHrs)
				{
					return i;
				}
				
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		
		
		return positionToScroll;
	}
	

	/**
	 * Row data always comes from the outer trainBetwnStnList field.
	 */
	private class EfficientAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		private Context mContext;

		public EfficientAdapter(Context context) {
			// Cache the LayoutInflate to avoid asking for a new one each time.
			mInflater = LayoutInflater.from(context);
			mContext = context;
		}

		@Override
		public int getCount() {
			return trainBetwnStnList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the train, so callers index trainBetwnStnList
			// themselves.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * A single holder field, reassigned at the start of every getView call before it is used.
		 */
		ViewHolder holder;

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A ViewHolder keeps references to children views to avoid
			// unneccessary calls to findViewById() on each row.

			if (convertView == null) {
				// Rows are recycled: a new row is inflated and tagged with its holder only when
				// there is no convertView. Otherwise the holder comes from the tag.
				convertView = mInflater.inflate(R.layout.train_at_my_stn_list_item, null);
				holder = new ViewHolder();
				holder.trainDetails = (TextView) convertView.findViewById(R.id.train_details);
				holder.sourceTime = (TextView) convertView.findViewById(R.id.source_time);
				holder.destTime = (TextView) convertView.findViewById(R.id.dest_time);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Each row shows "number - name" followed by the source and destination times of the
			// train at this position.
			holder.trainDetails.setText(trainBetwnStnList.get(position).getTrainNo() + " - " + trainBetwnStnList.get(position).getTrainName());
			holder.sourceTime.setText("Source Arrival Time: " + trainBetwnStnList.get(position).getStartTime());
			holder.destTime.setText("Dest Arrival Time: " + trainBetwnStnList.get(position).getDestTime());
		
			return convertView;
		}

		class ViewHolder {
			TextView trainDetails;
			TextView sourceTime;
			TextView destTime;

		}
	}

	class LoadAsynchDataBase extends AsyncTask<Void, Void, ArrayList<String>> {
		@Override
		protected void onPreExecute() {
			mDialog = new ProgressDialog(TrainsBetweenStationsActivity.this);
			// The user can dismiss this dialog, but attachViews still runs when the task
			// completes.
			mDialog.setCancelable(true);
			mDialog.setMessage("Loading database...");
			mDialog.show();
		}

		@Override
		protected ArrayList<String> doInBackground(Void... params) {
			dbHandller = DataBaseHandller.getDataBaseHandller();
			dbHandller.loadDataBase(TrainsBetweenStationsActivity.this);
			// Swaps in a fresh list from the database. onPostExecute then uses it through the
			// field inside attachViews rather than through its result parameter.
			stationsList = dbHandller.getAllStationsList();
			// The database is closed after each task, so every task opens it again with
			// loadDataBase.
			dbHandller.closeDatabase();

			return stationsList;
		}

		@Override
		protected void onPostExecute(ArrayList<String> result) {
			super.onPostExecute(result);

			// The isShowing check covers a dialog the user already dismissed.
			if (mDialog != null && mDialog.isShowing()) {
				mDialog.cancel();
				mDialog = null;
			}

			attachViews();
		}
	}

	class SearchInDataBase extends AsyncTask<Void, Void, ArrayList<TrainsAtMyStopageAdapter>> {
		@Override
		protected void onPreExecute() {
			mDialog = new ProgressDialog(TrainsBetweenStationsActivity.this);
			mDialog.setCancelable(false);
			mDialog.setMessage("Searching...");
			mDialog.show();
		}

		@Override
		protected ArrayList<TrainsAtMyStopageAdapter> doInBackground(Void... params) {
			// Defaults to the current list, so if either field is null the previous results come
			// back unchanged.
			ArrayList<TrainsAtMyStopageAdapter> foundList = trainBetwnStnList;
			if (sourceStn != null && destnStn != null) {
				Log.v("Search:==> ", "sourceStnId " + sourceStnID + " " + "destStnId " + destStnID);

				dbHandller = DataBaseHandller.getDataBaseHandller();
				dbHandller.loadDataBase(TrainsBetweenStationsActivity.this);
				// Both calls get the same two IDs, and the list from getTrainsBetweenStations
				// becomes the result.
				dbHandller.findTrainsBetweenStations(sourceStnID, destStnID);
				foundList = dbHandller.getTrainsBetweenStations(sourceStnID, destStnID);
				// Uses the natural ordering of TrainsAtMyStopageAdapter. getListPosition relies on
				// this order to pick the first train near the current hour.
				Collections.sort(foundList);
				dbHandller.closeDatabase();
			}
			return foundList;
		}

		@Override
		protected void onPostExecute(ArrayList<TrainsAtMyStopageAdapter> result) {
			super.onPostExecute(result);

			if (mDialog != null && mDialog.isShowing()) {
				mDialog.cancel();
				mDialog = null;
			}
			// The shown list is replaced only here, on the UI thread, before the adapter is rebuilt.
			trainBetwnStnList = result;
			// With results, the list replaces the search button and the no-results text. Otherwise
			// the list is hidden, those views are shown and a toast is displayed.
			if (trainBetwnStnList.size() > 0) {
				searchButton.setVisibility(View.GONE);
				noResultsFoundView.setVisibility(View.GONE);
				loadListView();
			} else {
				listView.setVisibility(View.GONE);
				searchButton.setVisibility(View.VISIBLE);
				noResultsFoundView.setVisibility(View.VISIBLE);
				Toast.makeText(TrainsBetweenStationsActivity.this, "No train found.", Toast.LENGTH_LONG).show();
			}

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retVal ;
		// Back finishes with the same transition as the Up button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_left_in, R.anim.push_up_out);
		retVal = true;
		} else {
		retVal=super.onKeyDown(keyCode, event);
		}
		return retVal;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Forwards lifecycle calls to the AdView. Pause and destroy happen before the superclass
		// call, resume after it.
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onPause() {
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
		Random r = new Random();
		int Low = 1;
		int High = 3;
		int randomNum = r.nextInt(High - Low) + Low;
		return randomNum;

	}
}
