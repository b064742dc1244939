package com.obnero.sunset.igcw;

/**
 * Colour IDs use type 0x05. Entry order comes from the resource compiler, not from the order
 * listed here, so transparent is entry 0.
 */
public final class R$color {
        public static final int background_transparent = 0x7f050005;
        public static final int black = 0x7f050006;
        public static final int selected = 0x7f050008;
        public static final int text_color = 0x7f050001;
        public static final int text_color_black = 0x7f050003;
        public static final int text_color_gray = 0x7f050002;
        public static final int text_color_green = 0x7f050004;
        public static final int transparent = 0x7f050000;
        public static final int white = 0x7f050007;
    }
