package me.lanvedor.pueer.util;

import com.common.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the game ROM shipped as assets/rom_file.nes into storage. EmuLauncher waits on LOCK, so
 * the emulator never gets a half-written file.
 */
public final class RomInstaller
{
  static final Object LOCK = new Object();

  public static void install(File romFile)
  {
    synchronized (LOCK)
    {
      try
      {
        InputStream in = RomInstaller.class.getClassLoader().getResourceAsStream("assets/rom_file.nes");
        OutputStream out = new FileOutputStream(romFile);
        try
        {
          byte[] buffer = new byte[8192];
          int count;
          while ((count = in.read(buffer)) != -1)
            out.write(buffer, 0, count);
        }
        finally
        {
          out.close();
          in.close();
        }
      }
      catch (IOException e)
      {
        LogUtil.log("ROM copy failed: " + e);
        romFile.delete();
      }
    }
  }
}
