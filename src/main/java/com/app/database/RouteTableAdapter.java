/*
 * Plain holder for one stop's columns, all kept as strings exactly as set; nothing parses or
 * checks them, and a field that was never set reads back as null.
 */
package com.app.database;

/**
 * One stop of a train's route: a route_table row joined with its station_table row.
 */
public class RouteTableAdapter {

	private String trainId;
	private String arrival;
	private String datePlus;
	private String stationCode;
	private String stationName;

	public void setTrainId(String trainId) {
		this.trainId = trainId;
	}

	public String getArrival() {
		return arrival;
	}

	public void setArrival(String arrival) {
		this.arrival = arrival;
	}

	public String getDatePlus() {
		return datePlus;
	}

	public void setDatePlus(String datePlus) {
		this.datePlus = datePlus;
	}

	public String getStationCode() {
		return stationCode;
	}

	public void setStationCode(String stationCode) {
		this.stationCode = stationCode;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}
}
