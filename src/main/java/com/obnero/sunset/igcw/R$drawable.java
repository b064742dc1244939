package com.obnero.sunset.igcw;

/**
 * Drawable IDs use type 0x02 and run in name order from bg (0x00) to xiclick (0x68), which is 104
 * entries.
 */
public final class R$drawable {
        public static final int bg = 0x7f020000;
        public static final int btn_bg = 0x7f020001;
        public static final int btn_file_delete = 0x7f020002;
        public static final int buffer_loading = 0x7f020003;
        public static final int buffering_rotate = 0x7f020004;
        public static final int content_center_box = 0x7f020005;
        /**
         * Names sort as strings, so control_button_sound_10 through _12 come before _2. A loop
         * that builds IDs by adding an offset to _1 would pick the wrong frames.
         */
        public static final int control_button_sound_1 = 0x7f020006;
        public static final int control_button_sound_10 = 0x7f020007;
        public static final int control_button_sound_11 = 0x7f020008;
        public static final int control_button_sound_12 = 0x7f020009;
        public static final int control_button_sound_2 = 0x7f02000a;
        public static final int control_button_sound_3 = 0x7f02000b;
        public static final int control_button_sound_4 = 0x7f02000c;
        public static final int control_button_sound_5 = 0x7f02000d;
        public static final int control_button_sound_6 = 0x7f02000e;
        public static final int control_button_sound_7 = 0x7f02000f;
        public static final int control_button_sound_8 = 0x7f020010;
        public static final int control_button_sound_9 = 0x7f020011;
        /**
         * control_button_sound_off sorts after the numbered frames, at entry 0x12, which is 18.
         */
        public static final int control_button_sound_off = 0x7f020012;
        public static final int default_media_audio_bg = 0x7f020013;
        public static final int default_media_audio_bg_s = 0x7f020014;
        public static final int default_media_folder_bg = 0x7f020015;
        public static final int default_media_folder_bg_s = 0x7f020016;
        public static final int default_media_video_bg = 0x7f020017;
        public static final int default_media_video_bg_s = 0x7f020018;
        public static final int delbg = 0x7f020019;
        public static final int delbg_in = 0x7f02001a;
        public static final int delicon = 0x7f02001b;
        public static final int download = 0x7f02001c;
        public static final int download_run_icon = 0x7f02001d;
        public static final int download_stop_icon = 0x7f02001e;
        public static final int edit = 0x7f02001f;
        public static final int file_delete = 0x7f020020;
        public static final int ic_launcher = 0x7f020021;
        public static final int icon_loading = 0x7f020022;
        public static final int icon_loading_bg = 0x7f020023;
        public static final int internal = 0x7f020024;
        public static final int item_click = 0x7f020025;
        public static final int listview_bg = 0x7f020026;
        /**
         * The same string ordering applies here: loadbg10, 11 and 12 sit between loadbg1 and
         * loadbg2. An animation must list frames by name, not by consecutive IDs.
         */
        public static final int loadbg1 = 0x7f020027;
        public static final int loadbg10 = 0x7f020028;
        public static final int loadbg11 = 0x7f020029;
        public static final int loadbg12 = 0x7f02002a;
        public static final int loadbg2 = 0x7f02002b;
        public static final int loadbg3 = 0x7f02002c;
        public static final int loadbg4 = 0x7f02002d;
        public static final int loadbg5 = 0x7f02002e;
        public static final int loadbg6 = 0x7f02002f;
        public static final int loadbg7 = 0x7f020030;
        public static final int loadbg8 = 0x7f020031;
        public static final int loadbg9 = 0x7f020032;
        public static final int page_bg = 0x7f020033;
        public static final int pause = 0x7f020034;
        public static final int play_control_bg = 0x7f020035;
        public static final int player_control_ff = 0x7f020036;
        public static final int player_control_ff_normal = 0x7f020037;
        public static final int player_control_ff_pressed = 0x7f020038;
        public static final int player_control_pause = 0x7f020039;
        public static final int player_control_pause_normal = 0x7f02003a;
        public static final int player_control_pause_pressed = 0x7f02003b;
        public static final int player_control_play = 0x7f02003c;
        public static final int player_control_play_enabled = 0x7f02003d;
        public static final int player_control_play_normal = 0x7f02003e;
        public static final int player_control_play_pressed = 0x7f02003f;
        public static final int player_control_rew = 0x7f020040;
        public static final int player_control_rew_normal = 0x7f020041;
        public static final int player_control_rew_pressed = 0x7f020042;
        public static final int preparing_bg = 0x7f020043;
        public static final int progress_large_drawable = 0x7f020044;
        public static final int seek_thumb_drawable = 0x7f020045;
        public static final int seek_thumb_normal = 0x7f020046;
        public static final int seek_thumb_pressed = 0x7f020047;
        public static final int seekbar_style = 0x7f020048;
        public static final int seekbar_topline = 0x7f020049;
        public static final int splash3_bg = 0x7f02004a;
        public static final int title_bar = 0x7f02004b;
        /**
         * The umeng_ entries are resources for the update library. Renaming them breaks lookups
         * the library makes by name.
         */
        public static final int umeng_common_gradient_green = 0x7f02004c;
        public static final int umeng_common_gradient_orange = 0x7f02004d;
        public static final int umeng_common_gradient_red = 0x7f02004e;
        public static final int umeng_update_btn_check_off_focused_holo_light = 0x7f02004f;
        public static final int umeng_update_btn_check_off_holo_light = 0x7f020050;
        public static final int umeng_update_btn_check_off_pressed_holo_light = 0x7f020051;
        public static final int umeng_update_btn_check_on_focused_holo_light = 0x7f020052;
        public static final int umeng_update_btn_check_on_holo_light = 0x7f020053;
        public static final int umeng_update_btn_check_on_pressed_holo_light = 0x7f020054;
        public static final int umeng_update_button_cancel_bg_focused = 0x7f020055;
        public static final int umeng_update_button_cancel_bg_normal = 0x7f020056;
        public static final int umeng_update_button_cancel_bg_selector = 0x7f020057;
        public static final int umeng_update_button_cancel_bg_tap = 0x7f020058;
        public static final int umeng_update_button_check_selector = 0x7f020059;
        public static final int umeng_update_button_close_bg_selector = 0x7f02005a;
        public static final int umeng_update_button_ok_bg_focused = 0x7f02005b;
        public static final int umeng_update_button_ok_bg_normal = 0x7f02005c;
        public static final int umeng_update_button_ok_bg_selector = 0x7f02005d;
        public static final int umeng_update_button_ok_bg_tap = 0x7f02005e;
        public static final int umeng_update_close_bg_normal = 0x7f02005f;
        public static final int umeng_update_close_bg_tap = 0x7f020060;
        public static final int umeng_update_dialog_bg = 0x7f020061;
        public static final int umeng_update_title_bg = 0x7f020062;
        public static final int umeng_update_wifi_disable = 0x7f020063;
        public static final int volume = 0x7f020064;
        public static final int volume_seek_thumb = 0x7f020065;
        public static final int volume_seek_thumb_normal = 0x7f020066;
        public static final int volume_seek_thumb_pressed = 0x7f020067;
        /**
         * This is the last drawable entry. Adding a resource may renumber the entries after its
         * sorted position.
         */
        public static final int xiclick = 0x7f020068;
    }
