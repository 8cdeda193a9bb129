/*
 * Positive-button handler for the storage-error dialog. It finishes the activity held in
 * MainActivity.instance, so the launcher closes after the failure.
 */
package com.belrivel.mxd2;

import android.content.DialogInterface;

final class ExitClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final MainActivity activity;

    ExitClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialoginterface, int which)
    {
        MainActivity.instance.finish();
    }
}
