/*
 * Callback through which a PlayerBase reports that a seekTo has completed.
 */
package com.obnero.sunset.igcw.player;

public abstract interface SeekCompleteListener {

	public abstract void onSeekComplete(PlayerBase player);
}
