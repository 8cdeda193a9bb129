/*
 * Negative-button handler for the storage-error dialog in MainActivity. It only dismisses the
 * dialog and leaves the activity open.
 */
package com.belrivel.mxd2;

import android.content.DialogInterface;

final class CancelClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final MainActivity activity;

    CancelClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialoginterface, int which)
    {
        dialoginterface.dismiss();
    }
}
