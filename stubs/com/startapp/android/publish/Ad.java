// Stand-in for the StartApp ad SDK's Ad (not the real SDK): no ad network exists here.
package com.startapp.android.publish;

public class Ad {
}
