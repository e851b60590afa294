/*
 * Static final values read by helpers such as Utils: the API success status, URL pieces joined
 * around ids or package names, timing values, channel type labels, Handler message codes, intent
 * extra keys and upload path segments.
 */
package com.dravanix.equinoxetv.utils;

public class Constant {

    public static final boolean IS_TRIAL = false; 
	
    /**
     * Utils.requestSettingApi treats a settings response as successful only when its status string
     * equals this value exactly.
     */
    public static final String SUCCESS = "0";

    /**
     * Utils builds a thumbnail URL as YOUTUBE_IMG + video id + DEFAULT_YOUTUBE_IMG, so each piece
     * carries its own slashes.
     */
    public static final String YOUTUBE_IMG = "https://img.youtube.com/vi/";
    public static final String DEFAULT_YOUTUBE_IMG = "/mqdefault.jpg"; //mqdefault hqdefault

    public static final String MARKET_URL = "market://details?id=";
    public static final String DEFAULT_UPDATE_URL = "https://play.google.com/store/apps/details?id=";

    public static final int SPLASH_TIME = 2500;
    public static final long DELAY_TIME = 1L;
    public static final long CLICK_DELAY_TIME = 250l;
    public static final int DEFAULT_DELAY = 2000;

    public static final String TYPE_LIST="list";
    /**
     * Utils matches this with equalsIgnoreCase, so the case of a channel's channel_type does not
     * matter.
     */
    public static final String TYPE_YOUTUBE ="YouTube";
    public static final String TYPE_STREAMING ="Streaming";

    public static final boolean FALSE = false;
	public static final boolean TRUE = true;

    public static final int ZERO = 0;
    public static final int RETRY_VIDEO_PLAYBACK = 15;


    public static final int ONE = 1;
    public static final int VISIBLE = 1;

    //handler state
    public static final int HANDLER_SUCCESS = 1;
    /**
     * Utils.requestSettingApi puts HANDLER_SUCCESS or this value into Message.what for the
     * caller's Handler.
     */
    public static final int HANDLER_FAILURE = 2;

    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_BACKGROUND = "backgroundNotification";
    public static final String EXTRA_IMAGE = "image";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_TITLE = "title";

    public static final String DEVICE_TYPE = "Android";

    /**
     * Both paths are appended to the API base URL from Utils.getAPIUrl, giving base + "/upload/" +
     * the stored image value.
     */
    public static final String IMAGE_UPLOAD = "/upload/";
    public static final String IMAGE_LOGO_PATH = "/upload/app_image/";


}
