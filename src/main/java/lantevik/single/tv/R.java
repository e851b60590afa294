package lantevik.single.tv;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int pocket_bar_colors = 2130903042;

        private array() {
        }
    }

    public static final class bool {
        public static final int WEPLAN_SDK_START_ON_APP_UPDATE = 2131034113;

        private bool() {
        }
    }

    public static final class color {
        public static final int backgroundBlue = 2131099701;
        public static final int backgroundBlue_S = 2131099702;
        public static final int backgroundGrey = 2131099703;
        public static final int backgroundGrey_S = 2131099704;
        public static final int backgroundLight = 2131099705;
        public static final int backgroundLight_S = 2131099706;
        public static final int backgroundNight = 2131099707;
        public static final int backgroundNight_S = 2131099708;
        public static final int black = 2131099713;
        public static final int borderBlue = 2131099714;
        public static final int borderGrey = 2131099715;
        public static final int borderLight = 2131099716;
        public static final int borderNight = 2131099717;
        public static final int colorAccentBlue = 2131099734;
        public static final int colorAccentBlue_50 = 2131099735;
        public static final int colorAccentGrey = 2131099736;
        public static final int colorAccentGrey_50 = 2131099737;
        public static final int colorAccentLight = 2131099738;
        public static final int colorAccentLight_50 = 2131099739;
        public static final int colorAccentNight = 2131099740;
        public static final int colorAccentNight_50 = 2131099741;
        public static final int color_check_error = 2131099742;
        public static final int color_check_in = 2131099743;
        public static final int color_setting_1 = 2131099744;
        public static final int color_setting_2 = 2131099745;
        public static final int color_setting_3 = 2131099746;
        public static final int color_setting_4 = 2131099747;
        public static final int color_setting_5 = 2131099748;
        public static final int color_setting_6 = 2131099749;
        public static final int pb_color_1 = 2131100344;
        public static final int pb_color_2 = 2131100345;
        public static final int pb_color_3 = 2131100346;
        public static final int pb_color_4 = 2131100347;
        public static final int subTitleBlue = 2131100362;
        public static final int subTitleGrey = 2131100363;
        public static final int subTitleLight = 2131100364;
        public static final int subTitleNight = 2131100365;
        public static final int titleBlue = 2131100372;
        public static final int titleGrey = 2131100373;
        public static final int titleLight = 2131100374;
        public static final int titleNight = 2131100375;
        public static final int white = 2131100378;

        private color() {
        }
    }

    public static final class dimen {
        public static final int banner_height = 2131166073;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int abs_history_playlist = 2131230863;
        public static final int background_image4 = 2131230993;
        public static final int bar_selector_white = 2131230994;
        public static final int bg_btn = 2131230995;
        public static final int bg_btn_cancel = 2131230996;
        public static final int bg_card = 2131230997;
        public static final int bg_close = 2131230998;
        public static final int bg_dark = 2131230999;
        public static final int bg_dark_none = 2131231000;
        public static final int bg_dialog_top = 2131231001;
        public static final int bg_edit_text = 2131231002;
        public static final int bg_edit_text_feedback = 2131231003;
        public static final int bg_gradient = 2131231004;
        public static final int bg_item_movie = 2131231005;
        public static final int bg_login = 2131231006;
        public static final int bg_login_btn = 2131231007;
        public static final int bg_replay = 2131231008;
        public static final int bg_round_border = 2131231009;
        public static final int bg_watch_live = 2131231010;
        public static final int card_all = 2131231020;
        public static final int classic = 2131231021;
        public static final int dark = 2131231065;
        public static final int dark_blue = 2131231066;
        public static final int dark_grey = 2131231067;
        public static final int ic_access_time = 2131231124;
        public static final int ic_arrow_up = 2131231125;
        public static final int ic_backspace_black = 2131231126;
        public static final int ic_backspace_white = 2131231127;
        public static final int ic_baseline_visibility = 2131231128;
        public static final int ic_brightness = 2131231129;
        public static final int ic_bucket = 2131231130;
        public static final int ic_bug = 2131231131;
        public static final int ic_call = 2131231132;
        public static final int ic_clean_code = 2131231133;
        public static final int ic_close = 2131231135;
        public static final int ic_direct = 2131231136;
        public static final int ic_domain = 2131231137;
        public static final int ic_email = 2131231138;
        public static final int ic_error = 2131231139;
        public static final int ic_favorite = 2131231140;
        public static final int ic_favorite_set = 2131231141;
        public static final int ic_feedback = 2131231142;
        public static final int ic_forgot = 2131231143;
        public static final int ic_fullscreen = 2131231144;
        public static final int ic_fullscreen_exit = 2131231145;
        public static final int ic_google = 2131231146;
        public static final int ic_heart = 2131231147;
        public static final int ic_home = 2131231148;
        public static final int ic_latest = 2131231150;
        public static final int ic_like = 2131231151;
        public static final int ic_like_set = 2131231152;
        public static final int ic_lock = 2131231153;
        public static final int ic_login = 2131231154;
        public static final int ic_logout = 2131231155;
        public static final int ic_maintenance = 2131231159;
        public static final int ic_menu_black = 2131231160;
        public static final int ic_menu_white = 2131231161;
        public static final int ic_more_vert_white_24dp = 2131231162;
        public static final int ic_notifications = 2131231168;
        public static final int ic_person_flat = 2131231170;
        public static final int ic_play = 2131231171;
        public static final int ic_policy = 2131231173;
        public static final int ic_profile = 2131231174;
        public static final int ic_replay = 2131231175;
        public static final int ic_round_check = 2131231176;
        public static final int ic_round_check_none = 2131231177;
        public static final int ic_round_east = 2131231178;
        public static final int ic_settings = 2131231179;
        public static final int ic_share = 2131231180;
        public static final int ic_star = 2131231181;
        public static final int ic_support = 2131231182;
        public static final int ic_toolbar = 2131231183;
        public static final int ic_trash = 2131231184;
        public static final int ic_two_share = 2131231185;
        public static final int ic_unlike = 2131231186;
        public static final int ic_unlike_set = 2131231187;
        public static final int ic_upgrade = 2131231188;
        public static final int ic_upload_button = 2131231189;
        public static final int ic_view = 2131231190;
        public static final int logo = 2131231192;
        public static final int material_design_default = 2131231202;
        public static final int transparent = 2131231289;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ad_advertiser = 2131361865;
        public static final int ad_attribution = 2131361866;
        public static final int ad_body = 2131361867;
        public static final int ad_call_to_action = 2131361868;
        public static final int ad_choices_container = 2131361869;
        public static final int ad_headline = 2131361873;
        public static final int ad_icon = 2131361874;
        public static final int ad_media = 2131361875;
        public static final int ad_price = 2131361878;
        public static final int ad_stars = 2131361879;
        public static final int ad_store = 2131361880;
        public static final int ad_unit = 2131361881;
        public static final int ad_view = 2131361882;
        public static final int btn_empty_try = 2131361993;
        public static final int btn_register = 2131361994;
        public static final int btn_try_again = 2131361995;
        public static final int button = 2131361996;
        public static final int button_forgot_send = 2131362001;
        public static final int button_prof_update = 2131362002;
        public static final int cat_image = 2131362010;
        public static final int cat_text = 2131362011;
        public static final int category_name = 2131362012;
        public static final int cb_remember_me = 2131362013;
        public static final int cl = 2131362027;
        public static final int color_1 = 2131362037;
        public static final int color_10 = 2131362038;
        public static final int color_11 = 2131362039;
        public static final int color_12 = 2131362040;
        public static final int color_2 = 2131362041;
        public static final int color_3 = 2131362042;
        public static final int color_4 = 2131362043;
        public static final int color_5 = 2131362044;
        public static final int color_6 = 2131362045;
        public static final int color_7 = 2131362046;
        public static final int color_8 = 2131362047;
        public static final int color_9 = 2131362048;
        public static final int company = 2131362059;
        public static final int contact = 2131362064;
        public static final int description = 2131362094;
        public static final int drawer_layout = 2131362118;
        public static final int editText_profedit_cpassword = 2131362127;
        public static final int editText_profedit_email = 2131362128;
        public static final int editText_profedit_name = 2131362129;
        public static final int editText_profedit_password = 2131362130;
        public static final int editText_profedit_phone = 2131362131;
        public static final int email = 2131362134;
        public static final int et_forgot_email = 2131362141;
        public static final int et_login_email = 2131362142;
        public static final int et_login_password = 2131362143;
        public static final int et_messages = 2131362144;
        public static final int et_register_confirm_password = 2131362145;
        public static final int et_register_email = 2131362146;
        public static final int et_register_full_name = 2131362147;
        public static final int et_register_password = 2131362148;
        public static final int et_register_telephone = 2131362149;
        public static final int et_report = 2131362150;
        public static final int exoPlayerView = 2131362152;
        public static final int exo_duration = 2131362160;
        public static final int exo_position = 2131362169;
        public static final int fab = 2131362185;
        public static final int fl_empty = 2131362200;
        public static final int icon = 2131362226;
        public static final int image = 2131362235;
        public static final int imageCover = 2131362236;
        public static final int imagePlay = 2131362237;
        public static final int imageView_latest_list = 2131362239;
        public static final int imageView_option = 2131362240;
        public static final int image_container = 2131362241;
        public static final int img_full_scr = 2131362245;
        public static final int iv_ads = 2131362258;
        public static final int iv_bug = 2131362259;
        public static final int iv_close = 2131362260;
        public static final int iv_color = 2131362261;
        public static final int iv_dark_mode = 2131362262;
        public static final int iv_delete_close = 2131362263;
        public static final int iv_favorite = 2131362264;
        public static final int iv_feedback_close = 2131362265;
        public static final int iv_lc_close = 2131362266;
        public static final int iv_like = 2131362267;
        public static final int iv_live_home = 2131362268;
        public static final int iv_login_bg = 2131362269;
        public static final int iv_login_google = 2131362270;
        public static final int iv_maintenance_close = 2131362271;
        public static final int iv_material = 2131362272;
        public static final int iv_notifications = 2131362273;
        public static final int iv_profile = 2131362274;
        public static final int iv_profile_bg_update = 2131362275;
        public static final int iv_profile_home = 2131362276;
        public static final int iv_profile_sign = 2131362277;
        public static final int iv_profile_sign_update = 2131362278;
        public static final int iv_profile_update = 2131362279;
        public static final int iv_rate = 2131362280;
        public static final int iv_rate_close = 2131362281;
        public static final int iv_share = 2131362282;
        public static final int iv_sign_up = 2131362283;
        public static final int iv_time = 2131362284;
        public static final int iv_unlike = 2131362285;
        public static final int iv_upgrade_close = 2131362286;
        public static final int iv_views = 2131362287;
        public static final int layoutColor = 2131362293;
        public static final int layout_cat = 2131362294;
        public static final int ll_about = 2131362305;
        public static final int ll_adView = 2131362306;
        public static final int ll_adView2 = 2131362307;
        public static final int ll_adView3 = 2131362308;
        public static final int ll_adView4 = 2131362309;
        public static final int ll_all_video = 2131362310;
        public static final int ll_cache = 2131362311;
        public static final int ll_checkbox = 2131362312;
        public static final int ll_details = 2131362313;
        public static final int ll_latest = 2131362314;
        public static final int ll_live_now = 2131362315;
        public static final int ll_login = 2131362316;
        public static final int ll_login_sign = 2131362317;
        public static final int ll_mobile = 2131362318;
        public static final int ll_most = 2131362319;
        public static final int ll_pik_toolbar_color = 2131362320;
        public static final int ll_privacy = 2131362321;
        public static final int ll_rate = 2131362322;
        public static final int ll_replay = 2131362323;
        public static final int ll_share = 2131362324;
        public static final int ll_sign_up = 2131362325;
        public static final int ll_sign_up_bottom = 2131362326;
        public static final int ll_toolbar_not = 2131362327;
        public static final int logo = 2131362328;
        public static final int logo_text = 2131362329;
        public static final int lv_color_1 = 2131362330;
        public static final int lv_color_2 = 2131362331;
        public static final int lv_color_3 = 2131362332;
        public static final int lytParent = 2131362333;
        public static final int name = 2131362405;
        public static final int native_ad_body = 2131362406;
        public static final int native_ad_call_to_action = 2131362407;
        public static final int native_ad_icon = 2131362409;
        public static final int native_ad_media = 2131362410;
        public static final int native_ad_social_context = 2131362411;
        public static final int native_ad_sponsored_label = 2131362412;
        public static final int native_ad_title = 2131362413;
        public static final int nav_category = 2131362418;
        public static final int nav_fav = 2131362419;
        public static final int nav_home = 2131362420;
        public static final int nav_latest = 2131362421;
        public static final int nav_login = 2131362422;
        public static final int nav_profile = 2131362423;
        public static final int nav_set = 2131362424;
        public static final int nav_view = 2131362425;
        public static final int nestedScrollView = 2131362433;
        public static final int nsv_home = 2131362446;
        public static final int pb = 2131362470;
        public static final int pb_ads = 2131362471;
        public static final int pb_home = 2131362472;
        public static final int pb_rate = 2131362473;
        public static final int pb_web = 2131362474;
        public static final int playerSection = 2131362478;
        public static final int player_web = 2131362479;
        public static final int popup_share = 2131362480;
        public static final int popup_youtube = 2131362481;
        public static final int profile_img_bg = 2131362487;
        public static final int progressBar = 2131362488;
        public static final int radioGrp = 2131362493;
        public static final int rb = 2131362496;
        public static final int rb_add = 2131362497;
        public static final int rd_female = 2131362498;
        public static final int rd_male = 2131362499;
        public static final int rl = 2131362511;
        public static final int rl_ads_close = 2131362512;
        public static final int rl_login_google = 2131362513;
        public static final int rl_material = 2131362514;
        public static final int rl_native_ad = 2131362515;
        public static final int rl_native_startapp = 2131362516;
        public static final int rl_not_close = 2131362517;
        public static final int rl_sign_up_top = 2131362518;
        public static final int rv = 2131362523;
        public static final int rv_latest = 2131362524;
        public static final int rv_most = 2131362525;
        public static final int seeAllLatest = 2131362551;
        public static final int seeAllMost = 2131362552;
        public static final int switch_toolbar_color = 2131362603;
        public static final int textView_notlog = 2131362627;
        public static final int textView_views = 2131362628;
        public static final int title = 2131362641;
        public static final int toolbar = 2131362645;
        public static final int toolbar_ab = 2131362646;
        public static final int tv = 2131362659;
        public static final int tv_app_des = 2131362660;
        public static final int tv_app_name = 2131362661;
        public static final int tv_avg_rate = 2131362662;
        public static final int tv_cachesize = 2131362663;
        public static final int tv_cancel_btn = 2131362664;
        public static final int tv_classic = 2131362665;
        public static final int tv_dark = 2131362666;
        public static final int tv_dark_blue = 2131362667;
        public static final int tv_dark_grey = 2131362668;
        public static final int tv_date = 2131362669;
        public static final int tv_delete_btn = 2131362670;
        public static final int tv_edit_btn = 2131362671;
        public static final int tv_empty_msg = 2131362672;
        public static final int tv_feedback_cancel = 2131362673;
        public static final int tv_feedback_submit = 2131362674;
        public static final int tv_forgot_pass = 2131362675;
        public static final int tv_lc = 2131362676;
        public static final int tv_like = 2131362677;
        public static final int tv_live_home = 2131362678;
        public static final int tv_login_btn = 2131362679;
        public static final int tv_login_signup = 2131362680;
        public static final int tv_maintenance_submit = 2131362681;
        public static final int tv_no_btn = 2131362682;
        public static final int tv_not_date = 2131362683;
        public static final int tv_not_note = 2131362684;
        public static final int tv_not_title = 2131362685;
        public static final int tv_privacy_policy = 2131362686;
        public static final int tv_prof_mobile = 2131362687;
        public static final int tv_profile_email = 2131362688;
        public static final int tv_profile_name = 2131362689;
        public static final int tv_rate = 2131362690;
        public static final int tv_skip_btn = 2131362692;
        public static final int tv_submit_btn = 2131362693;
        public static final int tv_terms = 2131362694;
        public static final int tv_time = 2131362695;
        public static final int tv_title = 2131362696;
        public static final int tv_upgrade_cancel = 2131362697;
        public static final int tv_upgrade_desc = 2131362698;
        public static final int tv_upgrade_submit = 2131362699;
        public static final int tv_views = 2131362700;
        public static final int tv_yes_btn = 2131362701;
        public static final int version = 2131362708;
        public static final int view_phone = 2131362713;
        public static final int views_img = 2131362719;
        public static final int vw_pik_toolbar_color = 2131362722;
        public static final int web = 2131362723;
        public static final int webView_det = 2131362724;
        public static final int website = 2131362725;
        public static final int ytOverlay = 2131362738;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_about = 2131558428;
        public static final int activity_category = 2131558429;
        public static final int activity_custom_ads = 2131558430;
        public static final int activity_dmweb_player = 2131558431;
        public static final int activity_embedded_player = 2131558432;
        public static final int activity_embedded_youtube_player = 2131558433;
        public static final int activity_forgot_password = 2131558434;
        public static final int activity_live = 2131558435;
        public static final int activity_login = 2131558436;
        public static final int activity_main = 2131558437;
        public static final int activity_notification = 2131558438;
        public static final int activity_post_id = 2131558439;
        public static final int activity_profile = 2131558440;
        public static final int activity_profile_edit = 2131558441;
        public static final int activity_register = 2131558442;
        public static final int activity_setting = 2131558443;
        public static final int activity_splash = 2131558444;
        public static final int activity_video_details = 2131558445;
        public static final int activity_web = 2131558446;
        public static final int content_main = 2131558471;
        public static final int custom_controls = 2131558472;
        public static final int dialog_app_maintenance = 2131558489;
        public static final int dialog_app_upgrade = 2131558490;
        public static final int dialog_color_pickers = 2131558491;
        public static final int dialog_delete = 2131558492;
        public static final int dialog_feed_back = 2131558493;
        public static final int dialog_review = 2131558494;
        public static final int fragment_embedded_image = 2131558501;
        public static final int fragment_exo_player = 2131558502;
        public static final int item_home_video = 2131558509;
        public static final int item_home_video_all = 2131558510;
        public static final int item_row_cat = 2131558511;
        public static final int item_video = 2131558512;
        public static final int layout_empty = 2131558514;
        public static final int layout_native_ad_admob = 2131558515;
        public static final int layout_native_ad_fb = 2131558516;
        public static final int layout_native_ad_startapp = 2131558517;
        public static final int row_ads = 2131558610;
        public static final int row_app_theme = 2131558611;
        public static final int row_like = 2131558612;
        public static final int row_nav_header = 2131558613;
        public static final int row_notification = 2131558614;
        public static final int row_progressbar = 2131558615;

        private layout() {
        }
    }

    public static final class menu {
        public static final int activity_main_drawer = 2131689472;
        public static final int popup_song = 2131689474;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_round = 2131755009;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int WEPLAN_SDK_CLIENT_ID = 2131951617;
        public static final int WEPLAN_SDK_CLIENT_SECRET = 2131951618;
        public static final int about = 2131951646;
        public static final int add_comment = 2131951647;
        public static final int admob_app_id = 2131951648;
        public static final int already_have_an_account = 2131951703;
        public static final int and = 2131951704;
        public static final int app_name = 2131951706;
        public static final int app_theme = 2131951707;
        public static final int applovin_id = 2131951709;
        public static final int by_signing_up_re_agree_to_oue = 2131951717;
        public static final int cache = 2131951718;
        public static final int cache_cleared = 2131951719;
        public static final int cancel = 2131951720;
        public static final int cannot_empty = 2131951721;
        public static final int category = 2131951723;
        public static final int clear_cache = 2131951727;
        public static final int clearing_cache = 2131951729;
        public static final int comm_posted = 2131951753;
        public static final int comment = 2131951754;
        public static final int company = 2131951773;
        public static final int confirm_password = 2131951774;
        public static final int conn_net_post_comment = 2131951775;
        public static final int contact = 2131951776;
        public static final int dark_or_light_mode = 2131951780;
        public static final int default_web_client_id = 2131951786;
        public static final int delete = 2131951788;
        public static final int delete_account = 2131951789;
        public static final int delete_success = 2131951790;
        public static final int description = 2131951791;
        public static final int do_it_now = 2131951792;
        public static final int dummy_date = 2131951793;
        public static final int edit_account = 2131951794;
        public static final int email = 2131951795;
        public static final int email_id = 2131951796;
        public static final int enter_comment = 2131951797;
        public static final int err_cannot_use_features = 2131951798;
        public static final int err_login_google = 2131951799;
        public static final int error_connect_net_tryagain = 2131951801;
        public static final int error_cpassword = 2131951802;
        public static final int error_email = 2131951803;
        public static final int error_gender = 2131951804;
        public static final int error_invalid_email = 2131951806;
        public static final int error_name = 2131951807;
        public static final int error_no_data_found = 2131951808;
        public static final int error_pass_end_space = 2131951809;
        public static final int error_pass_not_match = 2131951810;
        public static final int error_password = 2131951811;
        public static final int error_phone = 2131951812;
        public static final int error_unauthorized_access = 2131951813;
        public static final int exit = 2131951814;
        public static final int facebook_app_id = 2131951858;
        public static final int favourite = 2131951862;
        public static final int feedback = 2131951864;
        public static final int female = 2131951865;
        public static final int forgot_enter_email = 2131951866;
        public static final int forgot_pass = 2131951867;
        public static final int forgot_password_message = 2131951868;
        public static final int full_name = 2131951869;
        public static final int gcm_defaultSenderId = 2131951870;
        public static final int google_api_key = 2131951871;
        public static final int google_app_id = 2131951872;
        public static final int google_crash_reporting_api_key = 2131951873;
        public static final int google_storage_bucket = 2131951874;
        public static final int home = 2131951876;
        public static final int internet_not_connected = 2131951878;
        public static final int invalid_user = 2131951879;
        public static final int its_time_to_upgrade = 2131951881;
        public static final int latest = 2131951886;
        public static final int listening = 2131951896;
        public static final int load_comment = 2131951897;
        public static final int loading = 2131951898;
        public static final int login = 2131951903;
        public static final int login_with_google = 2131951904;
        public static final int logout = 2131951905;
        public static final int logout_success = 2131951906;
        public static final int love_this_app = 2131951907;
        public static final int made_with_in = 2131951919;
        public static final int maintenance = 2131951920;
        public static final int male = 2131951921;
        public static final int most = 2131951945;
        public static final int name = 2131952002;
        public static final int navigation_drawer_close = 2131952006;
        public static final int navigation_drawer_open = 2131952007;
        public static final int new_to_logistics = 2131952008;
        public static final int no = 2131952009;
        public static final int no_comment = 2131952010;
        public static final int no_notification = 2131952011;
        public static final int not_log = 2131952012;
        public static final int ok = 2131952041;
        public static final int on_off_toolbar_color = 2131952042;
        public static final int onesignal_app_id = 2131952043;
        public static final int pass_end_space = 2131952044;
        public static final int password = 2131952045;
        public static final int pik_toolbar_color = 2131952054;
        public static final int please_describe_the_problem = 2131952055;
        public static final int privacy_policy = 2131952056;
        public static final int profile = 2131952057;
        public static final int project_id = 2131952058;
        public static final int quit = 2131952059;
        public static final int rate_the_app = 2131952060;
        public static final int rating = 2131952061;
        public static final int rating_not = 2131952062;
        public static final int refresh = 2131952063;
        public static final int register = 2131952064;
        public static final int registering = 2131952065;
        public static final int remember_me = 2131952066;
        public static final int report_any_issues = 2131952067;
        public static final int report_message = 2131952068;
        public static final int retry = 2131952069;
        public static final int search_youtube = 2131952078;
        public static final int select_image = 2131952079;
        public static final int select_rating = 2131952080;
        public static final int send_feedback = 2131952081;
        public static final int server_error = 2131952082;
        public static final int server_not_connected = 2131952083;
        public static final int settings = 2131952085;
        public static final int share = 2131952086;
        public static final int share_the_app = 2131952087;
        public static final int share_video = 2131952088;
        public static final int sign_in_to_continue = 2131952089;
        public static final int sign_up = 2131952090;
        public static final int skip = 2131952091;
        public static final int social_links = 2131952092;
        public static final int stream_not_found = 2131952094;
        public static final int submit = 2131952095;
        public static final int sure_delete_account = 2131952096;
        public static final int sure_exit = 2131952097;
        public static final int sure_quit = 2131952098;
        public static final int telephone_number = 2131952099;
        public static final int temporarily_down_for_maintenance = 2131952100;
        public static final int terms_and_conditions = 2131952101;
        public static final int thanks_for_rating = 2131952102;
        public static final int the_theme_toolbar = 2131952103;
        public static final int theme_classic = 2131952104;
        public static final int theme_dark = 2131952105;
        public static final int theme_dark_blue = 2131952106;
        public static final int theme_dark_grey = 2131952107;
        public static final int this_app_privacy_policy = 2131952108;
        public static final int todo = 2131952109;
        public static final int toolbar_color = 2131952110;
        public static final int try_again = 2131952111;
        public static final int try_again_later = 2131952112;
        public static final int upgrade = 2131952113;
        public static final int version = 2131952114;
        public static final int we_are_performing_scheduled = 2131952115;
        public static final int website = 2131952116;
        public static final int welcome = 2131952117;
        public static final int write_comment = 2131952129;
        public static final int yes = 2131952130;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2132017192;
        public static final int ButtonStyle = 2132017467;
        public static final int DialogAnimation = 2132017473;
        public static final int RatingBarDialog = 2132017546;
        public static final int RatingBar_white = 2132017547;
        public static final int ThemeDialog = 2132017837;
        public static final int ThemePopupMenu = 2132017945;
        public static final int Toolbar = 2132017946;
        public static final int ToolbarTextAppearanceNormal = 2132017947;

        private style() {
        }
    }

    public static final class anim {
        public static final int item_animation_from_bottom_scale = 2130771998;
        public static final int layout_animation_from_bottom_scale = 2130771999;
        public static final int slide_down_dialog = 2130772009;
        public static final int slide_up_dialog = 2130772010;
        public static final int smalltobig = 2130772011;

        private anim() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132148224;
        public static final int data_extraction_rules = 2132148225;

        private xml() {
        }
    }
}
