package com.dorvafen.view;

import android.view.View;

import com.dorvafen.view.proxy.ViewPropertyCompat;

public final class AlphaCompat
{
  /**
   * Each accessor goes through the compat proxy when ViewPropertyCompat.useCompat is set,
   * otherwise straight to the framework View property.
   */
  public static float getAlpha(View paramView)
  {
    if (ViewPropertyCompat.useCompat)
      return ViewPropertyCompat.wrap(paramView).getAlpha();
    return paramView.getAlpha();
  }

  public static void setAlpha(View paramView, float paramFloat)
  {
    if (ViewPropertyCompat.useCompat)
      ViewPropertyCompat.wrap(paramView).setAlpha(paramFloat);
    else
      paramView.setAlpha(paramFloat);
  }
}
