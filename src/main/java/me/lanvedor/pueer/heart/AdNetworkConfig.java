/*
 * Stores each ad network's id or channel as a string under a fixed key in the private
 * ad_network_config preferences, through one lazily created shared instance. init must run before
 * any setter, because every setter goes through put, which uses the preferences that init opens;
 * before that the field is still null.
 */
package me.lanvedor.pueer.heart;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ids and channels of the ad networks, kept in SharedPreferences so that the networks can read
 * them after a restart.
 */
public final class AdNetworkConfig
{
  private static final String PREFS_NAME = "ad_network_config";
  private static AdNetworkConfig instance;
  private SharedPreferences prefs;

  public static synchronized AdNetworkConfig getInstance()
  {
    if (instance == null)
      instance = new AdNetworkConfig();
    return instance;
  }

  public final void init(Context context)
  {
    this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
  }

  /**
   * commit writes synchronously, so the value is saved when the setter returns; setting a key
   * again overwrites the earlier value.
   */
  private void put(String key, String value)
  {
    this.prefs.edit().putString(key, value).commit();
  }

  public final void setWanpuId(String id)
  {
    put("wanpu_id", id);
  }

  public final void setWanpuChannel(String channel)
  {
    put("wanpu_channel", channel);
  }

  public final void setKuguoId(String id)
  {
    put("kuguo_id", id);
  }

  public final void setKuguoChannel(String channel)
  {
    put("kuguo_channel", channel);
  }

  public final void setThousandSuId(String id)
  {
    put("1000su_id", id);
  }

  public final void setVgId(String id)
  {
    put("vg_id", id);
  }

  public final void setVgChannel(String channel)
  {
    put("vg_channel", channel);
  }

  public final void setBdId(String id)
  {
    put("bd_id", id);
  }

  public final void setBdName(String name)
  {
    put("bd_name", name);
  }

  public final void setFeiwoId(String id)
  {
    put("feiwo_id", id);
  }
}
