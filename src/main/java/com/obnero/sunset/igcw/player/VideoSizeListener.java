/*
 * Callback through which a PlayerBase reports new video dimensions in pixels.
 */
package com.obnero.sunset.igcw.player;

public abstract interface VideoSizeListener {

	public abstract void onVideoSizeChanged(PlayerBase player, int width, int height);
}
