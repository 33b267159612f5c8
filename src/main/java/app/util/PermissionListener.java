/*
 * Receives Dexter's multi-permission results and forwards them to callbacks supplied by
 * PermissionHelper; any callback may be null and is then skipped.
 */
package app.util;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PermissionListener implements MultiplePermissionsListener {
	final Function0<Unit> onGranted;
	final Function0<Unit> onDenied;
	final Function0<Unit> onRationale;

	PermissionListener(Function0<Unit> onGranted, Function0<Unit> onDenied, Function0<Unit> onRationale) {
		this.onGranted = onGranted;
		this.onDenied = onDenied;
		this.onRationale = onRationale;
	}

	@Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
	public void onPermissionRationaleShouldBeShown(List list, PermissionToken token) {
		Function0<Unit> callback = this.onRationale;
		if (callback != null) {
			callback.invoke();
		}
		// The rationale callback does not pause the request: the token is told to continue right
		// after the callback runs.
		if (token != null) {
			token.continuePermissionRequest();
		}
	}

	@Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
	public void onPermissionsChecked(MultiplePermissionsReport report) {
		Intrinsics.checkNotNullParameter(report, "report");
		if (report.areAllPermissionsGranted()) {
			Function0<Unit> callback = this.onGranted;
			if (callback != null) {
				callback.invoke();
			}
		}
		// The two checks are independent: when some permission is denied but not permanently,
		// neither callback runs.
		if (report.isAnyPermissionPermanentlyDenied()) {
			Function0<Unit> callback = this.onDenied;
			if (callback != null) {
				callback.invoke();
			}
		}
	}
}
