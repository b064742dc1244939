package com.obnero.sunset.igcw;

/**
 * Generated resource IDs follow 0xPPTTEEEE: package 0x7f, type byte, entry index. Here the type is
 * 0x04, so loading is entry 0.
 */
public final class R$anim {
        public static final int loading = 0x7f040000;
        public static final int zoomin = 0x7f040001;
        public static final int zoomout = 0x7f040002;
    }
