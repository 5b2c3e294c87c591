// Stand-in for the ad SDK (no ad server; loads answer "no fill").
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
