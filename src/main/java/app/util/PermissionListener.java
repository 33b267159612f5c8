/*
 * Receives Dexter's multi-permission results and forwards them to callbacks supplied by
 * PermissionHelper; any callback may be null and is then skipped.
 */
package app.util;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import ia.a_2;
import ja.l_2;

import java.util.List;

public final class PermissionListener implements MultiplePermissionsListener {
	final a_2 onGranted;
	final a_2 onDenied;
	final a_2 onRationale;

	PermissionListener(a_2 onGranted, a_2 onDenied, a_2 onRationale) {
		this.onGranted = onGranted;
		this.onDenied = onDenied;
		this.onRationale = onRationale;
	}

	@Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
	public void onPermissionRationaleShouldBeShown(List list, PermissionToken token) {
		a_2 callback = this.onRationale;
		if (callback != null) {
			callback.a();
		}
		// The rationale callback does not pause the request: the token is told to continue right
		// after the callback runs.
		if (token != null) {
			token.continuePermissionRequest();
		}
	}

	@Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
	public void onPermissionsChecked(MultiplePermissionsReport report) {
		l_2.e(report, "report");
		if (report.areAllPermissionsGranted()) {
			a_2 callback = this.onGranted;
			if (callback != null) {
				callback.a();
			}
		}
		// The two checks are independent: when some permission is denied but not permanently,
		// neither callback runs.
		if (report.isAnyPermissionPermanentlyDenied()) {
			a_2 callback = this.onDenied;
			if (callback != null) {
				callback.a();
			}
		}
	}
}
