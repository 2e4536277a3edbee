// Stand-in for the PictureSelector library, v2 API (com.luck.picture.lib): obtainMultipleResult
// reads the result Intent of the platform picker (ACTION_GET_CONTENT: clipData URIs or data URI)
// or camera (ACTION_IMAGE_CAPTURE without EXTRA_OUTPUT: the "data" thumbnail Bitmap), copies each
// image into cacheDir/picture_selector/ and returns them as LocalMedia.
package com.luck.picture.lib

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

object PictureSelector {

    @JvmStatic
    fun obtainMultipleResult(data: Intent?): MutableList<LocalMedia> {
        val result = mutableListOf<LocalMedia>()
        if (data == null) return result
        val context = application()
        val dir = File(context.cacheDir, "picture_selector").apply { mkdirs() }
        fun newFile() = File(dir, "IMG_${System.currentTimeMillis()}_${result.size}.jpg")
        val uris = mutableListOf<Uri>()
        data.clipData?.let { clip -> for (i in 0 until clip.itemCount) clip.getItemAt(i).uri?.let { uris += it } }
        if (uris.isEmpty()) data.data?.let { uris += it }
        for (uri in uris) {
            val file = newFile()
            try {
                context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
                    ?: continue
            } catch (e: Exception) {
                continue
            }
            result += LocalMedia(file.absolutePath)
        }
        @Suppress("DEPRECATION")
        val thumbnail = if (uris.isEmpty()) data.getParcelableExtra<Bitmap>("data") else null
        if (thumbnail != null) {
            val file = newFile()
            file.outputStream().use { thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            result += LocalMedia(file.absolutePath)
        }
        return result
    }

    @SuppressLint("PrivateApi")
    private fun application(): Context =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
}
