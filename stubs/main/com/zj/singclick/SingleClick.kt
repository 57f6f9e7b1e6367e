// Stand-in for the SingleClick library (com.zj.singclick, not served): only the members this project calls.
// The library weaves a click filter in at build time; without that step the annotation only marks the method.
package com.zj.singclick

/** Marks a click handler that should ignore a second click within [value] milliseconds. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class SingleClick(val value: Long = 1000)
