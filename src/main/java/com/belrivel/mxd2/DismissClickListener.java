/*
 * Negative-button handler for the exit-confirmation dialog. It dismisses the dialog, so the
 * launcher stays open and usable.
 */
package com.belrivel.mxd2;

import android.content.DialogInterface;

final class DismissClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final MainActivity activity;

    DismissClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialoginterface, int which)
    {
        dialoginterface.dismiss();
    }
}
