package com.obnero.sunset.igcw;

/**
 * Style IDs use type 0x08 and run from AppBaseTheme (0) to ListViewItem_Text_small (9).
 */
public final class R$style {
        public static final int AppBaseTheme = 0x7f080000;
        public static final int AppTheme = 0x7f080001;
        public static final int qZoneListProgressStyle = 0x7f080002;
        public static final int edit_style = 0x7f080003;
        public static final int ProgressBarLargeStyle = 0x7f080004;
        public static final int ListViewItem = 0x7f080005;
        /**
         * A dotted style name such as ListViewItem.Image becomes an underscore field name, and the
         * style inherits from ListViewItem.
         */
        public static final int ListViewItem_Image = 0x7f080006;
        public static final int ListViewItem_Image_downloadTask = 0x7f080007;
        public static final int ListViewItem_Text = 0x7f080008;
        public static final int ListViewItem_Text_small = 0x7f080009;
    }
