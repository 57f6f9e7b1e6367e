/*
 * Payload inside the result wrapper, holding the returned version record.
 */
package com.taldabex.examination.features.welcome

import com.taldabex.examination.features.welcome.module.VersionItem

class WelcomeResult {
    lateinit var app: VersionItem
}
