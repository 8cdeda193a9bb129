/*
 * Builds the ad view through BaiduAdBanner and keeps a link to the BannerController that owns it.
 */
package me.lanvedor.pueer.heart;

import android.content.Context;
import android.view.ViewGroup;

final class BaiduBannerAd extends BaiduAdBanner
{
  final BannerController controller;

  BaiduBannerAd(BannerController controller, Context context, ViewGroup group)
  {
    super(context, group);
    this.controller = controller;
  }
}
