package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's native ad (only a field's type here).
 */
public class NativeAd {
}
