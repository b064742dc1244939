package com.obnero.sunset.igcw;

/**
 * String IDs use type 0x07. The fields here are not in numeric order; for example, app_name is
 * entry 0 but is listed second.
 */
public final class R$string {
        public static final int action_settings = 0x7f070001;
        public static final int app_name = 0x7f070000;
        public static final int msg_time_out = 0x7f070002;
        public static final int sorry_text = 0x7f070003;
        /**
         * Format strings are read by ID. Changing their placeholders needs matching changes in the
         * code that formats them.
         */
        public static final int time_format_a = 0x7f070004;
        public static final int time_format_b = 0x7f070005;
        public static final int tab_download_text = 0x7f070008;
        public static final int btn_del = 0x7f070007;
        public static final int downloadtxt = 0x7f070006;
        public static final int btn_edit = 0x7f070009;
        public static final int btn_cancel = 0x7f07000a;
        public static final int btn_localfiles_refresh = 0x7f07000b;
        public static final int dialog_default_message = 0x7f07000e;
        public static final int dialog_positive_button = 0x7f07000f;
        public static final int finish_download_text = 0x7f07000c;
        public static final int dialog_title_info = 0x7f07000d;
        public static final int text_file_remove = 0x7f070010;
        public static final int text_delete_title = 0x7f070011;
        public static final int text_del_info = 0x7f070012;
        public static final int text_delete_msg = 0x7f070013;
        public static final int text_no_sdcard = 0x7f070014;
        public static final int tab_localfiles_text = 0x7f070015;
        public static final int tab_guangchangwu_text = 0x7f070016;
        public static final int umeng_common_action_info_exist = 0x7f070017;
        public static final int umeng_common_info_interrupt = 0x7f070018;
        public static final int umeng_common_action_pause = 0x7f070019;
        public static final int umeng_common_action_continue = 0x7f07001a;
        public static final int umeng_common_action_cancel = 0x7f07001b;
        public static final int umeng_common_download_notification_prefix = 0x7f07001c;
        public static final int umeng_common_pause_notification_prefix = 0x7f07001d;
        public static final int umeng_common_start_download_notification = 0x7f07001e;
        public static final int umeng_common_start_patch_notification = 0x7f07001f;
        public static final int umeng_common_network_break_alert = 0x7f070020;
        public static final int umeng_common_download_failed = 0x7f070021;
        public static final int umeng_common_download_finish = 0x7f070022;
        public static final int umeng_common_patch_finish = 0x7f070023;
        public static final int umeng_common_silent_download_finish = 0x7f070024;
        public static final int umeng_common_icon = 0x7f070025;
        public static final int UMBreak_Network = 0x7f070026;
        public static final int UMUpdateTitle = 0x7f070027;
        public static final int UMNewVersion = 0x7f070028;
        public static final int UMUpdateContent = 0x7f070029;
        public static final int UMUpdateSize = 0x7f07002a;
        public static final int UMTargetSize = 0x7f07002b;
        /**
         * UMUpdateNow is 0x2d and UMGprsCondition is 0x2c, so entry order differs from listing
         * order here as well.
         */
        public static final int UMUpdateNow = 0x7f07002d;
        public static final int UMGprsCondition = 0x7f07002c;
        public static final int UMAppUpdate = 0x7f07002e;
        public static final int UMNotNow = 0x7f07002f;
        public static final int UMIgnore = 0x7f070030;
        public static final int UMToast_IsUpdating = 0x7f070031;
        public static final int UMDialog_InstallAPK = 0x7f070032;
        public static final int UMUpdateCheck = 0x7f070033;
    }
