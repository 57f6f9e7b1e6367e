/*
 * Wraps one text string as an immutable value with value equality.
 */
package com.taldabex.examination.features.examination.list.module

data class DialogItem(val text: String)
