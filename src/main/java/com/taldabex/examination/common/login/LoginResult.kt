/*
 * Holds the nullable token that the login call returns inside its Result wrapper.
 */
package com.taldabex.examination.common.login

class LoginResult {
    var token: String? = null
}
