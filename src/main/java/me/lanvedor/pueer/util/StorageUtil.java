package me.lanvedor.pueer.util;

import android.os.Environment;

import java.io.File;

public final class StorageUtil
{
  /**
   * The SD card's directory while it is mounted, else null.
   */
  public static File getSdCardDir()
  {
    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
      return Environment.getExternalStorageDirectory();
    return null;
  }
}
