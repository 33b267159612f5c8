/*
 * Decides and drives runtime permission requests for an activity. checkLocationPermissions
 * inspects the current fine and coarse location state and runs one of three callbacks.
 * requestPermissions hands any permission array to Dexter, whose result reaches
 * PermissionListener, which runs the granted, rationale or denied callbacks. openAppSettings sends
 * the user to this app's system settings page.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.DexterError;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class PermissionHelper {
    public static final PermissionHelper INSTANCE = new PermissionHelper();

    /**
     * Set to the activity of the latest requestPermissions call and kept afterwards; it is shared
     * by all callers.
     */
    private static Activity currentActivity;

    public static void checkLocationPermissions(Activity context, Function0<Unit> onPermissionGranted, Function0<Unit> askPermission, Function0<Unit> onRationaleNeeded) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onPermissionGranted, "onPermissionGranted");
        Intrinsics.checkNotNullParameter(askPermission, "askPermission");
        // Order matters: the rationale branch wins only when both permissions need a rationale.
        // Otherwise both must be granted (0) for onPermissionGranted, and any other mix, such as
        // fine granted with coarse denied, runs askPermission.
        if (ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.ACCESS_FINE_LOCATION) && ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            if (onRationaleNeeded != null) {
                onRationaleNeeded.invoke();
            }
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted.invoke();
        } else {
            askPermission.invoke();
        }
    }

    /**
     * Bits 4, 8 and 16 of mask each drop one callback before delegating; for example, mask 12
     * nulls onGranted and onRationale but keeps onDenied. Other bits and marker are not read.
     */
    public static void requestPermissionsDefault(PermissionHelper permissionHelper, Activity activity, String[] permissionArray, Function0<Unit> onGranted, Function0<Unit> onRationale, Function0<Unit> onDenied, int mask, Object marker) {
        if ((mask & 4) != 0) {
            onGranted = null;
        }
        if ((mask & 8) != 0) {
            onRationale = null;
        }
        if ((mask & 16) != 0) {
            onDenied = null;
        }
        requestPermissions(activity, permissionArray, onGranted, onRationale, onDenied);
    }

    public static void requestPermissions(Activity context, String[] permissionArray) {
        requestPermissions(context, permissionArray, null, null, null);
    }

    public static void requestPermissions(Activity context, String[] permissionArray, Function0<Unit> onGranted) {
        requestPermissions(context, permissionArray, onGranted, null, null);
    }

    public static void requestPermissions(Activity context, String[] permissionArray, Function0<Unit> onGranted, Function0<Unit> onRationale, Function0<Unit> onDenied) {
        Boolean isDestroyed;
        Boolean isFinishing;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissionArray, "permissionArray");
        PermissionHelper.currentActivity = context;
        if (context != null) {
            isDestroyed = context.isDestroyed();
        } else {
            isDestroyed = null;
        }
        Intrinsics.checkNotNull(isDestroyed);
        if (!isDestroyed) {
            Activity activity = PermissionHelper.currentActivity;
            if (activity != null) {
                isFinishing = activity.isFinishing();
            } else {
                isFinishing = null;
            }
            Intrinsics.checkNotNull(isFinishing);
            if (!isFinishing) {
                // Dexter is called only for an activity that is neither destroyed nor finishing.
                // The listener takes its callbacks in the order granted, denied, rationale, which
                // differs from this method's parameter order.
                Dexter.withContext(context).withPermissions(Arrays.copyOf(permissionArray, permissionArray.length)).withListener(new PermissionListener(onGranted, onDenied, onRationale)).withErrorListener(PermissionHelper::logPermissionError).check();
            }
        }
    }

    public static void openAppSettings(Activity context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        Intrinsics.checkNotNullExpressionValue(uri, "fromParts(\"package\", context.packageName, null)");
        intent.setData(uri);
        context.startActivity(intent);
    }

    private static final void logPermissionError(DexterError error) {
        Log.d("TAG", "checkPermission: " + error.name());
    }

    private PermissionHelper() {
    }
}
