/*
 * Supplies a debounced click listener and toast helpers built on static state: the last handled
 * click time is one gate for every view that uses the listener, and the current toast is shared by
 * both toast methods, so a new toast from either one cancels the previous toast first.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class ToastUtils {
    /**
     * Held in elapsedRealtime milliseconds; the initial 0 lets the first click through once a
     * second has passed since boot.
     */
    private static long lastClickTime = 0L;
    private static Toast currentToast = null;

    public static final void setDebouncedClickListener(View $this$setDebouncedClickListener, Function1<View, Unit> action) {
        Intrinsics.checkNotNullParameter($this$setDebouncedClickListener, "<this>");
        Intrinsics.checkNotNullParameter(action, "action");
        $this$setDebouncedClickListener.setOnClickListener(view -> setDebouncedClickListener$lambda_0(action, view));
    }

    // Ignores clicks that arrive less than a second after the last handled one.
    private static final void setDebouncedClickListener$lambda_0(Function1<View, Unit> $action, View view) {
        Intrinsics.checkNotNullParameter($action, "$action");
        // Example: a click handled at 5000 ms stores 5000; a click at 5600 gives 600 < 1000 and is
        // dropped without updating the time, while one at 6000 gives exactly 1000 and is handled.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        Intrinsics.checkNotNullExpressionValue(view, "it");
        $action.invoke(view);
    }

    public static final long getLastClickTime() {
        return lastClickTime;
    }

    public static final void setLastClickTime(long value) {
        lastClickTime = value;
    }

    public static final void showToast(Activity $this$displaySnackBarMessage, String message) {
        Intrinsics.checkNotNullParameter($this$displaySnackBarMessage, "<this>");
        Intrinsics.checkNotNullParameter(message, "message");

        Log.d("toastView", message);

        try {
            // Nothing is shown for a destroyed or finishing activity; the message is still logged,
            // and any earlier toast stays as it is.
            if (!$this$displaySnackBarMessage.isDestroyed() && !$this$displaySnackBarMessage.isFinishing()) {

                if (currentToast != null) {
                    if (currentToast != null) {
                        currentToast.cancel();
                    }
                }
                currentToast = Toast.makeText($this$displaySnackBarMessage, message, Toast.LENGTH_SHORT);

                if (!$this$displaySnackBarMessage.isDestroyed() && !$this$displaySnackBarMessage.isFinishing()) {
                    if (currentToast != null) {
                        currentToast.show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void showToastFromContext(Context $this$displaySnackBarMessage, Context _context, String message) {
        Intrinsics.checkNotNullParameter($this$displaySnackBarMessage, "<this>");
        Intrinsics.checkNotNullParameter(message, "message");

        Log.d("toastView", message);

        try {

            // A null _context ends the call after logging; only _context, never the receiver, is
            // used to build the toast.
            if (_context == null) {
                return;
            } else {
                if (currentToast != null) {
                    if (currentToast != null) {
                        currentToast.cancel();
                    }
                }

                currentToast = Toast.makeText(_context, message, Toast.LENGTH_SHORT);

                if (currentToast != null) {
                    currentToast.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
