/*
 * Callback through which a PlayerBase reports that asynchronous preparation has finished.
 */
package com.obnero.sunset.igcw.player;

public abstract interface PreparedListener {

	public abstract void onPrepared(PlayerBase player);
}
