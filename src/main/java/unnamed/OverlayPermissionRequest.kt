package unnamed

import android.Manifest
import android.os.Build
import android.provider.Settings

/**
 * 悬浮窗权限申请
 */
class OverlayPermissionRequest(permissionBuilder: PermissionBuilder) : PermissionRequest(permissionBuilder) {

    /**
     * Every path ends in finish() except the forwarding branch, which hands control to a callback.
     */
    override fun request() {
        if (permissionBuilder.isRequestNeeded()) {
            if (Build.VERSION.SDK_INT >= 23 && permissionBuilder.targetSdkVersion() >= 23) {
                if (Settings.canDrawOverlays(permissionBuilder.activity)) {
                    finish()
                    return
                }

                // Ask if we are forwarding the request.
                if (permissionBuilder.rationaleCallback != null || permissionBuilder.forwardCallback != null) {
                    val overlayPermissions = mutableListOf(Manifest.permission.SYSTEM_ALERT_WINDOW)

                    // Falls back to rationaleCallback when forwardCallback is null; the check
                    // above guarantees one is set, so the !! holds.
                    permissionBuilder.forwardCallback?.onForward(getRequestContext(), overlayPermissions, true)
                        ?: permissionBuilder.rationaleCallback!!.onRationale(getRequestContext(), overlayPermissions)
                } else {
                    finish()
                }
            } else {
                // Below API 23, or when targeting below 23, there is no runtime overlay check, so
                // the permission counts as granted.
                permissionBuilder.grantedPermissions.add(Manifest.permission.SYSTEM_ALERT_WINDOW)
                permissionBuilder.deniedPermissions.remove(Manifest.permission.SYSTEM_ALERT_WINDOW)
                finish()
            }
        } else {
            finish()
        }
    }

    /**
     * The passed list is ignored; overlay state is re-checked through the builder.
     */
    override fun onPermissionResult(permissions: List<String>) {
        // Let the builder request the overlay permission again for this task
        permissionBuilder.requestOverlayPermissionNow(this@OverlayPermissionRequest)
    }
}
