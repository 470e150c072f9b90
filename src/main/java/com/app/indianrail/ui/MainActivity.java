/*
 * Launcher screen. It has the Controller parse the option names out of an XML resource and shows
 * each one as a list row with the icon that the Controller gives for that name; a tap picks the
 * next screen by comparing the row's title. The same optionList backs both the adapter and the
 * click handler, so a position means the same option in both.
 */
package com.app.indianrail.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Launcher screen: the options of res/xml/options.xml, each with its icon; a tap opens its screen.
 */
public class MainActivity extends IntAdActivity {

	Controller controller;
	ArrayList<OptionsArrayList> optionList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.main);
		super.onCreate(savedInstanceState);

		controller = Controller.getController();
		// The order matters: the parser gets the options resource first, then parses its "option"
		// elements, and only then hands back the list.
		controller.setXMLResource(getResources().getXml(
				controller.getResourceXml("options")));
		controller.parseXMLResource("option");
		optionList = controller.getCompleteOptionList();

		ListView listView = (ListView) findViewById(R.id.list_view);
		listView.setAdapter(new ArrayAdapter<OptionsArrayList>(this,
				android.R.layout.simple_list_item_1, optionList) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// super.getView inflates or reuses a simple_list_item_1 TextView, but it fills it
				// with the item's toString(); OptionsArrayList does not override toString, so the
				// row text is set here from getOptionName.
				TextView row = (TextView) super.getView(position, convertView, parent);
				String title = getItem(position).getOptionName();
				row.setText(title);
				// The icon goes on the left; each 0 means no drawable on that side.
				row.setCompoundDrawablesWithIntrinsicBounds(
						controller.getDrawableImage(title), 0, 0, 0);
				return row;
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				String title = optionList.get(pos).getOptionName();
				// Any title other than the two below, such as "Trains between Station", opens
				// TrainsBetweenStationsActivity. A title that matches neither string exactly also
				// lands there.
				Class<?> screen = TrainsBetweenStationsActivity.class;
				if (title.equals("Trains time table")) {
					screen = TrainListActivity.class;
				} else if (title.equals("Trains at my Station")) {
					screen = StationListActivity.class;
				}
				startActivity(new Intent(MainActivity.this, screen));
				overridePendingTransition(R.anim.push_left_in, R.anim.push_up_out);
			}
		});
	}
}
