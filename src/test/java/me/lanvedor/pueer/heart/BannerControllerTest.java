/*
 * Tests how BannerController places, shows, hides and re-shows the banner on the emulator's screen
 * under Robolectric. Each test writes online config into the MobclickAgent preferences and builds
 * EmulatorActivity, whose onCreate makes the controller, and then reads the controller's fields
 * directly. Timer tasks are either run by hand or waited for in real time while the main looper is
 * idled, and the timers left behind are cancelled after each test.
 */
package me.lanvedor.pueer.heart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.androidemu.EmulatorActivity;
import com.androidemu.nes.R;
import com.baidu.mobads.AdView;
import com.common.util.CommonUtil;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BannerControllerTest
{
  private EmulatorActivity activity;

  /** Sets the online config from key, value pairs and opens the emulator's screen. */
  private BannerController startEmulator(String... config)
  {
    // Keys are added to what the preferences already hold; config must come in key, value pairs,
    // or the loop reads past the end of the array.
    SharedPreferences.Editor editor = RuntimeEnvironment.getApplication().getSharedPreferences(MobclickAgent.PREFS_NAME, Context.MODE_PRIVATE).edit();
    for (int i = 0; i < config.length; i += 2)
      editor.putString(config[i], config[i + 1]);
    editor.commit();
    // The activity reads this URI's path for its ROM text, so the data must be set.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmulatorActivity.class).setData(Uri.parse("/sdcard/game/rom_file.nes"));
    this.activity = Robolectric.buildActivity(EmulatorActivity.class, intent).setup().get();
    return this.activity.bannerController;
  }

  /**
   * Waits for the first show to clear showTimer, at most 200 rounds of 50 ms, idling the looper
   * each round; the last idle runs whatever was posted after the final check.
   */
  private static void waitForFirstShow(BannerController controller) throws InterruptedException
  {
    for (int i = 0; i < 200 && controller.showTimer != null; i++)
    {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * The emulator frame's bottom margin, which the tests expect to equal the ad's height while it
   * shows and 0 once it is hidden.
   */
  private static int reservedMargin(BannerController controller)
  {
    return ((RelativeLayout.LayoutParams)controller.emulatorFrame.getLayoutParams()).bottomMargin;
  }

  /**
   * A full tap at (1, 1), DOWN then UP, followed by an idle so that whatever the tap posts gets to
   * run.
   */
  private static void touch(View view)
  {
    long now = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Cancels both timers so that their threads stop posting once the test is over.
   */
  @After
  public void stopTimers()
  {
    BannerController controller = this.activity.bannerController;
    if (controller.showTimer != null)
      controller.showTimer.cancel();
    if (controller.hideTimer != null)
      controller.hideTimer.cancel();
  }

  @Test
  public void bannerIsPlacedFromOnlineConfigAndShownOnceTheAdHasHeight() throws Exception
  {
    // ad_loc must be exactly dowm to get the second slot, and baidu_ad_index 2 picks key2.
    BannerController controller = startEmulator("setting", "true", "ad_loc", "dowm", "close_size", "20",
        "more_game", "http://m.gamesite.example/more", "baidu_ad_size", "2", "baidu_key_1", "key1", "baidu_key_2", "key2",
        "baidu_ad_index", "2");
    assertSame(this.activity.findViewById(R.id.adBannerView2), controller.bannerFrame);
    assertSame(controller.bannerAd.adView.getParent(), this.activity.findViewById(R.id.adBannerViewMain2));
    assertEquals("key2", AdView.appSid);
    assertEquals("http://m.gamesite.example/more", controller.moreGameUrl);
    assertEquals(View.GONE, this.activity.findViewById(R.id.adBannerView1).getVisibility());
    assertEquals(View.GONE, controller.closeButton.getVisibility());

    waitForFirstShow(controller);
    assertNull(controller.showTimer);
    // AdView measures 50 dp high once laid out, so a positive height shows that layout has
    // happened.
    assertTrue(controller.bannerAd.adView.getHeight() > 0);
    assertEquals(controller.bannerAd.adView.getHeight(), reservedMargin(controller));
    assertEquals(View.VISIBLE, controller.bannerFrame.getVisibility());
    assertEquals(View.VISIBLE, controller.closeButton.getVisibility());
    // close_size is in dp: 20 gives dipToPx(20), 20 px at density 1.0 or (int)(30 + 0.5) = 30 px
    // at 1.5.
    assertEquals(CommonUtil.dipToPx(this.activity, 20), controller.closeButton.getLayoutParams().width);
  }

  @Test
  public void lastPollThatSeesTheAdShowsItAndStopsPolling()
  {
    BannerController controller = startEmulator();
    // The real timer is cancelled and its posts drained, so the one poll run here is the only one.
    controller.showTimer.cancel();
    shadowOf(Looper.getMainLooper()).idle();
    // With pollCount at 300, a poll that sees a laid-out ad must still show it and clear
    // showTimer.
    controller.pollCount = 300;
    new BannerPollTask(controller).run();
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(controller.showTimer);
    assertEquals(controller.bannerAd.adView.getHeight(), reservedMargin(controller));
  }

  @Test
  public void adClickHidesTheBannerWithClickClose()
  {
    BannerController controller = startEmulator("click_close", "true");
    touch(controller.bannerFrame);
    // With click_close, the click marks the ad clicked, hides the banner, releases the margin and
    // schedules the reshow.
    assertTrue(controller.bannerAd.clicked);
    assertEquals(View.GONE, controller.bannerFrame.getVisibility());
    assertEquals(0, reservedMargin(controller));
    assertNotNull(controller.hideTimer);
  }

  @Test
  public void adClickOfClickModeTwoWithoutClickCloseAttachesTheCloseHandler()
  {
    BannerController controller = startEmulator("click", "2");
    // In click mode 2 the close button gets its listener only at the first ad click, and the
    // banner stays up.
    assertFalse(controller.closeButton.hasOnClickListeners());
    touch(controller.bannerFrame);
    assertTrue(controller.closeButton.hasOnClickListeners());
    assertEquals(View.VISIBLE, controller.bannerFrame.getVisibility());
  }

  @Test
  public void closeButtonOfClickModeOneHidesTheBannerUntilItIsShownAgain()
  {
    BannerController controller = startEmulator("click", "1", "close_size", "20");
    controller.closeButton.performClick();
    assertEquals(View.GONE, controller.bannerFrame.getVisibility());
    assertNotNull(controller.hideTimer);

    // Runs ReshowTask directly, so there is no again_show_ad wait; the idle delivers its message 1
    // to uiHandler.
    controller.hideTimer.cancel();
    new ReshowTask(controller).run();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.VISIBLE, controller.bannerFrame.getVisibility());
    assertEquals(View.VISIBLE, controller.closeButton.getVisibility());
  }

  @Test
  public void reshowOfZeroMinutesIsNeverScheduled()
  {
    // again_show_ad of 0 means hiding never schedules a reshow.
    BannerController controller = startEmulator("again_show_ad", "0");
    controller.hideBanner();
    assertNull(controller.hideTimer);
  }

  @Test
  public void settingFalseLeavesTheBannerOutAndKeepsTheDefaults()
  {
    // With setting false none of the other keys here take effect, so each field keeps its default.
    BannerController controller = startEmulator("setting", "false", "ad_loc", "up", "close_size", "20", "click", "2",
        "click_close", "true", "again_show_ad", "0");
    assertNull(controller.bannerAd);
    assertNull(controller.showTimer);
    assertEquals(View.GONE, this.activity.findViewById(R.id.adBannerView1).getVisibility());
    assertEquals(View.GONE, this.activity.findViewById(R.id.adBannerView2).getVisibility());
    assertEquals(0, controller.closeSize);
    assertEquals(1, controller.clickMode);
    assertFalse(controller.closeOnClick);
    assertEquals(10, controller.reshowMinutes);
  }

  @Test
  public void adLocationOtherThanDownPicksTheFirstSlot()
  {
    // Any ad_loc other than dowm, such as up, gets the first slot.
    BannerController controller = startEmulator("ad_loc", "up");
    assertSame(this.activity.findViewById(R.id.adBannerView1), controller.bannerFrame);
    assertSame(controller.bannerAd.adView.getParent(), this.activity.findViewById(R.id.adBannerViewMain1));
  }

  @Test
  public void closeSizeZeroKeepsTheCloseButtonGone()
  {
    // With close_size 0, asking to show the button leaves it gone.
    BannerController controller = startEmulator("close_size", "0");
    controller.setCloseVisibility(View.VISIBLE);
    assertEquals(View.GONE, controller.closeButton.getVisibility());
  }
}
