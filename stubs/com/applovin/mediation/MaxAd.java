// Stand-in for AppLovin MAX's MaxAd (an ad service is not rebuilt): the project reads nothing of it.
package com.applovin.mediation;

/**
 * Empty, unlike the SDK's MaxAd, which exposes getAdUnitId.
 */
public interface MaxAd {
}
