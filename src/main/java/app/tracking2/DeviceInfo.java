/*
 * Collects the app and device facts an error report carries, once, in the constructor. The app
 * label and version come from the package manager, the model, brand, maker, OS release and SDK
 * level come from Build, and the data-sharing choice is kept as passed, which may be null.
 */
package app.tracking2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/** The device facts attached to an error report. */
public final class DeviceInfo {
    public final String advertisingId;
    public final String appName;
    public final String appVersion;
    public final String deviceModel;
    public final String deviceBrand;
    public final String deviceManufacturer;
    public final String osVersion;
    public final String sdkVersion;
    public final boolean googlePlayServicesAvailable;
    public final Boolean limitDataSharing;

    public DeviceInfo(Context context, Boolean limitDataSharing) {
        this.limitDataSharing = limitDataSharing;
        // The advertising id is only read through Play services, which this build does not hold.
        this.advertisingId = "";
        this.googlePlayServicesAvailable = false;
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // getApplicationLabel falls back to the package name when the manifest gives no label, so
        // appName is never empty text.
        this.appName = String.valueOf(context.getPackageManager().getApplicationLabel(applicationInfo));
        String version;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName may be null when the manifest sets none, so appVersion can be null as
            // well as "unknown".
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Only reached if the package manager cannot find the app's own package.
            version = "unknown";
        }
        this.appVersion = version;
        this.deviceModel = Build.MODEL;
        this.deviceBrand = Build.BRAND;
        this.deviceManufacturer = Build.MANUFACTURER;
        this.osVersion = Build.VERSION.RELEASE;
        // The API level is stored as text, e.g. 34 becomes "34".
        this.sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
    }
}
