/*
 * The init block wires every click listener at construction, and showRegister swaps which card is
 * visible. The host can prefill the user field and hide the forgot-password link.
 */
package io.galnovio.core.login.material

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import io.galnovio.core.databinding.LoginViewBinding
import io.galnovio.dataprovider.Injection

/**
 * Login card with a sign-up card behind a floating button; the host gets the filled fields through
 * its MaterialLoginViewListener.
 */
class MaterialLoginView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding = LoginViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null until setListener is called, and clicks made with no listener set are ignored.
     */
    private var listener: MaterialLoginViewListener? = null

    init {
        // Starts on the login card, and the register card stays hidden until the button is tapped.
        binding.registerWindow.root.visibility = View.GONE
        binding.registerFab.setOnClickListener { showRegister(true) }
        binding.registerWindow.registerCancel.setOnClickListener { showRegister(false) }
        binding.loginWindow.loginBtn.setOnClickListener {
            // Passes the field views, not their text, along with the current app id. useBiometric
            // counts as false when the structure or the flag is missing.
            listener?.onLogin(
                Injection.requireAppConfig().appId,
                binding.loginWindow.loginUser,
                binding.loginWindow.loginPass,
                Injection.provideQuickDataAccess().applicationStructure?.useBiometric ?: false
            )
        }
        binding.loginWindow.tvForgotPassword.setOnClickListener { listener?.onForgotPasswordClick() }
        binding.registerWindow.registerBtn.setOnClickListener {
            binding.registerWindow.let {
                // Fields are passed in the order name, first name, mail, password, phone, login.
                listener?.onRegister(it.metRegName, it.metRegFirstname, it.metRegMail, it.metRegPass, it.metRegTel, it.metRegLogin)
            }
        }
    }

    fun setListener(listener: MaterialLoginViewListener?) {
        this.listener = listener
    }

    fun setLoginContent(login: String) {
        binding.loginWindow.loginUser.setText(login)
    }

    fun setVisibilityForgotPwd(visible: Boolean) {
        binding.loginWindow.tvForgotPassword.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showRegister(show: Boolean) {
        binding.registerWindow.root.visibility = if (show) View.VISIBLE else View.GONE
        // Showing the register card hides the login card and the button, and false reverses all
        // three.
        binding.loginWindow.root.visibility = if (show) View.GONE else View.VISIBLE
        binding.registerFab.visibility = if (show) View.GONE else View.VISIBLE
    }
}
