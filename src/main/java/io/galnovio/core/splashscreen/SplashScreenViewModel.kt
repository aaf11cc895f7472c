/*
 * Runs the splash screen: it gets a session, loads the application detail from the network,
 * applies styles, fonts and modules from it, and then picks the next screen. addObserver registers
 * observers on three LiveData and then calls getSplashScreen. That call reuses, refreshes or
 * publicly creates a session, and on success, or when the network is missing, calls initApp.
 * initApp leads to loadData, whose SUCCESS result drives splash display, the biometric or CGU
 * check and the font and badge checks. Navigation happens only once cguLiveData is true and a
 * next-screen Event has been posted, in either order. firstInit separately seeds local data from
 * bundled assets.
 */
package io.galnovio.core.splashscreen

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.res.AssetManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.core.R
import io.galnovio.core.base.BaseCoreViewModel
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.common.DataSource
import io.galnovio.dataprovider.image.ImageCacheHelper
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.domain.app.AppAuthenticateResponse
import io.galnovio.domain.app.structure.ApplicationDetail
import io.galnovio.domain.app.structure.MappingStyle
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.EnumShapeIcon
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.domain.enums.SubcriptionTypeEnum
import io.galnovio.genericui.MAStyle
import io.galnovio.swizibase.ds.DSModuleManager
import io.galnovio.swizibase.exception.NoNetWorkException
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.AppUtils
import io.galnovio.utils.LocaleManager
import io.galnovio.utils.Log
import io.galnovio.utils.SharedPreferencesUtils
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ConfigChangeMessage
import io.galnovio.utils.event.message.UpdateStructureMessage
import io.galnovio.utils.liveData.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException
import java.util.Locale
import java.util.LinkedHashMap

class SplashScreenViewModel : BaseCoreViewModel() , SplashScreenContract.ViewModel {

    /**
     * Observers see only values set explicitly: SUCCESS details from loadData, or null from
     * cleanLiveData. Sources added to this mediator deliver only while it has an active observer.
     * The observer in addObserver ignores null.
     */
    internal val applicationDetailLiveData = MediatorLiveData<Resource<ApplicationDetail>>()
    /**
     * Holds the subscription type that decides the next screen, wrapped in an Event. loadData
     * resets it to null at the start of each pass.
     */
    private val nextScreenData = MutableLiveData<Event<SubcriptionTypeEnum>>()
    /**
     * Forwarded unchanged to goToApplication or goToAuthent.
     */
    private var action: String? = null
    /**
     * Navigation waits until this is true; cguIsAccept sets it.
     */
    internal val cguLiveData = MutableLiveData<Boolean>()

    /**
     * Starts as NETWORK_OR_LOCAL and becomes NETWORK only when the language sync in addObserver
     * runs; it is only read by the getData call in that branch.
     */
    private var source = DataSource.NETWORK_OR_LOCAL

    /**
     * Acceptance is persisted before true is posted. The cguLiveData observer can therefore
     * release a pending next-screen Event only after the repository call has returned.
     */
    override fun cguIsAccept() {
        viewModelScope.launch {
            coreRepository.acceptCGU()
            cguLiveData.postValue(true)
        }
    }


    override fun setActionToLaunch(actionToLaunch: String?) {
        action = actionToLaunch
    }

