// Stand-in for the StartApp ad SDK's AdEventListener (not the real SDK): no ad network exists here.
package com.startapp.android.publish;

public interface AdEventListener {

	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad);
}
