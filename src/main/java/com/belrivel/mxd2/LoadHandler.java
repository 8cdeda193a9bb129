/*
 * Receives message 1 from RomLoaderThread on the activity's main thread. It dismisses the
 * first-load progress dialog if one exists, then reveals the launcher layout; other message codes
 * are ignored.
 */
package com.belrivel.mxd2;

import android.os.Handler;
import android.os.Message;

final class LoadHandler extends Handler
{
    final MainActivity activity;

    LoadHandler(MainActivity activity)
    {
        this.activity= activity;
    }

    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 1:
            if (this.activity.progressDialog != null)
            {
                this.activity.progressDialog.dismiss();
            }
            this.activity.showLayout();
            break;
        }
    }
}
