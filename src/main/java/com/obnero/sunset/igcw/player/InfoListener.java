/*
 * Info callback from a PlayerBase with MediaPlayer-style what and extra codes; it returns whether
 * the event was handled.
 */
package com.obnero.sunset.igcw.player;

public abstract interface InfoListener {

	public abstract boolean onInfo(PlayerBase player, int what, int extra);
}
