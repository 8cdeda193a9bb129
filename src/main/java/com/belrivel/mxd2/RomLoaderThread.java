/*
 * Runs RomInstaller.install on the activity's romFile off the main thread, then sends message 1 to
 * the activity's handler, LoadHandler.
 */
package com.belrivel.mxd2;

import android.os.Message;

final class RomLoaderThread extends Thread
{
    final MainActivity activity;

    RomLoaderThread(MainActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        me.lanvedor.pueer.util.RomInstaller.install(this.activity.romFile);
        Message message = new Message();
        message.what = 1;
        this.activity.handler.sendMessage(message);
    }
}
