/* Stand-in for the StartApp SDK (an ad service, not served here): no ad ever loads. */
package com.startapp.android.publish.adsCommon;

public class Ad {
}
