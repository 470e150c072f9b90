/*
 * Returns a read-write SQLiteDatabase for a database shipped as an app asset. openDataBase looks
 * for the file of the same name at the app's database path and, only when none is there, has
 * copyDataBase stream the asset into it first, so later opens reuse the copy and keep its changes.
 */
package com.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the prepackaged database; the first time, copies it out of the app's assets to the app's
 * database path.
 */
public class ExternalDbOpenHelper {

	private Context context;
	private String dbName;

	public ExternalDbOpenHelper(Context context, String dbName) {
		this.context = context;
		this.dbName = dbName;
	}

	public SQLiteDatabase openDataBase() {
		File dbFile = context.getDatabasePath(dbName);
		if (!dbFile.exists()) {
			copyDataBase(dbFile);
		}
		return SQLiteDatabase.openDatabase(dbFile.getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	private void copyDataBase(File dbFile) {
		// On a fresh install the database directory may not exist yet; mkdirs does nothing when it
		// already does.
		dbFile.getParentFile().mkdirs();
		try {
			InputStream input = context.getAssets().open(dbName);
			OutputStream output = new FileOutputStream(dbFile);
			byte[] buffer = new byte[8192];
			int length;
			// read returns -1 at the end of the asset, which ends the loop.
			while ((length = input.read(buffer)) > 0) {
				output.write(buffer, 0, length);
			}
			output.close();
			input.close();
		} catch (IOException e) {
			throw new RuntimeException("Error copying database " + dbName, e);
		}
	}
}
