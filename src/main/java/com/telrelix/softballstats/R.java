package com.telrelix.softballstats;

public final class R {

    public static final class array {
        public static final int add_at_bat_spinner_on_base_options = 2131230720;
        public static final int add_at_bat_spinner_out_options = 2131230721;
    }

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int backgroundColor = 2130771985;
        public static final int cameraBearing = 2130771972;
        public static final int cameraTargetLat = 2130771973;
        public static final int cameraTargetLng = 2130771974;
        public static final int cameraTilt = 2130771975;
        public static final int cameraZoom = 2130771976;
        public static final int keywords = 2130771988;
        public static final int mapType = 2130771971;
        public static final int primaryTextColor = 2130771986;
        public static final int refreshInterval = 2130771989;
        public static final int secondaryTextColor = 2130771987;
        public static final int uiCompass = 2130771977;
        public static final int uiRotateGestures = 2130771978;
        public static final int uiScrollGestures = 2130771979;
        public static final int uiTiltGestures = 2130771980;
        public static final int uiZoomControls = 2130771981;
        public static final int uiZoomGestures = 2130771982;
        public static final int useViewLifecycle = 2130771983;
        public static final int zOrderOnTop = 2130771984;
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2130968585;
        public static final int common_signin_btn_dark_text_default = 2130968576;
        public static final int common_signin_btn_dark_text_disabled = 2130968578;
        public static final int common_signin_btn_dark_text_focused = 2130968579;
        public static final int common_signin_btn_dark_text_pressed = 2130968577;
        public static final int common_signin_btn_default_background = 2130968584;
        public static final int common_signin_btn_light_text_default = 2130968580;
        public static final int common_signin_btn_light_text_disabled = 2130968582;
        public static final int common_signin_btn_light_text_focused = 2130968583;
        public static final int common_signin_btn_light_text_pressed = 2130968581;
        public static final int common_signin_btn_text_dark = 2130968586;
        public static final int common_signin_btn_text_light = 2130968587;
    }

    public static final class drawable {
        public static final int common_signin_btn_icon_dark = 2130837504;
        public static final int common_signin_btn_icon_disabled_dark = 2130837505;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837506;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837507;
        public static final int common_signin_btn_icon_disabled_light = 2130837508;
        public static final int common_signin_btn_icon_focus_dark = 2130837509;
        public static final int common_signin_btn_icon_focus_light = 2130837510;
        public static final int common_signin_btn_icon_light = 2130837511;
        public static final int common_signin_btn_icon_normal_dark = 2130837512;
        public static final int common_signin_btn_icon_normal_light = 2130837513;
        public static final int common_signin_btn_icon_pressed_dark = 2130837514;
        public static final int common_signin_btn_icon_pressed_light = 2130837515;
        public static final int common_signin_btn_text_dark = 2130837516;
        public static final int common_signin_btn_text_disabled_dark = 2130837517;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837518;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837519;
        public static final int common_signin_btn_text_disabled_light = 2130837520;
        public static final int common_signin_btn_text_focus_dark = 2130837521;
        public static final int common_signin_btn_text_focus_light = 2130837522;
        public static final int common_signin_btn_text_light = 2130837523;
        public static final int common_signin_btn_text_normal_dark = 2130837524;
        public static final int common_signin_btn_text_normal_light = 2130837525;
        public static final int common_signin_btn_text_pressed_dark = 2130837526;
        public static final int common_signin_btn_text_pressed_light = 2130837527;
        public static final int ic_plusone_medium_off_client = 2130837528;
        public static final int ic_plusone_small_off_client = 2130837529;
        public static final int ic_plusone_standard_off_client = 2130837530;
        public static final int ic_plusone_tall_off_client = 2130837531;
        public static final int icon = 2130837532;
        public static final int timepicker_down_btn = 2130837533;
        public static final int timepicker_down_disabled = 2130837534;
        public static final int timepicker_down_disabled_focused = 2130837535;
        public static final int timepicker_down_normal = 2130837536;
        public static final int timepicker_down_pressed = 2130837537;
        public static final int timepicker_down_selected = 2130837538;
        public static final int timepicker_input = 2130837539;
        public static final int timepicker_input_disabled = 2130837540;
        public static final int timepicker_input_normal = 2130837541;
        public static final int timepicker_input_pressed = 2130837542;
        public static final int timepicker_input_selected = 2130837543;
        public static final int timepicker_up_btn = 2130837544;
        public static final int timepicker_up_disabled = 2130837545;
        public static final int timepicker_up_disabled_focused = 2130837546;
        public static final int timepicker_up_normal = 2130837547;
        public static final int timepicker_up_pressed = 2130837548;
        public static final int timepicker_up_selected = 2130837549;
    }

    public static final class id {
        public static final int adView = 2131034136;
        public static final int add_at_bat_cancel_button = 2131034126;
        public static final int add_at_bat_comment_field = 2131034124;
        public static final int add_at_bat_date_picker = 2131034117;
        public static final int add_at_bat_ok_button = 2131034125;
        public static final int add_at_bat_on_base_spinner = 2131034121;
        public static final int add_at_bat_out_spinner = 2131034119;
        public static final int add_at_bat_rbi_picker = 2131034122;
        public static final int add_at_bat_rbi_picker_label = 2131034123;
        public static final int add_at_bat_spinner_on_base_label = 2131034120;
        public static final int add_at_bat_spinner_out_label = 2131034118;
        public static final int add_atbat_button = 2131034148;
        public static final int add_player_button = 2131034134;
        public static final int at_bat_first_line = 2131034127;
        public static final int at_bat_second_line = 2131034128;
        public static final int at_bat_third_line = 2131034129;
        public static final int atbat_list_view = 2131034149;
        public static final int decrement = 2131034139;
        public static final int export_to_CSV = 2131034154;
        public static final int help_close_button = 2131034130;
        public static final int help_text_field = 2131034131;
        public static final int hybrid = 2131034116;
        public static final int increment = 2131034137;
        public static final int linear_layout_main = 2131034132;
        public static final int load_from_SDcard = 2131034153;
        public static final int none = 2131034112;
        public static final int normal = 2131034113;
        public static final int player_batting_average_label = 2131034147;
        public static final int player_hit_percentage_field = 2131034143;
        public static final int player_name_field = 2131034141;
        public static final int player_name_label = 2131034145;
        public static final int player_number_field = 2131034142;
        public static final int player_pic = 2131034146;
        public static final int player_various_stats_field = 2131034144;
        public static final int player_view = 2131034135;
        public static final int pref_num_picker = 2131034140;
        public static final int satellite = 2131034114;
        public static final int save_to_SDcard = 2131034152;
        public static final int set_season = 2131034151;
        public static final int set_team_name = 2131034150;
        public static final int team_name_label = 2131034133;
        public static final int terrain = 2131034115;
        public static final int timepicker_input = 2131034138;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131165184;
    }

    public static final class layout {
        public static final int add_at_bat = 2130903040;
        public static final int at_bats_list_item = 2130903041;
        public static final int help = 2130903042;
        public static final int main = 2130903043;
        public static final int number_picker = 2130903044;
        public static final int number_picker_pref = 2130903045;
        public static final int player_list_item = 2130903046;
        public static final int player_viewer = 2130903047;
    }

    public static final class menu {
        public static final int main_menu = 2131296256;
    }

    public static final class string {
        public static final int add_at_bat_button = 2131099707;
        public static final int add_at_bat_button_label = 2131099683;
        public static final int add_at_bat_cancel_label = 2131099685;
        public static final int add_at_bat_ok_label = 2131099684;
        public static final int add_at_bat_spinner_on_base_label = 2131099694;
        public static final int add_at_bat_spinner_out_label = 2131099695;
        public static final int admob_publisher_id = 2131099713;
        public static final int app_name = 2131099675;
        public static final int app_secondary_at_bat = 2131099677;
        public static final int app_secondary_name = 2131099676;
        public static final int auth_client_needs_enabling_title = 2131099669;
        public static final int auth_client_needs_installation_title = 2131099670;
        public static final int auth_client_needs_update_title = 2131099671;
        public static final int auth_client_play_services_err_notification_msg = 2131099672;
        public static final int auth_client_requested_by_msg = 2131099673;
        public static final int auth_client_using_bad_version_title = 2131099668;
        public static final int ball_count_label = 2131099690;
        public static final int comment_label = 2131099706;
        public static final int common_google_play_services_enable_button = 2131099654;
        public static final int common_google_play_services_enable_text = 2131099653;
        public static final int common_google_play_services_enable_title = 2131099652;
        public static final int common_google_play_services_install_button = 2131099651;
        public static final int common_google_play_services_install_text_phone = 2131099649;
        public static final int common_google_play_services_install_text_tablet = 2131099650;
        public static final int common_google_play_services_install_title = 2131099648;
        public static final int common_google_play_services_invalid_account_text = 2131099660;
        public static final int common_google_play_services_invalid_account_title = 2131099659;
        public static final int common_google_play_services_network_error_text = 2131099658;
        public static final int common_google_play_services_network_error_title = 2131099657;
        public static final int common_google_play_services_unknown_issue = 2131099661;
        public static final int common_google_play_services_unsupported_date_text = 2131099664;
        public static final int common_google_play_services_unsupported_text = 2131099663;
        public static final int common_google_play_services_unsupported_title = 2131099662;
        public static final int common_google_play_services_update_button = 2131099665;
        public static final int common_google_play_services_update_text = 2131099656;
        public static final int common_google_play_services_update_title = 2131099655;
        public static final int common_signin_button_text = 2131099666;
        public static final int common_signin_button_text_long = 2131099667;
        public static final int export_to_CSV = 2131099682;
        public static final int game_label = 2131099687;
        public static final int help_close_button_label = 2131099711;
        public static final int help_viewer_label = 2131099710;
        public static final int hit_label = 2131099688;
        public static final int import_from_SDcard = 2131099681;
        public static final int location_client_powered_by_google = 2131099674;
        public static final int menu_edit_label = 2131099709;
        public static final int menu_remove_label = 2131099708;
        public static final int rbi_label = 2131099705;
        public static final int result_1b_label = 2131099701;
        public static final int result_2b_label = 2131099702;
        public static final int result_3b_label = 2131099703;
        public static final int result_fc_label = 2131099693;
        public static final int result_fly_out_label = 2131099698;
        public static final int result_ground_out_label = 2131099700;
        public static final int result_hr_label = 2131099704;
        public static final int result_label = 2131099692;
        public static final int result_pop_out_label = 2131099699;
        public static final int result_roe_label = 2131099696;
        public static final int result_strike_out_label = 2131099697;
        public static final int save_database_to_SDcard = 2131099680;
        public static final int season_label = 2131099686;
        public static final int set_season_label = 2131099679;
        public static final int set_team_name_label = 2131099678;
        public static final int strike_count_label = 2131099691;
        public static final int update = 2131099712;
        public static final int walk_label = 2131099689;
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
        public static final int com_google_ads_AdView_backgroundColor = 0;
        public static final int com_google_ads_AdView_keywords = 3;
        public static final int com_google_ads_AdView_primaryTextColor = 1;
        public static final int com_google_ads_AdView_refreshInterval = 4;
        public static final int com_google_ads_AdView_secondaryTextColor = 2;
        public static final int[] AdsAttrs = {R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
        public static final int[] MapAttrs = {R.attr.mapType, R.attr.cameraBearing, R.attr.cameraTargetLat, R.attr.cameraTargetLng, R.attr.cameraTilt, R.attr.cameraZoom, R.attr.uiCompass, R.attr.uiRotateGestures, R.attr.uiScrollGestures, R.attr.uiTiltGestures, R.attr.uiZoomControls, R.attr.uiZoomGestures, R.attr.useViewLifecycle, R.attr.zOrderOnTop};
        public static final int[] com_google_ads_AdView = {R.attr.backgroundColor, R.attr.primaryTextColor, R.attr.secondaryTextColor, R.attr.keywords, R.attr.refreshInterval};
    }
}
