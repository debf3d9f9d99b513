/* Stand-in for the Audience Network SDK (an ad service, not served here): no ad ever loads. */
package com.facebook.ads;

/**
 * No code or message here, unlike the SDK's getErrorCode() and getErrorMessage().
 */
public class AdError {
}
