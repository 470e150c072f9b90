/*
 * Screen that lists the trains stopping at one station. It reads STATION_ID and STATION_DETAILS
 * from the starting intent and shows the details as the title. It loads that station's trains
 * through the database handler, closes the handler and sorts the list by start time before showing
 * it. Rows use their own layout for number, name and time, and a tap passes that train's id as
 * TRAIN_ID to StopageActivity. Back and Up close the screen with the push animation.
 */
package com.app.indianrail.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.database.DataBaseHandller;
import com.app.database.TrainsAtMyStopageAdapter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Screen listing the trains that stop at one station, in time order; a tap opens the train's
 * route.
 */
public class TrainsAtMyStations extends IntAdActivity {

	/**
	 * Static, so every instance of this screen shares the field; onCreate assigns it again each
	 * time.
	 */
	static DataBaseHandller dbHandller;
	ArrayList<TrainsAtMyStopageAdapter> trainAtMyStnList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trains_at_my_station);
		super.onCreate(savedInstanceState);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);

		// Both extras are required: getExtras is null for an intent that has none, and getString
		// on it would then throw.
		Bundle extras = getIntent().getExtras();
		setTitle(extras.getString("STATION_DETAILS"));

		dbHandller = DataBaseHandller.getDataBaseHandller();
		dbHandller.loadDataBase(TrainsAtMyStations.this);
		trainAtMyStnList = dbHandller.getAllTrainsAtMyStation(extras.getString("STATION_ID"));
		dbHandller.closeDatabase();
		// Sorts in place by compareTo, that is by the startTime text. Collections.sort is stable,
		// so trains with the same time keep the order the database gave.
		Collections.sort(trainAtMyStnList);

		ListView listView = (ListView) findViewById(R.id.list_view);
		// This adapter has no filter, so a row's position is also its index in trainAtMyStnList,
		// which the click handler relies on. Because super.getView is never called, the row layout
		// need not be a single TextView, as ArrayAdapter's own getView would require.
		listView.setAdapter(new ArrayAdapter<TrainsAtMyStopageAdapter>(this,
				R.layout.train_at_my_stn_list_item, trainAtMyStnList) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled row is reused as it is; a new one is inflated with attachToRoot false
				// because the ListView adds the row itself.
				if (convertView == null) {
					convertView = LayoutInflater.from(getContext()).inflate(
							R.layout.train_at_my_stn_list_item, parent, false);
				}
				TrainsAtMyStopageAdapter train = getItem(position);
				((TextView) convertView.findViewById(R.id.train_details)).setText(
						train.getTrainNo() + " - " + train.getTrainName());
				((TextView) convertView.findViewById(R.id.source_time)).setText(
						"Arrival Time: " + train.getStartTime());
				// The "Arrival Time" label shows getStartTime, the same value the list is sorted
				// by.
				return convertView;
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				Intent intent = new Intent(TrainsAtMyStations.this, StopageActivity.class);
				intent.putExtra("TRAIN_ID", trainAtMyStnList.get(pos).getId());
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_up_out);
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.push_left_in, R.anim.push_up_out);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back, so only this finish and its animation run; every other key
		// goes on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_left_in, R.anim.push_up_out);
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}
}
