package com.valmetec.kaoyan.module.ui.mine.bean

/**
 * The student's instalment plans; nothing of them is read yet.
 */
class MyByStagesListBean : ArrayList<Any>()
