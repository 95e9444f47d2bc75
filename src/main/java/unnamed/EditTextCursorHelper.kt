/*
 * Sets an EditText's cursor drawable by writing the resource id into TextView's private
 * mCursorDrawableRes field through reflection; any failure, such as the field being absent, is
 * only printed and leaves the cursor unchanged.
 */
package unnamed

import android.annotation.TargetApi
import android.os.Build
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DrawableRes

object EditTextCursorHelper {

    /**
     * 通过反射修改光标资源
     *
     * @param [editText]
     * @param [resId]
     */
    @TargetApi(Build.VERSION_CODES.O)
    fun setCursorDrawable(editText: EditText, @DrawableRes resId: Int) {
        try {
            val f = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            f.isAccessible = true
            f[editText] = resId
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
