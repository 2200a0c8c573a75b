package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's load error.
 */
public class AdError {
}
