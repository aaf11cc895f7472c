/*
 * Runs a login screen that switches between signing in, requesting a password reset and changing a
 * password with a code. In onCreate the view model gets its repositories from the host activity
 * and registers this fragment as its view. The view model then drives the screen through setStat,
 * showError, accountIsReady and listIsReady. setStat sets the mode flags that the login button's
 * click handler reads to choose which validator and which view model call to use. A looping logo
 * animation plays while loading. It is switched to a success or an error frame range before the
 * next screen opens or an error shows.
 */
package io.galnovio.player.login

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.ViewModelProvider
import androidx.transition.AutoTransition
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.google.android.material.snackbar.Snackbar
import com.velvora.passport.Passport
import com.velvora.passport.TextViewValidator
import com.velvora.passport.ValidationMethod
import com.velvora.passport.validate
import com.velvora.passport.validator
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.WSUser
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.player.R
import io.galnovio.player.base.PlayerFragment
import io.galnovio.player.databinding.FragmentPlayerLoginBinding
import io.galnovio.player.home.PlayerMainActivity
import io.galnovio.utils.Log
import io.galnovio.utils.base.GalnovioActivity
import io.galnovio.utils.passport.generateMandatoryEmailRules
import io.galnovio.utils.passport.generateMandatoryRules
import io.galnovio.utils.passport.generatePasswordRules
import io.galnovio.utils.passport.generatePlayerPasswordRules
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginFragment : PlayerFragment<LoginContract.ViewModel>(), LoginContract.View {

    private var _binding: FragmentPlayerLoginBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroy has cleared the
     * backing field.
     */
    private val binding: FragmentPlayerLoginBinding get() = _binding!!

    /**
     * Layout snapshot taken after the intro animation's second phase, or from the current layout
     * if setProgressIndicator runs first; leaving the loading state re-applies it.
     */
    var constraintSet1: ConstraintSet? = null
    /**
     * Set only by setStat. The click handler tests isLogin first and only then this flag.
     */
    private var isChangePassword = false
    /**
     * True while loading; the login button ignores clicks so a request cannot be sent twice.
     */
    private var progress: Boolean = false
    /**
     * Each array holds a first and a last frame that changeAnimation passes to setMinAndMaxFrame.
     */
    private val loadRange: IntArray = intArrayOf(0, 239)
    private val loadSuccess: IntArray = intArrayOf(239, 390)
    private val loadError: IntArray = intArrayOf(658, 820)
    var isLogin: Boolean = true

    /**
     * Scoped to this fragment through ViewModelProvider, so one instance is shared for the
     * fragment's lifetime; it is created on first use in onCreate.
     */
    override val viewModel: LoginViewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    /**
     * The rule blocks read binding, so they must only run after onCreateView has set it.
     */
    private val validationLogin by validator {
        rules(binding.passwordEditText) {
            generatePasswordRules(this, requireContext())
        }
        rules(binding.logEditText) {
            generateMandatoryEmailRules(this, requireContext())
        }
    }

    /**
     * Forgot mode checks only the email field.
     */
    private val validationResetPassword by validator {
        rules(binding.logEditText) {
            generateMandatoryEmailRules(this, requireContext())
        }
    }

    /**
     * Change mode needs email, code and a new password, using the player password rules instead of
     * the login password rules.
     */
    private val validationChangePassword by validator {
        rules(binding.logEditText) {
            generateMandatoryEmailRules(this, requireContext())
        }
        rules(binding.codeEditText) {
            generateMandatoryRules(this, requireContext())
        }
        rules(binding.passwordEditText) {
            generatePlayerPasswordRules(this, requireContext())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentPlayerLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        fun newInstance() = LoginFragment()

        private val LOG_TAG = LoginFragment::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.apply {
            // The casts assume the host is a GalnovioActivity; any other host throws
            // ClassCastException.
            playerAuthRepository = (
                Injection.providePlayerAuthRepository(
                    requireActivity().applicationContext,
                    (lifecycleActivity as GalnovioActivity).env,
                    (lifecycleActivity as GalnovioActivity).secret
                )
            )
            playerRepository = (
                Injection.providePlayerRepository(
                    requireContext().applicationContext,
                    (lifecycleActivity as GalnovioActivity).env,
                    (lifecycleActivity as GalnovioActivity).secret
                )
            )
            // From here on the view model calls back into this fragment through the
            // LoginContract.View methods.
            addObserver(this@LoginFragment)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        with(binding) {
            passwordForgotButton.setOnClickListener { viewModel.goToForgotPassword() }
            passwordChangeButton.setOnClickListener { viewModel.goToChangePassword() }
            loginButton.setOnClickListener {
                // Clicks while progress is true are dropped.
                if (!progress) {
                    // LOGIN has isLogin true; FORGOT has both flags false and sends a reset;
                    // RECOVERY has isChangePassword true and sends the code with the new password.
                    when {
                        isLogin -> {
                            // The request is sent only when every rule passes; otherwise the
                            // validator shows the errors right away.
                            if (validationLogin.validate(this@LoginFragment, ValidationMethod.IMMEDIATE)) {
                                validate()
                            }
                        }
                        !isChangePassword -> {
                            if (validationResetPassword.validate(this@LoginFragment, ValidationMethod.IMMEDIATE)) {
                                viewModel.forgotPassword(logEditText.text.toString())
                            }
                        }
                        else -> {
                            if (validationChangePassword.validate(this@LoginFragment, ValidationMethod.IMMEDIATE)) {
                                viewModel.changePassword(
                                    logEditText.text.toString(),
                                    codeEditText.text.toString(),
                                    passwordEditText.text.toString()
                                )
                            }
                        }
                    }
                }
            }
            loginForgotButton.setOnClickListener { viewModel.goToLogin() }
            // Enter on the password field acts like the login button for whichever mode is showing.
            passwordEditText.setOnKeyListener { _, keyCode, event ->
                return@setOnKeyListener when {
                    // Matching only ACTION_DOWN makes one press submit once, because the key also
                    // sends ACTION_UP. performClick returns true when a click listener ran, which
                    // consumes the key.
                    event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER -> {
                        loginButton.performClick()
                    }
                    else -> false
                }
            }

            // Writes into Passport's shared DEFAULT_VALIDATORS map; each run puts the same key
            // back, replacing the previous factory.
            Passport.DEFAULT_VALIDATORS[TextView::class.java] = { TextViewValidator() }

            // Intro animation: after a short pause the form slides in, then the logo moves up
            GlobalScope.launch(Dispatchers.Main) {
                // Two seconds, i.e. 2000 ms, before the form starts to move.
                delay(TimeUnit.SECONDS.toMillis(2))
                val newConstraintSet = ConstraintSet()
                newConstraintSet.clone(fragmentLoginLayout)
                val constraintSet = ConstraintSet()
                // newConstraintSet keeps the unchanged layout; only this copy is edited and
                // applied.
                constraintSet.clone(newConstraintSet)
                // A vertical bias of 0.2 places login_form a fifth of the way down its free space
                // instead of centred at 0.5.
                constraintSet.setVerticalBias(R.id.login_form, .2f)

                val slide = Slide(Gravity.BOTTOM)
                slide.interpolator = FastOutSlowInInterpolator()
                // One second, i.e. 1000 ms, for the slide from the bottom edge.
                slide.duration = TimeUnit.SECONDS.toMillis(1)
                slide.addListener(object : Transition.TransitionListener {
                    override fun onTransitionStart(transition: Transition) {}

                    override fun onTransitionEnd(transition: Transition) {
                        // Second phase. It starts from the post-slide constraints, lifts the logo
                        // to bias 0.05 and makes the form and button visible. The result is kept
                        // in constraintSet1 for setProgressIndicator.
                        constraintSet1 = ConstraintSet()
                        constraintSet1?.clone(constraintSet)
                        constraintSet1?.setVerticalBias(R.id.galnovio_logo, 0.05f)
                        constraintSet1?.setVisibility(R.id.login_form, View.VISIBLE)
                        constraintSet1?.setVisibility(R.id.login_button, View.VISIBLE)
                        TransitionManager.beginDelayedTransition(fragmentLoginLayout)
                        constraintSet1?.applyTo(fragmentLoginLayout)
                    }

                    override fun onTransitionCancel(transition: Transition) {}

                    override fun onTransitionPause(transition: Transition) {}

                    override fun onTransitionResume(transition: Transition) {}
                })
                // beginDelayedTransition must come before applyTo so that the constraint change is
                // animated with the slide.
                TransitionManager.beginDelayedTransition(fragmentLoginLayout, slide)
                constraintSet.applyTo(fragmentLoginLayout)
            }
        }
    }

    override fun animateSuccessToNextScreen(listener: ((Boolean) -> Unit)?) {
        // Repeat count 0 makes the success frames play once before the listener runs.
        this.changeAnimation(loadSuccess, 0, listener)
    }

    override fun accountIsReady(user: WSUser?) {
        viewModel.apply {
            // The repository is built again from the same host env and secret before the app list
            // is requested.
            playerRepository = (
                Injection.providePlayerRepository(
                    requireActivity().applicationContext,
                    (lifecycleActivity as GalnovioActivity).env,
                    (lifecycleActivity as GalnovioActivity).secret
                )
            )
            getListApp()
        }
        user?.let { eventUser->
            Log.d(LOG_TAG, "accountIsReady : $eventUser")
        }
    }

    override fun listIsReady() {
        // The listener runs after the success frames finish. Finishing the host keeps the login
        // screen out of the back stack.
        changeAnimation(loadSuccess, 0) {
            startActivity(
                Intent(
                    context,
                    PlayerMainActivity::class.java
                )
            )
            lifecycleActivity?.finish()
        }
    }

    override fun showError(resource: Int?) {
        // Null or -1 means there is no message to show, so no animation or snackbar happens.
        if (resource == null || resource == -1) return
        Log.d(LOG_TAG, "showLoginError : ${getString(resource)}")
        // The error frames play once; then the message shows and the view model is asked for
        // setPrecedentStat.
        changeAnimation(loadError, 0) {
            Snackbar.make(binding.fragmentLoginLayout,
                resource,
                Snackbar.LENGTH_SHORT
            ).show()
            viewModel.setPrecedentStat()
        }
    }

    override fun setStat(stat: LoginContract.LoginStat) {
        // A single AutoTransition animates every show, hide and layout change below. The title is
        // excluded, so its text swaps at once.
        TransitionManager.beginDelayedTransition(
            binding.fragmentLoginLayout,
            AutoTransition().excludeTarget(binding.title, true)
        )
        when (stat) {
            LoginContract.LoginStat.LOGIN -> {
                isLogin = true
                isChangePassword = false

                with(binding) {
                    title.text = getString(R.string.login_title_login)
                    logInputLayout.show()
                    passwordInputLayout.show()
                    // The password is cleared each time the screen returns to login; the email is
                    // kept.
                    passwordEditText.setText(null)
                    codeInputLayout.hide()
                    codeEditText.setText(null)
                    passwordForgotButton.show()
                    loginForgotButton.hide()
                    passwordChangeButton.hide()
                }
                setProgressIndicator(false)
            }
            LoginContract.LoginStat.FORGOT -> {
                isLogin = false
                isChangePassword = false

                with(binding) {
                    title.text = getString(R.string.login_title_forgot)
                    logInputLayout.show()
                    passwordInputLayout.hide()
                    // The email stays filled in, so it carries into the reset request.
                    passwordEditText.setText(null)
                    codeInputLayout.hide()
                    passwordForgotButton.hide()
                    loginForgotButton.show()
                    loginForgotButton.text = getString(R.string.login_button_login)
                    passwordChangeButton.show()
                }
                setProgressIndicator(false)
            }
            LoginContract.LoginStat.RECOVERY -> {
                isLogin = false
                isChangePassword = true

                with(binding) {
                    title.text = getString(R.string.login_title_change_password)
                    logInputLayout.show()
                    // Recovery clears all three fields, including the email.
                    logEditText.setText(null)
                    passwordInputLayout.show()
                    passwordEditText.setText(null)
                    codeInputLayout.show()
                    codeEditText.setText(null)
                    passwordForgotButton.hide()
                    loginForgotButton.show()
                    passwordChangeButton.hide()
                }
                setProgressIndicator(false)
            }
            // Loading changes only the progress state; the fields keep the visibility they had,
            // apart from what setProgressIndicator hides.
            LoginContract.LoginStat.LOADING -> {
                setProgressIndicator(true)
            }
            else -> {}
        }
    }

    /**
     * When active, it pins the button's top and bottom to the form's top and bottom, which centres
     * it over the form, hides the fields and loops the loading frames. When inactive, it restores
     * constraintSet1. progress is set last.
     */
    private fun setProgressIndicator(active: Boolean) {
        Log.d(LOG_TAG, "setProgressIndicator : $active")
        // Only the first call takes a snapshot, and later calls never replace it. Leaving the
        // loading state always returns to that layout or to the one saved by the intro.
        if (constraintSet1 == null) {
            constraintSet1 = ConstraintSet()
            constraintSet1?.clone(binding.fragmentLoginLayout)
        }
        var constraintSet: ConstraintSet? = ConstraintSet()
        constraintSet?.clone(binding.fragmentLoginLayout)
        constraintSet?.connect(R.id.login_button, ConstraintSet.TOP, R.id.login_form, ConstraintSet.TOP, 0)
        constraintSet?.connect(R.id.login_button, ConstraintSet.BOTTOM, R.id.login_form, ConstraintSet.BOTTOM, 0)
        if (!active) {
            // When inactive, the pinned copy is thrown away and the saved snapshot is applied.
            constraintSet = constraintSet1
        }
        constraintSet?.applyTo(binding.fragmentLoginLayout)
        with(binding) {
            if (active) {
                // The default repeat count of -1 loops frames 0 to 239 until another range
                // replaces it.
                changeAnimation(loadRange)
                logoAnimation.show()
                arrowImage.hide()
                title.hide()
                logInputLayout.hide()
                passwordInputLayout.hide()
                codeInputLayout.hide()
                passwordForgotButton.hide()
                passwordChangeButton.hide()
                loginForgotButton.hide()
            } else {
                logoAnimation.hide()
                arrowImage.show()
            }
        }
        progress = active
    }

    /**
     * infinite is the repeat count, with -1 repeating forever and 0 playing once. Example: the
     * loading loop over 0..239 is running and success is requested. The count becomes 0, the
     * current pass ends at 239, frames 239..390 play once, and the listener then gets true.
     */
    private fun changeAnimation(range: IntArray, infinite: Int = -1, listener: ((Boolean) -> Unit)? = null) {
        if (binding.logoAnimation.isAnimating) {
            binding.logoAnimation.repeatCount = infinite
            var alreadySet = false
            var isCancel = false
            // Clearing old listeners keeps a listener from an earlier call from firing too.
            binding.logoAnimation.removeAllAnimatorListeners()
            // Let the running loop finish, play the requested range once, then notify the listener
            binding.logoAnimation.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {
                    // After a cancel, later end events neither switch ranges nor call the
                    // listener.
                    if (!isCancel) {
                        if (!alreadySet) {
                            alreadySet = true
                            binding.logoAnimation.setMinAndMaxFrame(range[0], range[1])
                            binding.logoAnimation.playAnimation()
                        } else {
                            // The second end means the requested range has finished playing once.
                            binding.logoAnimation.cancelAnimation()
                            listener?.invoke(true)
                        }
                    }
                }

                override fun onAnimationCancel(animator: Animator) {
                    isCancel = true
                }

                override fun onAnimationRepeat(animator: Animator) {}
            })
        } else {
            binding.logoAnimation.setMinAndMaxFrame(range[0], range[1])
            binding.logoAnimation.playAnimation()
            // Here the repeat count is set after play starts.
            binding.logoAnimation.repeatCount = infinite
        }
    }

    private fun validate() {
        // The keyboard is hidden before the request so it does not cover the loading animation.
        closeKeyboard()
        viewModel.authenticate(
            binding.logEditText.text.toString(),
            binding.passwordEditText.text.toString()
        )
    }

    private fun closeKeyboard() {
        (requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager).let {
            // If nothing has focus the token is null; HIDE_NOT_ALWAYS leaves a keyboard that the
            // user opened explicitly.
            it.hideSoftInputFromWindow(
                requireActivity().currentFocus?.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    fun onBackPressed() {
        // In login mode this does nothing; the other modes return to login.
        if (!isLogin) viewModel.goToLogin()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the binding so the views are not held after the fragment is destroyed.
        _binding = null
    }
}
