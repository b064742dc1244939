package com.obnero.sunset.igcw;

public final class R$styleable {
        /**
         * The styleable array holds attribute IDs in this order. obtainStyledAttributes returns
         * values at the same positions.
         */
        public static final int[] CircleProgressBar = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        /**
         * Each index constant is a position in the array above. For example,
         * CircleProgressBar_progress is 2, which maps to 0x7f010002, the progress attribute.
         */
        public static final int CircleProgressBar_max = 0;
        public static final int CircleProgressBar_insideInterval = 1;
        public static final int CircleProgressBar_progress = 2;
        public static final int CircleProgressBar_secondaryProgress = 3;
        public static final int CircleProgressBar_showProgressText = 4;
        /**
         * auto3d holds one attribute, 0x7f010005 (textSize), so its only valid index is 0.
         */
        public static final int[] auto3d = {
            0x7f010005
        };
        public static final int auto3d_textSize = 0;
    }
