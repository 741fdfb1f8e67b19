// Stand-in for the AppsFlyer Android SDK (com.appsflyer:af-android-sdk), public API only.
package com.appsflyer;

public interface AppsFlyerConversionListener {
}
