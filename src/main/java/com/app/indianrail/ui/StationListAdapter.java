/*
 * Backs the station RecyclerView with a filterable list of names: allStationList is the full
 * source and filteredStationList is what the rows show. getFilter builds a FilterTrainList over a
 * snapshot of the full list. Its performFiltering does a case-insensitive substring match, and its
 * publishResults copies the matches into filteredStationList and notifies the adapter. Each bound
 * row animates in according to scroll direction, and when tapped it passes its text to
 * StationListActivity.showStationTrainList.
 */
package com.app.indianrail.ui;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Filter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;
import java.util.List;

public class StationListAdapter extends
		RecyclerView.Adapter<StationListAdapter.ContactViewHolder> {

	ArrayList<String> allStationList;
	private java.util.List<String> filteredStationList;
	private StationListActivity mContext;
	/**
	 * Last position that was animated; it starts at -1, so the first row, position 0, counts as
	 * scrolling down.
	 */
	private int lastPosition = -1;

	public StationListAdapter(ArrayList<String> allStationList,
			StationListActivity context) {
		this.allStationList = allStationList;
		this.mContext = context;
		// Rows show this copy; allStationList stays the unfiltered source for every new filter.
		filteredStationList = new ArrayList<String>(allStationList);

	}

	public static class ContactViewHolder extends RecyclerView.ViewHolder {
		protected TextView trainName;
		protected RelativeLayout container;

		public ContactViewHolder(View v) {
			super(v);
			trainName = (TextView) v.findViewById(R.id.trainName);
			container = (RelativeLayout) v.findViewById(R.id.container);
		}
	}

	@Override
	public int getItemCount() {
		return filteredStationList.size();
	}

	@Override
	public void onBindViewHolder(ContactViewHolder contactViewHolder, int i) {
		TextView trainNameTV = contactViewHolder.trainName;
		// Rows read filteredStationList, so positions refer to the current filter result and not
		// to the full list.
		trainNameTV.setText(filteredStationList.get(i));
		setAnimation(contactViewHolder.container, i);

		contactViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tapped row's text is looked up at click time, using the position captured
				// when the row was bound.
				mContext.showStationTrainList(filteredStationList.get(i));
			}
		});
	}

	public Filter getFilter() {
		// Builds a new filter object on each call, snapshotting allStationList as it is now; a
		// filter that already exists does not see later changes to that list.
		return new FilterTrainList(this, allStationList);
	}

	private static class FilterTrainList extends Filter {
		private final StationListAdapter adapter;
		private final List<String> originalList;
		private final List<String> filteredList;

		private FilterTrainList(StationListAdapter adapter,
				List<String> originalList) {
			super();
			this.adapter = adapter;
			this.originalList = new ArrayList<String>(originalList);
			this.filteredList = new ArrayList<String>();
		}

		@SuppressWarnings("unused")
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// filteredList is reused across calls on the same filter object, so it is cleared
			// first to keep results from building up.
			filteredList.clear();
			final FilterResults results = new FilterResults();
			String filterPattern = "";
			Log.e("filtered list ", "" + constraint);
			// Empty text restores the whole list. Otherwise a station matches when its lowercased
			// name contains the lowercased text as typed; for example, "del" matches "New Delhi".
			if (constraint.length() == 0) {
				filteredList.addAll(originalList);
			} else {
				filterPattern = constraint.toString().toLowerCase().trim();
				for (String station : originalList) {
					if (station.toLowerCase().contains(
							constraint.toString().toLowerCase())) {
						filteredList.add(station);
					}
				}
			}

			results.values = filteredList;
			results.count = filteredList.size();
			Log.e("filtered list ", "Size " + results.count);
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// Replaces the contents of the visible list in place instead of swapping the
			// reference, then notifyDataSetChanged redraws every row.
			adapter.filteredStationList.clear();
			adapter.filteredStationList.addAll((ArrayList<String>) results.values);
			Log.e("filtered list ", "publishResults "
					+ adapter.filteredStationList.size());

			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * A rebind at the same position as last time starts no animation. For example, binding 0, 1
	 * and 2 slides each row up from the bottom; binding 1 after that slides it down from the top
	 * and sets lastPosition to 1.
	 */
	private void setAnimation(View viewToAnimate, int position) {
		// Slide in from below when scrolling down, from above when scrolling up
		if (position > lastPosition) {
			Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.up_from_bottom);
			viewToAnimate.startAnimation(animation);
			lastPosition = position;
		} else if (position < lastPosition) {
			Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.down_from_top);
			viewToAnimate.startAnimation(animation);
			lastPosition = position;
		}
	}

	@Override
	public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		LayoutInflater vi = LayoutInflater.from(viewGroup.getContext());
		View itemView = vi.inflate(R.layout.train_list_item, viewGroup, false);

		// Wraps each inflated row in a ripple layout, and the holder is built on that wrapper, so
		// its findViewById calls search the row inside it.
		MaterialRippleLayout rippleLayout = MaterialRippleLayout.on(itemView)
				.rippleOverlay(true).rippleAlpha(0.2f)
				.rippleColor(0xFF585858).rippleHover(true).create();

		return new ContactViewHolder(rippleLayout);
	}
}
