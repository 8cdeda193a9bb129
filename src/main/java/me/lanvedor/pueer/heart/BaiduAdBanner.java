/*
 * Picks an app key from online config and uses it for both the app sid and secret, then creates an
 * AdView inside the given group and listens to it. resolveAdKey reads a key count and a 1-based
 * preferred index, gathers baidu_key_1, baidu_key_2 and onward until the count or the first empty
 * key, and picks one. Whenever no usable key results, it falls back to AdIdManager's default id.
 * Among the callbacks, only onAdClick has an effect.
 */
package me.lanvedor.pueer.heart;

import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.common.util.CommonUtil;
import com.common.util.LogUtil;
import com.common.util.NumberUtil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class BaiduAdBanner
  implements AdViewListener
{
  public AdView adView = null;
  public boolean clicked = false;

  public BaiduAdBanner(Context context, ViewGroup group)
  {
    AdIdManager.getInstance().init(context);
    LogUtil.log("默认id:" + AdIdManager.getInstance().getDefaultId());
    String adKey = resolveAdKey(context);
    AdView.setAppSid(context, adKey);
    AdView.setAppSec(context, adKey);
    AdSettings.setKey(new String[] { "baidu", "中 国 " });
    this.adView = new AdView(context);
    group.addView(this.adView);
    this.adView.setListener(this);
  }

  private static String resolveAdKey(Context context)
  {
    String sizeParam = MobclickAgent.getConfigParams(context, "baidu_ad_size");
    String indexParam = MobclickAgent.getConfigParams(context, "baidu_ad_index");
    String joinedKeys;
    boolean hasKeys;
    if ((!CommonUtil.isEmpty(sizeParam)) && (NumberUtil.isNumber(sizeParam)))
    {
      // A count of 0 returns the default id at once. A negative count never enters the loop, so
      // hasKeys stays false and the default id is used as well.
      if (Integer.parseInt(sizeParam) == 0)
        return AdIdManager.getInstance().getDefaultId();
      joinedKeys = "";
      hasKeys = false;
      int keyNumber = 1;
      // Stops at the first empty key. For example, count 3 with only keys 1 and 2 set, as a and b,
      // gives joinedKeys "a,b," and hasKeys true.
      while (keyNumber <= Integer.parseInt(sizeParam))
      {
        String key = MobclickAgent.getConfigParams(context, "baidu_key_" + keyNumber);
        if (CommonUtil.isEmpty(key))
          break;
        joinedKeys = joinedKeys + key + ",";
        keyNumber++;
        hasKeys = true;
      }
    }
    else
    {
      joinedKeys = "";
      hasKeys = false;
    }
    String adKey;
    if (hasKeys)
    {
      // Strips the trailing comma before splitting, so "a,b," becomes {"a","b"}.
      String[] keys = joinedKeys.substring(0, joinedKeys.length() - 1).split(",");
      int index;
      if ((!CommonUtil.isEmpty(indexParam)) && (NumberUtil.isNumber(indexParam)))
      {
        index = Integer.parseInt(indexParam);
        // Converts the 1-based config value: "2" selects keys[1], while 0 or below means no choice
        // (-1).
        if (index <= 0)
          index = -1;
        else
          index--;
      }
      else
      {
        index = -1;
      }
      // 未指定或越界时随机选取一个
      if ((index == -1) || (index >= keys.length))
      {
        // Math.round(random × lastIndex) yields a value from 0 to lastIndex; with two keys it
        // gives 0 or 1.
        int lastIndex = keys.length - 1;
        index = (int)Math.round(Math.random() * lastIndex);
      }
      if (!keys[index].equals(""))
      {
        LogUtil.log("baidu_key:" + keys[index]);
        adKey = keys[index];
      }
      else
      {
        adKey = "";
      }
    }
    else
    {
      adKey = "";
    }
    // An empty key and the no-keys path both end here with the default id.
    if (CommonUtil.isEmpty(adKey))
      adKey = AdIdManager.getInstance().getDefaultId();
    return adKey;
  }

  public void onAdClick(JSONObject object)
  {
    // Nothing in this class clears the flag again.
    this.clicked = true;
  }

  public void onAdFailed(String reason)
  {
  }

  public void onAdReady(AdView view)
  {
  }

  public void onAdShow(JSONObject object)
  {
  }

  public void onAdSwitch()
  {
  }

  public void onVideoClickAd()
  {
  }

  public void onVideoClickClose()
  {
  }

  public void onVideoClickReplay()
  {
  }

  public void onVideoError()
  {
  }

  public void onVideoFinish()
  {
  }

  public void onVideoStart()
  {
  }
}
