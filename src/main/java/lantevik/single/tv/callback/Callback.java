/*
 * Holds the app's process-wide configuration in static fields. Final constants name the request
 * methods, JSON response keys and type labels. Non-final fields start at defaults that any code
 * can reassign at runtime, and they return to these defaults when the process restarts. API_URL is
 * built from API_BAS_URL once, when the class is initialized, so later changes to API_BAS_URL do
 * not reach it. Serialization never writes static fields, so implementing Serializable carries
 * none of these values.
 */
package lantevik.single.tv.callback;

import java.io.Serializable;

import lantevik.single.tv.item.ItemUser;

public class Callback implements Serializable {

    private static final long serialVersionUID = 1L;

    // API base URL, ending with '/'
    public static String API_BAS_URL    = "http://tv-backend.example/v2/eqtv/";
    public static String API_URL        = API_BAS_URL + "api.php";
    /**
     * URL_IMAGE is final and copies the base URL at class initialization, so image paths stay tied
     * to the starting base even if API_BAS_URL is reassigned.
     */
    public static final String URL_IMAGE        = API_BAS_URL;

    /**
     * Key of the outer JSON object wrapping each response. Parsers such as LoadVideoID read it
     * before reaching any data array.
     */
    public static final String TAG_ROOT         = "SINGLE_TV_APP";
    public static final String METHOD_CAT       = "get_cat_list";
    public static final String METHOD_HOME      = "get_home";
    public static final String METHOD_POST      = "get_post";
    /**
     * Method names are plain strings the server matches exactly, so changing one here without the
     * backend breaks that request.
     */
    public static final String METHOD_VIDEO_ID  = "get_video_id";


    // User
    public static final String METHOD_REGISTER      = "user_register";
    public static final String METHOD_LOGIN         = "user_login";
    public static final String METHOD_FORGOT_PASSWORD       = "forgot_pass";
    public static final String METHOD_PROFILE       = "user_profile";
    public static final String METHOD_EDIT_PROFILE  = "edit_profile";
    public static final String METHOD_USER_IMAGES_UPDATE    = "user_images_update";
    public static final String METHOD_ACCOUNT_DELETE        = "account_delete";
    public static final String METHOD_DO_FAV        = "favourite_post";
    public static final String METHOD_POST_BY_FAV   = "get_favourite";


    // Rating
    public static final String METHOD_GET_RATINGS   = "get_rating";
    public static final String METHOD_RATINGS       = "post_rating";


    // About
    public static final String METHOD_APP_DETAILS   = "app_details";


    // Like and report
    public static final String METHOD_DO_LIKE       = "like_post";
    public static final String METHOD_REPORT        = "post_report";


    // Notification
    public static final String METHOD_NOTIFICATION          = "get_notification";
    public static final String METHOD_REMOVE_NOTIFICATION   = "remove_notification";


    // Category
    public static final String TAG_CAT_IMAGE        = "category_image";
    public static final String TAG_CAT_NAME         = "category_name";
    public static final String TAG_CAT_IMAGE_THUMB  = "category_image_thumb";
    /**
     * Category key constants name JSON fields in responses, not the values themselves.
     */
    public static final String TAG_CAT_ID           = "cid";


    // Response keys
    public static final String TAG_AUTH_ID          = "auth_id";
    public static final String TAG_SUCCESS          = "success";
    public static final String TAG_MSG              = "MSG";


    // User
    public static final String TAG_USER_ID          = "user_id";
    public static final String TAG_USER_NAME        = "user_name";
    public static final String TAG_USER_EMAIL       = "user_email";
    public static final String TAG_USER_PHONE       = "user_phone";
    public static final String TAG_USER_GENDER      = "user_gender";
    public static final String TAG_USER_IMAGE       = "profile_img";


    /**
     * Absolute https prefixes and suffixes for external thumbnail images, independent of
     * API_BAS_URL.
     */
    public static final String YOUTUBE_IMAGE_FRONT      = "https://img.youtube.com/vi/";
    public static final String YOUTUBE_SMALL_IMAGE_BACK = "/hqdefault.jpg";
    public static final String DAILYMOTION_IMAGE_PATH   = "https://www.dailymotion.com/thumbnail/video/";


