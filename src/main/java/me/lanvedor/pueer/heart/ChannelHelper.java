package me.lanvedor.pueer.heart;

import android.content.Context;
import android.content.pm.PackageManager;

public class ChannelHelper
{
  private static ChannelHelper instance;
  private String channel;
  private Context context;

  private ChannelHelper(Context context)
  {
    this.context = context;
  }

  /**
   * Lazily created process-wide singleton. Only the first caller's Context is kept.
   */
  public static ChannelHelper getInstance(Context context)
  {
    ChannelHelper helper;
    synchronized (ChannelHelper.class)
    {
      if (instance == null)
        instance = new ChannelHelper(context);
      helper = instance;
    }
    return helper;
  }

  public final String getChannel(Context context)
  {
    try
    {
      // If the package is not found, the last stored channel is returned, which is null on the
      // first call.
      this.channel = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
    }
    catch (PackageManager.NameNotFoundException e)
    {
      e.printStackTrace();
    }
    return this.channel;
  }
}
