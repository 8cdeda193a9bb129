/*
 * Drives the app end to end under Robolectric and prints what it finds instead of asserting, so a
 * person reads its output. It opens the launcher as an icon tap does, waits out any progress
 * dialog by draining the main looper, taps start only if the layout is visible, then builds the
 * activity that was started and prints the banner slots, close button and emulator margin once the
 * timers have had time to post.
 */
package com.belrivel.mxd2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.androidemu.EmulatorActivity;
import com.androidemu.nes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a tap on its icon does, under Robolectric, taps the start button once it shows,
 * and prints what each screen shows.
 * Run with: mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher
{
    private static String visibility(View view)
    {
        return view.getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }

    @Test
    public void launch() throws Exception
    {
        // Carries no DiyWidgetManager.EXTRA_WIDGET extra, so this is an icon launch.
        Intent tap = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class, tap).create().start().resume().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("== MainActivity");
        if (dialog instanceof ProgressDialog)
            System.out.println("dialog: " + shadowOf((ProgressDialog)dialog).getMessage() + " " + (dialog.isShowing() ? "(showing)" : "(dismissed)"));
        // At most 500 rounds of 10 ms, about 5 s: each round sleeps so work off the main thread
        // can progress, then idles the main looper so anything it posted, such as the dismissal,
        // runs.
        for (int i = 0; i < 500 && dialog != null && dialog.isShowing(); i++)
        {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The launcher's views come from the app's own R class and the emulator's views below from
        // com.androidemu.nes.R; layout is null when the launcher set no content.
        View layout = launcher.findViewById(com.belrivel.xx.cjihundoulo.R.id.relativeLayout1);
        Button start = (Button)launcher.findViewById(com.belrivel.xx.cjihundoulo.R.id.start);
        if (layout != null)
            System.out.println("layout " + visibility(layout) + ": " + start.getText() + " | "
                    + ((Button)launcher.findViewById(com.belrivel.xx.cjihundoulo.R.id.quit)).getText());
        System.out.println("finishing: " + launcher.isFinishing());
        if (layout != null && layout.getVisibility() == View.VISIBLE)
        {
            System.out.println("tap: " + start.getText());
            start.performClick();
            System.out.println("finishing: " + launcher.isFinishing());
        }

        // Robolectric records started activities instead of launching them; null means the tap
        // started nothing or was never made.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        if (next == null)
        {
            System.out.println("no emulator started");
            return;
        }
        // setup() runs create through resume with the captured intent, so the emulator gets the
        // same data URI that the launcher sent.
        Activity emulator = Robolectric.buildActivity(EmulatorActivity.class, next).setup().get();
        System.out.println("== EmulatorActivity (" + next.getAction() + ")");
        ViewGroup frame = (ViewGroup)emulator.findViewById(R.id.emulator_frame);
        System.out.println("ROM path: " + ((TextView)frame.getChildAt(0)).getText());
        // Real-time wait, because the banner timers run on their own threads; the idle then runs
        // what they posted to the main looper.
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("top banner slot (adBannerView1): " + visibility(emulator.findViewById(R.id.adBannerView1)));
        System.out.println("bottom banner slot (adBannerView2): " + visibility(emulator.findViewById(R.id.adBannerView2))
                + ", close button " + visibility(emulator.findViewById(R.id.click_close_ad2)));
        System.out.println("emulator's bottom margin: "
                + ((ViewGroup.MarginLayoutParams)frame.getLayoutParams()).bottomMargin);
    }
}