    // Rating
    public static final String TAG_RATE_AVG     = "rate_avg";
    public static final String TAG_RATE_TOTAL   = "total_rate";
    public static final String TAG_RATE_MSG     = "message";


    // For Ads
    public static final String AD_TYPE_ADMOB        = "admob";
    public static final String AD_TYPE_UNITY        = "unity";
    public static final String AD_TYPE_FACEBOOK     = "facebook";
    public static final String AD_TYPE_IRONSOURCE   = "iron";
    public static final String AD_TYPE_WORTISE      = "wortise";
    public static final String AD_TYPE_STARTAPP     = "startapp";
    public static final String AD_TYPE_APPLOVIN     = "applovins";

    // Login type
    public static final String LOGIN_TYPE_GOOGLE    = "Google";
    public static final String LOGIN_TYPE_NORMAL    = "Normal";

    // UI
    public static Boolean isDarkMode    = false;
    public static int isDarkModeTheme   = 0;
    /**
     * The color is kept as #RRGGBB text rather than a packed int, so readers have to parse it
     * before use.
     */
    public static String isColor        = "#545D6E"; // Default Color Of App
    public static Boolean isToolBarColor= false;
    public static boolean isStatusBar   = false;


    public static Boolean isLogged      = false;
    /**
     * Starts as a non-null placeholder user with empty strings and the normal login type, so reads
     * before login see empty values instead of null.
     */
    public static ItemUser itemUser     = new ItemUser("","","","","",Callback.LOGIN_TYPE_NORMAL,"", "");
    public static Boolean isProfileUpdate = false;


    // Details
    public static String app_email        = "";
    public static String app_author       = "";
    public static String app_contact      = "";
    public static String app_website      = "";
    public static String app_description  = "";
    public static String app_developed_by = "";
    public static String purchase_code    = "";
    public static String apikey           = "";

    public static int recentLimit   = 10;

    // Ads & Data
    public static String ad_publisher_id    = "";
    public static String startapp_id        = "";
    public static String unity_ads_id       = "";
    public static String iron_ads_id        = "";

    /**
     * The ad switches are Boolean wrappers, so they unbox when used in a condition and hold true
     * until reassigned.
     */
    public static Boolean isBannerAd    = true;
    public static Boolean isInterAd     = true;
    public static Boolean isNativeAd    = true;
    public static String adNetwork      = AD_TYPE_ADMOB;
    public static String ad_banner_id   = "";
    public static String ad_inter_id    = "";
    public static String ad_native_id   = "";
    public static String wortise_app_id = "";

    // Count ads
    public static int adInterstitialShow    = 5;
    public static int adCount               = 2;
    public static int adNativeShow          = 3;

    // Count ads to limit clicks
    public static Boolean isAdsLimits       = true;
    public static int adCountClick          = 15;
    public static int customAdCount         = 0;
    public static int customAdShow          = 12;

    // custom ads
    public static Boolean isCustomAds       = false;
    public static String custom_ads_img     = "";
    public static String custom_ads_link    = "";

    // app option
    public static Boolean isRTL             = false;
    public static Boolean isVPN             = false;
    public static Boolean isAPK             = false;
    public static Boolean isMaintenance     = false;
    public static Boolean isScreenshot      = false;
    public static Boolean isLogin           = false;
    public static Boolean isGoogleLogin     = false;

    // App update
    public static Boolean isAppUpdate       = false;
    public static int app_new_version       = 1;
    public static String app_update_desc    = "";
    public static String app_redirect_url   = "";

    // Notification
    public static final String TAG_NOT_ON   = "notification_on";
    public static final String TAG_NOT_ID   = "id";
    public static final String TAG_NOT_TITLE= "notification_title";
    public static final String TAG_NOT_MSG  = "notification_msg";


    // Live
    public static String liveType   = "local";
    public static String liveURL    = "";

}
