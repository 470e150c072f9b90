/*
 * Reads and writes a few app settings in one private SharedPreferences file. Each setter commits
 * at once, and each getter falls back to a fixed default: false for the downloaded flag, 0 for the
 * station position, and "Latest" for the language.
 */
package com.app.indianrail.ui;

import android.content.Context;
import android.content.SharedPreferences;

public class DevicePref {

	private SharedPreferences.Editor editor;
	private SharedPreferences pref;
	private Context mContext ;

	private static final String PREF_NAME = "sample_apps_pref",
			SET_JERRY_APP_DOWNLOADED = "downloaded_jerry",
			LAST_UPDATED_TIME = "last_updated_time",
			ACTIVE_STN_POSITION = "active_pos",
			ACTIVE_LANGUAGE = "active_language";

	public DevicePref(Context context) {
		mContext = context;
		pref = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public void clear() {
		editor = pref.edit();
		editor.clear();
		// commit writes synchronously, so the cleared state is stored before this returns.
		editor.commit();
	}

	public void setAppDownloaded(boolean isDownloaded) {
		editor = pref.edit();
		editor.putBoolean(SET_JERRY_APP_DOWNLOADED, isDownloaded);
		editor.commit();
	}

	public boolean getAppDownloaded() {
		return pref.getBoolean(SET_JERRY_APP_DOWNLOADED, false);
	}
	
	public void setActiveStnPosition(int position) {
		editor = pref.edit();
		editor.putInt(ACTIVE_STN_POSITION, position); 
		editor.commit();
	}

	public int getActiveStnPosition() {
		return pref.getInt(ACTIVE_STN_POSITION, 0);
	}
	
	public void setActiveLanguage(String activeLanguage) {
		editor = pref.edit();
		editor.putString(ACTIVE_LANGUAGE, activeLanguage); 
		editor.commit();
	}

	public String getActiveLanguage() {
		return pref.getString(ACTIVE_LANGUAGE, "Latest");
	}
}
