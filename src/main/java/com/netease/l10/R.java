package com.netease.l10;

public final class R {

    public static final class xml {
        public static final int provider_paths = 2131427328;

        private xml() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131361792;
        public static final int AppTheme = 2131361793;
        public static final int unisdk_protocol_dialog = 2131361812;
        public static final int unisdk_webview_dialog = 2131361813;

        private style() {
        }
    }

    public static final class string {
        public static final int app_name = 2131296256;
        public static final int hms_abort = 2131296262;
        public static final int hms_abort_message = 2131296263;
        public static final int hms_cancel = 2131296264;
        public static final int hms_check_failure = 2131296265;
        public static final int hms_check_no_update = 2131296266;
        public static final int hms_checking = 2131296267;
        public static final int hms_confirm = 2131296268;
        public static final int hms_download_failure = 2131296269;
        public static final int hms_download_no_space = 2131296270;
        public static final int hms_download_retry = 2131296271;
        public static final int hms_downloading = 2131296272;
        public static final int hms_install = 2131296273;
        public static final int hms_install_message = 2131296274;
        public static final int hms_retry = 2131296275;
        public static final int hms_update = 2131296276;
        public static final int hms_update_message = 2131296277;
        public static final int hms_update_title = 2131296278;
        public static final int label = 2131296279;
        public static final int unisdk_protocol_accept = 2131296283;
        public static final int unisdk_protocol_confirm = 2131296284;
        public static final int unisdk_protocol_reject = 2131296285;
        public static final int unisdk_protocol_title = 2131296286;

        private string() {
        }
    }

    public static final class layout {
        public static final int hms_download_dialog = 2131165184;
        public static final int hms_update_dialog = 2131165185;
        public static final int jump_video = 2131165186;
        public static final int main = 2131165187;
        public static final int main_test = 2131165188;
        public static final int push_expandable_big_image_notification = 2131165189;
        public static final int push_expandable_big_text_notification = 2131165190;
        public static final int push_pure_pic_notification = 2131165191;
        public static final int unisdk_protocol_view = 2131165201;
        public static final int unisdk_webview_progressdialog = 2131165202;

        private layout() {
        }
    }

    public static final class id {
        public static final int btn_start = 2131099648;
        public static final int button2 = 2131099649;
        public static final int fullscreen_button = 2131099650;
        public static final int hms_cancel_button = 2131099651;
        public static final int hms_message_text = 2131099652;
        public static final int hms_progress_bar = 2131099653;
        public static final int hms_update_message = 2131099654;
        public static final int ignoreMsg = 2131099655;
        public static final int jump_button = 2131099656;
        public static final int key = 2131099657;
        public static final int native_push = 2131099658;
        public static final int native_push2 = 2131099659;
        public static final int online_push = 2131099660;
        public static final int progressBar1 = 2131099661;
        public static final int protocol_agree_tv = 2131099662;
        public static final int protocol_center_layout = 2131099663;
        public static final int push_big_bigtext_defaultView = 2131099664;
        public static final int push_big_bigview_defaultView = 2131099665;
        public static final int push_big_defaultView = 2131099666;
        public static final int push_big_notification = 2131099667;
        public static final int push_big_notification_content = 2131099668;
        public static final int push_big_notification_date = 2131099669;
        public static final int push_big_notification_icon = 2131099670;
        public static final int push_big_notification_icon2 = 2131099671;
        public static final int push_big_notification_title = 2131099672;
        public static final int push_big_pic_default_Content = 2131099673;
        public static final int push_big_text_notification_area = 2131099674;
        public static final int push_pure_bigview_banner = 2131099675;
        public static final int push_pure_bigview_expanded = 2131099676;
        public static final int resetAll = 2131099677;
        public static final int service = 2131099678;
        public static final int show_alarms = 2131099679;
        public static final int show_info = 2131099680;
        public static final int stop = 2131099681;
        public static final int subscribe = 2131099682;
        public static final int subscriber = 2131099683;
        public static final int tableRow1 = 2131099684;
        public static final int tableRow2 = 2131099685;
        public static final int tableRow3 = 2131099686;
        public static final int tableRow4 = 2131099687;
        public static final int tableRow5 = 2131099688;
        public static final int tableRow6 = 2131099689;
        public static final int test_uuid = 2131099690;
        public static final int textView1 = 2131099691;
        public static final int textView2 = 2131099692;
        public static final int textView3 = 2131099693;
        public static final int textView4 = 2131099694;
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
        public static final int unsubscribe = 2131099748;
        public static final int up_addr = 2131099749;
        public static final int uq_addr = 2131099750;
        public static final int video_view = 2131099751;

        private id() {
        }
    }

    public static final class drawable {
        public static final int app_icon = 2131034112;
        public static final int hms_cancel = 2131034113;
        public static final int hms_progress_bar = 2131034114;
        public static final int ic_alarm_on_black_24dp = 2131034115;
        public static final int icon = 2131034116;
        public static final int jump_button = 2131034117;
        public static final int netease_mpay__assistant_background = 2131034118;
        public static final int stat_sys_third_app_notify = 2131034119;
        public static final int unisdk_protocol_green_btn_selector = 2131034141;
        public static final int unisdk_protocol_left = 2131034142;
        public static final int unisdk_protocol_left_white = 2131034143;
        public static final int unisdk_protocol_line = 2131034144;
        public static final int unisdk_protocol_logo = 2131034145;
        public static final int unisdk_protocol_red_btn_selector = 2131034148;
        public static final int unisdk_protocol_right = 2131034149;
        public static final int unisdk_protocol_right_white = 2131034150;
        public static final int unisdk_webview_close = 2131034151;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int hms_dialog_padding = 2130968576;
        public static final int hms_textview_jump_size = 2130968577;
        public static final int unisdk_protocol_view_bottom_height = 2130968596;
        public static final int unisdk_protocol_view_btn_width = 2130968597;
        public static final int unisdk_protocol_view_top_height = 2130968598;

        private dimen() {
        }
    }

    public static final class color {
        public static final int hms_background = 2130903040;
        public static final int hms_black = 2130903041;
        public static final int unisdk_protocol_color_dark_green = 2130903049;
        public static final int unisdk_protocol_color_dark_red = 2130903050;
        public static final int unisdk_protocol_color_light_green = 2130903051;
        public static final int unisdk_protocol_color_light_red = 2130903052;
        public static final int unisdk_protocol_color_white = 2130903053;

        private color() {
        }
    }

    public static final class bool {
        public static final int unisdk_common_isTablet = 2130837505;

        private bool() {
        }
    }

    private R() {
    }
}
