// Stand-in for the XXPermissions library (com.hjq.permissions): checks and requests permissions
// through the platform (runtime permission dialog via the activity's ActivityResultRegistry;
// REQUEST_INSTALL_PACKAGES via its system settings page) and reports the real outcome to
// OnPermissionCallback.
package com.hjq.permissions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class XXPermissions private constructor(private val context: Context?, private val fragment: Fragment?) {

    private val permissions = mutableListOf<String>()

    fun permission(vararg permissions: String): XXPermissions {
        this.permissions += permissions
        return this
    }

    /**
     * No requested permission is checked against the manifest here, while XXPermissions in debug
     * mode throws when one is not declared there.
     */
    fun request(callback: OnPermissionCallback) {
        val ctx = fragment?.requireContext() ?: context!!
        val requested = permissions.distinct()
        val activity = ctx.findActivity()
        val runtime = requested.filter { it !in SPECIAL && !isGranted(ctx, it) }
        val special = requested.filter { it in SPECIAL && !isGranted(ctx, it) }
        val grantedByResult = mutableSetOf<String>()
        val finish = { report(ctx, activity, requested, grantedByResult, callback) }
        if (activity == null || (runtime.isEmpty() && special.isEmpty())) {
            finish()
            return
        }
        // 先申请运行时权限，再去设置页申请特殊权限，最后按实际结果回调
        val askSpecial = {
            if (special.isEmpty()) finish()
            else activity.launchOnce(ActivityResultContracts.StartActivityForResult(), settingsIntent(activity, special)) { finish() }
        }
        if (runtime.isEmpty()) askSpecial()
        else activity.launchOnce(ActivityResultContracts.RequestMultiplePermissions(), runtime.toTypedArray()) { result ->
            grantedByResult += result.filterValues { it }.keys
            askSpecial()
        }
    }

    private fun report(
        ctx: Context, activity: Activity?, requested: List<String>, grantedByResult: Set<String>, callback: OnPermissionCallback
    ) {
        val granted = requested.filter { it in grantedByResult || isGranted(ctx, it) }
        val denied = requested - granted.toSet()
        if (granted.isNotEmpty()) callback.onGranted(granted.toMutableList(), denied.isEmpty())
        if (denied.isNotEmpty()) {
            val never = activity == null || denied.any { it !in SPECIAL && !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
            callback.onDenied(denied.toMutableList(), never)
        }
    }

    companion object {
        /** startPermissionActivity 从 Activity 启动设置页时的 requestCode */
        const val REQUEST_CODE = 1025

        private val SPECIAL = setOf(Permission.REQUEST_INSTALL_PACKAGES)

        private var requestKey = 0

        @JvmStatic
        fun with(context: Context) = XXPermissions(context, null)

        @JvmStatic
        fun with(fragment: Fragment) = XXPermissions(null, fragment)

        @JvmStatic
        fun isGranted(context: Context, vararg permissions: String) = permissions.all { isGranted(context, it) }

        private fun isGranted(context: Context, permission: String) = when {
            permission == Permission.REQUEST_INSTALL_PACKAGES ->
                Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.packageManager.canRequestPackageInstalls()
            permission == Permission.POST_NOTIFICATIONS && Build.VERSION.SDK_INT < 33 ->
                NotificationManagerCompat.from(context).areNotificationsEnabled()
            else -> ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }

        /** 打开系统设置页让用户手动授权 */
        @JvmStatic
        fun startPermissionActivity(context: Context, permissions: List<String>) {
            val intent = settingsIntent(context, permissions)
            val activity = context.findActivity()
            if (activity != null) {
                @Suppress("DEPRECATION")
                activity.startActivityForResult(intent, REQUEST_CODE)
            } else {
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }

        private fun settingsIntent(context: Context, permissions: List<String>): Intent {
            val uri = Uri.fromParts("package", context.packageName, null)
            return if (Permission.REQUEST_INSTALL_PACKAGES in permissions && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri)
            } else {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
            }
        }

        private fun Context.findActivity(): ComponentActivity? {
            var ctx: Context? = this
            while (ctx is ContextWrapper) {
                if (ctx is ComponentActivity) return ctx
                ctx = ctx.baseContext
            }
            return null
        }

        // 注册一次性的 ActivityResult，收到结果后注销
        private fun <I, O> ComponentActivity.launchOnce(contract: ActivityResultContract<I, O>, input: I, onResult: (O) -> Unit) {
            lateinit var launcher: ActivityResultLauncher<I>
            launcher = activityResultRegistry.register("XXPermissions#" + requestKey++, contract) {
                launcher.unregister()
                onResult(it)
            }
            launcher.launch(input)
        }
    }
}
