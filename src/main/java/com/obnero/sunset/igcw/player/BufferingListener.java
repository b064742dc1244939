/*
 * Callback through which a PlayerBase reports buffering progress as a percent.
 */
package com.obnero.sunset.igcw.player;

public abstract interface BufferingListener {

	public abstract void onBufferingUpdate(PlayerBase player, int percent);
}
