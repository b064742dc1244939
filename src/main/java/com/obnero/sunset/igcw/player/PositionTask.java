/*
 * Timer task that runs every second and posts the player's current position to the UI, but only
 * while playing, with a player present and no seek or buffering holding updates.
 */
package com.obnero.sunset.igcw.player;

import java.util.TimerTask;

class PositionTask extends TimerTask
{
  final PlayerController controller;

  PositionTask(PlayerController playerController)
  {
    this.controller = playerController;
  }

  @Override
public void run() {
    if (!this.controller.needsProgressUpdate && this.controller.playing && this.controller.player != null)
      this.controller.postToUi(PlayerController.CONTROLLER_UPDATE_UI, this.controller.player.getCurrentPosition());
  }
}
