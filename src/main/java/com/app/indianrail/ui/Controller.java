/*
 * Holds shared UI state in one Controller singleton: drawable ids for each menu title, a typeface,
 * and an XML parser for the options resource. Call order matters. installRuntime must build the
 * static maps before the first getController. setXMLResource must supply a parser before
 * parseXMLResource turns its matching tags into the static option list that getCompleteOptionList
 * returns.
 */
package com.app.indianrail.ui;

import android.graphics.Typeface;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.xmlpull.v1.XmlPullParser;

public class Controller {

	private static Controller controller;

	protected static Timer timer;
	@SuppressWarnings("rawtypes")
	private static Map drawableMapping; 
	@SuppressWarnings("rawtypes")
	private static Map listImageMapping;

	private Typeface tf; 
	private XmlPullParser filePullParser;
	private static ArrayList<OptionsArrayList> completeOptionList;

	/**
	 * Does anything only while no Controller has been created; called after getController, it
	 * leaves the maps null and the lookup methods throw.
	 */
	public static void installRuntime(ArtApplication artApplication) {
		if (controller == null) {
			timer = new Timer();
			drawableMapping = new HashMap();
			// Keys must match the menu titles passed to getDrawableImage exactly, including case.
			drawableMapping.put("Trains time table", R.drawable.trains_time_table);
			drawableMapping.put("Trains at my Station", R.drawable.trains_at_my_stns);
			drawableMapping.put("Trains between Station", R.drawable.trains_between_stns);
			listImageMapping = new HashMap();
		}
	}

	public Integer getListImage(Integer key) {
		if (listImageMapping.containsKey(key)) {
			return (Integer) listImageMapping.get(key);
		} else {
			return null;
		}
	}

	public static Controller getController() {
		if (controller == null) {
			controller = new Controller();
		}
		return controller;
	}
	// Typeface
	public void setTypeface(Typeface tf) {
		this.tf = tf;
	}

	public Typeface getTypeface() {
		return tf;
	}
	// Typeface

	public Integer getDrawableImage(String key) {
		if (drawableMapping.containsKey(key)) {
			return (Integer) drawableMapping.get(key);
		} else {
			Log.v("Exception",  " "+key);
			return null;
		}
	}

	/**
	 * The key is ignored, so every call returns the options XML resource id.
	 */
	public Integer getResourceXml(String key) {
		return R.xml.options;
	}

	public void setXMLResource(XmlPullParser filePullParser) {
		this.filePullParser = filePullParser;
	}
	public XmlPullParser getXMLResource() {
		return filePullParser;
	}
	//------------------------------------------------------------------------------

	/** 
	 * <p> Method used to parse options xml; the first attribute of every
	 * matching tag becomes an option in the complete option list
	 * @param tagName name of the tags to collect
	 */
	@SuppressWarnings("resource")
	public void parseXMLResource(String tagName) {

		try {
			// The parser is read through the static singleton, so parsing uses whatever was last
			// passed to setXMLResource on it.
			filePullParser = controller.getXMLResource();
			OptionsArrayList option;
			completeOptionList = new ArrayList<OptionsArrayList>();

			String xmltagName = "";

			// The loop starts at the parser's current event. Any Throwable, including a null
			// parser, ends parsing silently and leaves only the options collected so far.
			while (filePullParser.getEventType() != XmlPullParser.END_DOCUMENT) {
				if (filePullParser.getEventType() == XmlPullParser.START_TAG) {
					xmltagName = filePullParser.getName();
					if (xmltagName.equals(tagName)) {
						option = new OptionsArrayList();
						// Attribute index 0 is taken as the option name, so the name must be the
						// first attribute on each matching tag.
						String optionName = filePullParser.getAttributeValue(0);
						option.setOptionName(optionName);
						completeOptionList.add(option);
					}
				}
				filePullParser.next();
			}

		} catch (Throwable t) {}
	}

	/** 
	 * <p> Method used to return complete option list
	 * <p> returns List of option 
	 */
	public ArrayList<OptionsArrayList> getCompleteOptionList() {
		return completeOptionList;
	}
	//-------------------------------------------------------------------------------
}
