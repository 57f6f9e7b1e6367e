/*
 * register and unregister maintain mRegistered. post looks up the tag, keeps only receivers whose
 * class name contains the target's package part, and takes each one's first public method with
 * that name and at most one parameter. A plain method is called at once, with or without the
 * argument. A @Subscribe method is not called here: its RxBus tags are collected, and each is
 * posted once after the loop, only when the argument is not null.
 */
package com.taldabex.examination.utils

import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import java.lang.reflect.InvocationTargetException

/**
 * The module's event bus. A posted tag reaches its receiver method on every registered object
 * (called at once, on the posting thread); a receiver carrying an RxBus @Subscribe is reached
 * through hwangjr RxBus under its own tag.
 */
object BusUtils {

    /** Posted tag to receiver method; a package part, where given, picks the screens it is meant for. */
    private val RECEIVERS = mapOf(
        "checkLocalData" to "getCheckLocalData",
        "updateApp" to "getUpdateApp",
        "examTimeOut" to "getExamTimeOut",
        "onKey" to "getOnKey",
        "uploadPic" to "getUploadPic",
        "examPic" to "getExamPic",
        "onRadioClick" to "getRadio",
        "onCheckboxClick" to "getCheckbox",
        "shortAnswer" to "getShortAnswer",
        "onReadRadioClick" to "getReadingRadioItem",
        "onReadCheckboxClick" to "getReadCheckbox",
        "ReadShotPic" to "getReadShotPic",
        "deleteReadPic" to "getDeleteReadPic",
        "choiceQuestionInTopic" to ".topic.:getChoiceQuestion",
        "choiceQuestionOther" to "getChoiceQuestionOther",
        "choiceQuestionRead" to "getChoiceQuestionRead",
        "ChoiceQuestionFragment" to ".topic.:getChoiceQuestionFragment",
        "choiceQuestion" to ".question.:getChoiceQuestion",
        "choiceQuestionOtherQuestion" to "getChoiceQuestionOtherQuestion",
        "choiceQuestionReadQuestion" to "getChoiceQuestionReadQuestion",
        "ChoiceQuestionFragmentQuestion" to ".question.:getChoiceQuestionFragment",
        "choiceCourse" to "getChoiceCourse",
        "ExamTime" to "getExamTime",
        "ExamProvince" to "getExamProvince",
        "ExamList" to "getExamList",
        "detailsType" to "getDetailsType",
        "delete" to "getDelete",
        "deleteWrong" to "getDeleteWrong",
        "modifyPhoneOrPassSuccess" to "getModifySuccess",
        "camera" to "getCamera",
        "photo" to "getPhoto"
    )

    private val mRegistered = mutableListOf<Any>()

    fun register(receiver: Any) {
        // Registering twice changes nothing, so post never reaches the same receiver twice.
        if (mRegistered.contains(receiver)) return
        mRegistered.add(receiver)
        // Only classes that declare a @Subscribe method themselves go to RxBus; declaredMethods
        // leaves out inherited methods.
        if (receiver.javaClass.declaredMethods.any { it.isAnnotationPresent(Subscribe::class.java) }) {
            RxBus.get().register(receiver)
        }
    }

    fun unregister(receiver: Any) {
        // An unknown receiver is ignored, so RxBus is never asked to unregister one it was never
        // given.
        if (!mRegistered.remove(receiver)) return
        if (receiver.javaClass.declaredMethods.any { it.isAnnotationPresent(Subscribe::class.java) }) {
            RxBus.get().unregister(receiver)
        }
    }

    fun post(tag: String) {
        post(tag, null)
    }

    fun post(tag: String, arg: Any?) {
        // A tag missing from RECEIVERS does nothing.
        val target = RECEIVERS[tag] ?: return
        val name = target.substringAfter(':')
        // ".topic.:getChoiceQuestion" gives the name getChoiceQuestion and the part ".topic.";
        // "getRadio" gives the part "", which every class name contains.
        val part = target.substringBefore(':', "")
        val rxTags = mutableSetOf<String>()
        // The loop runs over a copy, so a receiver that registers or unregisters during its call
        // does not disturb it.
        for (receiver in mRegistered.toList()) {
            if (!receiver.javaClass.name.contains(part)) continue
            // methods includes inherited public methods; if arg does not fit the parameter type,
            // invoke throws IllegalArgumentException.
            val method = receiver.javaClass.methods.firstOrNull { it.name == name && it.parameterCount <= 1 } ?: continue
            val subscribe = method.getAnnotation(Subscribe::class.java)
            when {
                subscribe != null -> subscribe.tags.forEach { rxTags.add(it.value) }
                else -> try {
                    if (method.parameterCount == 0) method.invoke(receiver) else method.invoke(receiver, arg)
                } catch (e: InvocationTargetException) {
                    // Rethrows the receiver's own exception rather than the reflection wrapper.
                    throw e.targetException
                }
            }
        }
        // rxTags is a set, so each tag is posted once even when several receivers share it;
        // post(tag) without an argument reaches only plain methods.
        if (arg != null) rxTags.forEach { RxBus.get().post(it, arg) }
    }
}
