/*
 * Runs controller requests on the controller's own HandlerThread looper. Messages carry their
 * arguments as an Object array in obj. Start, pause and seek become commands on the command queue
 * for CommandThread. Reset, surface and switch messages change the controller's fields directly. A
 * switch stops and resets the current player, then starts a fresh prepare on the same controller.
 */
package com.obnero.sunset.igcw.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;

class PlaybackHandler extends Handler {
	public PlaybackHandler(PlayerController playerController, Looper looper) {
		super(looper);
		this.controller = playerController;
	}
	
	final PlayerController controller;

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case PlayerController.CONTROLLER_RESET:
			controller.url = (String) ((Object[]) msg.obj)[0];
			controller.seekPosition = (Integer) ((Object[]) msg.obj)[1];
			// Posting the controller itself runs PlayerController.run on this looper, which
			// prepares again from the new url and seekPosition.
			controller.controlHandler.post(controller);
			break;
		case PlayerController.CONTROLLER_START:
			controller.playing = true;
			controller.enqueue(new Object[] {PlayerController.CONTROLLER_START, 0});
			break;
		case PlayerController.CONTROLLER_PAUSE:
			controller.playing = false;
			// Clears any buffering indicator on the UI, since a paused player will not report the
			// end of buffering.
			controller.postToUi(PlayerController.CONTROLLER_PLAY_BUFFERING_END);
			controller.enqueue(new Object[] {PlayerController.CONTROLLER_PAUSE, 0});
			break;
		case PlayerController.CONTROLLER_SET_SURFACEVIEW:
			controller.surfaceHolder = (SurfaceHolder) ((Object[]) msg.obj)[0];
			break;
		case PlayerController.CONTROLLER_SET_SEEK:
			int controlValue;
			if (msg.obj == null) {
				// A null obj comes from the delayed retry in onSeekComplete while the activity
				// still reports a seek in progress. In that case the activity's last recorded
				// position is used.
				controlValue = controller.activity.getLastSeekPosition();
			} else {
				controlValue = (Integer) ((Object[]) msg.obj)[0];
			}
			controller.enqueue(new Object[] {PlayerController.CONTROLLER_SET_SEEK, controlValue});
			controller.activity.setSeekInProgress(false);
			break;
		case PlayerController.CONTROLLER_SWITCH_PLAYER_SCREEN:
			controller.playing = false;
			controller.url = (String) ((Object[]) msg.obj)[0];
			// The switch array is read at indices 0 and 2; index 1 is not used here.
			controller.seekPosition = (Integer) ((Object[]) msg.obj)[2];
			controller.switchPending = false;
			controller.pendingUrl = "";
			controller.player = controller.getPlayer();
			if (controller.player != null) {
				controller.player.stop();
				controller.player.reset();
			}
			controller.resetState();
			controller.postToUi(PlayerController.CONTROLLER_INIT_VIEW);
			// switchPending was cleared above, so this branch runs on every switch.
			if (!controller.switchPending) {
				controller.startPrepareThread();
				controller.registerListeners();
			}
			break;
		case PlayerController.CONTROLLER_SHOW_NETWORK_ERROR:
			controller.postToUi(PlayerController.CONTROLLER_SHOW_NETWORK_ERROR);
			break;
		case PlayerController.CONTROLLER_RELEASE_PLAYER:
			// Only the first release request or error resets the controller. errorShown is not set
			// back to false, so later requests do nothing.
			if (controller.errorShown.compareAndSet(false, true)) {
				controller.reset();
			}
			break;
		}
	}
}
