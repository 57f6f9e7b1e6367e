/*
 * Starts camera or gallery activities for result on the held activity and turns what comes back
 * into file paths. Each launcher first checks its runtime permission. If the permission is
 * missing, it requests it with code 4100 or 4099 and returns without launching, so the caller must
 * launch again after the permission result. The camera writes into the fixed file from getPicture,
 * shared through the FileProvider; getImageUrl and CompressPictures then give paths for upload.
 * With a null activity the launchers do nothing and getImageUrl returns an empty string.
 */
package com.taldabex.examination.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

/**
 * Takes a photo with the camera (result code 4098) or picks one from the gallery (4097), asking for
 * the permission first, and shrinks a picture before upload.
 */
class PhotoUtils(private val activity: Activity?) {

    val REQUEST_PERMISSION_CAMERA = 4100
    val REQUEST_PERMISSION_PHOTO = 4099

    /**
     * Returns true only when the permission is already granted. Otherwise the system dialog opens,
     * and its answer reaches the activity's onRequestPermissionsResult with requestCode.
     */
    private fun granted(permission: String, requestCode: Int): Boolean {
        val act = activity ?: return false
        if (ContextCompat.checkSelfPermission(act, permission) == PackageManager.PERMISSION_GRANTED) return true
        ActivityCompat.requestPermissions(act, arrayOf(permission), requestCode)
        return false
    }

    fun intentToCamera() {
        val act = activity ?: return
        if (!granted(Manifest.permission.CAMERA, REQUEST_PERMISSION_CAMERA)) return
        val file = getPicture()
        // Removing the previous shot means that after the capture the file holds only the new
        // photo, or is absent when the capture was cancelled.
        file.delete()
        // The authority must match a FileProvider declared in the manifest, and the file's
        // directory must be among its paths, or getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(act, act.packageName + ".fileprovider", file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        act.startActivityForResult(intent, 4098)
    }

    fun intentToPick() {
        val act = activity ?: return
        if (!granted(Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_PERMISSION_PHOTO)) return
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            .setType("image/*")
        act.startActivityForResult(intent, 4097)
    }

    /**
     * The picked picture as a local file path (copied into the cache when the gallery gives no path).
     */
    fun getImageUrl(data: Intent?): String {
        val act = activity ?: return ""
        val uri = data?.data ?: return ""
        if (uri.scheme == "file") return uri.path ?: ""
        // The provider's DATA column may name a path. It is taken only when readable, since newer
        // Android versions can report paths the app cannot open.
        act.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
            if (it.moveToFirst()) {
                val path = it.getString(0)
                if (!path.isNullOrEmpty() && File(path).canRead()) return path
            }
        }
        // Otherwise the stream is copied to a new cache file named by the time. Copies from
        // earlier picks are not removed here.
        val copy = File(act.cacheDir, "picked_${System.currentTimeMillis()}.jpg")
        act.contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(copy).use { input.copyTo(it) }
        } ?: return ""
        return copy.absolutePath
    }

    /**
     * Where the camera writes its photo.
     */
    fun getPicture(): File {
        // Falls back from the external files directory to the cache directory, then to the JVM
        // temp directory.
        val dir = activity?.getExternalFilesDir("pictures") ?: activity?.cacheDir ?: File(System.getProperty("java.io.tmpdir")!!)
        dir.mkdirs()
        return File(dir, "camera.jpg")
    }

    /**
     * A JPEG copy of the picture at most 1280 px on its longer side; the original path when it
     * can't be decoded.
     */
    fun CompressPictures(path: String): String {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        // Example: a 4000x3000 photo gives 4000, then 2000, then 1000, which is ≤ 1280, so sample
        // is 4. An undecodable file leaves outWidth at -1, so sample stays 1 and the decode below
        // returns null.
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > 1280) sample *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return path
        val dir = activity?.cacheDir ?: File(path).parentFile
        val out = File(dir, "compress_${System.currentTimeMillis()}.jpg")
        // JPEG quality 80. A new time-named file each call, so repeated compressions don't
        // overwrite one another.
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        bitmap.recycle()
        return out.absolutePath
    }
}
