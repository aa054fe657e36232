// Stand-in for the StartApp ad SDK's StartAppSDK (not the real SDK): no ad network exists here.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {

	public static void init(Activity activity, String developerId, String appId, boolean returnAds) {
	}
}
