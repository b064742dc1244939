/*
 * Callback through which a PlayerBase reports that playback reached the end.
 */
package com.obnero.sunset.igcw.player;

public abstract interface CompletionListener {

	public abstract void onCompletion(PlayerBase player);
}
