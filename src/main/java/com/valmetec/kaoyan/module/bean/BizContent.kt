package com.valmetec.kaoyan.module.bean

/**
 * The business part of an Alipay order; nothing of it is read.
 */
class BizContent
