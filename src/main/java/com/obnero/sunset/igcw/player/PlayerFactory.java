/*
 * Creates media players. createPlayer returns a new HardwarePlayer regardless of the context
 * given, and resetHardwareDecode clears the shared hardware-decode flag.
 */
package com.obnero.sunset.igcw.player;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public class PlayerFactory {
	public static AtomicBoolean hardwareDecodeFlag = new AtomicBoolean(false);

    public static PlayerBase createPlayer(Context context) {
    	
        // Locking on the class object serialises creation across threads; each call still returns
        // a separate instance.
        synchronized (PlayerFactory.class) {
			Log.d("PlayerFactory", "Force decoding by hardware");
        	return new HardwarePlayer();
        }
    }

    public static void resetHardwareDecode() {
        hardwareDecodeFlag.set(false);
        
    }
}
