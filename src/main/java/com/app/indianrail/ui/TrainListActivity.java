/*
 * Screen that lists every train as a "number name" string taken from the database handler, served
 * by an ArrayAdapter whose filter is driven by the search box. A tap cuts the number out of the
 * tapped entry, has the handler look up that train's id and starts StopageActivity with the id as
 * TRAIN_ID. Back and Up both close the screen with the same push animation.
 */
package com.app.indianrail.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.app.database.DataBaseHandller;

/**
 * Screen listing every train as "number name", with a search box; a tap opens the train's route.
 */
public class TrainListActivity extends IntAdActivity {

	/**
	 * Static, so every instance of this screen shares the field; onCreate assigns it again from
	 * getDataBaseHandller each time.
	 */
	static DataBaseHandller dbHandller;
	ArrayAdapter<String> adapter;
	EditText inputSearch;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.train_list);
		super.onCreate(savedInstanceState);
		// Shows the Up arrow; a tap on it reaches onOptionsItemSelected as android.R.id.home.
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		setTitle("Trains time table");

		dbHandller = DataBaseHandller.getDataBaseHandller();
		dbHandller.loadDataBase(TrainListActivity.this);
		// The adapter takes the handler's result as an in-memory list of strings, so the list
		// stays usable after closeDatabase on the next line.
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, dbHandller.getAllTrainList());
		dbHandller.closeDatabase();

		ListView listView = (ListView) findViewById(R.id.list_view);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// The entry is "number name"; the number is the text before the first space.
				String trainNumberName = adapter.getItem(pos);
				// adapter.getItem works on the filtered list, so the position matches the row
				// actually shown. For example, "12304 Coastal Express" gives "12304". An entry
				// with no space makes indexOf return -1, and substring(0, -1) throws.
				String trainNum = trainNumberName.substring(0, trainNumberName.indexOf(' '));
				Intent intent = new Intent(TrainListActivity.this, StopageActivity.class);
				intent.putExtra("TRAIN_ID", dbHandller.getTrainID(trainNum));
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_up_out);
			}
		});

		inputSearch = (EditText) findViewById(R.id.inputSearch);
		inputSearch.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// ArrayAdapter's filter ignores case and keeps entries whose text, or any
				// space-separated word in it, starts with the typed text, so "coastal" keeps
				// "12304 Coastal Express". It filters on a worker thread and publishes the result
				// on the main thread, so the list changes a little after the keystroke.
				adapter.getFilter().filter(s);
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Up is handled here instead of by super, so it finishes this screen with the same
		// animation as Back.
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
