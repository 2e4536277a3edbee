// Stand-in for the PictureSelector library (com.luck.picture.lib): one picked image.
// compressPath = a readable file path of the image (a copy in the app's cache directory).
package com.luck.picture.lib.entity

class LocalMedia(val compressPath: String)
