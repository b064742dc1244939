/*
 * Timer task that PlayerController schedules every second and cancels on shutdown; run has no
 * body.
 */
package com.obnero.sunset.igcw.player;

import java.util.TimerTask;

class IdleTask extends TimerTask {

	final PlayerController controller;
	
    IdleTask(PlayerController playerController){
            this.controller = playerController;
    }

    @Override
    public void run() {
    	
    }
}
