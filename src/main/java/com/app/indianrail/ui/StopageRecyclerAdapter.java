/*
 * Binds a train's stop list to RecyclerView rows. Each row shows a serial number with the station
 * name, the station code in parentheses, the arrival value and the journey day. Rows animate in
 * according to scroll direction, following the same lastPosition rule as StationListAdapter.
 */
package com.app.indianrail.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.database.RouteTableAdapter;

import java.util.ArrayList;

public class StopageRecyclerAdapter extends
		RecyclerView.Adapter<StopageRecyclerAdapter.ContactViewHolder> {

	ArrayList<RouteTableAdapter> routeTableAdapter;
	private StopageActivity mContext;
	/**
	 * Starts at -1, so the first row bound counts as scrolling down.
	 */
	private int lastPosition = -1;

	public StopageRecyclerAdapter(
			ArrayList<RouteTableAdapter> routeList,
			StopageActivity context) {
		this.routeTableAdapter = routeList;
		this.mContext = context;

	}

	public static class ContactViewHolder extends RecyclerView.ViewHolder {
		protected TextView station_count;
		protected LinearLayout container;
		protected TextView stationName;
		protected TextView arriv_dep;
		protected TextView days;

		public ContactViewHolder(View v) {
			super(v);
			stationName = (TextView) v.findViewById(R.id.station_name);
			arriv_dep = (TextView) v.findViewById(R.id.arriv_dep);
			days = (TextView) v.findViewById(R.id.days);
			station_count = (TextView) v.findViewById(R.id.station_count);
			container = (LinearLayout) v.findViewById(R.id.container);
		}
	}

	@Override
	public int getItemCount() {
		return routeTableAdapter.size();
	}

	@Override
	public void onBindViewHolder(ContactViewHolder contactViewHolder, int i) {
		// The serial number and the day both count from 1: position 0 shows "1. Name", and a
		// datePlus of "1" shows day 2. datePlus must parse as an int.
		int count = i+1;
		int datePlus = Integer.parseInt(routeTableAdapter.get(i)
				.getDatePlus());
		int day = datePlus + 1;
		// The station_name view gets only the code in parentheses; the name goes into
		// station_count, after the serial number.
		contactViewHolder.stationName
				.setText(" ("+ routeTableAdapter.get(i).getStationCode()+")");
		contactViewHolder.arriv_dep.setText(routeTableAdapter.get(i).getArrival());
		contactViewHolder.days.setText(day+"");
		contactViewHolder.station_count.setText(count+". "+routeTableAdapter.get(i).getStationName());

		setAnimation(contactViewHolder.container, i);
		contactViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
	}

	/**
	 * Animates only when the position differs from the last one bound. For example, after binding
	 * 5, binding 4 slides the row down from the top and sets lastPosition to 4.
	 */
	private void setAnimation(View viewToAnimate, int position) {
		// Slide in from below when scrolling down, from above when scrolling up
		if (position > lastPosition) {
			Animation animation = AnimationUtils.loadAnimation(mContext,
					R.anim.up_from_bottom);
			viewToAnimate.startAnimation(animation);
			lastPosition = position;
		} else if (position < lastPosition) {
			Animation animation = AnimationUtils.loadAnimation(mContext,
					R.anim.down_from_top);
			viewToAnimate.startAnimation(animation);
			lastPosition = position;
		}
	}

	@Override
	public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// Inflated with the RecyclerView as parent but not attached, so the layout params come
		// from the parent while the RecyclerView adds the view itself.
		View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(
				R.layout.stopage_item, viewGroup, false);
		return new ContactViewHolder(itemView);
	}
}
