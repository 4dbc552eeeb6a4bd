package ru.zenvinex.start;

import android.content.pm.PackageManager;
import android.os.Build;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * The host's package manager as a device has it: an installed package has an install record (here
 * with no installing store, as for an app installed from outside a store). Robolectric installs the
 * app's package but records no install source, and the app reads it while its graph is built.
 */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
public class InstalledApp extends ShadowApplicationPackageManager {
    @Implementation(minSdk = Build.VERSION_CODES.R)
    @Override
    protected Object getInstallSourceInfo(String packageName) throws PackageManager.NameNotFoundException {
        try {
            return super.getInstallSourceInfo(packageName);
        } catch (PackageManager.NameNotFoundException notRecorded) {
            getPackageInfo(packageName, 0);
            setInstallSourceInfo(packageName, null, null);
            return super.getInstallSourceInfo(packageName);
        }
    }
}
