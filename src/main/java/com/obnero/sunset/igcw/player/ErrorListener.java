/*
 * Error callback from a PlayerBase; HardwarePlayer returns its boolean result to MediaPlayer.
 */
package com.obnero.sunset.igcw.player;

public abstract interface ErrorListener {

	public abstract boolean onError(PlayerBase player, int what, int extra);
}
