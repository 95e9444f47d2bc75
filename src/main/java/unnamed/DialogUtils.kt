/*
 * Builds the app's AlertDialogs. Each dialog takes callbacks and calls them only from its buttons
 * or items, so the caller decides what happens next. The picture dialog launches system activities
 * through a one-time registration on the activity's result registry. The card dialog inflates its
 * own layout and checks the name before it closes.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.cssq.base.util.ToastUtil
import com.telravio.privacy.databinding.DialogNfcSaveBinding
import com.bushscan.riding.R
import java.io.File

/** The app's dialogs. */
object DialogUtils {

    /**
     * Cancel dismisses the dialog with no callback, and only the confirm button runs onConfirm.
     */
    fun showConfirmDialog(activity: Activity, title: String, message: String, onConfirm: () -> Unit) {
        AlertDialog.Builder(activity).setTitle(title).setMessage(message)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ -> onConfirm() }
            .show()
    }

    /**
     * Offers the camera ([onCamera]: the photo saved under the app's files) and the gallery
     * ([onGallery]: the chosen picture's uri); each hands over the picture's path.
     */
    fun showImageSourceDialog(
        activity: FragmentActivity,
        title: String,
        onCamera: (path: String) -> Unit,
        onGallery: (path: String) -> Unit
    ) {
        AlertDialog.Builder(activity).setTitle(title)
            .setItems(arrayOf("拍照", "从相册选择")) { _, which ->
                if (which == 0) {
                    // The camera contract returns only a preview bitmap. It is written out as a
                    // file so that the camera choice hands over a path string, and a null bitmap
                    // ends the pick silently.
                    activity.pick(ActivityResultContracts.TakePicturePreview(), null) { bitmap ->
                        bitmap ?: return@pick
                        // The millisecond time in the name gives each photo its own file in the
                        // app's private files directory.
                        val file = File(activity.filesDir, "card_${System.currentTimeMillis()}.jpg")
                        // Saves as JPEG at quality 90, and use closes the stream even if
                        // compressing throws.
                        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                        onCamera(file.absolutePath)
                    }
                } else {
                    // The gallery hands over the uri's text, not a file path, and a cancelled pick
                    // calls nothing.
                    activity.pick(ActivityResultContracts.GetContent(), "image/*") { uri ->
                        uri?.let { onGallery(it.toString()) }
                    }
                }
            }
            .show()
    }

    /** Asks the kind (transit or metro) and the name of a read card, then hands both to [onSave]. */
    fun showSaveCardDialog(activity: Activity, onSave: (cardType: CardType, cardName: String) -> Unit) {
        val binding = DialogNfcSaveBinding.inflate(activity.layoutInflater)
        // show builds and shows the dialog in one step, and the returned dialog is kept so both
        // buttons can dismiss it.
        val dialog = AlertDialog.Builder(activity).setView(binding.root).show()
        binding.tvCancel.setOnClickListener { dialog.dismiss() }
        binding.tvSave.setOnClickListener {
            val name = binding.etCardName.text.toString().trim()
            // An empty or blank name keeps the dialog open and shows a toast.
            if (name.isEmpty()) {
                ToastUtil.showShort("请输入卡片名称")
                return@setOnClickListener
            }
            dialog.dismiss()
            // Any choice other than the metro button, including no choice at all, saves as a
            // transit card.
            onSave(if (binding.rgType.checkedRadioButtonId == R.id.rb_metro) CardType.METRO_CARD else CardType.TRANSIT_CARD, name)
        }
    }

    /** Offers to edit ([onEdit]) or clear ([onClear]) a saved address. */
    fun showAddressEditDialog(activity: FragmentActivity, onEdit: () -> Unit, onClear: () -> Unit) {
        AlertDialog.Builder(activity).setItems(arrayOf("修改地址", "清除地址")) { _, which ->
            if (which == 0) onEdit() else onClear()
        }.show()
    }

    /**
     * Registers directly on the activity's registry, which is allowed at any time, unlike
     * registerForActivityResult. The launcher unregisters itself when its result arrives, so each
     * registration serves exactly one pick.
     */
    private fun <I, O> FragmentActivity.pick(contract: ActivityResultContract<I, O>, input: I, onResult: (O) -> Unit) {
        var launcher: ActivityResultLauncher<I>? = null
        // The callback reads launcher through the variable, which is assigned before any result
        // can arrive.
        launcher = activityResultRegistry.register("pick_image", contract) {
            launcher?.unregister()
            onResult(it)
        }
        launcher.launch(input)
    }
}
