package me.lanvedor.pueer.heart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Banner slot. Tells its listener when the ad inside it is touched, and leaves the touch to the ad.
 */
public class AdBannerFrameLayout extends FrameLayout
{
  public interface OnAdClickListener
  {
    void onAdClicked();
  }

  private OnAdClickListener listener = null;

  public AdBannerFrameLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void setOnAdClickListener(OnAdClickListener listener)
  {
    this.listener = listener;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    if ((event.getAction() == MotionEvent.ACTION_DOWN) && (this.listener != null))
      this.listener.onAdClicked();
    return false;
  }
}
