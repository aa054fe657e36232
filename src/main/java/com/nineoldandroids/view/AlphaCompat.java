package com.nineoldandroids.view;

import android.view.View;

import com.nineoldandroids.view.animation.AnimatorProxy;

public final class AlphaCompat
{
  /**
   * Each accessor goes through the compat proxy when AnimatorProxy.NEEDS_PROXY is set,
   * otherwise straight to the framework View property.
   */
  public static float getAlpha(View view)
  {
    if (AnimatorProxy.NEEDS_PROXY)
      return AnimatorProxy.wrap(view).getAlpha();
    return view.getAlpha();
  }

  public static void setAlpha(View view, float alpha)
  {
    if (AnimatorProxy.NEEDS_PROXY)
      AnimatorProxy.wrap(view).setAlpha(alpha);
    else
      view.setAlpha(alpha);
  }
}
