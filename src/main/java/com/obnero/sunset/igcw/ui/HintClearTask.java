/*
 * Hides the activity's hint view and empties its text. PageHintTask schedules this 3 seconds after
 * it shows a hint.
 */
package com.obnero.sunset.igcw.ui;

class HintClearTask
  implements Runnable
{
  final PageHintTask parent;

  HintClearTask(PageHintTask pageHintTask)
  {
    this.parent = pageHintTask;
  }

  public void run()
  {
    this.parent.activity.hintView.hide();
    this.parent.activity.hintView.setText("");
  }
}
