// Stand-in for the ad SDK, which is not rebuilt here: what an AdView or InterstitialAd is to its listener.
package com.google.ads;

public interface Ad {
}
