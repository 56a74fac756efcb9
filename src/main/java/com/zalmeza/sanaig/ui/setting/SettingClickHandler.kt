/*
 * Bundles title bar, confirm-dialog and Rx consumer callbacks for several setting screens in one
 * class. onClicked dispatches on kind: 1 closes a SettingActivity, 2 drives a
 * ShowStopSingleCertActivity, and any other kind closes a YouthPasswordActivity. For kind 2,
 * action 2 closes the screen with a slide animation and action 3 captures its content layout and
 * saves it as a PNG to the gallery. onConfirm and accept ignore kind and cast target themselves,
 * so the target passed in must match the callback actually used or the cast throws.
 */
package com.zalmeza.sanaig.ui.setting

import StringUtil.AppConfig
import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.ui.wechat.ShowStopSingleCertActivity
import com.zalmeza.sanaig.ui.youth.YouthPasswordActivity
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import com.lxj.xpopup.interfaces.OnConfirmListener
import io.reactivex.rxjava3.functions.Consumer
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Title bar, confirm and consumer callbacks for several setting-related screens.
 * [kind] selects which screen [target] belongs to.
 */
class SettingClickHandler(private val kind: Int, private val target: Any) :
    CommonTitleBar.OnTitleBarListener,
    Consumer<Any>,
    OnConfirmListener {

    /**
     * Only action 2, and for kind 2 also action 3, does anything; every other action is ignored.
     * Each branch casts target itself, so a mismatched target throws only when that branch runs.
     */
    override fun onClicked(v: View?, action: Int, titleData: String?) {
        when (kind) {
            1 -> {
                if (action == 2) {
                    (target as SettingActivity).finish()
                }
            }

            2 -> {
                if (action == 2) {
                    val activity = target as ShowStopSingleCertActivity
                    activity.finish()
                    // No enter animation is used; the closing screen leaves with
                    // anim_slide_left_in.
                    activity.overridePendingTransition(0, R.anim.anim_slide_left_in)
                } else if (action == 3) {
                    val activity = target as ShowStopSingleCertActivity
                    // 截屏目的控件
                    val viewTarget = activity.binding.contentLayout
                    // 截屏前切换控件显示
                    activity.binding.frontViewTwo.visibility = View.VISIBLE
                    // This swap is undone after the bitmap is taken, so the saved image shows
                    // frontViewTwo while the screen goes back to showing displayImageSvgQ.
                    activity.binding.displayImageSvgQ.visibility = View.GONE
                    // 开启控件缓存
                    viewTarget.isDrawingCacheEnabled = true
                    viewTarget.buildDrawingCache()

                    // Measuring and laying out with the current width and height makes
                    // measuredWidth and measuredHeight equal the on-screen size used by the crop
                    // below, and keeps the view at its current x and y.
                    viewTarget.measure(
                        View.MeasureSpec.makeMeasureSpec(viewTarget.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(viewTarget.height, View.MeasureSpec.EXACTLY)
                    )
                    viewTarget.layout(
                        viewTarget.x.toInt(),
                        viewTarget.y.toInt(),
                        viewTarget.x.toInt() + viewTarget.measuredWidth,
                        viewTarget.y.toInt() + viewTarget.measuredHeight
                    )

                    // Crops the drawing cache to the measured size, starting at its top-left
                    // corner.
                    val bitmap = Bitmap.createBitmap(
                        viewTarget.drawingCache, 0, 0,
                        viewTarget.measuredWidth,
                        viewTarget.measuredHeight
                    )

                    // 关闭缓存
                    viewTarget.isDrawingCacheEnabled = false
                    viewTarget.destroyDrawingCache()
                    // 恢复控件显示
                    activity.binding.frontViewTwo.visibility = View.GONE
                    activity.binding.displayImageSvgQ.visibility = View.VISIBLE

                    // 保存 Bitmap 到相册
                    val saveFormat = Bitmap.CompressFormat.PNG
                    val albumName = ""

                    // When albumName is empty, the app's package name becomes the album folder.
                    val folderName = if (TextUtils.isEmpty(albumName)) {
                        Utils.getApp().packageName
                    } else {
                        albumName
                    }
                    // The extension is the format name, with JPEG shortened to JPG; with PNG and a
                    // clock reading of 123456 ms the file is named 123456_100.PNG.
                    val format = if (Bitmap.CompressFormat.JPEG == saveFormat) "JPG" else saveFormat.name
                    val fileName = System.currentTimeMillis().toString() + "_100." + format
                    // saved stays false on every failure path, so the toast at the end appears
                    // only after a successful write.
                    var saved = false
                    // Below API 29 the file is written directly under the public DCIM directory,
                    // which needs WRITE_EXTERNAL_STORAGE; without it the save is skipped with only
                    // a log line.
                    if (Build.VERSION.SDK_INT < 29) {
                        if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            Log.e("ImageUtils", "save to album need storage permission")
                        } else {
                            val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                            val destFile = File(path, folderName + "/" + fileName)
                            var isSuccess = false
                            // An empty or recycled bitmap is rejected before any file is touched,
                            // leaving isSuccess false.
                            if (bitmap == null || bitmap.width == 0 || bitmap.height == 0) {
                                Log.e("ImageUtils", "bitmap is empty.")
                            } else if (bitmap.isRecycled) {
                                Log.e("ImageUtils", "bitmap is recycled.")
                            } else {
                                // 删除旧文件，确保上级目录存在后创建新文件
                                var created = false
                                // An existing file must be deletable, and the parent must already
                                // be a directory or be creatable. If any step fails or
                                // createNewFile throws, created stays false and the else branch
                                // logs it.
                                if (!destFile.exists() || destFile.delete()) {
                                    val parentFile = destFile.parentFile
                                    if (parentFile != null &&
                                        (if (parentFile.exists()) parentFile.isDirectory else parentFile.mkdirs())
                                    ) {
                                        created = try {
                                            destFile.createNewFile()
                                        } catch (e: IOException) {
                                            e.printStackTrace()
                                            false
                                        }
                                    }
                                }
                                if (created) {
                                    var os: OutputStream? = null
                                    try {
                                        os = BufferedOutputStream(FileOutputStream(destFile))
                                        // compress reports whether the image was written, and
                                        // quality is ignored for PNG. The stream is closed in
                                        // finally even when writing throws, and errors from close
                                        // are only logged.
                                        isSuccess = bitmap.compress(saveFormat, 100, os)
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    } finally {
                                        try {
                                            os?.close()
                                        } catch (e: IOException) {
                                            e.printStackTrace()
                                        }
                                    }
                                } else {
                                    Log.e("ImageUtils", "create or delete file <$destFile> failed.")
                                }
                            }
                            saved = isSuccess
                            // The scanner broadcast lets the gallery pick up the file, and it is
                            // sent only when the file exists after a successful write.
                            if (isSuccess) {
                                if (destFile.exists()) {
                                    val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                                    mediaScanIntent.data = Uri.parse("file://" + destFile.absolutePath)
                                    Utils.getApp().sendBroadcast(mediaScanIntent)
                                }
                            }
                        }
                    } else {
                        // From API 29 the image goes through MediaStore instead, with no
                        // permission check. The row is inserted under DCIM/folderName with the PNG
                        // MIME type and IS_PENDING set to 1 while the data is written.
                        val values = ContentValues()
                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                        val picUri =
                            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            } else {
                                MediaStore.Images.Media.INTERNAL_CONTENT_URI
                            }
                        values.put(
                            MediaStore.MediaColumns.RELATIVE_PATH,
                            Environment.DIRECTORY_DCIM + "/" + folderName
                        )
                        values.put(MediaStore.MediaColumns.IS_PENDING, 1)
                        val uri = Utils.getApp().contentResolver.insert(picUri, values)
                        // A null uri means insert created nothing, so saved stays false.
                        if (null != uri) {
                            var fos: OutputStream? = null
                            try {
                                fos = Utils.getApp().contentResolver.openOutputStream(uri)
                                // After writing, IS_PENDING is reset to 0 so the image becomes
                                // visible and the file is handed to the system scanner. Any
                                // exception deletes the inserted row and leaves saved false.
                                val compressed = bitmap.compress(saveFormat, 100, fos)

                                values.clear()
                                values.put(MediaStore.Video.Media.IS_PENDING, 0)
                                Utils.getApp().contentResolver.update(uri, values, null, null)
                                com.blankj.utilcode.util.FileUtils.notifySystemToScan(com.blankj.utilcode.util.UriUtils.uri2File(uri))
                                saved = compressed
                            } catch (e: Exception) {
                                Utils.getApp().contentResolver.delete(uri, null, null)
                                e.printStackTrace()
                            } finally {
                                try {
                                    fos?.close()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                    // One toast covers both API paths.
                    if (saved) {
                        ToastUtils.showShort("证书已经保存到相册")
                    }
                }
            }

            else -> {
                if (action == 2) {
                    (target as YouthPasswordActivity).finish()
                }
            }
        }
    }

    /**
     * Runs target as a no-argument function; kind is not consulted.
     */
    override fun onConfirm() {
        (target as () -> Unit).invoke()
    }

    /**
     * Opens the common web route with the user policy URL from AppConfig and the policy string as
     * title. target must be an AboutActivity, and the emitted value is ignored.
     */
    override fun accept(it: Any) {
        val activity = target as AboutActivity
        val title = activity.getString(R.string.policy)
        val url = AppConfig.USER_POLICY_URL
        ARouter.getInstance()
        ARouter.getInstance().build("/app/web/common")
            .withString("url", url)
            .withString("title", title)
            .navigation()
    }
}
