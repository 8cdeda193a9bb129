/*
 * Checks the launcher under Robolectric: the first-launch ROM copy behind a progress dialog, reuse
 * of an installed ROM, starting the emulator with the ROM's path and counting the launch, the exit
 * prompt, the storage error dialog, widget launches and the ad network ids written at startup.
 * Robolectric resets files and preferences between tests, so each test sees only what it writes
 * itself.
 */
package com.belrivel.mxd2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.androidemu.EmulatorActivity;
import com.belrivel.xx.cjihundoulo.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import nu.cynolix.common.diywidget.DiyWidgetManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    // The launcher as the storage error sees it: no SD card and no files directory.
    public static class NoStorageActivity extends MainActivity
    {
        @Override
        public File getFilesDir()
        {
            return null;
        }
    }

    /**
     * Reads the stream to its end into a byte array and closes it, so the shipped asset and the
     * copy can be compared byte for byte.
     */
    private static byte[] read(InputStream in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1)
            out.write(buffer, 0, count);
        in.close();
        return out.toByteArray();
    }

    /**
     * The install path the tests expect when the SD card is not set mounted: a folder named after
     * the package in the files directory.
     */
    private static File installedRom()
    {
        Context context = RuntimeEnvironment.getApplication();
        return new File(context.getFilesDir(), context.getPackageName() + "/rom_file.nes");
    }

    /**
     * The launch count that the launcher keeps under cishu in the TestActivity preferences, or 0
     * if none has been saved.
     */
    private static int launchCount()
    {
        return RuntimeEnvironment.getApplication().getSharedPreferences("TestActivity", Context.MODE_PRIVATE).getInt("cishu", 0);
    }

    @Test
    public void firstLaunchCopiesTheRomBehindAProgressDialog() throws Exception
    {
        // With the SD card mounted, the test looks for the copied ROM on external storage
        // afterwards.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        View layout = activity.findViewById(R.id.relativeLayout1);
        // Straight after onCreate the copy is still running: the dialog shows and the start and
        // quit layout stays gone.
        assertTrue(activity.progressDialog.isShowing());
        assertEquals(View.GONE, layout.getVisibility());
        // Resuming while the dialog shows must neither start the emulator nor finish the launcher.
        controller.start().resume();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // At most 500 rounds of 10 ms; the sleep lets the copy progress off the main thread and
        // the idle runs the dismissal that it posts.
        for (int i = 0; i < 500 && activity.progressDialog.isShowing(); i++)
        {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(activity.progressDialog.isShowing());
        assertEquals(View.VISIBLE, layout.getVisibility());
        File rom = new File(Environment.getExternalStorageDirectory(), activity.getPackageName() + "/rom_file.nes");
        // Equal bytes show the copy is complete and not cut short.
        assertArrayEquals(read(getClass().getClassLoader().getResourceAsStream("assets/rom_file.nes")), read(new FileInputStream(rom)));
    }

    @Test
    public void laterLaunchShowsTheLayoutAtOnceAndKeepsTheRom() throws Exception
    {
        // A one-byte file is placed at the install path first, so any recopy would show up as a
        // changed length.
        File rom = installedRom();
        rom.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(rom);
        out.write(7);
        out.close();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relativeLayout1).getVisibility());
        // Still one byte, so the asset was not copied over the existing file.
        assertEquals(1, rom.length());
    }

    @Test
    public void startButtonStartsTheEmulatorAndCountsTheLaunchOnce()
    {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.start).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(EmulatorActivity.class.getName(), intent.getComponent().getClassName());
        // Without a mounted SD card, the path handed to the emulator is the files-directory path.
        assertEquals(installedRom().getPath(), intent.getData().getPath());
        assertTrue(activity.isFinishing());
        // The count reads 2 after this launcher's tap, and a second launcher's tap leaves it at 2.
        assertEquals(2, launchCount());

        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.start).performClick();
        assertEquals(2, launchCount());
    }

    @Test
    public void exitPromptFromQuitAndBack()
    {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        // The quit button and the back key open the same confirmation; only its positive button
        // finishes the activity.
        activity.findViewById(R.id.quit).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认退出?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling runs the dismissal that the click posts before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // onKeyDown must consume BACK by returning true, leaving the decision to the prompt.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storageErrorDialogStartsNothing()
    {
        // With no files directory the launcher shows an error dialog at once: the negative button
        // only dismisses it, while the positive button finishes the launcher.
        NoStorageActivity activity = Robolectric.buildActivity(NoStorageActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // Showing the same dialog again lets the test try its other button on the same activity.
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // A fresh launcher without storage must not start the emulator even when start is tapped.
        activity = Robolectric.buildActivity(NoStorageActivity.class).setup().get();
        activity.findViewById(R.id.start).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void widgetLaunchShowsNothingAndCloses()
    {
        // handleLaunch checks only that the extra is present, so its value does not matter.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(DiyWidgetManager.EXTRA_WIDGET, true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // No content is set, so the layout lookup finds nothing, and the activity finishes without
        // starting the emulator.
        assertNull(activity.findViewById(R.id.relativeLayout1));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launchRegistersTheShippedIdsAndChannel()
    {
        // create() alone is enough, because the ids and channels are already in the preferences
        // that AdNetworkConfig writes.
        Robolectric.buildActivity(MainActivity.class).create();
        SharedPreferences config = RuntimeEnvironment.getApplication().getSharedPreferences("ad_network_config", Context.MODE_PRIVATE);
        assertEquals("wp0sample0id", config.getString("wanpu_id", null));
        assertEquals("sample_channel", config.getString("wanpu_channel", null));
        assertEquals("sample_channel", config.getString("kuguo_channel", null));
        assertEquals("sample_channel", config.getString("vg_channel", null));
        assertEquals("1000", config.getString("1000su_id", null));
        assertEquals("bd0sample", config.getString("bd_id", null));
        assertEquals("sample_bd_name", config.getString("bd_name", null));
        assertEquals("fw0sample0id", config.getString("feiwo_id", null));
    }
}
