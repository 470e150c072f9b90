/*
 * Wraps a single SQLite train timetable database behind one shared instance. loadDataBase opens
 * it, and later queries read three tables: train_table, route_table and station_table. Train and
 * station lists are cached in fields on first use and rebuilt only when the cache is null or
 * empty. The route and search methods join route rows to train or station rows with one extra
 * query per row. They return lists that are also kept in fields and replaced on each call.
 */
package com.app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class DataBaseHandller {

	/**
	 * Single shared instance, created lazily by getDataBaseHandller.
	 */
	private static DataBaseHandller databaseHandller;
	private Context context;
	/**
	 * Holds display strings of the form "number name", one per train row; an empty list is what
	 * makes getAllTrainList load from the database.
	 */
	private ArrayList<String> trainTableList = new ArrayList<String>();
	private ArrayList<TrainsAtMyStopageAdapter> trnAtMyStnAdapter;
	private ArrayList<TrainsAtMyStopageAdapter> trnBetwnStnAdapter;
	private ArrayList<TrainsAtMyStopageAdapter> trnBetwnStnAdapterTemp;
	private ArrayList<String> stationTableList = new ArrayList<String>();
	private ArrayList<RouteTableAdapter> routeTableAdapter;

	private static final String DB_NAME = "trainDb";

	private SQLiteDatabase database;

	/**
	 * Keyed by the "code - name" display string and mapping to the station's _id;
	 * trainNumDetailsMap is keyed by train_table column 1 and maps to that row's
	 * TrainTableAdapter.
	 */
	Map stationNameIDMap;
	Map trainNumDetailsMap;
	TrainTableAdapter trainTableAdapter;

	/**
	 * database starts null, so loadDataBase must run on this instance before any query method is
	 * used.
	 */
	public static DataBaseHandller getDataBaseHandller() {
		if (databaseHandller == null) {
			databaseHandller = new DataBaseHandller();
		}
		return databaseHandller;
	}

	/**
	 * The context is kept so that openDb can reopen the same file after closeDatabase.
	 */
	public void loadDataBase(Context context) {
		this.context = context;
		ExternalDbOpenHelper dbOpenHelper = new ExternalDbOpenHelper(context,
				DB_NAME);
		database = dbOpenHelper.openDataBase();
	}

	/**
	 * This does nothing if the database is already closed. Methods that start with openDb reopen
	 * it themselves, but the others need openDb called first.
	 */
	public void closeDatabase() {
		if (database.isOpen())
			database.close();
	}

	public void openDb() {
		if (!database.isOpen()) {
			ExternalDbOpenHelper dbOpenHelper = new ExternalDbOpenHelper(
					context, DB_NAME);
			database = dbOpenHelper.openDataBase();
		}
	}

	/**
	 * Both caches are replaced, not appended to, so calling this again does not duplicate trains.
	 */
	public void loadTrainTableData() {
		openDb();
		trainNumDetailsMap = new HashMap<String, TrainTableAdapter>();
		trainTableList = new ArrayList<String>();
		String selectQuery = "SELECT * FROM train_table";
		Cursor trainTableCur = database.rawQuery(selectQuery, null);

		// moveToFirst on an empty result leaves the cursor after the last row, so the isAfterLast
		// check keeps the do-while from reading a row that isn't there.
		trainTableCur.moveToFirst();
		String trainNumberName = "";
		if (trainTableCur.isAfterLast() == false) {
			do {
				// For example, a row with column 1 "12345" and column 2 "Express" gives the list
				// entry "12345 Express". The day columns 3 to 9 run from Sunday to Saturday.
				trainNumberName = trainTableCur.getString(1) + " "
						+ trainTableCur.getString(2);
				trainTableList.add(trainNumberName);
				trainTableAdapter = new TrainTableAdapter();
				trainTableAdapter.setId(trainTableCur.getString(0));
				trainTableAdapter.setTrainName(trainTableCur.getString(2));
				trainTableAdapter.setDaySun(trainTableCur.getString(3));
				trainTableAdapter.setDayMon(trainTableCur.getString(4));
				trainTableAdapter.setDayTue(trainTableCur.getString(5));
				trainTableAdapter.setDayWed(trainTableCur.getString(6));
				trainTableAdapter.setDayThu(trainTableCur.getString(7));
				trainTableAdapter.setDayFri(trainTableCur.getString(8));
				trainTableAdapter.setDaySat(trainTableCur.getString(9));
				// If two rows share a column 1 value, the later row replaces the earlier one in
				// the map, but both strings stay in the list.
				trainNumDetailsMap.put(trainTableCur.getString(1),
						trainTableAdapter);
			} while (trainTableCur.moveToNext());
		}
		trainTableCur.close();
	}

	public ArrayList<String> getAllTrainList() {
		if (trainTableList == null || (trainTableList.size() < 1)) {
			loadTrainTableData();
		}
		return trainTableList;
	}

	public TrainTableAdapter getAllTrainRunningDays(String trainNum) {
		if (trainNumDetailsMap == null || (trainNumDetailsMap.size() < 1)) {
			loadTrainTableData();
		}
		// Returns null when trainNum is not a key, for example when it is passed as the "number
		// name" display string rather than the number alone.
		return (TrainTableAdapter) trainNumDetailsMap.get(trainNum);
	}

	public String getTrainID(String trainNum) {
		if (trainNumDetailsMap == null || (trainNumDetailsMap.size() < 1)) {
			loadTrainTableData();
		}
		TrainTableAdapter trainTableAdapter = (TrainTableAdapter) trainNumDetailsMap
				.get(trainNum);
		// Precondition: trainNum must be present in the map, because the result of get is
		// dereferenced directly.
		return trainTableAdapter.getId();
	}

	/**
	 * Each route row for the train becomes one RouteTableAdapter carrying its arrival time and
	 * date offset, filled with the code and name from the station row with the matching _id. This
	 * method queries without calling openDb, so the database must already be open.
	 */
	public ArrayList<RouteTableAdapter> getTrainStopage(String trainId) {
		routeTableAdapter = new ArrayList<RouteTableAdapter>();
		String selectQuery = "SELECT * FROM route_table where trainId = ?";
		Cursor c = database.rawQuery(selectQuery, new String[] { trainId });
		c.moveToFirst();
		ArrayList<String> stoppageid = new ArrayList<String>();
		if (c.isAfterLast() == false) {
			do {
				RouteTableAdapter routeRowData = new RouteTableAdapter();
				String id = c.getString(0);
				String cursorTrainId = c.getString(1);
				String stationId = c.getString(2);
				String arrival = c.getString(3);
				String datePlus = c.getString(4);
				stoppageid.add(stationId);
				routeRowData.setArrival(arrival);
				routeRowData.setTrainId(cursorTrainId);
				routeRowData.setDatePlus(datePlus);
				String selectQuery1 = "SELECT * FROM station_table where _id = ?";
				Cursor c1 = database.rawQuery(selectQuery1,
						new String[] { stationId });
				c1.moveToFirst();
				if (c1.isAfterLast() == false) {
					do {
						String stationCode = c1.getString(1);
						String stationName = c1.getString(2);
						routeRowData.setStationCode(stationCode);
						routeRowData.setStationName(stationName);
						// The same object is added once for each matching station row, and a route
						// row with no matching station row is left out of the result.
						routeTableAdapter.add(routeRowData);
					} while (c1.moveToNext());
				}
				c1.close();
			} while (c.moveToNext());
		}
		c.close();
		return routeTableAdapter;
	}

	/*****************************************************
	 * 
	 * Station Based Methods
	 * 
	 *****************************************************/

	public void loadStationTableData() {
		openDb();
		stationNameIDMap = new HashMap<String, String>();
		String selectQuery = "SELECT * FROM station_table";
		Cursor stationTableCur = database.rawQuery(selectQuery, null);

		stationTableCur.moveToFirst();
		String stationIdName = "";
		if (stationTableCur.isAfterLast() == false) {
			do {
				stationIdName = stationTableCur.getString(1) + " - "
						+ stationTableCur.getString(2);
				// For example, code "ABC" and name "Alpha" give "ABC - Alpha"; this exact string
				// is the key getStationID expects.
				stationTableList.add(stationIdName);
				stationNameIDMap.put(stationIdName, stationTableCur.getString(0));
			} while (stationTableCur.moveToNext());
		}
		stationTableCur.close();
	}

	public ArrayList<String> getAllStationsList() {
		if (stationTableList == null || (stationTableList.size() < 1)) {
			loadStationTableData();
		}
		return stationTableList;
	}

	/**
	 * stationCodeName must be formatted exactly as an entry of getAllStationsList, or the result
	 * is null.
	 */
	public String getStationID(String stationCodeName) {
		if (stationNameIDMap == null || (stationNameIDMap.size() < 1)) {
			loadStationTableData();
		}
		return (String) stationNameIDMap.get(stationCodeName);
	}

	/**************************************************************
	 * 
	 * Trains at my Station Methods
	 * 
	 ***************************************************************/
	public ArrayList<TrainsAtMyStopageAdapter> getAllTrainsAtMyStation(
			String stationId) {
		// Each route row at this station produces one entry holding the train id and the arrival
		// time at this stop, plus the number and name from train_table. Rows whose train is
		// missing from train_table are dropped. The database must already be open.
		trnAtMyStnAdapter = new ArrayList<TrainsAtMyStopageAdapter>();
		String selectQuery = "SELECT * FROM route_table where stationId = ?";
		Cursor stationCursor = database.rawQuery(selectQuery,
				new String[] { stationId });

		stationCursor.moveToFirst();
		if (stationCursor.isAfterLast() == false) {
			do {
				TrainsAtMyStopageAdapter localTrAtMyStnAdapter = new TrainsAtMyStopageAdapter();
				String trainId = stationCursor.getString(1);
				String arrivalTime = stationCursor.getString(3);
				localTrAtMyStnAdapter.setId(trainId);
				localTrAtMyStnAdapter.setStartTime(arrivalTime);
				String selectTrainQuery = "SELECT * FROM train_table where _id = ?";
				Cursor trainCursor = database.rawQuery(selectTrainQuery,
						new String[] { trainId });
				trainCursor.moveToFirst();
				if (trainCursor.isAfterLast() == false) {
					do {
						String trainName = trainCursor.getString(2);
						String trainNumber = trainCursor.getString(1);
						localTrAtMyStnAdapter.setTrainName(trainName);
						localTrAtMyStnAdapter.setTrainNo(trainNumber);
						trnAtMyStnAdapter.add(localTrAtMyStnAdapter);
					} while (trainCursor.moveToNext());
				}
				trainCursor.close();
			} while (stationCursor.moveToNext());
		}
		stationCursor.close();
		return trnAtMyStnAdapter;
	}

	/**************************************************************
	 * 
	 * Trains between Station Methods
	 * 
	 ***************************************************************/

	public ArrayList<TrainsAtMyStopageAdapter> findTrainsBetweenStations(
			String sourceId, String destId) {
		trnBetwnStnAdapter = new ArrayList<TrainsAtMyStopageAdapter>();
		trnBetwnStnAdapterTemp = new ArrayList<TrainsAtMyStopageAdapter>();
		String srcStnQuery = "SELECT * FROM route_table where stationId = ?";
		String dstnQuery = "SELECT * FROM route_table where stationId = ?";
		Cursor srcStnCursor = database.rawQuery(srcStnQuery, new String[] { sourceId });
		Cursor destStnCursor = database.rawQuery(dstnQuery, new String[] { destId });

		// Maps trainId to the time at the source station; if one train has several route rows at
		// the source, the last one read sets the time.
		Hashtable<String, String> srcStnList = new Hashtable<String, String>();
		srcStnCursor.moveToFirst();
		if (srcStnCursor.isAfterLast() == false) {
			do {
				String trainId = srcStnCursor.getString(1);
				String srcTime = srcStnCursor.getString(3);
				srcStnList.put(trainId, srcTime);
			} while (srcStnCursor.moveToNext());
		}
		srcStnCursor.close();
		
		destStnCursor.moveToFirst();
		if (destStnCursor.isAfterLast() == false) {
			do {
				String trainId = destStnCursor.getString(1);
				// A train must have route rows at both stations to be considered; the source time
				// comes from the map built above.
				if (srcStnList.containsKey(trainId)) {
					TrainsAtMyStopageAdapter localTrAtMyStnAdapter = new TrainsAtMyStopageAdapter();
					String destTime = destStnCursor.getString(3);
					localTrAtMyStnAdapter.setId(trainId);
					localTrAtMyStnAdapter.setDestTime(destTime);
					String srcTime = srcStnList.get(trainId);
					localTrAtMyStnAdapter.setStartTime(srcTime);
					String selectTrainQuery = "SELECT * FROM train_table where _id = ?";
					Cursor trainCursor = database.rawQuery(selectTrainQuery, new String[] { trainId });
					trainCursor.moveToFirst();
					if (trainCursor.isAfterLast() == false) {
						do {
							String trainName = trainCursor.getString(2);
							String trainNumber = trainCursor.getString(1);
							localTrAtMyStnAdapter.setTrainName(trainName);
							localTrAtMyStnAdapter.setTrainNo(trainNumber);
							trnBetwnStnAdapter.add(localTrAtMyStnAdapter);
						} while (trainCursor.moveToNext());
					}
					trainCursor.close();
				}
			} while (destStnCursor.moveToNext());
		}
		destStnCursor.close();

		// Keep only trains whose route reaches the source before the destination
		for (int i = 0; i < trnBetwnStnAdapter.size(); i++) {
			TrainsAtMyStopageAdapter localAdapter = trnBetwnStnAdapter.get(i);
			String secondTrainQuery = "SELECT * FROM route_table where trainId = ?";
			Cursor findSourceFirst = database.rawQuery(secondTrainQuery,
					new String[] { localAdapter.getId() });
			boolean destFound = false;
			findSourceFirst.moveToFirst();
			// The route rows are walked in the order the query returns them. For rows at stations
			// S, X, D, the source S is met before D is flagged, so the train is kept. For rows D,
			// X, S, the flag is already set when S is met, so the train is skipped.
			do {
				String stationId = findSourceFirst.getString(2);
				if (stationId.equals(destId)) {
					destFound = true;
				}
				if (stationId.equals(sourceId) && !destFound) {
					trnBetwnStnAdapterTemp.add(localAdapter);
					destFound = false;
				}
			} while (findSourceFirst.moveToNext());
			findSourceFirst.close();
		}

		return trnBetwnStnAdapterTemp;
	}

	/**
	 * The search runs only when no result is held from an earlier call; otherwise the list held
	 * from the previous search is returned as it is.
	 */
	public ArrayList<TrainsAtMyStopageAdapter> getTrainsBetweenStations(
			String sourceStn, String destStn) {
		if (trnBetwnStnAdapterTemp == null || (trnBetwnStnAdapterTemp.size() < 1)) {
			findTrainsBetweenStations(sourceStn, destStn);
		}
		return trnBetwnStnAdapterTemp;
	}

	/**
	 * trainNo is matched against the _id column. The result is "column1 - column2" from the last
	 * matching row, or "null - null" when no row matches.
	 */
	public String getTrainName(String trainNo) {
		openDb();
		String trainName = null;
		String myTrainNo = null;
		String selectQuery1 = "SELECT * FROM train_table where _id = ?";
		Cursor c1 = database.rawQuery(selectQuery1, new String[] { trainNo });
		c1.moveToFirst();
		if (c1.isAfterLast() == false) {
			do {
				myTrainNo = c1.getString(1);
				trainName = c1.getString(2);
			} while (c1.moveToNext());
		}
		c1.close();
		return myTrainNo + " - " + trainName;
	}

	public String getTrainNumber(String trainId) {
		openDb();
		String myTrainNo = null;
		String selectQuery1 = "SELECT * FROM train_table where _id = ?";
		Cursor c1 = database.rawQuery(selectQuery1, new String[] { trainId });
		c1.moveToFirst();
		if (c1.isAfterLast() == false) {
			do {
				myTrainNo = c1.getString(1);
			} while (c1.moveToNext());
		}
		c1.close();
		// Concatenating with "" turns a missing match into the string "null" instead of a null
		// reference.
		return "" + myTrainNo;
	}
}
