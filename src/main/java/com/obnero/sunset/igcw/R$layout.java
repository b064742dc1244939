package com.obnero.sunset.igcw;

/**
 * Layout IDs use type 0x03 and are numbered in name order, from activity_transit (0) to
 * video_layout (0x0d, which is 13).
 */
public final class R$layout {
        public static final int activity_transit = 0x7f030000;
        public static final int activity_welcome = 0x7f030001;
        public static final int download_task_item = 0x7f030002;
        public static final int item_more = 0x7f030003;
        public static final int itemobj = 0x7f030004;
        public static final int localfile_content_item = 0x7f030005;
        public static final int localfiles_layout = 0x7f030006;
        public static final int media_main = 0x7f030007;
        public static final int newpower_ad_activity = 0x7f030008;
        public static final int player_download_task = 0x7f030009;
        public static final int top_bar = 0x7f03000a;
        /**
         * These two layouts are inflated by the update library, which expects these exact names.
         */
        public static final int umeng_common_download_notification = 0x7f03000b;
        public static final int umeng_update_dialog = 0x7f03000c;
        public static final int video_layout = 0x7f03000d;
    }
