/*
 * Starts system pickers whose results come back to the fragment's onActivityResult under the given
 * request code.
 */
package com.example.dangerouscargodriver.utils

import android.content.Intent
import android.provider.MediaStore
import androidx.fragment.app.Fragment

/**
 * 图片选择：系统相册 / 相机，结果由 PictureSelector.obtainMultipleResult 读取
 */
object ImgVideoPickerUtils {

    @JvmStatic
    fun openSinglePhotoListFragment(fragment: Fragment, max: Int, requestCode: Int) {
        // max only decides whether multi-select is offered: 1 or less picks a single image, and 2
        // or more allows several.
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1)
        fragment.startActivityForResult(intent, requestCode)
    }

    @JvmStatic
    fun openBaseCamera(fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode)
    }
}
