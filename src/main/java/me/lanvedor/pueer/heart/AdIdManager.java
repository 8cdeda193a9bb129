package me.lanvedor.pueer.heart;

import android.content.Context;

import nu.cynolix.deviceids.AppIdStore;

/**
 * The app's own Baidu id, the bd_id that the app ships, used when online config names none.
 */
public final class AdIdManager
{
  private static AdIdManager instance;

  public static synchronized AdIdManager getInstance()
  {
    if (instance == null)
      instance = new AdIdManager();
    return instance;
  }

  public final void init(Context context)
  {
    AppIdStore.init(context);
  }

  public final String getDefaultId()
  {
    return AppIdStore.get("bd_id");
  }
}