    /**
     * view is cast to LifecycleOwner for every observer, so it must be one. The language sync runs
     * first. The observers are then registered before getSplashScreen, so they receive the
     * emissions that the authentication chain produces.
     */
    override fun addObserver(
        view: SplashScreenContract.View,
        appId: Long
    ) {

        // Nothing here runs without a repository and a current config. A player config applies its
        // own locale at once; any other config is resynced with the device language.
        appAuthenticateRepository?.let { authenticateRepository ->
            authenticateRepository.currentConfig?.let {
                if (it.isPlayer) {
                    view.changeLocal(it)
                } else {
                    val defautLocal = LocaleManager.getDefautLocal()
                    val langConfig = it.lang
                    val sessionId = it.sessionID
                    Log.e(false, LOG_TAG, "Langue du téléphone : $defautLocal langConfig=$langConfig  sessionId=$sessionId")
                    // For example, a device locale of "fr" with a config lang of "en" and a
                    // session ID triggers the resync. The same mismatch with a null session ID
                    // does nothing.
                    if( defautLocal != langConfig && sessionId != null) {
                        // Clearing the detail first turns any pending observer emission into a
                        // no-op. source is switched so that the reload below goes to the network.
                        cleanLiveData()
                        source = DataSource.NETWORK
                        viewModelScope.launch {
                            // Mise à jour de la langue sur le serveur
                            appAuthenticateRepository?.changeLangForSession(sessionId, defautLocal!!)

                            // Mise à jour du config local
                            view.changeLocal(it)
                            // The config gets the new language before refreshConfig and
                            // ConfigChangeMessage, so both carry it.
                            Injection.requireAppConfig().apply {
                                lang = defautLocal
                            }.let {
                                appAuthenticateRepository?.refreshConfig( it.getSessionMessage() )
                                EventManager.postEvent(ConfigChangeMessage(it.getSessionMessage()))
                            }
                            Log.e(false, LOG_TAG, "On clean tout à cause du changement de LANGUE"  )
                            // it.value is read once, right after the call. UpdateStructureMessage
                            // is therefore posted only if the returned LiveData already holds
                            // SUCCESS at that moment.
                            coreRepository.getData(source).let {
                                Log.d(false, LOG_TAG, "data reçu du core après changement de langue config=${Injection.requireAppConfig()}")
                                Log.d(false, LOG_TAG, "data reçu du core après changement de langue data=${it.value?.data}")
                                if( it.value?.status == Status.SUCCESS ) EventManager.postEvent(
                                        UpdateStructureMessage(
                                            DataDescrEnum.ALL
                                        )
                                    )
                            }
                            // Called a second time after the reload, so the view applies the
                            // locale again once the data request has returned.
                            view.changeLocal(it)
                        }
                    }
                }
            }
        }

        // For each detail that has a structure, the splash content is shown if present. Biometrics
        // run only when there is a login and the structure asks for them; otherwise the CGU check
        // runs. The font check always runs after that, separately from the CGU or biometric path.
        applicationDetailLiveData.observe(view as LifecycleOwner, { detailAppRep ->
            detailAppRep?.let { ret ->
                ret.data?.let { applicationDetail ->
                    applicationDetail.structure?.let {  structure ->
                        structure.splashscreen?.let {
                            view.setSplashScreen(config, it)
                        }
                        // A null useBiometric counts as false.
                        val isBiometricNeed = structure.useBiometric ?: false
                        if (Injection.requireAppConfig().login != null && isBiometricNeed) {
                            checkBiometric(applicationDetail, view)
                        } else {
                            checkCGU(applicationDetail, view)
                        }
                        checkFont(view, applicationDetail)
                    }
                }
            }
        })

        // This observer and the one on nextScreenData mirror each other. Whichever value arrives
        // second triggers processNextScreen, and the Event keeps the navigation from running
        // again.
        cguLiveData.observe(view as LifecycleOwner, {
            if(it == true){
                nextScreenData.value?.let { evt ->
                    processNextScreen(evt, view)
                }
            }
        })

        nextScreenData.observe(view as LifecycleOwner, {
            if( it != null && cguLiveData.value == true ) {
                processNextScreen(it, view )
            }
        })

        getSplashScreen(view)

    }

    /**
     * If the user declines, the flow falls back to the CGU check. Any other answer, including a
     * null hasDecline, hands the activity returned by the view to checkBiometricCoroutine.
     */
    private fun checkBiometric(
        applicationDetail: ApplicationDetail,
        view: SplashScreenContract.View
    ) {
        view.displayBiometric { hasDecline, _, activity ->
            if (hasDecline == true) {
                checkCGU(applicationDetail, view)
            } else {
                viewModelScope.launch {
                    checkBiometricCoroutine(activity, this@SplashScreenViewModel ,view)
                }
            }
        }
    }

    /**
     * Launches checkCGUCoroutine in viewModelScope, passing this view model and the view.
     */
    private fun checkCGU(
        applicationDetail: ApplicationDetail,
        view: SplashScreenContract.View
    ) {
        viewModelScope.launch {
            checkCGUCoroutine(applicationDetail, this@SplashScreenViewModel, view)
        }
    }

