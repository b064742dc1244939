/*
 * Thread that starts itself on construction and runs the controller's prepareSource once.
 */
package com.obnero.sunset.igcw.player;

class PrepareThread extends Thread {

	final PlayerController controller;
	
	public PrepareThread(PlayerController playerController) {
		controller = playerController;
		start();
	}

    @Override
	public void run() {
    	controller.prepareSource();
    }

}
