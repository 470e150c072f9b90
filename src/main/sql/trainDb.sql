-- Makes the trainDb asset that ExternalDbOpenHelper copies out; the build runs it through sqlite3.
-- DataBaseHandller reads the columns by index, and each train's route rows must stand in route order.
CREATE TABLE train_table (_id INTEGER PRIMARY KEY, number TEXT, name TEXT,
  Sun TEXT, Mon TEXT, Tue TEXT, Wed TEXT, Thu TEXT, Fri TEXT, Sat TEXT);
CREATE TABLE station_table (_id INTEGER PRIMARY KEY, code TEXT, name TEXT);
CREATE TABLE route_table (_id INTEGER PRIMARY KEY, trainId TEXT, stationId TEXT, arrival TEXT, datePlus TEXT);

INSERT INTO station_table VALUES
  (1, 'NDLS', 'New Delhi'), (2, 'AGC', 'Agra Cantt'), (3, 'GWL', 'Gwalior'),
  (4, 'BPL', 'Bhopal'), (5, 'NGP', 'Nagpur'), (6, 'BCT', 'Mumbai Central');

INSERT INTO train_table VALUES
  (1, '12101', 'Western Express', '1', '1', '1', '1', '1', '1', '1'),
  (2, '12102', 'Western Express', '1', '1', '1', '1', '1', '1', '1'),
  (3, '12203', 'Central Mail', '0', '1', '1', '1', '1', '1', '1'),
  (4, '12304', 'Coastal Express', '1', '1', '1', '1', '1', '1', '1');

INSERT INTO route_table VALUES
  (1, '1', '1', '06:00', '0'), (2, '1', '2', '08:10', '0'), (3, '1', '3', '09:40', '0'), (4, '1', '4', '14:20', '0'),
  (5, '2', '4', '16:00', '0'), (6, '2', '3', '20:30', '0'), (7, '2', '2', '22:00', '0'), (8, '2', '1', '00:15', '1'),
  (9, '3', '2', '07:30', '0'), (10, '3', '4', '13:00', '0'), (11, '3', '5', '01:45', '1'),
  (12, '4', '5', '05:00', '0'), (13, '4', '6', '18:30', '0');
