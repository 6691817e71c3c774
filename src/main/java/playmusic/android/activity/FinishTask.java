/*
 * Runnable that finishes the given VideoPlayActivity when it runs, so finishing can be scheduled.
 */
package playmusic.android.activity;

class FinishTask
  implements Runnable
{
  final VideoPlayActivity activity;

  FinishTask(VideoPlayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    this.activity.finish();
  }
}
