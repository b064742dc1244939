/*
 * Runs playback commands on a separate thread. The thread starts itself when constructed, blocks
 * on the controller's command queue, and applies each two-element array (command code, int
 * argument) to the controller's player and flags. Seek, start, pause, suspend and release are
 * handled, and any other code is taken and ignored. Release tears the player down, stops this
 * thread through the controller and, when its argument is -1, asks the UI to toggle.
 */
package com.obnero.sunset.igcw.player;

class CommandThread extends Thread {

	/**
	 * Set from other threads through setFinished and read at the top of each loop pass.
	 */
	private boolean finished = false;
	final PlayerController controller;
	
	public CommandThread(PlayerController playerController) {
		super("MPThread");
		this.controller = playerController;
		this.start();
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}
	
    @Override
    public void run() {
    	while (!finished) {
    		Object[] items;
    		try {
				// An interrupt or any other failure of take skips to the loop test. This is how
				// setFinished(true) followed by interrupt ends a thread that is blocked on an
				// empty queue.
				items = (Object[]) controller.commandQueue.take();
			} catch (Exception e1) {				
				continue;
			}
    		int command = (Integer) items[0];
    		int attach = (Integer) items[1];
    		switch (command) {
			case PlayerController.CONTROLLER_SET_SEEK:
				// Cancels a network-error notice still pending from an earlier seek completion.
				controller.controlHandler.removeMessages(PlayerController.CONTROLLER_SHOW_NETWORK_ERROR);
				// ready stays false until onSeekComplete sets it again. A true needsProgressUpdate
				// keeps PositionTask from posting positions while the seek runs.
				controller.ready = false;
				controller.needsProgressUpdate = true;
				// A target beyond the reported duration is not sought, but the flags above have
				// already been changed.
				if (controller.player != null && attach > controller.player.getDuration()) {
					break;
				}
				controller.player.seekTo(attach);
				break;
			case PlayerController.CONTROLLER_START:
				if (controller.prepared) {
					controller.player.start();
				}
				break;
			case PlayerController.CONTROLLER_PAUSE:
				controller.player.pause();
				break;
			case PlayerController.CONTROLLER_RELEASE_PLAYER:
				if (!controller.paused) {
					// A stop here is not a suspend, so the completion it may trigger is handled
					// normally.
					controller.skipCompletion = false;
					controller.player.stop();
				}
				if (controller.player != null) {
					controller.player.reset();
				}				
				if (controller.player != null) {
					controller.player.release();
				}
				if (controller.player != null) {
					controller.player.clear();
				}
				controller.player = null;
				controller.stopCommandThread();				
				if (attach == -1) {
					controller.postToUi(PlayerController.CONTROLLER_TOGGLE);
				}
				break;
			case PlayerController.CONTROLLER_SUSPEND:
				if (controller.player != null) {
					controller.skipCompletion = true;
					controller.player.stop();
				}				
				break;
			}
    	}
    }
}
