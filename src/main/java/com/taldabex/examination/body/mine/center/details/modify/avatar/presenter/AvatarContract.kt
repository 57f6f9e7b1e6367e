/*
 * Links the avatar upload screen and its presenter: the presenter receives an image path, and
 * success comes back through showUploadPic.
 */
package com.taldabex.examination.body.mine.center.details.modify.avatar.presenter

import com.taldabex.examination.common.common.module.BaseView

interface AvatarContract {

    interface View : BaseView<Presenter> {
        /** 显示上传头像成功*/
        fun showUploadPic()
    }

    interface Presenter{
        /** 上传图片*/
        fun getUploadPic(url: String)
    }

}
