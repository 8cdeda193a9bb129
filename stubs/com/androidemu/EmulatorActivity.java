/*
 * Stand-in for the NES emulator, which is not rebuilt here. It shows the emulator's screen layout
 * with the ROM path from its intent's data in emulator_frame, and does the host's part for the
 * banner.
 */
package com.androidemu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.androidemu.nes.R;

import me.lanvedor.pueer.heart.BannerController;

public class EmulatorActivity extends Activity
{
  public BannerController bannerController;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    View rootView = getLayoutInflater().inflate(R.layout.emulator, null);
    setContentView(rootView);
    TextView romText = new TextView(this);
    romText.setText(getIntent().getData().getPath());
    ((FrameLayout)rootView.findViewById(R.id.emulator_frame)).addView(romText);
    this.bannerController = new BannerController(this, rootView);
  }
}
