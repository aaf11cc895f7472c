/*
 * Runs a login screen's state and its account requests through LiveData. `stat` holds the current
 * screen and starts at LOGIN. Each request method saves that screen in `previousStat`, switches to
 * LOADING, and launches a coroutine that calls a repository and passes the result into a LiveData.
 * `addObserver` connects all of these to a view, which must also be a LifecycleOwner, and turns
 * results into success animations, screen changes or snackbar errors. Both repositories must be
 * assigned before any request method runs.
 */
package io.galnovio.player.login

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.galnovio.dataprovider.player.auth.PlayerAuthRepository
import io.galnovio.dataprovider.player.core.PlayerRepository
import io.galnovio.domain.WSUser
import io.galnovio.domain.player.PlayerApplicationPreview
import io.galnovio.player.R
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Result
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log
import io.galnovio.utils.liveData.SnackbarMessage
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginViewModel : ViewModel(), LoginContract.ViewModel {

    lateinit var playerRepository: PlayerRepository
    lateinit var playerAuthRepository: PlayerAuthRepository

    /**
     * Holds the screen shown before LOADING so `setPrecedentStat` can return to it; it is cleared
     * after that restore and after a successful forgot or change flow.
     */
    internal var previousStat: LoginContract.LoginStat? = null

    private val forgotPasswordLiveData: MediatorLiveData<Resource<Boolean>> = MediatorLiveData()
    private val changePasswordLiveData: MediatorLiveData<Resource<Boolean>> = MediatorLiveData()
    private val user: MutableLiveData<WSUser> = MutableLiveData()
    private val listApp: MediatorLiveData<Resource<Array<PlayerApplicationPreview>>> =
            MediatorLiveData()
    private val showError: SnackbarMessage = SnackbarMessage()

    internal var stat: MutableLiveData<LoginContract.LoginStat> = MutableLiveData()

    init {
        stat.value = LoginContract.LoginStat.LOGIN
    }

    override fun setPrecedentStat() {
        setPreviousStat()
    }

    override fun authenticate(email: String, password: String) {
        launchAuthenticate(email, password)
    }

    override fun goToForgotPassword() {
        stat.value = LoginContract.LoginStat.FORGOT
    }

    override fun goToLogin() {
        stat.value = LoginContract.LoginStat.LOGIN
    }

    override fun goToChangePassword() {
        stat.value = LoginContract.LoginStat.RECOVERY
    }

    override fun forgotPassword(email: String) {
        setLoadingStat()
        viewModelScope.launch {
            delay(500)
            val data = playerAuthRepository.playerForgotPassword(email)
            // The mediator forwards only the first emission and then detaches the source, so each
            // call delivers exactly one result into the shared LiveData.
            forgotPasswordLiveData.addSource(data) {
                forgotPasswordLiveData.removeSource(data)
                forgotPasswordLiveData.value = it
            }
        }
    }

    override fun changePassword(user: String, code: String, password: String) {
        setLoadingStat()
        viewModelScope.launch {
            delay(500)
            val data = playerAuthRepository.playerChangePassword(user, code, password)
            changePasswordLiveData.addSource(data) {
                changePasswordLiveData.removeSource(data)
                changePasswordLiveData.value = it
            }
        }
    }

    private fun setLoadingStat() {
        previousStat = stat.value
        stat.value = LoginContract.LoginStat.LOADING
    }

    /**
     * If nothing was saved, for example on a second call in a row, `stat` becomes null; the `stat`
     * observer ignores null, so the view keeps its current screen.
     */
    private fun setPreviousStat() {
        stat.value = previousStat
        previousStat = null
    }

    override fun getListApp() {
        Log.d("LoginViewModel", "getListApp")
        viewModelScope.launch {
            val data = playerRepository.getOwnerApps()
            // Unlike the password flows, emissions that are neither SUCCESS nor ERROR keep the
            // source attached. Only SUCCESS is passed on, so an error reaches no observer and the
            // screen stays where it is.
            listApp.addSource(data) {
                if (it?.status == Status.SUCCESS) {
                    listApp.removeSource(data)
                    listApp.postValue(it)
                } else if (it?.status == Status.ERROR) {
                    listApp.removeSource(data)
                }
            }
        }
    }

    override fun addObserver(view: LoginContract.View) {
        // The cast throws ClassCastException when the view is not a LifecycleOwner.
        val owner = view as LifecycleOwner
        showError.observe(owner, SnackbarMessage.SnackbarObserver { view.showError(it) })
        user.observe(owner, Observer { view.accountIsReady(it) })

        stat.observe(owner, Observer { it?.let { view.setStat(it) } })

        forgotPasswordLiveData.observe(owner, Observer {
            // Any non-null payload, including false, takes the success path here, while the
            // change-password observer below needs the payload to be true.
            if (it?.data != null) {
                view.animateSuccessToNextScreen {
                    // Runs only after the view finishes its animation, so the screen switch and
                    // the clearing of the saved screen wait for that callback.
                    stat.value = LoginContract.LoginStat.RECOVERY
                    previousStat = null
                }
            } else {
                showError.value = R.string.login_error_on_forgot
            }
        })

        changePasswordLiveData.observe(owner, Observer {
            // A null resource or null data counts as false and shows the error.
            if (it?.data ?: false) {
                view.animateSuccessToNextScreen {
                    stat.value = LoginContract.LoginStat.LOGIN
                    previousStat = null
                }
            } else {
                showError.value = R.string.login_error_on_forgot
            }
        })

        listApp.observe(owner, Observer {
            if (it?.status == Status.SUCCESS) {
                view.listIsReady()
            }
        })
    }

    private fun launchAuthenticate(email: String, password: String): Job {
        // `stat` is left at LOADING by this coroutine on every outcome, so the view has to call
        // `setPrecedentStat` or a navigation method to leave it.
        return viewModelScope.launch {
            setLoadingStat()
            delay(250)
            // A Success carrying a user posts that user, which reaches `view.accountIsReady`, and
            // posts -1 to `showError`. A Success without a user, or any other result, posts the
            // login error string.
            when (val result = playerAuthRepository.playerAuthenticate(email, password)) {
                is Result.Success -> {
                    if (result.data.user != null) {
                        user.postValue(result.data.user)
                        showError.postValue(-1)
                    } else {
                        showError.postValue(R.string.login_error_on_login)
                    }
                }
                else -> {
                    showError.postValue(R.string.login_error_on_login)
                }
            }
        }
    }
}