    /**
     * The download is skipped only when the font handler is complete, saveDate is set, and
     * modification is either null or equal to saveDate. For example, saveDate=100 with
     * modification=100 goes straight to checkBadge, while modification=200 or a null saveDate
     * downloads first. A structure with no font goes straight to checkBadge.
     */
    private fun checkFont(
        view: SplashScreenContract.View,
        applicationDetail: ApplicationDetail
    ) {
        applicationDetail.structure?.font?.let { font ->
            val fontModif = font.saveDate
            val modification = font.modification
            if(Injection.provideFontHandler().isComplete() && fontModif != null
                && (modification == null || modification == fontModif)){
                checkBadge(view, applicationDetail)
            }
            else{
                viewModelScope.launch {
                    // checkBadge runs on the first emission of the font LiveData only, so a
                    // single next-screen Event is posted.
                    var badgeChecked = false
                    coreRepository.getAppFont(font).observe(view as LifecycleOwner, {
                        if (!badgeChecked) {
                            badgeChecked = true
                            checkBadge(view, applicationDetail)
                        }
                    })
                }
            }
        }?:kotlin.run {
            checkBadge(view, applicationDetail)
        }
    }

    /**
     * Turns the structure's subscription type into the Event that processNextScreen consumes. For
     * example, "mixed" becomes MIXED and a null type becomes PUBLIC.
     */
    private fun checkBadge(
        view: SplashScreenContract.View,
        applicationDetail: ApplicationDetail
    ) {
        Log.d(false, LOG_TAG, "checkBadge subscription=${applicationDetail.structure?.subscriptionType}")
        val nextAction = applicationDetail.structure?.subscriptionType?.let {
            // valueOf throws IllegalArgumentException for a name that is not a SubcriptionTypeEnum
            // constant. The value is uppercased with the root locale first. A missing
            // subscription type means PUBLIC.
            SubcriptionTypeEnum.valueOf(it.uppercase(Locale.ROOT))
        } ?: SubcriptionTypeEnum.PUBLIC

        // With a login, the Event is posted only when the network badge fetch reports SUCCESS.
        // While it is loading or after an error nothing is posted, so navigation keeps waiting.
        if (!config?.login.isNullOrEmpty()) {
            viewModelScope.launch {
                coreRepository.getBadge(DataSource.NETWORK).observe(view as LifecycleOwner, {
                    if (it.status == Status.SUCCESS) {
                        nextScreenData.postValue(Event(nextAction))
                    }
                })
            }
        } else {
            // Without a login, the next screen is released at once.
            nextScreenData.postValue(Event(nextAction))
        }
    }

