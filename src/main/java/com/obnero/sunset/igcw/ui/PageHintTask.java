/*
 * Shows the hint view with its message and schedules a new HintClearTask 3 seconds later. It
 * cancels the one already scheduled, so the hint stays for 3 seconds after the latest message.
 */
package com.obnero.sunset.igcw.ui;

class PageHintTask
  implements Runnable
{
  private final String message;
  final MediaActivity activity;

  PageHintTask(MediaActivity mediaActivity, String hintMessage)
  {
    this.activity = mediaActivity;
    this.message = hintMessage;
  }

  public void run()
  {
    this.activity.hintView.show();
    this.activity.hintView.setText(this.message);
    this.activity.mediaHandler.removeCallbacks(this.activity.clearTask);
    this.activity.clearTask = new HintClearTask(this);
    this.activity.mediaHandler.postDelayed(this.activity.clearTask, 3000L);
  }
}
