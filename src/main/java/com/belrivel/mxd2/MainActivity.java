/*
 * Runs the launcher flow. onCreate makes the window fullscreen and lets the widget manager claim
 * the launch; otherwise it wires the start and quit buttons, opens the preferences and picks a
 * storage root, either external storage or internal files. If the ROM file is absent, a progress
 * dialog covers the hidden layout while RomLoaderThread runs RomInstaller.install on it. That
 * thread's message 1 reaches LoadHandler, which restores the layout. Quit and back both go through
 * confirmExit, whose listener finishes the activity through the static instance field.
 */
package com.belrivel.mxd2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidemu.EmulatorActivity;
import com.belrivel.xx.cjihundoulo.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;

/**
 * Launcher screen. On first run it copies the ROM to storage. The start button then starts
 * EmulatorActivity with it and closes this screen.
 */
public class MainActivity extends Activity implements android.view.View.OnClickListener
{
    private long startTime;
    /**
     * Static reference to the most recently created activity. onCreate sets it, and the exit
     * dialog listeners read it.
     */
    public static MainActivity instance = null;
    private TextView integralText;
    private Button startButton;
    private Button quitButton;
    /**
     * Both static fields stay null until onCreate reaches the preferences step, so startEmulator
     * checks each one before use.
     */
    static SharedPreferences.Editor prefsEditor;
    static SharedPreferences prefs;
    /**
     * Resolves to <storage root>/<package name>/rom_file.nes. It stays null when onCreate returns
     * early, and then startEmulator does nothing.
     */
    File romFile;
    /**
     * Set only on the first-load path; LoadHandler and onDestroy dismiss it when it is non-null.
     */
    ProgressDialog progressDialog;
	private RelativeLayout relativeLayout;
    protected String extraTag    = "";
    protected String extraValue  = "";
    public static boolean paused = false;
    public static String shareUrl="http://m.gamesite.example/share/link2bp";//默认分享地址
    public static String helpUrl="file:///android_asset/wlmj.html";

    /**
     * Created while the activity is constructed, which happens on the main thread, so messages
     * from RomLoaderThread are handled there.
     */
    Handler handler = new LoadHandler(this);
    final Runnable startRunnable = new EmptyRunnable(this);
	
    private String pendingName = "";
    
    // 显示框
    final void showLayout() 
    {
    	// Needs relativeLayout, which is only looked up after the storage checks pass; LoadHandler
    	// calls this only after the loader started from that point.
    	relativeLayout.setVisibility(View.VISIBLE);
    }

    private void startEmulator() 
    {
        if (romFile != null)
        {
            me.lanvedor.pueer.util.EmuLauncher.prepare();
            if (prefs != null)
            {
                // The cishu counter defaults to 1 and is raised only once: 1 becomes 2, and later
                // starts leave it at 2.
                int count = prefs.getInt("cishu", 1);
                if (count < 2 && prefsEditor != null)
                {
                    prefsEditor.putInt("cishu", count + 1);
                    prefsEditor.commit();
                }
            }
            Uri uri = Uri.parse(romFile.getPath());
            // Sends the ROM path as ACTION_VIEW data and targets EmulatorActivity explicitly.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri, this, EmulatorActivity.class);
            startActivity(intent);
        }
    }
    
    private void confirmExit(){
        new AlertDialog.Builder(this).setIcon(getResources().getDrawable(R.drawable.app_icon)).setTitle("正常询问").setMessage("确认退出?").setPositiveButton("确定", new ConfirmExitListener(this)).setNegativeButton("取消", new DismissClickListener(this)).show();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start: {//开始游戏
                startEmulator();
                // Runs even when romFile is null and nothing was started; once finished, this
                // screen is not returned to from the emulator.
                finish();
                break;
            }
            case R.id.quit: {//退出
                confirmExit();
                break;
            }
            default:
                break;
        }
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the widget check, so the static reference is filled even when that check ends
        // onCreate.
        MainActivity.instance = this;
        // Both window calls must come before setContentView; requestWindowFeature throws if
        // content has already been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//取消标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//定义全屏参数标志
        // When the widget manager handles the launch, no layout is set and romFile stays null.
        if (nu.cynolix.common.diywidget.DiyWidgetManager.getInstance().handleLaunch(this))
        {
        	return;
        }

        setContentView(R.layout.activity_main);

        MainActivity.instance = this;
        this.startTime = System.currentTimeMillis();
        
        // 开始
        this.integralText = findViewById(R.id.integral_text);
        this.startButton = findViewById(R.id.start);
        this.startButton.setOnClickListener(this);
        
        // 退出
        this.quitButton = findViewById(R.id.quit);
        this.quitButton.setOnClickListener(this);

        MobclickAgent.updateOnlineConfig(this);
        nu.cynolix.deviceids.DeviceIdRegistrar.registerIds(MainActivity.instance);

        // Both static fields must be set before startEmulator reads them.
        prefsEditor = (prefs = getSharedPreferences("TestActivity", MODE_PRIVATE)).edit();
        File sdRoot = me.lanvedor.pueer.util.StorageUtil.getSdCardDir();//看是否有sd卡
        // Fallback order is external storage, then internal files. If both are null, an error
        // dialog shows and onCreate returns with romFile and relativeLayout unset.
        if (sdRoot == null){//没有sd卡先保存在root下面
            sdRoot = getFilesDir();
			if(sdRoot ==null)
			{
			        new AlertDialog.Builder(instance).setIcon(getResources().getDrawable(R.drawable.app_icon)).setTitle("正常询问").setMessage("出错啦!!加载有游戏出错，请重进或重新安装游戏，您可能未安装sd卡，或者机身内存不足，或者内存不足。").setPositiveButton("确定", new ExitClickListener(this)).setNegativeButton("取消", new CancelClickListener(this)).show();
				return;
			}
        }

        File romPath = new File(sdRoot, getPackageName());
        
        if (!romPath.exists()) {
            romPath.mkdir();
        }
        romFile = new File(romPath.getPath() + "/rom_file.nes");
		
        relativeLayout = findViewById(R.id.relativeLayout1);

        // A missing file means first run. Hiding the layout keeps the buttons unreachable until
        // LoadHandler shows it again.
        if (romFile != null && !romFile.exists()) {
            // Indeterminate and cancelable. Cancelling only closes the dialog; the layout stays
            // hidden until the loader's message arrives.
            progressDialog = ProgressDialog.show(this, "请稍后...", "第一次需要加载游戏，稍等片刻...", true, true);
            relativeLayout.setVisibility(View.GONE);
            new RomLoaderThread(this).start();
        } else {
            showLayout();
        }
    }
    
    public void onDestroy(){
        // Covers the case where the activity is destroyed while the first-load dialog is still
        // showing.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        super.onDestroy();
    }
    public void onPause() {
        super.onPause();
        if (paused) {
            paused = false;
        }
    }
    
    protected void onRestart() {
        super.onRestart();
    }
    
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        UmengUpdateAgent.update(this);
    }
    
    protected void onStart() {
        super.onStart();
    }
    
    public boolean onKeyDown(int keyCode, KeyEvent event)//后退键
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
            	confirmExit();
                break;
        }
        // Returns true for every key and never calls super, so all keys are consumed and back
        // never closes the activity directly.
        return true;
    }
}
