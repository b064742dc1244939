package com.obnero.sunset.igcw;

/**
 * Dimension IDs use type 0x06. Entries are numbered by the compiler, so text_size_large is entry 0
 * and activity_horizontal_margin is entry 0x11, which is 17.
 */
public final class R$dimen {
        /**
         * These values are regenerated on every build, so code must use the field names, never the
         * numbers.
         */
        public static final int activity_horizontal_margin = 0x7f060011;
        public static final int download_task_percent_layout_marginLeft = 0x7f060007;
        public static final int download_task_percent_layout_marginTop = 0x7f060008;
        public static final int list_view_item_height = 0x7f060009;
        public static final int list_view_item_height_small = 0x7f06000f;
        public static final int list_view_item_image_margin_right = 0x7f06000b;
        public static final int list_view_item_image_padding = 0x7f06000c;
        public static final int list_view_item_text_margin_left = 0x7f06000d;
        public static final int list_view_item_text_margin_right = 0x7f06000e;
        public static final int list_view_item_width = 0x7f06000a;
        public static final int list_view_item_width_small = 0x7f060010;
        public static final int player_control_margin_top = 0x7f060005;
        public static final int player_layout_height = 0x7f060004;
        public static final int player_layout_width = 0x7f060003;
        public static final int text_size_large = 0x7f060000;
        public static final int text_size_medium = 0x7f060001;
        public static final int text_size_small = 0x7f060002;
        public static final int volume_seek_margin_bottom = 0x7f060006;
    }
