/*
 * Holds one train's id, number, name and two times as strings; the id is what TrainsAtMyStations
 * passes on as TRAIN_ID.
 */
package com.app.database;

/**
 * A train that stops at a station, or joins two stations, with its times there. Its natural order
 * is by start time ("HH:mm"), the order in which the lists are shown.
 */
public class TrainsAtMyStopageAdapter implements Comparable<TrainsAtMyStopageAdapter> {

	private String id;
	private String trainNo;
	private String trainName;
	private String startTime;
	private String destTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTrainNo() {
		return trainNo;
	}

	public void setTrainNo(String trainNo) {
		this.trainNo = trainNo;
	}

	public String getTrainName() {
		return trainName;
	}

	public void setTrainName(String trainName) {
		this.trainName = trainName;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getDestTime() {
		return destTime;
	}

	public void setDestTime(String destTime) {
		this.destTime = destTime;
	}

	@Override
	public int compareTo(TrainsAtMyStopageAdapter another) {
		// Plain text comparison, which matches clock order only for zero-padded "HH:mm": "07:30" <
		// "08:10" < "22:00", but "7:30" would sort after "22:00". A null startTime on either side
		// throws NullPointerException.
		return startTime.compareTo(another.startTime);
	}
}
