package com.app.database;

/**
 * One row of station_table; TrainsBetweenStationsActivity keeps it only as a field type.
 */
public class StationTableAdapter {
}
