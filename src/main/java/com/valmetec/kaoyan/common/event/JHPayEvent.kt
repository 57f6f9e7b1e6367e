package com.valmetec.kaoyan.common.event

/** The result of the H5 payment. */
class JHPayEvent(val isSuccess: Boolean)
