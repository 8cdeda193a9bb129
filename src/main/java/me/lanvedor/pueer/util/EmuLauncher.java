package me.lanvedor.pueer.util;

public final class EmuLauncher
{
  /**
   * Called just before the ROM's path is handed to the emulator: waits until an install that is
   * running has finished.
   */
  public static void prepare()
  {
    synchronized (RomInstaller.LOCK)
    {
    }
  }
}
