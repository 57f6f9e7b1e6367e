/*
 * Shows the user's saved avatar and replaces it with a camera photo or a gallery image, passing
 * the image's local path to the presenter for upload. PhotoUtils starts the camera or the picker.
 * Results come back through the host activity into onActivityResult, which previews the file and
 * calls modifyAvatar. A loading dialog tracked by isLoading appears before each upload and hides
 * on error, and a successful upload closes the screen.
 */
package com.taldabex.examination.body.mine.center.details.modify.avatar.view

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.taldabex.examination.R
import com.taldabex.examination.body.mine.center.details.modify.avatar.presenter.AvatarContract
import com.taldabex.examination.utils.BusUtils
import com.taldabex.examination.utils.PhotoUtils
import com.taldabex.examination.utils.PreferHelper
import com.taldabex.examination.utils.ThirdUtils
import com.taldabex.examination.utils.load.LoadingDialog

import java.io.File

class AvatarFragment : Fragment(), AvatarContract.View {
    private lateinit var mPresenter: AvatarContract.Presenter
    private lateinit var mPhotoUtils: PhotoUtils
    /**
     * This is true from showLoading until hideLoading, so repeated uploads do not stack a second
     * loading dialog.
     */
    private var isLoading = false
    /**
     * Holds the local path of the most recently previewed image, which is assigned just before
     * each upload.
     */
    private var url = ""
    /**
     * Caches the decoded resource on disk and centre-crops it. It is used only for the saved
     * avatar, while new pictures skip the memory cache instead.
     */
    private val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop()
    private lateinit var loadingDialog: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate so it exists before any permission or activity result reaches this
        // fragment.
        mPhotoUtils = PhotoUtils(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_avatar, container, false)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        // A null, empty or blank avatar shows the bundled default image.
        if (PreferHelper.userInfo.avatar.isNullOrBlank()) {
            view.findViewById<ImageView>(R.id.iv_avatar).setImageResource(R.drawable.touxiang)
        } else {
            // Values starting with "http" load as they are. Any other value is treated as
            // relative, so "a/b.png" loads from PreferHelper.getResources() + "a/b.png".
            if (PreferHelper.userInfo.avatar!!.startsWith("http"))
                Glide.with(view.context)
                    .load(PreferHelper.userInfo.avatar.toString())
                    .apply(options)
                    .into(view.findViewById(R.id.iv_avatar))
            else
                Glide.with(view.context)
                    .load(PreferHelper.getResources() + PreferHelper.userInfo.avatar)
                    .apply(options)
                    .into(view.findViewById(R.id.iv_avatar))
        }
    }

    override fun showUploadPic() {
        ThirdUtils.showShort("上传成功")
        // After a successful upload, the host activity's back handling closes the screen.
        activity?.onBackPressed()
    }

    override fun showError(errorCode: Int, error: String) {
        // Dismisses only after showLoading has run, because loadingDialog is lateinit until then.
        if (isLoading) {
            hideLoading()
        }
        context?.apply {
            ThirdUtils.showError(this, errorCode, error)
        }
    }

    override fun setPresenter(presenter: AvatarContract.Presenter) {
        mPresenter = presenter
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only the first grant result is checked. A denied or empty result launches nothing and
        // falls through to super.
        if (requestCode == mPhotoUtils.REQUEST_PERMISSION_CAMERA && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mPhotoUtils.intentToCamera()
            return
        }
        if (requestCode == mPhotoUtils.REQUEST_PERMISSION_PHOTO && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mPhotoUtils.intentToPick()
            return
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 4098: photo taken with the camera, 4097: image picked from the gallery
        if (requestCode == 4098 && resultCode == Activity.RESULT_OK) {
            refreshPictures()
            return
        }
        if (requestCode == 4097 && resultCode == Activity.RESULT_OK) {
            // The gallery result is turned into a path by PhotoUtils, whereas the camera branch
            // reads the file from PhotoUtils.getPicture.
            val url = mPhotoUtils.getImageUrl(data)
            refreshPictures(url)
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * If the camera file does not exist, nothing is previewed and nothing is uploaded.
     */
    private fun refreshPictures() {
        val file = mPhotoUtils.getPicture()
        LogUtils.e(file)
        if (file.exists()) {
            // Skipping the memory cache stops Glide from showing an older bitmap cached under the
            // same path.
            Glide.with(this)
                .load(file.absolutePath)
                .apply(RequestOptions().skipMemoryCache(true).centerCrop())
                .into(requireView().findViewById(R.id.iv_avatar))
            url = file.absolutePath
            modifyAvatar(url)
        }
    }

    private fun refreshPictures(url: String) {
        // A path that is missing on disk is ignored without any message.
        if (File(url).exists()) {
            Glide.with(this)
                .load(url)
                .apply(RequestOptions().skipMemoryCache(true).centerCrop())
                .into(requireView().findViewById(R.id.iv_avatar))
            this.url = url
            modifyAvatar(url)
        }
    }

    private fun modifyAvatar(url: String) {
        // The dialog is shown once, but the presenter upload runs on every call.
        if (!isLoading)
            showLoading()
        mPresenter.getUploadPic(url)
    }

    override fun onStart() {
        super.onStart()
        // The fragment is registered from onStart but unregistered only in onDestroy.
        BusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusUtils.unregister(this)
    }

    private fun showLoading() {
        isLoading = true

        // If showing the dialog throws IllegalStateException, the exception is swallowed, so the
        // upload still starts with isLoading already true.
        try {
            loadingDialog = LoadingDialog()
            loadingDialog.show(fragmentManager!!, "loading")
        } catch (e: IllegalStateException) {
        }

    }

    private fun hideLoading() {
        isLoading = false
        if (loadingDialog.isAdded)
            loadingDialog.dismiss()
    }

    /**
     * These public entry points start the camera or the picker through PhotoUtils, and the chosen
     * image comes back through onActivityResult.
     */
    fun getCamera() {
        mPhotoUtils.intentToCamera()
    }

    fun getPhoto() {
        mPhotoUtils.intentToPick()
    }
}
