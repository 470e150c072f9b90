/*
 * Plain holder for one train row, every column kept as a string. Each running day has its own
 * field, getter and setter, so code that reads a train's week calls the seven day getters one at a
 * time.
 */
package com.app.database;

/**
 * One row of train_table: the train's id, name and running days, "1" on a day it runs and "0" on
 * a day it does not.
 */
public class TrainTableAdapter {

	private String id;
	private String trainName;
	/**
	 * Each flag stays null until its setter runs; nothing here checks that it is "1" or "0".
	 */
	private String daySun, dayMon, dayTue, dayWed, dayThu, dayFri, daySat;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTrainName(String trainName) {
		this.trainName = trainName;
	}

	public String getDaySun() {
		return daySun;
	}

	public void setDaySun(String daySun) {
		this.daySun = daySun;
	}

	public String getDayMon() {
		return dayMon;
	}

	public void setDayMon(String dayMon) {
		this.dayMon = dayMon;
	}

	public String getDayTue() {
		return dayTue;
	}

	public void setDayTue(String dayTue) {
		this.dayTue = dayTue;
	}

	public String getDayWed() {
		return dayWed;
	}

	public void setDayWed(String dayWed) {
		this.dayWed = dayWed;
	}

	public String getDayThu() {
		return dayThu;
	}

	public void setDayThu(String dayThu) {
		this.dayThu = dayThu;
	}

	public String getDayFri() {
		return dayFri;
	}

	public void setDayFri(String dayFri) {
		this.dayFri = dayFri;
	}

	public String getDaySat() {
		return daySat;
	}

	public void setDaySat(String daySat) {
		this.daySat = daySat;
	}
}
