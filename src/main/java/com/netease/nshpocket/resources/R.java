package com.netease.nshpocket.resources;

public final class R {

	private R() {
	}

    public static final class bool {
        private bool() {
        }

        public static final int unisdk__config_landscape = 2130837504;
        public static final int unisdk_common_isTablet = 2130837505;
    }

    public static final class array {
        private array() {
        }

        public static final int unisdk_country_codes = 2130771968;
    }

    public static final class style {
        private style() {
        }

        public static final int UniAlertDialog = 2131361795;
        public static final int UniAlertDialog_AntiAddiction = 2131361796;
        public static final int UniAlertDialog_AntiAddiction_FontTheme = 2131361797;
        public static final int UniAlertDialog_AntiAddiction_FontTheme_H13 = 2131361798;
        public static final int UniAlertDialog_AntiAddiction_FontTheme_H15 = 2131361799;
        public static final int UniAlertDialog_FontTheme = 2131361800;
        public static final int UniAlertDialog_FontTheme_H15 = 2131361801;
        public static final int UniAlertDialog_FontTheme_H16 = 2131361802;
        public static final int UniAlertDialog_Shadow = 2131361803;
        public static final int UniAlertDialog_Shadow_02 = 2131361804;
        public static final int UniAlertDialog_Window = 2131361805;
        public static final int UniAlertDialog_Window_02 = 2131361806;
        public static final int UniAlertDialog_Window_02_Dialog = 2131361807;
        public static final int UniAlertDialog_AlertDialog = 2131361808;
        public static final int UniCommTransparent = 2131361809;
        public static final int unisdk_protocol_dialog = 2131361812;
        public static final int unisdk_webview_dialog = 2131361813;
    }

    public static final class string {
        private string() {
        }

        public static final int export_ef_alert_cancel = 2131296257;
        public static final int export_ef_alert_confirm = 2131296258;
        public static final int export_ef_alert_message = 2131296259;
        public static final int export_ef_alert_title = 2131296260;
        public static final int unisdk_alert_dialog_info = 2131296280;
        public static final int unisdk_alert_dialog_positive = 2131296281;
        public static final int unisdk_alert_dialog_tips = 2131296282;
        public static final int unisdk_protocol_accept = 2131296283;
        public static final int unisdk_protocol_confirm = 2131296284;
        public static final int unisdk_protocol_reject = 2131296285;
        public static final int unisdk_protocol_title = 2131296286;
    }

    public static final class color {
        private color() {
        }

        public static final int unisdk__anti_addiction_font_13 = 2130903042;
        public static final int unisdk__anti_addiction_font_15 = 2130903043;
        public static final int unisdk__font_h15 = 2130903044;
        public static final int unisdk__font_h15_pressed = 2130903045;
        public static final int unisdk__font_h16 = 2130903046;
        public static final int unisdk__transparent = 2130903047;
        public static final int unisdk_alert_dialog__selector_font_h15 = 2130903048;
        public static final int unisdk_protocol_color_dark_green = 2130903049;
        public static final int unisdk_protocol_color_dark_red = 2130903050;
        public static final int unisdk_protocol_color_light_green = 2130903051;
        public static final int unisdk_protocol_color_light_red = 2130903052;
        public static final int unisdk_protocol_color_white = 2130903053;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int unisdk__anti_addiction_dialog_width = 2130968578;
        public static final int unisdk__anti_addiction_font_13 = 2130968579;
        public static final int unisdk__anti_addiction_font_15 = 2130968580;
        public static final int unisdk__btn_02_height = 2130968581;
        public static final int unisdk__btn_02_width = 2130968582;
        public static final int unisdk__dialog_content_max_height = 2130968583;
        public static final int unisdk__font_h15 = 2130968584;
        public static final int unisdk__font_h16 = 2130968585;
        public static final int unisdk__shadow_btn_02_landscape_height = 2130968586;
        public static final int unisdk__space_10 = 2130968587;
        public static final int unisdk__space_15 = 2130968588;
        public static final int unisdk__space_20 = 2130968589;
        public static final int unisdk__space_5 = 2130968590;
        public static final int unisdk__space_53 = 2130968591;
        public static final int unisdk__space_6 = 2130968592;
        public static final int unisdk__space_9 = 2130968593;
        public static final int unisdk__window_inner_02_height = 2130968594;
        public static final int unisdk__window_inner_02_width = 2130968595;
        public static final int unisdk_protocol_view_bottom_height = 2130968596;
        public static final int unisdk_protocol_view_btn_width = 2130968597;
        public static final int unisdk_protocol_view_top_height = 2130968598;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int uni_comm_btn = 2131034120;
        public static final int uni_comm_form_bkg = 2131034121;
        public static final int uni_comm_ibtn_close = 2131034122;
        public static final int uni_comm_ibtn_eyes = 2131034123;
        public static final int uni_comm_ic_account = 2131034124;
        public static final int uni_comm_ic_close_normal = 2131034125;
        public static final int uni_comm_ic_close_pressed = 2131034126;
        public static final int uni_comm_ic_delete = 2131034127;
        public static final int uni_comm_ic_eye_close = 2131034128;
        public static final int uni_comm_ic_eye_open = 2131034129;
        public static final int uni_comm_ic_password = 2131034130;
        public static final int uni_comm_tiffany_bkg_normal = 2131034131;
        public static final int uni_comm_tiffany_bkg_pressed = 2131034132;
        public static final int uni_comm_white_bkg = 2131034133;
        public static final int unisdk_alert_dialog__img_bg = 2131034134;
        public static final int unisdk_alert_dialog__negative_btn = 2131034135;
        public static final int unisdk_alert_dialog__negative_btn_normal = 2131034136;
        public static final int unisdk_alert_dialog__negative_btn_pressed = 2131034137;
        public static final int unisdk_alert_dialog__positive_btn = 2131034138;
        public static final int unisdk_alert_dialog__positive_btn_normal = 2131034139;
        public static final int unisdk_alert_dialog__positive_btn_pressed = 2131034140;
        public static final int unisdk_protocol_green_btn_selector = 2131034141;
        public static final int unisdk_protocol_left = 2131034142;
        public static final int unisdk_protocol_left_white = 2131034143;
        public static final int unisdk_protocol_line = 2131034144;
        public static final int unisdk_protocol_logo = 2131034145;
        public static final int unisdk_protocol_logo_envoy = 2131034146;
        public static final int unisdk_protocol_logo_long = 2131034147;
        public static final int unisdk_protocol_red_btn_selector = 2131034148;
        public static final int unisdk_protocol_right = 2131034149;
        public static final int unisdk_protocol_right_white = 2131034150;
        public static final int unisdk_webview_close = 2131034151;
    }

