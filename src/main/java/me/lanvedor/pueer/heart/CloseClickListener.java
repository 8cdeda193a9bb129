/*
 * Click handler that hides the banner through the controller it was built with and keeps no state
 * of its own.
 */
package me.lanvedor.pueer.heart;

import android.view.View;

/**
 * The banner's close button.
 */
final class CloseClickListener
  implements View.OnClickListener
{
  final BannerController controller;

  CloseClickListener(BannerController controller)
  {
    this.controller = controller;
  }

  public final void onClick(View view)
  {
    this.controller.hideBanner();
  }
}
