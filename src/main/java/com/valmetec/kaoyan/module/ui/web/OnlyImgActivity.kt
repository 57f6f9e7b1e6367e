/*
 * Shows one of four bundled drawables, chosen by the "type" extra, with a back button, and saves
 * it to the device on long press. A long press requests storage permissions. Only when they are
 * granted does initPicture decode the same drawable, write it as a JPEG through sharePic, insert
 * it into MediaStore and broadcast a media scan. The type mapping in initView and the one in
 * initPicture must stay in step.
 */
package com.valmetec.kaoyan.module.ui.web

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.tbruyelle.rxpermissions2.RxPermissions
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.base.view.BaseMVCActivity
import com.valmetec.kaoyan.common.utils.showToast
import io.reactivex.functions.Consumer
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * 描   述：在线咨询内容
 */
class OnlyImgActivity : BaseMVCActivity(), View.OnLongClickListener {
    /**
     * Stays 0 when the bundle or the key is absent. Values outside 0 to 3 leave the image unset.
     */
    var mType = 0

    override fun initData() {

    }

    override fun initView() {
        intent.extras?.let {
            mType = it.getInt("type")
        }
        when (mType) {
            3 -> {
                findViewById<ImageView>(R.id.img).setImageResource(R.drawable.bg_jiangxuejinjihua)
            }
            2 -> {
                findViewById<ImageView>(R.id.img).setImageResource(R.drawable.bg_mianfeiziliao)
            }
            1 -> {
                findViewById<ImageView>(R.id.img).setImageResource(R.drawable.bg_college_planning)
            }
            0 -> {
                findViewById<ImageView>(R.id.img).setImageResource(R.drawable.bg_connect_service)
            }
        }
        mBaseLayout.visibility = View.GONE
        findViewById<ImageView>(R.id.img).setOnLongClickListener(this)
        findViewById<ImageView>(R.id.back_img).setOnClickListener { finish() }
    }

    override fun layoutId(): Int {
        return R.layout.activity_only_img
    }

    override fun start() {
    }

    override fun onLongClick(v: View?): Boolean {
        addSubscribe(RxPermissions(this)
            .request(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE
            )
            .subscribe(Consumer<Boolean> {
                // Saved only when the storage permissions are granted.
                if (it) initPicture()
            }))
        // Returning true consumes the long press, so no click follows it.
        return true
    }


    private fun initPicture() {
        // Handler() binds to the calling thread's looper, so the save runs as a later message on
        // that thread.
        Handler().post {
            // Must match initView's mapping; for example, type 2 saves bg_mianfeiziliao under the
            // name zaixianzixun2.
            val id = when (mType) {
                3 -> {
                    R.drawable.bg_jiangxuejinjihua
                }
                2 -> {
                    R.drawable.bg_mianfeiziliao
                }
                1 -> {
                    R.drawable.bg_college_planning
                }
                0 -> {
                    R.drawable.bg_connect_service
                }
                else -> 0
            }
            val bitmap = BitmapFactory.decodeResource(resources, id)
            val path = sharePic(bitmap, "zaixianzixun$mType")
            val file = File(path)
            MediaStore.Images.Media.insertImage(
                contentResolver,
                file.absolutePath, file.name, null
            )
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val uri = Uri.fromFile(File(path))
            intent.data = uri
            this.sendBroadcast(intent)
            Log.i("path", path)
            showToast(this, "图片保存成功")
        }
    }

    private fun sharePic(cachebmp: Bitmap?, name: String): String {
        // The name is joined to the directory path with no separator. Type 1 gives the files
        // directory path followed directly by zaixianzixun1.jpg.
        val filepath: File =
            File("${getExternalFilesDir(null)!!.path}$name.jpg")
        // Deleting first means a second save of the same type replaces the earlier file.
        if (filepath.exists()) {
            filepath.delete()
        }
        try {
            filepath.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        var out: FileOutputStream? = null
        try {
            out = FileOutputStream(filepath)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        // Checked after the file is created, so a null bitmap returns without writing and leaves
        // that empty file in place.
        if (cachebmp == null) return ""
        cachebmp.compress(Bitmap.CompressFormat.JPEG, 100, out)
        try {
            out!!.flush()
            out.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return filepath.path
    }
}
