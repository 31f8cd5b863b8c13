// Stand-in for the AppLovin SDK's configuration (an ad service is not rebuilt): it holds nothing.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
