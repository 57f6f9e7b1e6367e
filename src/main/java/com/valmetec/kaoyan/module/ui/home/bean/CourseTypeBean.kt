/*
 * Declares an empty class with no fields or methods.
 */
package com.valmetec.kaoyan.module.ui.home.bean

class CourseTypeBean
