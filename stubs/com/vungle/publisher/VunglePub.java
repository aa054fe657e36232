// Stand-in for the Vungle video ad SDK's VunglePub (not the real SDK): no ad network exists here,
// so no ad is playable unless a test says so with setAdPlayable.
package com.vungle.publisher;

import android.content.Context;

public class VunglePub {

	private static final VunglePub instance = new VunglePub();

	private boolean adPlayable;

	public static VunglePub getInstance() {
		return instance;
	}

	public void init(Context context, String appId) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public boolean isAdPlayable() {
		return adPlayable;
	}

	/**
	 * Unlike the SDK, plays no video.
	 */
	public void playAd() {
	}

	/** Test hook: makes isAdPlayable() answer the given value. */
	public void setAdPlayable(boolean playable) {
		adPlayable = playable;
	}
}
