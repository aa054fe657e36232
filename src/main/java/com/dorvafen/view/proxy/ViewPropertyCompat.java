package com.dorvafen.view.proxy;

import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Alpha and pivot for views below API 11, whose View has no such properties: each view gets one
 * proxy, an Animation left on the view that applies them in its transformation.
 */
public final class ViewPropertyCompat extends Animation
{
  public static boolean useCompat = Build.VERSION.SDK_INT < 11;

  private static final WeakHashMap<View, ViewPropertyCompat> proxies = new WeakHashMap<View, ViewPropertyCompat>();

  private final WeakReference<View> view;
  private float alpha = 1.0F;
  private float pivotX;
  private float pivotY;

  private ViewPropertyCompat(View paramView)
  {
    view = new WeakReference<View>(paramView);
    setDuration(0L);
    setFillAfter(true);
    paramView.setAnimation(this);
  }

  public static ViewPropertyCompat wrap(View paramView)
  {
    ViewPropertyCompat proxy = proxies.get(paramView);
    if (proxy == null)
    {
      proxy = new ViewPropertyCompat(paramView);
      proxies.put(paramView, proxy);
    }
    return proxy;
  }

  public float getAlpha()
  {
    return alpha;
  }

  public void setAlpha(float paramFloat)
  {
    alpha = paramFloat;
    invalidate();
  }

  public void setPivotX(float paramFloat)
  {
    pivotX = paramFloat;
    invalidate();
  }

  public void setPivotY(float paramFloat)
  {
    pivotY = paramFloat;
    invalidate();
  }

  private void invalidate()
  {
    View v = view.get();
    if (v != null)
      v.invalidate();
  }

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t)
  {
    t.setAlpha(alpha);
    // Scale 1 about the pivot: the pivot the proxy keeps, with no rotation or scale of its own.
    t.getMatrix().setScale(1.0F, 1.0F, pivotX, pivotY);
  }
}
