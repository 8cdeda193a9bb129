/*
 * Applies banner layout changes on the handler's thread when BannerPollTask sends message 1; other
 * codes are ignored. A bottom banner gets an emulator-frame bottom margin equal to the ad's
 * current height, so the game sits above it. The frame is then shown and the close button
 * requested, which stays hidden when closeSize is 0.
 */
package me.lanvedor.pueer.heart;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

final class BannerUiHandler extends Handler
{
  final BannerController controller;

  BannerUiHandler(BannerController controller)
  {
    this.controller = controller;
  }

  public final void handleMessage(Message message)
  {
    super.handleMessage(message);
    switch (message.what)
    {
    default:
      return;
    case 1:
      if (!this.controller.bannerAtTop)
      {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.controller.emulatorFrame.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, this.controller.bannerAd.adView.getHeight());
        this.controller.emulatorFrame.setLayoutParams(layoutParams);
      }
      this.controller.bannerFrame.setVisibility(View.VISIBLE);
      this.controller.setCloseVisibility(View.VISIBLE);
      return;
    }
  }
}
