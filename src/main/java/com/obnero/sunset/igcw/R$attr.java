package com.obnero.sunset.igcw;

/**
 * Attribute IDs use type 0x01. They must equal the entries in R$styleable arrays, for example max
 * is 0x7f010000.
 */
public final class R$attr {
        public static final int max = 0x7f010000;
        public static final int insideInterval = 0x7f010001;
        public static final int progress = 0x7f010002;
        public static final int secondaryProgress = 0x7f010003;
        public static final int showProgressText = 0x7f010004;
        public static final int textSize = 0x7f010005;
    }
