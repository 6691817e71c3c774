package common.share;

import android.content.DialogInterface;

/*
 * Runs the action of the chosen item of the share dialog.
 */
class ChoiceClickListener implements DialogInterface.OnClickListener {
  private final ChoiceList<Runnable> choices;

  ChoiceClickListener(ShareHelper helper, ChoiceList<Runnable> choices) {
    this.choices = choices;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    choices.get(which).run();
  }
}
