/*
 * Callbacks for the registration, login and forgotten-password actions. The MaterialEditText
 * widgets are passed as they are and may be null, so the implementer reads their text and marks
 * errors on them.
 */
package io.galnovio.core.login.material

import com.rengwuxian.materialedittext.MaterialEditText

interface MaterialLoginViewListener {
    fun onRegister(
        registerLastName: MaterialEditText?,
        registerFirstname: MaterialEditText?,
        registerMail: MaterialEditText?,
        registerPass: MaterialEditText?,
        registerTel: MaterialEditText?,
        registerLogin: MaterialEditText?
    )

    fun onLogin(appId: Long, loginUser: MaterialEditText?, loginPass: MaterialEditText?, useBiometric: Boolean = false)
    fun onForgotPasswordClick()
}