    /**
     * Acts only when contentIfNotHandled returns a value. Callers must already have checked that
     * the CGU were accepted.
     */
    private fun processNextScreen(resource: Event<SubcriptionTypeEnum>, view: SplashScreenContract.View) {
        Log.d(false, LOG_TAG, "processNextScreen")
        resource.contentIfNotHandled?.let {
            // A login overrides the subscription type and always leads into the app.
            if (!config?.login.isNullOrEmpty()) {
                //Si un login est disponible, alors on passe directement à l'apps
                Log.d(false, LOG_TAG, "Un login (${config?.login}) de disponible, on passe à l'application ")
                view.goToApplication(action)
            } else {
                // With no login, PRIVATE leads to authentication and PUBLIC or MIXED lead to the
                // app. Any other value leaves the user on the splash screen.
                when (it) {
                    SubcriptionTypeEnum.PRIVATE -> {
                        view.goToAuthent(action)
                    }
                    SubcriptionTypeEnum.PUBLIC, SubcriptionTypeEnum.MIXED -> {
                        Log.d(false, LOG_TAG, "Pas de login  (${config?.login}) mais application en public ou mixte = $it")
                        view.goToApplication(action)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * This uses setValue, which LiveData allows only on the main thread.
     */
    override fun cleanLiveData() {
        applicationDetailLiveData.value = null
    }

    /**
     * There are three cases. With a session ID, JWT and login, plus a userId and refreshToken, a
     * ready-made SUCCESS is used and no network call is made. With the session but no userId or
     * refreshToken, the token is refreshed. Without the session, public authentication is used.
     * SUCCESS leads to initApp, as does an ERROR caused by NoNetWorkException, so the app can
     * start offline. Any other result goes to makePublicAuth.
     */
    internal fun getSplashScreen(view: SplashScreenContract.View) {


                viewModelScope.launch {
                    var liverData: LiveData<Resource<AppAuthenticateResponse>>? = null
                    var mustPublicAuth = true
                    // Si on possède déjà un token et un login,
                    //On va pas refaire une authentification
                    if (config?.sessionID != null && config?.tokenJwt != null && config?.login != null) {
                        // Si on a pas le refreshToken et userID, alors, on va faire un refresh
                        if (config?.userId != null && config?.refreshToken != null) {
                            // The value is set synchronously, so the observer added below receives
                            // this placeholder success as soon as it is registered and the view's
                            // lifecycle is started.
                            liverData = MutableLiveData<Resource<AppAuthenticateResponse>>()
                            liverData.value = Resource.success(AppAuthenticateResponse(1, "", 1, null, null))
                            mustPublicAuth = false
                        } else {
                            Log.e(
                                LOG_TAG,
                                "getSplashScreen-On va faire un refreshtoken"
                            )
                            liverData = appAuthenticateRepository?.refreshToken(true)
                            mustPublicAuth = false
                        }
                    }

                    // Si le mustPublicAuth est encore setté à true, alors, on fait une authentification publique
                    if (mustPublicAuth) {
                        Log.e(
                            false,
                            LOG_TAG,
                            "getSplashScreen-On va faire un public auth car login==${config?.login} sessionId=${config?.sessionID} token=${config?.tokenJwt?.let { "***" }} ")
                        liverData = appAuthenticateRepository?.publicAuthenticate()
                    }

                    // If appAuthenticateRepository is null, liverData stays null and no observer
                    // is attached, so initApp is never reached from here.
                    liverData?.observe(view as LifecycleOwner, { result ->
                        result?.let {
                            when (it.status) {
                                Status.SUCCESS -> {
                                    initApp(view)
                                }
                                else -> {
                                    Log.e(
                                        LOG_TAG,
                                        "getSplashScreen-resultAuthOrRefresh=$it"
                                    )
                                    if( it.status == Status.ERROR && it.throwable is NoNetWorkException){
                                        Log.e(
                                            LOG_TAG,
                                            "getSplashScreen-pas de réseau, on tente de lancer l'app quand même=$it"
                                        )
                                        initApp(view)
                                    }
                                    else {
                                        makePublicAuth(view, it)
                                    }
                                }
                            }
                        }
                    })
                }

    }

    /**
     * Second attempt using public authentication. Every outcome, success or not, ends in initApp.
     * The first result only decides which message is logged on failure.
     */
    private fun makePublicAuth(
        view: SplashScreenContract.View,
        result: Resource<AppAuthenticateResponse>
    ) {
        viewModelScope.launch {
            appAuthenticateRepository?.publicAuthenticate()?.observe(view as LifecycleOwner, { resultPublicAuth ->
                resultPublicAuth?.let {
                    when (it.status) {
                        Status.SUCCESS -> {
                            initApp(view)
                        }
                        else -> {
                            if( result.status == Status.ERROR && result.throwable is NoNetWorkException){
                                Log.e(
                                    LOG_TAG,
                                    "getSplashScreen-pas de réseau après public, on tente de lancer l'app quand même=$result"
                                )
                                initApp(view)
                            }
                            else {
                                Log.e(
                                    LOG_TAG,
                                    "getSplashScreen-resultPublicAuth=$it"
                                )
                                Log.e(
                                    LOG_TAG,
                                    "getSplashScreen-Il faudrait vider les token ???"
                                )
                                initApp(view)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Registers with GCM, then starts the DS modules only when a config exists, and then loads
     * data. isRetry is passed on to loadData and from there to the 401 handling.
     */
    internal fun initApp(view: SplashScreenContract.View, isRetry : Boolean =true) {
        Log.d(false, LOG_TAG, "initApp")
        view.registerGCM()
        config?.let {
            view.startDSModules(it)
        }
        loadData(view, isRetry)
    }

    /**
     * Resetting nextScreenData to null keeps an Event from an earlier pass from being processed.
     * The network result is added as a source on the detail mediator, so it is delivered only
     * while the view observes that mediator.
     */
    private fun loadData(view: SplashScreenContract.View, isRetry: Boolean = true) = viewModelScope.launch{
        Log.d(false, LOG_TAG, "loadData")
        nextScreenData.value = null
        coreRepository.getData(DataSource.NETWORK, filterWebSection = true).let { resource ->
            Log.d(false, LOG_TAG, "data reçu du core")
            // Runs for every emission. Non-error emissions, LOADING included, apply styles and
            // modules, so these steps can run more than once for a single load.
            applicationDetailLiveData.addSource(resource) {
                Log.d(false, LOG_TAG, "detail app reçu du core : status=${it?.status}")
                val nbSections = it?.data?.content?.sections?.size
                Log.d(false, LOG_TAG, "detail app reçu du core : nbSections=$nbSections")
                // Non-error values, including LOADING, take this branch. Null values and ERROR
                // take the error branch.
                if (it != null && it.status != Status.ERROR) {
                    val lStyles = it.data?.styles
                    Log.d(false, LOG_TAG, "On va initialiser les styles nb= ${lStyles?.size}")
                    // The MAStyle defaults apply unless the structure and the view supply
                    // replacements.
                    var elevation = MAStyle.elevation
                    var radius = MAStyle.radius
                    var shapeIcon = MAStyle.shape

                    it.data?.structure?.let { structure ->
                        val  elev = if(structure.shadow) 6f else 0f
                        val radiusAndElevation = view.getRadiusAndElevation(structure.radius.toFloat(), elev)
                        // An unknown button shape name makes valueOf throw. runCatching catches
                        // that and keeps the current shape.
                        structure.buttonShape?.let { shape ->
                            shapeIcon = runCatching { EnumShapeIcon.valueOf(shape.uppercase(Locale.ROOT)) }.getOrDefault(shapeIcon)
                        }
                        radiusAndElevation.first?.let { radius = it }
                        radiusAndElevation.second?.let { if ( structure.shadow ) elevation = it }
                    }
                    // Styles are initialized only when the detail carries a style list.
                    lStyles?.let { styles ->
                        StylesUtils.initStyle(styles, elevation, radius, shapeIcon)
                    }

                    // Recherche d'une section plugin
                    val sectionPlugin = it.data?.content?.sections?.firstOrNull { section ->
                        section.type == SectionTypeEnum.PLUGIN.value
                    }

                    // The datasources are loaded with a flag that is true when any section has the
                    // PLUGIN type. Without datasources this step is skipped, but startModules
                    // below still runs.
                    it.data?.content?.datasources?.let { datasource ->
                        DSModuleManager.loadAllConfig(datasource, sectionPlugin != null)
                    }

                    view.startModules()

                    // Envoi d'informations à Countly
                    val countlyKey = it.data?.countlyKey
                    val countlyUrl = it.data?.countlyUrl
                    // Countly data is sent only when both the key and the URL are present.
                    if (countlyKey != null && countlyUrl != null) {
                        sendCountlyUserData(view, countlyUrl, countlyKey)
                    }

                    // Setting the mediator's own value here is what triggers the detail observer
                    // in addObserver, and only for SUCCESS.
                    if (it.status == Status.SUCCESS) {
                        applicationDetailLiveData.value = it
                    }

                } else {
                    Log.e(LOG_TAG, "Erreur dans la récupération des datas status=${it?.status} detail=${it?.toString()}")
                    val throwable = it.throwable
                    // An HTTP 401 goes to loadDataAfterUnauthorized with the current isRetry. Any
                    // other HTTP code shows an error with a retry action from loadDataRetry. An
                    // error that is not an HTTP error falls back to publicHome.
                    if (throwable is HttpException) {
                        Log.e(LOG_TAG, "Erreur dans la récupération des datas code=${throwable.code()}")
                        if (throwable.code() == 401) {
                            // prendre le token unautorized
                            viewModelScope.launch {
                                loadDataAfterUnauthorized(this@SplashScreenViewModel, view, isRetry)
                            }
                        } else {
                            if(config?.isPlayer == true){

                                Log.e(LOG_TAG, "Erreur dans la récupération des datas #4 ${config?.toString()}")
                            }
                            view.showError(R.string.ss_no_remote_no_local_app_data, loadDataRetry( this@SplashScreenViewModel))
                        }
                    } else {
                        if(config?.isPlayer == true){
                            Log.e(LOG_TAG, "Erreur dans la récupération des datas #5 ${config?.toString()}")
                        }
                        publicHome( view)
                    }
                }
            }
        }
    }

    /**
     * The public authentication result is attached to the detail mediator only so that it is
     * delivered while the view observes it. The source is removed on its first emission, so that
     * first value alone decides: SUCCESS restarts initApp, and anything else shows an error with a
     * retry action.
     */
    private fun publicHome(view: SplashScreenContract.View) {
        Log.e(LOG_TAG, "publicHome ${config?.toString()}")
        viewModelScope.launch {
            appAuthenticateRepository?.publicAuthenticate()?.let { reponse ->
                applicationDetailLiveData.addSource(reponse) { resource ->
                    applicationDetailLiveData.removeSource(reponse)
                    if (resource.status == Status.SUCCESS) {
                        initApp(view, true)
                    } else {
                        if(config?.isPlayer == true){
                            Log.e(LOG_TAG, "Erreur dans la récupération des datas #2 ${config?.toString()}")
                        }
                        view.showError(R.string.ss_no_remote_no_local_app_data, publicHomeRetry( view))
                    }
                }
            }
        }
    }

    /**
     * Launches sendCountlyUserDataCoroutine in viewModelScope with the URL and key from the loaded
     * detail.
     */
    private fun sendCountlyUserData(
        view: SplashScreenContract.View,
        countlyUrl: String,
        countlyKey: String
    ) {
        viewModelScope.launch {
            sendCountlyUserDataCoroutine(view, countlyUrl, countlyKey)
        }
    }

    /**
     * config is copied into a local so that the null check smart-casts. Without a config nothing
     * is created.
     */
    override fun prepareAssets(ctx : Context, assets: AssetManager){
        val config = config
        if( config != null ) {
            val appDirectory = AppUtils.getAppPackageMediaPath(config)
            if (!appDirectory.exists()) {
                appDirectory.mkdirs()
            }
        }
    }

    /**
     * The returned LiveData receives true once the local checks are done. A player config posts
     * true at once, without reading local data. Otherwise the stored detail is read from local
     * storage and is reseeded from assets when a refresh is forced, when no local data exists, or
     * when the APK version code has changed.
     */
    override fun firstInit(activity: Activity ,
                           assets: AssetManager,
                           forceRefresh:Boolean,
                           appId: Long): LiveData<Boolean> = MediatorLiveData<Boolean>().also { result ->
        Log.d(false, LOG_TAG, "firstInit")
        viewModelScope.launch {
            config?.let {
                ImageCacheHelper.checkLocalDateFile(it)
            }
            if( config?.isPlayer == true ){
                result.postValue( true)
                return@launch
            }
            coreRepository.getData(DataSource.LOCAL, filterWebSection = true).let { localData ->
                Log.d(false, LOG_TAG, "data reçu du core")
                // Only the result of the local read is used (LOADING carries no stored data yet),
                // once: the source is detached and completion is posted on every path.
                result.addSource(localData){ dat ->
                    if (dat?.status == Status.LOADING) return@addSource
                    // The source is detached on the first value that is not LOADING, so the
                    // decision below runs once.
                    result.removeSource(localData)
                    viewModelScope.launch {
                        if(forceRefresh ||  dat?.data == null){
                            //Si on a pas de data en local. Téléchargement par défaut
                            loadDataJSON( assets, activity, appId )
                        }
                        else{
                            val packageName = activity.packageName
                            // The package lookup is moved to the IO dispatcher. The call in
                            // loadDataJSON runs on the caller's dispatcher.
                            val packageInfo = withContext(Dispatchers.IO) {
                                activity.packageManager
                                    .getPackageInfo(packageName, 0)
                            }
                            // For example, an installed versionCode of 42 with a saved "41" clears
                            // the app data and reseeds. A saved value that is null also differs,
                            // so it does the same.
                            val code = packageInfo.versionCode.toString()
                            val savedCode = SharedPreferencesUtils.getLocalVersionCode(activity, appId)
                            if (code != savedCode) {
                                clearApplicationData(activity, appId)
                                loadDataJSON( assets, activity, appId )
                                Log.e(LOG_TAG, "On detecte une nouvelle version de l'APK . On refait un data par defaut ET on appelera del cache")
                            } else {
                                Log.e(LOG_TAG, "PAS DE FORCE REFRESH")
                            }
                        }
                        result.postValue( true)
                    }
                }
            }
        }
    }

    /**
     * Parses the bundled detail and applies the colour mapping to it. Any exception from the
     * mapping file is only logged, and the detail is then stored unmapped. lastUpdate is stamped
     * with the current time before storing. The version code is recorded afterwards, so firstInit
     * will not reseed until the version changes.
     */
    internal fun loadDataJSON(assets: AssetManager, context: Context, appId: Long) {
        viewModelScope.launch {
            loadAssetFile(assets, "load_data.json")
                .let { jsonString ->
                    val gson = Gson()
                    // The anonymous TypeToken keeps the generic Map type, which Gson needs to
                    // build the map.
                    val type = object : TypeToken<Map<String?, MappingStyle?>?>() {}.type
                    gson.fromJson(jsonString, ApplicationDetail::class.java)
                        .apply {
                            try {
                                val mapping : Map<String, MappingStyle> = gson.fromJson(
                                    loadAssetFile(assets, "load_color_mapping.json"),
                                    type
                                )
                                applyMapping(mapping)
                            } catch (e: Exception) {
                                Log.e(LOG_TAG, "mapping failed")
                            }
                        }
                        .apply {  lastUpdate = System.currentTimeMillis() }// On met la date d'aujourd'hui
                        .let { coreRepository.storeData( it) }
                    val packageName = context.packageName
                    val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
                    val code = packageInfo.versionCode.toString()
                    SharedPreferencesUtils.setLocalVersionCode(context, appId, code)
                }
        }
    }

    /**
     * Clears the app's user data through ActivityManager and then records the current versionCode
     * for this appId.
     */
    internal fun clearApplicationData(context: Context, appId: Long) {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        am.clearApplicationUserData()
        val packageName = context.packageName
        val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
        val code = packageInfo.versionCode.toString()
        SharedPreferencesUtils.setLocalVersionCode(context, appId, code)
    }

    /**
     * Throws IOException when the asset cannot be opened. Kotlin's bufferedReader decodes as UTF-8
     * by default.
     */
    @Throws(IOException::class)
    private fun loadAssetFile(assets: AssetManager, file: String): String {
        val stream = assets.open(file)
        val text = stream.bufferedReader().use { it.readText() }
        stream.close()
        return text
    }

    /**
     * Sends the IDs of users with locally stored pictures to the server. On SUCCESS, the returned
     * dates and the previous sync time go to clearUserPictures, and the sync time is then updated.
     * ERROR and LOADING are only logged, so the stored sync time stays unchanged.
     */
    override fun checkLocalUserPictures(ctx: Context) {
        viewModelScope.launch {
            val config = Injection.requireAppConfig()
            val usersIdPictures = ImageProvider.getUsersIdPictures(config)
            val checkProfilResource = coreRepository.checkProfilPicture(usersIdPictures)
            Log.d(false, LOG_TAG, "checkLocalUserPictures : $checkProfilResource")
            when (checkProfilResource.status) {
                Status.SUCCESS -> {
                    Log.d(false, LOG_TAG, "checkLocalUserPictures : success")
                    val usersLastUpdateToIgnore =
                        LinkedHashMap<Long, Long>().apply {
                            checkProfilResource.data?.let {
                                for (profilPictureDate in it) {
                                    val idUser = profilPictureDate.idUser
                                    val lastUpdate = profilPictureDate.lastUpdate
                                    if (idUser != null && lastUpdate != null) {
                                        this[idUser] = lastUpdate
                                    }
                                }
                            }
                        }

                    // The previous sync time is read before the new one is written.
                    val lastSync = SharedPreferencesUtils.getLastSyncProfilsPicture(ctx, config.appId)
                    ImageProvider.clearUserPictures(config, lastSync, usersLastUpdateToIgnore)
                    // The time is stored in seconds. For example, 1700000000123 ms becomes
                    // 1700000000.
                    SharedPreferencesUtils.setLastSyncProfilsPicture(
                        ctx ,
                        config.appId,
                        System.currentTimeMillis() / 1000
                    )
                }
                Status.ERROR -> {
                    Log.d(false, LOG_TAG, "checkLocalUserPictures : error ")
                }
                Status.LOADING -> {
                    Log.d(false, LOG_TAG, "checkLocalUserPictures : loading ")
                }
            }
        }
    }

    /**
     * Returns the repository's CGU LiveData unchanged.
     */
    override fun retrieveCGU(): LiveData<Resource<String>> {
        return coreRepository.retrieveCGU()
    }

    companion object {
        @JvmField
        val LOG_TAG: String = SplashScreenViewModel::class.java.simpleName
    }

}
