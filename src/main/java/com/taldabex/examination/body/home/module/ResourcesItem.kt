/*
 * Wraps a single string, so two items with equal strings compare equal.
 */
package com.taldabex.examination.body.home.module

data class ResourcesItem(val value: String)
