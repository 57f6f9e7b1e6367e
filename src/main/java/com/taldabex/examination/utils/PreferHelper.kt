/*
 * Keeps the user profile, account phone, major ids, resources path, token and exam fields in
 * SPStaticUtils under fixed keys. saveUserInfo writes fields one by one, and the userInfo getter
 * rebuilds a UserInfo from the same keys on every access. setTikuMajorId writes the profile's
 * major-id key, so it and saveUserInfo overwrite each other's value.
 */
package com.taldabex.examination.utils

import com.blankj.utilcode.util.SPStaticUtils
import com.taldabex.examination.common.common.module.UserInfo

object PreferHelper {

    /**
     * Values are stored under these exact strings, so renaming a key loses access to data already
     * saved.
     */
    private const val USER_ACCOUNT = "UserAccount-Test"

    private const val USER_NAME = "UserName-Test"

    private const val USER_AVATAR = "UserAvatar-Test"

    private const val USER_MAJORID = "UserMajorId-Test"

    private const val USER_MAJORNAME = "UserMajorName-Test"

    private const val USER_ISCERTIFICATION = "UserisCertification-Test"

    private const val USER_PROJECTNAME = "UserProjectName-Test-Test"

    private const val USER_MAJORTYPENAME = "UserMajorTypeName-Test"

    /**
     * 小斗云专业Id
     */
    private const val YUNKETANGMAJORID = "AccountMajorId"

    private const val USERACCOUNTTEL = "AccountTel"

    private const val RESOURCES = "ResourcesTest"

    private const val TOKEN = "SP_KEY_TOKEN"

    private const val EXAMNAME = "ExamName"

    private const val EXAMID = "ExamId"

    private const val ISFIRSTTOPIC = "IsFirstTopic"

    /**
     * 保存用户信息
     * 只保存部分数据
     */
    fun saveUserInfo(userInfo: UserInfo?) {
        // A null user resets each profile key to an empty string and certification to 0. The keys
        // stay present, so the getter afterwards returns empty fields.
        if (userInfo == null) {
            SPStaticUtils.put(USER_ACCOUNT, "")
            SPStaticUtils.put(USER_NAME, "")
            SPStaticUtils.put(USER_AVATAR, "")
            SPStaticUtils.put(USER_MAJORID, "")
            SPStaticUtils.put(USER_MAJORNAME, "")
            SPStaticUtils.put(USER_MAJORTYPENAME, "")
            SPStaticUtils.put(USER_PROJECTNAME, "")
            SPStaticUtils.put(USER_ISCERTIFICATION, 0)
            return
        }
        val account = userInfo.account
        // Null or empty fields are skipped, so a partial UserInfo leaves the earlier stored value
        // in place.
        if (!account.isNullOrEmpty()) {
            SPStaticUtils.put(USER_ACCOUNT, userInfo.account)
        }
        val name = userInfo.name
        if (!name.isNullOrEmpty()) {
            SPStaticUtils.put(USER_NAME, userInfo.name)
        }
        val avatar = userInfo.avatar
        if (!avatar.isNullOrEmpty()) {
            SPStaticUtils.put(USER_AVATAR, userInfo.avatar)
        }

        val majorName = userInfo.majorName
        if (!majorName.isNullOrEmpty()) {
            SPStaticUtils.put(USER_MAJORNAME, userInfo.majorName)
        }
        val majorTypeName = userInfo.majorTypeName
        if (!majorTypeName.isNullOrEmpty()) {
            SPStaticUtils.put(USER_MAJORTYPENAME, userInfo.majorTypeName)
        }
        val projectName = userInfo.projectName
        if (!projectName.isNullOrEmpty()) {
            SPStaticUtils.put(USER_PROJECTNAME, userInfo.projectName)
        }
        val majorId = userInfo.majorId
        if (!majorId.isNullOrEmpty()) {
            SPStaticUtils.put(USER_MAJORID, userInfo.majorId)
        }
        // Any non-null value is written, including 0.
        if (userInfo.isCertification!=null) {
            SPStaticUtils.put(USER_ISCERTIFICATION, userInfo.isCertification)
        }
    }

    val userInfo: UserInfo get() {
        val account = SPStaticUtils.getString(USER_ACCOUNT)
        val name = SPStaticUtils.getString(USER_NAME)
        val avatar = SPStaticUtils.getString(USER_AVATAR)
        val majorId = SPStaticUtils.getString(USER_MAJORID)
        val majorName = SPStaticUtils.getString(USER_MAJORNAME)
        val majorTypeName = SPStaticUtils.getString(USER_MAJORTYPENAME)
        val projectName = SPStaticUtils.getString(USER_PROJECTNAME)
        // When the key has never been written, SPStaticUtils.getInt returns its default of -1.
        val isCertification = SPStaticUtils.getInt(USER_ISCERTIFICATION)
        return UserInfo(
            account,
            name,
            avatar,
            majorId,
            majorName,
            majorTypeName,
            projectName,
            isCertification
        )
    }
    /**
     * 小斗云账号手机号码
     */
    fun saveTaldaBexTel(tel: String) {
        SPStaticUtils.put(USERACCOUNTTEL, tel)

    }

    fun getTaldaBexTel(): String {
        return SPStaticUtils.getString(USERACCOUNTTEL)

    }
    /**
     * 小斗云专业Id
     */
    fun saveTaldaBexMajorId(majorId: Int) {
        // This id is stored as an Int under its own key, apart from the string profile major id.
        SPStaticUtils.put(YUNKETANGMAJORID, majorId)

    }

    fun getTaldaBexMajorId(): Int {
        return SPStaticUtils.getInt(YUNKETANGMAJORID)

    }
    /**
     * 设置 考试通项 (专业Id)专业信息
     */
    fun setTikuMajorId(majorId: String){
        // This writes the same key that saveUserInfo uses for majorId.
        SPStaticUtils.put(USER_MAJORID, majorId)
    }
    /**
     * 存入路径
     */
    fun saveResources(resources: String){
        SPStaticUtils.put(RESOURCES, resources)
    }

    fun getResources(): String {
        return SPStaticUtils.getString(RESOURCES)
    }
    /**
     * 存入Token
     */
    fun saveToken(token: String?){
        SPStaticUtils.put(TOKEN, token)
    }

    /**
     * When no token has been saved, the library's default string is returned instead of null.
     */
    fun getToken(): String? {
        return SPStaticUtils.getString(TOKEN)
    }






    fun saveExamId(id : Int){
        SPStaticUtils.put(EXAMID,id)
    }

    fun getExamId(): Int {
        // 0 is passed explicitly as the value for a missing exam id.
        return SPStaticUtils.getInt(EXAMID,0)
    }




    fun saveExamName(name : String){
        SPStaticUtils.put(EXAMNAME,name)
    }

    fun getExamName(): String{
        return SPStaticUtils.getString(EXAMNAME)
    }




    fun saveIsFirstTopic(isFirstTopic : Boolean){
        SPStaticUtils.put(ISFIRSTTOPIC,isFirstTopic)
    }

    fun getIsFirstTopic(): Boolean{
        // This returns false when the flag has never been saved.
        return SPStaticUtils.getBoolean(ISFIRSTTOPIC)
    }



}
