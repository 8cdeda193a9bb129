/*
 * Tests which ad id a new BaiduAdBanner takes from the online config, made of baidu_ad_size, keys
 * from baidu_key_1 on and a one-based baidu_ad_index, with the shipped bd_id as the fallback.
 */
package me.lanvedor.pueer.heart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;

import com.baidu.mobads.AdView;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaiduAdBannerTest
{
  /**
   * The bd_id expected whenever the config names no usable key.
   */
  private static final String DEFAULT_ID = "bd0sample";

  /** Sets the online config from key, value pairs and returns the ad id that a new banner takes. */
  private static String chosenId(String... config)
  {
    Context context = RuntimeEnvironment.getApplication();
    // Cleared first so that keys from an earlier call in the same test do not carry over; config
    // must come in key, value pairs.
    SharedPreferences.Editor editor = context.getSharedPreferences(MobclickAgent.PREFS_NAME, Context.MODE_PRIVATE).edit().clear();
    for (int i = 0; i < config.length; i += 2)
      editor.putString(config[i], config[i + 1]);
    editor.commit();
    new BaiduAdBanner(context, new LinearLayout(context));
    // The banner's choice is read back from AdView's static appSid, which setAppSid overwrites for
    // each new banner.
    return AdView.appSid;
  }

  @Test
  public void sizeOfZeroOrNoNumberTakesTheDefaultId()
  {
    assertEquals(DEFAULT_ID, chosenId());
    assertEquals(DEFAULT_ID, chosenId("baidu_ad_size", "0", "baidu_key_1", "a"));
    assertEquals(DEFAULT_ID, chosenId("baidu_ad_size", "two", "baidu_key_1", "a"));
    // An empty first key leaves no keys, even though the size says 2.
    assertEquals(DEFAULT_ID, chosenId("baidu_ad_size", "2", "baidu_key_1", "", "baidu_key_2", "b"));
  }

  @Test
  public void indexIsOneBased()
  {
    assertEquals("a", chosenId("baidu_ad_size", "2", "baidu_key_1", "a", "baidu_key_2", "b", "baidu_ad_index", "1"));
  }

  @Test
  public void emptyKeyEndsTheListAndAnIndexPastItsEndChoosesAmongTheKeys()
  {
    // The keys end at the first empty one, so only a remains; index 3 lies past that one-key list,
    // so the choice among the keys can only be a.
    assertEquals("a", chosenId("baidu_ad_size", "3", "baidu_key_1", "a", "baidu_key_2", "", "baidu_key_3", "c",
        "baidu_ad_index", "3"));
  }

  @Test
  public void indexOfZeroChoosesAmongTheKeys()
  {
    // The pick at index 0 can differ from run to run, so ten tries check that every result is a or
    // b.
    for (int i = 0; i < 10; i++)
      assertTrue(Arrays.asList("a", "b").contains(chosenId("baidu_ad_size", "2", "baidu_key_1", "a", "baidu_key_2", "b",
          "baidu_ad_index", "0")));
  }
}
