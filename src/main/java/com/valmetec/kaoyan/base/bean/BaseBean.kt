package com.valmetec.kaoyan.base.bean

/**
 * A payload that carries nothing the app reads.
 */
open class BaseBean
