// Stand-in for PictureSelector's LocalMedia (picture picker, not served): one picked file.
package com.luck.picture.lib.entity

class LocalMedia(var path: String? = null) {
    /** Path of the cropped copy; no cropping is done here, so it is the picked file itself. */
    var cutPath: String? = path
}
