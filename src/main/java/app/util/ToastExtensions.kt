/*
 * Extension forms of the ToastUtils statics, as Kotlin callers use them. setSafeOnClickListener is
 * the same debounced listener.
 */
package app.util

import android.app.Activity
import android.view.View

fun View.setDebouncedClickListener(action: (View) -> Unit) = ToastUtils.setDebouncedClickListener(this, action)

fun View.setSafeOnClickListener(action: (View) -> Unit) = ToastUtils.setDebouncedClickListener(this, action)

fun Activity.showToast(message: String) = ToastUtils.showToast(this, message)
