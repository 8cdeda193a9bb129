/*
 * Positive-button handler for the exit-confirmation dialog. It finishes whichever activity
 * MainActivity.instance holds, which closes the launcher.
 */
package com.belrivel.mxd2;

import android.content.DialogInterface;

final class ConfirmExitListener
    implements android.content.DialogInterface.OnClickListener
{
    final MainActivity activity;

    ConfirmExitListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialoginterface, int which)
    {
        MainActivity.instance.finish();
    }
}
