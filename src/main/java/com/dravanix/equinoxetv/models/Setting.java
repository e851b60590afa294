/*
 * Holds the settings record that SessionManager stores as JSON and hands to screens. Gson fills
 * the public fields by name. The string fields start empty and the int fields start at 0, so a key
 * missing from the answer leaves that starting value. The getters return the fields unchanged.
 */
package com.dravanix.equinoxetv.models;

import java.io.Serializable;

/**
 * The app settings record from the back end, cached by SessionManager. Field names are the JSON keys.
 */
public class Setting implements Serializable {

	/**
	 * The int fields are plain numbers with no range check here; whatever number the back end
	 * sends is kept.
	 */
	public int force_update;
	public String force_title = "";
	public String force_message = "";
	public String force_yes_button = "";
	public String force_no_button = "";
	public String force_apk_link = "";
	public int force_version_code;
	public String youtube_dev_api = "";
	public int app_mandatory_login;
	public String app_logo = "";
	public int banner_ad;
	public String banner_ad_id = "";
	public int interstital_ad;
	public String interstital_ad_id = "";
	public int interstital_ad_click;

	public int getForce_update() {
		return force_update;
	}

	public String getForce_title() {
		return force_title;
	}

	public String getForce_message() {
		return force_message;
	}

	public String getForce_yes_button() {
		return force_yes_button;
	}

	public String getForce_no_button() {
		return force_no_button;
	}

	public String getForce_apk_link() {
		return force_apk_link;
	}

	public int getForce_version_code() {
		return force_version_code;
	}

	public String getYoutube_dev_api() {
		return youtube_dev_api;
	}

	public int getApp_mandatory_login() {
		return app_mandatory_login;
	}

	public String getApp_logo() {
		return app_logo;
	}

	public int getBanner_ad() {
		return banner_ad;
	}

	public String getBanner_ad_id() {
		return banner_ad_id;
	}

	public int getInterstital_ad() {
		return interstital_ad;
	}

	public String getInterstital_ad_id() {
		return interstital_ad_id;
	}

	public int getInterstital_ad_click() {
		return interstital_ad_click;
	}
}
