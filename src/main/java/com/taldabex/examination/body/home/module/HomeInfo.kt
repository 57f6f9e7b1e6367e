/*
 * Groups the banner and course lists, which both start empty and are filled in place.
 */
package com.taldabex.examination.body.home.module

class HomeInfo {
    val mBannerList: MutableList<BannerItem> = arrayListOf()
    val mCourseList: MutableList<HomeCourseItem> = arrayListOf()
}