    public static final class layout {
        private layout() {
        }

        public static final int uni_comm_apis = 2131165192;
        public static final int uni_comm_exit = 2131165193;
        public static final int uni_comm_login = 2131165194;
        public static final int uni_comm_manager = 2131165195;
        public static final int uni_comm_pay = 2131165196;
        public static final int uni_comm_protocol = 2131165197;
        public static final int uni_comm_uerinfo = 2131165198;
        public static final int unisdk_alert_dialog_view = 2131165199;
        public static final int unisdk_login_loading_progressdialog = 2131165200;
        public static final int unisdk_protocol_view = 2131165201;
        public static final int unisdk_webview_progressdialog = 2131165202;
    }

    public static final class id {
        private id() {
        }

        public static final int progressBar1 = 2131099661;
        public static final int protocol_agree_tv = 2131099662;
        public static final int protocol_center_layout = 2131099663;
        public static final int uni_comm_btn_exit = 2131099695;
        public static final int uni_comm_btn_login = 2131099696;
        public static final int uni_comm_btn_order_fail = 2131099697;
        public static final int uni_comm_btn_order_suc = 2131099698;
        public static final int uni_comm_btn_order_unknown = 2131099699;
        public static final int uni_comm_btn_protocol_agree = 2131099700;
        public static final int uni_comm_btn_protocol_confirm = 2131099701;
        public static final int uni_comm_btn_protocol_reject = 2131099702;
        public static final int uni_comm_btn_todo = 2131099703;
        public static final int uni_comm_edit_account = 2131099704;
        public static final int uni_comm_edit_psw = 2131099705;
        public static final int uni_comm_ibtn_cancel_apis = 2131099706;
        public static final int uni_comm_ibtn_cancel_exit = 2131099707;
        public static final int uni_comm_ibtn_cancel_manager = 2131099708;
        public static final int uni_comm_ibtn_cancel_protocol = 2131099709;
        public static final int uni_comm_ibtn_cancel_usrinfo = 2131099710;
        public static final int uni_comm_ic_account_left = 2131099711;
        public static final int uni_comm_ic_account_right = 2131099712;
        public static final int uni_comm_ic_cancel_login = 2131099713;
        public static final int uni_comm_ic_cancel_pay = 2131099714;
        public static final int uni_comm_ic_psw_left = 2131099715;
        public static final int uni_comm_ic_psw_right = 2131099716;
        public static final int uni_comm_id_apis = 2131099717;
        public static final int uni_comm_id_logout = 2131099718;
        public static final int uni_comm_id_orders = 2131099719;
        public static final int uni_comm_tv_apis1 = 2131099720;
        public static final int uni_comm_tv_apis2 = 2131099721;
        public static final int uni_comm_tv_pid = 2131099722;
        public static final int uni_comm_tv_price = 2131099723;
        public static final int uni_comm_tv_product_info = 2131099724;
        public static final int uni_comm_tv_usrinfo = 2131099725;
        public static final int uni_comm_tv_usrinfo_title = 2131099726;
        public static final int unisdk__alert_btn_divider = 2131099727;
        public static final int unisdk__alert_dialog_footer = 2131099728;
        public static final int unisdk__alert_dialog_selector = 2131099729;
        public static final int unisdk__alert_message = 2131099730;
        public static final int unisdk__alert_negative = 2131099731;
        public static final int unisdk__alert_positive = 2131099732;
        public static final int unisdk__alert_title = 2131099733;
        public static final int unisdk_protocol_accept_btn = 2131099734;
        public static final int unisdk_protocol_accept_ll = 2131099735;
        public static final int unisdk_protocol_botttom_layout = 2131099736;
        public static final int unisdk_protocol_confirm_btn = 2131099737;
        public static final int unisdk_protocol_confirm_ll = 2131099738;
        public static final int unisdk_protocol_left_btn = 2131099739;
        public static final int unisdk_protocol_logo_iv = 2131099740;
        public static final int unisdk_protocol_page_tv = 2131099741;
        public static final int unisdk_protocol_reject_btn = 2131099742;
        public static final int unisdk_protocol_reject_ll = 2131099743;
        public static final int unisdk_protocol_right_btn = 2131099744;
        public static final int unisdk_protocol_title_tv = 2131099745;
        public static final int unisdk_protocol_top_layout = 2131099746;
        public static final int unisdk_protocol_tv = 2131099747;
    }

}
