/*
 * Lists saved history entries and, per tap, either confirms and deletes an entry or opens a dialog
 * with its details. HistoryViewModel's history LiveData fills dataList for SelectableAdapter,
 * whose callback picks the delete prompt or showDetailDialog. The dialog field is shared by
 * showDetailDialog, its dismiss listener and onDestroy, and it keeps at most one detail dialog
 * open.
 */
package com.caltario.wifi.Activity.MainActivities.HistoryActivity

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.adapters.SelectableAdapter
import app.adapters.TimestampAdapter
import app.binding.ImageListBinding
import app.binding.RecyclerBinding
import app.res.MiscResIds
import app.res.StyleResIds
import app.viewmodel.HistoryViewModel
import app.models.EditableItem
import app.network.NetworkChecker
import app.records.SelectableEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryActivity : AppCompatActivity() {
    private lateinit var viewModel: HistoryViewModel
    private val binding by lazy { ImageListBinding.inflate(layoutInflater) }
    private var dialog: Dialog? = null
    private lateinit var historyItemAdapter: SelectableAdapter
    private var dataList: ArrayList<SelectableEntry> = arrayListOf()

    private fun showDetailDialog(context: Context, detailBinding: RecyclerBinding, position: Int) {
        // Ignores taps while a detail dialog is still on screen, so repeated taps do not stack
        // dialogs.
        if (dialog?.isShowing == true) return
        dialog = Dialog(context, StyleResIds.dialogTheme).apply {
            // Window features must be requested before setContentView, otherwise the framework
            // throws.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(true)
            setContentView(detailBinding.root)
            detailBinding.recyclerView.adapter = TimestampAdapter(buildDetailItems(position), this@HistoryActivity, NoOpPositionListener)
            show()
            // Resetting the field lets the next tap build a new dialog after this one is closed.
            setOnDismissListener { dialog = null }
        }
    }

    /**
     * Builds the seven label/value rows for the entry at currentPos; currentPos must be a valid
     * index into dataList or the lookup throws.
     */
    private fun buildDetailItems(currentPos: Int): ArrayList<EditableItem> =
        arrayListOf<EditableItem>().apply {
            clear()
            val entry = this@HistoryActivity.dataList[currentPos]
            add(EditableItem("Upload : ", entry.upload))
            add(EditableItem("Download : ", entry.download))
            add(EditableItem("Ping : ", entry.ping))
            add(EditableItem("Host : ", entry.server))
            add(EditableItem("IP Address : ", entry.ipAddress))
            add(EditableItem("MAC Address : ", entry.macAddress))
            add(EditableItem("Time : ", entry.timestamp))
        }

    private fun onBackButtonClick(v: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.statusBarColor = ContextCompat.getColor(this, MiscResIds.statusBarColor)
        viewModel = ViewModelProvider(this).get(HistoryViewModel::class.java)
        // The observer is registered before historyItemAdapter is assigned below; LiveData
        // delivers values only once the activity is started, after onCreate returns, so the
        // adapter exists by then.
        viewModel.history.observe(this) {
            if (it.isNotEmpty()) {
                dataList.clear()
                dataList = it as ArrayList<SelectableEntry>
                historyItemAdapter.setData(dataList)
            } else {
                binding.emptyText.visibility = View.VISIBLE
                binding.listView.visibility = View.GONE
            }
        }
        historyItemAdapter = SelectableAdapter(dataList, this) { position, entry, isLongClick ->
            Log.e("POSITION", "showDialog: $position")
            // When isLongClick is true the tap asks for delete confirmation; otherwise it opens the detail
            // dialog for that position.
            if(isLongClick) {
                val listener = DialogInterface.OnClickListener { dialog, which ->
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            dialog.dismiss()
                            // Deletion runs on the IO dispatcher in a scope not tied to the
                            // activity, and the message below is shown without waiting for it to
                            // finish.
                            CoroutineScope(Dispatchers.IO).launch { viewModel.delete(entry) }
                            NetworkChecker.showMessage(this, "Deleted")
                        }
                        DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
                    }
                }
                AlertDialog.Builder(this)
                    .setMessage("Do you want to delete this history?")
                    .setPositiveButton("Yes", listener)
                    .setNegativeButton("No", listener)
                    .show()
            }else {
                // A new binding is inflated per tap because setContentView attaches its root to
                // the new dialog.
                val detailBinding: RecyclerBinding =
                    RecyclerBinding.inflate(layoutInflater)
                // The adapter shows the list sorted, so the tapped entry is looked up by value.
                showDetailDialog(this, detailBinding, dataList.indexOf(entry))
            }
        }
        binding.iconImage.setOnClickListener { onBackButtonClick(it) }
        binding.listView.adapter = historyItemAdapter
    }

    override fun onDestroy() {
        // Dismissing here keeps the dialog's window from outliving the activity.
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }
}
