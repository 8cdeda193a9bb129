/*
 * Manages the ad banner beside the emulator frame, using config values read once in the
 * constructor. The constructor picks the top or bottom banner views, sizes the close button,
 * creates the ad and starts BannerPollTask. That task runs on a Timer thread and signals
 * uiHandler, which reserves space and reveals the banner on the handler's thread. Clicks arrive
 * through the frame at onAdClicked, which either hides the banner or arms the close button.
 */
package me.lanvedor.pueer.heart;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.androidemu.nes.R;
import com.common.util.CommonUtil;
import com.common.util.LogUtil;
import com.common.util.NumberUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

/**
 * Places the banner from online config, shows it once the ad has height, and hides it after a
 * click. After a delay it can show it again. A "setting" of false leaves the banner out.
 */
public final class BannerController
  implements AdBannerFrameLayout.OnAdClickListener
{
  public BaiduAdBanner bannerAd = null;
  FrameLayout bannerFrame = null;
  boolean bannerEnabled = true;
  LinearLayout bannerMain = null;
  ImageView closeButton = null;
  /**
   * 1 always wires the close button, 2 never does, and any other value wires it at random.
   */
  int clickMode = 1;
  /**
   * Close button side in dp; a value of 0 keeps the button hidden whatever visibility is
   * requested.
   */
  int closeSize = 0;
  boolean closeOnClick = false;
  Context context = null;
  FrameLayout emulatorFrame = null;
  public String moreGameUrl = "";
  Timer hideTimer = null;
  /**
   * Minutes before ReshowTask runs after hideBanner; 0 or below schedules nothing.
   */
  int reshowMinutes = 10;
  View rootView;
  Timer showTimer = null;
  /**
   * Uses the no-argument Handler constructor, so it binds to the looper of the thread that
   * constructs this controller.
   */
  Handler uiHandler = new BannerUiHandler(this);
  boolean bannerAtTop = false;
  /**
   * Counts polls that found no height; polling stops once the count passes 300.
   */
  int pollCount = 0;

  public BannerController(Context context, View rootView)
  {
    this.context = context;
    this.rootView = rootView;
    this.emulatorFrame = this.rootView.findViewById(R.id.emulator_frame);
    String settingParam = MobclickAgent.getConfigParams(context, "setting");
    String locationParam = MobclickAgent.getConfigParams(context, "ad_loc");
    String clickParam = MobclickAgent.getConfigParams(context, "click");
    String closeSizeParam = MobclickAgent.getConfigParams(context, "close_size");
    String clickCloseParam = MobclickAgent.getConfigParams(context, "click_close");
    String reshowParam = MobclickAgent.getConfigParams(context, "again_show_ad");
    this.moreGameUrl = MobclickAgent.getConfigParams(context, "more_game");
    // Only the exact value "false" turns the banner off; an empty value leaves it on.
    if (!CommonUtil.isEmpty(settingParam))
      this.bannerEnabled = !settingParam.equals("false");
    if (this.bannerEnabled)
    {
      // Only "dowm" keeps the banner at the bottom; any other non-empty value moves it to the top,
      // and an empty value keeps the bottom default.
      if (!CommonUtil.isEmpty(locationParam))
        this.bannerAtTop = !locationParam.equals("dowm");
      if (NumberUtil.isNumber(closeSizeParam))
        this.closeSize = Integer.parseInt(closeSizeParam);
      if (NumberUtil.isNumber(clickParam))
        this.clickMode = Integer.parseInt(clickParam);
      if (NumberUtil.isNumber(reshowParam))
        this.reshowMinutes = Integer.parseInt(reshowParam);
      if (!CommonUtil.isEmpty(clickCloseParam))
        this.closeOnClick = !clickCloseParam.equals("false");
    }
    else
      return;
    // Reached only when enabled. On the disabled path, bannerFrame, closeButton and bannerAd all
    // stay null.
    if (this.bannerAtTop)
    {
      this.bannerFrame = this.rootView.findViewById(R.id.adBannerView1);
      this.bannerMain = this.rootView.findViewById(R.id.adBannerViewMain1);
      this.closeButton = this.rootView.findViewById(R.id.click_close_ad1);
    }
    else
    {
      this.bannerFrame = this.rootView.findViewById(R.id.adBannerView2);
      this.bannerMain = this.rootView.findViewById(R.id.adBannerViewMain2);
      this.closeButton = this.rootView.findViewById(R.id.click_close_ad2);
    }
    // The frame is visible from the start, while the close button waits until the ad has height.
    this.bannerFrame.setVisibility(View.VISIBLE);
    setCloseVisibility(View.GONE);
    ViewGroup.LayoutParams layoutParams = this.closeButton.getLayoutParams();
    // The converted size becomes both width and height, so the button is square.
    int closeSizePx = CommonUtil.dipToPx(this.context, this.closeSize);
    layoutParams.width = closeSizePx;
    layoutParams.height = closeSizePx;
    this.closeButton.setLayoutParams(layoutParams);
    this.bannerAd = new BaiduBannerAd(this, this.context, this.bannerMain);
    if (this.bannerAd.adView != null)
    {
      this.showTimer = new Timer();
      // First poll after 3 s, then every 200 ms. With the 300-poll cap, polling ends about 63 s in
      // (3000 + 300 × 200 ms) if the ad never gains height.
      this.showTimer.schedule(new BannerPollTask(this), 3000L, 200L);
      ((AdBannerFrameLayout)this.bannerFrame).setOnAdClickListener(this);
      switch (this.clickMode)
      {
      case 1:
        attachCloseClick();
        break;
      case 2:
        break;
      default:
        // round(99 × random) + 1 gives 1 to 100; values from 1 to 59 attach the listener, roughly
        // a 59% chance.
        if (Math.round(99.0D * Math.random()) + 1 < 60)
          attachCloseClick();
        break;
      }
    }
  }

  final void setCloseVisibility(int visibility)
  {
    if (this.closeSize != 0)
    {
      this.closeButton.setVisibility(visibility);
      return;
    }
    this.closeButton.setVisibility(View.GONE);
  }

  private void attachCloseClick()
  {
    this.closeButton.setOnClickListener(new CloseClickListener(this));
  }

  final void hideBanner()
  {
    // Clearing the margins undoes the bottom margin that BannerUiHandler set for a bottom banner.
    this.bannerFrame.setVisibility(View.GONE);
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.emulatorFrame.getLayoutParams();
    layoutParams.setMargins(0, 0, 0, 0);
    this.emulatorFrame.setLayoutParams(layoutParams);
    if (this.reshowMinutes > 0)
    {
      this.hideTimer = new Timer();
      // The delay is 60000 ms per minute, so the default 10 gives 600000 ms; each hide creates a
      // new Timer.
      this.hideTimer.schedule(new ReshowTask(this), 60000 * this.reshowMinutes);
    }
  }

  @Override
  public final void onAdClicked()
  {
    LogUtil.log("广告被点击了");
    // With closeOnClick set, a click hides the banner at once; otherwise it only sets the close
    // button's listener, replacing any earlier one.
    if (this.closeOnClick)
    {
      hideBanner();
      return;
    }
    attachCloseClick();
  }
}
