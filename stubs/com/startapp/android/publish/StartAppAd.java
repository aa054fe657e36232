// Stand-in for the StartApp ad SDK's StartAppAd (not the real SDK): no ad network exists here,
// so no ad is ever received or shown.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	/** Reports at once to the listener that no ad came. */
	public void loadAd(AdEventListener listener) {
		listener.onFailedToReceiveAd(null);
	}

	public void loadAd() {
	}

	/**
	 * Shows nothing, unlike the SDK.
	 */
	public void showAd() {
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
