/*
 * Shows a full-width, non-cancelable dialog with allow and deny buttons and reports the user's
 * choice through the constructor's callback. The layout is inflated when the dialog is constructed
 * and attached in onCreate, which also wires up the listeners. Each button handler passes its
 * Boolean to the callback before dismissing. Back press and outside touches are disabled, so the
 * callback fires only from a button press, once per press.
 */
package app.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import app.binding.DialogBinding

class ConsentDialog(activity: Activity, onChoice: (Boolean) -> Unit) : Dialog(activity) {
    private val callback: (Boolean) -> Unit = onChoice
    private val inflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Inflated at construction with the dialog's own context, so the views already exist before
     * onCreate attaches them.
     */
    private val binding = DialogBinding.inflate(inflater)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
        )
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setOnDismissListener {
            onDismiss()
        }
        setOnShowListener {
            onShow()
        }
        binding.checkBox.setOnClickListener {
            onDenyClicked()
        }
        binding.actionButton.setOnClickListener {
            onAllowClicked()
        }
    }

    private fun onShow() {
    }

    private fun onDismiss() {
    }

    private fun onDenyClicked() {
        callback(false)
        dismiss()
    }

    private fun onAllowClicked() {
        callback(true)
        dismiss()
    }
}
