package com.obnero.sunset.igcw;

/**
 * View IDs use type 0x09. The hex values are not in name order, so nearby names do not mean nearby
 * IDs.
 */
public final class R$id {
        /**
         * Lookups such as findViewById only work in a layout that actually declares this ID.
         */
        public static final int ItemImage = 0x7f090011;
        public static final int ItemImage1 = 0x7f09000e;
        public static final int ItemImageshade = 0x7f090010;
        public static final int ItemText = 0x7f090012;
        public static final int ItemText1 = 0x7f09000f;
        public static final int adlayout = 0x7f090024;
        public static final int adsRl = 0x7f090003;
        public static final int bar_download_task = 0x7f09000c;
        public static final int bottomIcon = 0x7f090002;
        public static final int bottomRl = 0x7f090001;
        /**
         * bottonText is spelled this way in the layout files, and the field name must match that
         * spelling exactly.
         */
        public static final int bottonText = 0x7f090000;
        public static final int curr_position = 0x7f090047;
        public static final int download_button = 0x7f09004b;
        public static final int download_layout = 0x7f09004a;
        public static final int download_task_abslistview = 0x7f09002a;
        public static final int download_txt = 0x7f09004c;
        public static final int ff_button = 0x7f090054;
        public static final int gridview = 0x7f090020;
        public static final int img_download_task = 0x7f09000a;
        public static final int img_download_task_del = 0x7f09000d;
        public static final int img_file_icon = 0x7f090004;
        public static final int index_txt = 0x7f090022;
        public static final int layout_dir_item = 0x7f090014;
        public static final int layout_dir_item_box = 0x7f090013;
        public static final int layout_download_task_img = 0x7f090009;
        public static final int layout_download_task_img_box = 0x7f090006;
        public static final int layout_download_task_info_box = 0x7f090005;
        public static final int loadbar = 0x7f090021;
        public static final int localfile_info = 0x7f090016;
        public static final int localfile_select = 0x7f090017;
        public static final int localfile_title = 0x7f090015;
        public static final int localfiles_abslistview_video = 0x7f09001d;
        public static final int localfiles_bar_media_loading = 0x7f09001c;
        public static final int localfiles_refresh_button = 0x7f09001b;
        public static final int localfiles_tab_title = 0x7f09001a;
        public static final int localfiles_text_scan_info = 0x7f09001e;
        public static final int localfiles_top_tab_layout = 0x7f090018;
        public static final int localfiles_top_tab_layout_top = 0x7f090019;
        public static final int play_button = 0x7f090053;
        public static final int play_control_layout = 0x7f090052;
        public static final int play_state_icon = 0x7f090044;
        public static final int player_layout = 0x7f09004e;
        public static final int preparing_layout = 0x7f090041;
        public static final int progress_layout = 0x7f090046;
        public static final int progress_seekbar = 0x7f090048;
        public static final int rew_button = 0x7f090055;
        public static final int surface_view = 0x7f090040;
        public static final int tab_button = 0x7f090029;
        public static final int tab_del = 0x7f090027;
        public static final int tab_title = 0x7f090028;
        public static final int text_buffering = 0x7f090043;
        public static final int text_download_task_info = 0x7f090008;
        public static final int text_download_task_percent = 0x7f09000b;
        public static final int text_download_task_title = 0x7f090007;
        public static final int tiptxt = 0x7f090023;
        public static final int top_bar = 0x7f09002b;
        public static final int top_bar_layout = 0x7f09001f;
        public static final int top_layout_1 = 0x7f09002c;
        public static final int top_layout_2 = 0x7f09002e;
        public static final int top_title_1 = 0x7f09002d;
        public static final int top_title_2 = 0x7f09002f;
        public static final int total_duration = 0x7f090049;
        public static final int touch_curr_position = 0x7f09004f;
        public static final int touch_progress_layout = 0x7f09004d;
        public static final int touch_progress_seekbar = 0x7f090050;
        public static final int touch_total_duration = 0x7f090051;
        /**
         * The umeng_ IDs are looked up inside the update library's own layouts and must keep their
         * names.
         */
        public static final int umeng_common_icon_view = 0x7f090030;
        public static final int umeng_common_notification = 0x7f090034;
        public static final int umeng_common_notification_controller = 0x7f090031;
        public static final int umeng_common_progress_bar = 0x7f090037;
        public static final int umeng_common_progress_text = 0x7f090036;
        public static final int umeng_common_rich_notification_cancel = 0x7f090033;
        public static final int umeng_common_rich_notification_continue = 0x7f090032;
        public static final int umeng_common_title = 0x7f090035;
        public static final int umeng_update_content = 0x7f09003a;
        public static final int umeng_update_id_cancel = 0x7f09003d;
        public static final int umeng_update_id_check = 0x7f09003b;
        public static final int umeng_update_id_close = 0x7f090039;
        public static final int umeng_update_id_ignore = 0x7f09003e;
        public static final int umeng_update_id_ok = 0x7f09003c;
        public static final int umeng_update_wifi_indicator = 0x7f090038;
        public static final int video_buffering_layout = 0x7f090042;
        public static final int video_layout = 0x7f09003f;
        public static final int view_top_tab_layout = 0x7f090025;
        public static final int view_top_tab_layout_top = 0x7f090026;
        public static final int volume_icon = 0x7f090045;
        /**
         * volume_seekbar is entry 0x56, which is 86, the highest view ID here. The range 0x00 to
         * 0x56 holds 87 IDs.
         */
        public static final int volume_seekbar = 0x7f090056;
    }
