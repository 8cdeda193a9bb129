package me.lanvedor.pueer.heart;

import java.util.TimerTask;

/**
 * Runs on the Timer thread once the again_show_ad delay has passed, and hands showing the banner
 * to the UI handler.
 */
final class ReshowTask extends TimerTask
{
  final BannerController controller;

  ReshowTask(BannerController controller)
  {
    this.controller = controller;
  }

  public final void run()
  {
    this.controller.uiHandler.sendEmptyMessage(1);
  }
}
