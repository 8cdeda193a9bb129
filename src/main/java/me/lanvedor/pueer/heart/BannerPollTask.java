/*
 * Runs on the controller's showTimer thread and polls the ad view's height. Once the height
 * exceeds 10 dp, it sends message 1 to uiHandler and cancels the timer. After more than 300 failed
 * polls, it cancels without showing anything.
 */
package me.lanvedor.pueer.heart;

import com.common.util.CommonUtil;

import java.util.TimerTask;

final class BannerPollTask extends TimerTask
{
  final BannerController controller;

  BannerPollTask(BannerController controller)
  {
    this.controller = controller;
  }

  public final void run()
  {
    if (this.controller.bannerAd.adView.getHeight() > CommonUtil.dipToPx(this.controller.context, 10.0F))
    {
        this.controller.uiHandler.sendEmptyMessage(1);
        this.controller.showTimer.cancel();
        this.controller.showTimer = null;
        return;
    }
    this.controller.pollCount++;
    if (this.controller.pollCount > 300)
    {
      this.controller.showTimer.cancel();
      this.controller.showTimer = null;
    }
  }
}
