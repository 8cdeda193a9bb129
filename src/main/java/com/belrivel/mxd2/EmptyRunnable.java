/*
 * Runnable whose run method does nothing; MainActivity holds one as startRunnable.
 */
package com.belrivel.mxd2;

final class EmptyRunnable
    implements Runnable
{
    final MainActivity activity;

    EmptyRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
    }
}
