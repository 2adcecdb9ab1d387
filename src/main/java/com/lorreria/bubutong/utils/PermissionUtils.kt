/*
 * Wraps the checks and requests for the ACTIVITY_RECOGNITION permission used for step monitoring,
 * with Activity and Fragment variants. A typical flow calls hasStepPermission, then
 * shouldShowPermissionRationale and requestStepPermission. It then calls isPermissionGranted on
 * the result delivered with PERMISSION_REQUEST_CODE, and openAppSettings when the user can only
 * grant the permission there.
 */
package com.lorreria.bubutong.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * 权限管理工具类
 * 处理步数监测权限的检查和申请
 */
object PermissionUtils {
    
    // 权限请求码常量
    const val PERMISSION_REQUEST_CODE = 1001
    
    /**
     * 检查步数监测权限
     * @param context 上下文
     * @return 是否已获取权限
     */
    fun hasStepPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACTIVITY_RECOGNITION
        ) == PackageManager.PERMISSION_GRANTED
    }
    
    /**
     * 申请步数监测权限
     * @param activity 当前Activity
     */
    fun requestStepPermission(activity: Activity) {
        // The result arrives in onRequestPermissionsResult with request code 1001, which the
        // caller has to match.
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.ACTIVITY_RECOGNITION),
            PERMISSION_REQUEST_CODE
        )
    }
    
    /**
     * 申请步数监测权限 (Fragment版本)
     * @param fragment 当前Fragment
     */
    fun requestStepPermission(fragment: Fragment) {
        fragment.requestPermissions(
            arrayOf(Manifest.permission.ACTIVITY_RECOGNITION),
            PERMISSION_REQUEST_CODE
        )
    }
    
    /**
     * 处理权限申请结果
     * @param grantResults 权限申请结果
     * @return 权限是否被授予
     */
    fun isPermissionGranted(grantResults: IntArray): Boolean {
        // Only the first entry is read, which is enough because each request here asks for one
        // permission. An empty array, as when the request is interrupted, gives false.
        return grantResults.isNotEmpty() && 
               grantResults[0] == PackageManager.PERMISSION_GRANTED
    }
    
    /**
     * 检查是否应该显示权限说明
     * @param activity 当前Activity
     * @return 是否应该显示权限说明
     */
    fun shouldShowPermissionRationale(activity: Activity): Boolean {
        // The platform returns false both before the first request and after the user chose not to
        // be asked again, so false alone does not mean the permission is granted.
        return ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            Manifest.permission.ACTIVITY_RECOGNITION
        )
    }
    
    /**
     * 检查是否应该显示权限说明 (Fragment版本)
     * @param fragment 当前Fragment
     * @return 是否应该显示权限说明
     */
    fun shouldShowPermissionRationale(fragment: Fragment): Boolean {
        return fragment.shouldShowRequestPermissionRationale(
            Manifest.permission.ACTIVITY_RECOGNITION
        )
    }
    
    /**
     * 打开应用设置页面
     * @param context 上下文
     */
    fun openAppSettings(context: Context) {
        // Opens this app's details page in system settings, where the permission can be granted
        // after a permanent denial.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", context.packageName, null)
        context.startActivity(intent)
    }
}
