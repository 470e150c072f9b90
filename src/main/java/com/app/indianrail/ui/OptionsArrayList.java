/*
 * Holds one option's name, which MainActivity both shows and matches on.
 */
package com.app.indianrail.ui;

/**
 * One menu option parsed from res/xml/options.xml.
 */
public class OptionsArrayList {

	private String optionName;

	public String getOptionName() {
		return optionName;
	}

	public void setOptionName(String optionName) {
		this.optionName = optionName;
	}
}
