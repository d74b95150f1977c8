// Stand-in for the AdsMogo ad SDK, which can't be had here: the ad platforms, none of which the
// stand-in serves.
package com.adsmogo.adapters;

public enum AdsMogoCustomEventPlatformEnum
{
}
