/*
 * Wires an environment name, a secret and optional ids into configs and repository singletons.
 * initAppRepository builds one Config and registers the app auth, QuickDataAccess, DataProvider,
 * core and storage singletons with it. The argument-free provide methods later just return those
 * singletons, so initAppRepository has to run before them. Player repositories are instead built
 * per call from a player Config and the player directory, and do not need initAppRepository. Every
 * config path reads LocaleManager.defautLocal with !!, so that locale must be set beforehand or a
 * NullPointerException is thrown.
 */
package io.galnovio.dataprovider

import android.content.Context

import com.galnovio.dataprovider.DataProvider

import io.galnovio.dataprovider.app.auth.AppAuthRepositoryImpl
import io.galnovio.dataprovider.app.auth.db.AppAuthDBRepo
import io.galnovio.dataprovider.app.auth.db.AppAuthLocalRepo
import io.galnovio.dataprovider.app.auth.ws.AppAuthRemoteRepo
import io.galnovio.dataprovider.app.core.QuickDataAccess
import io.galnovio.dataprovider.app.core.GalnovioCoreRepoImpl
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository
import io.galnovio.dataprovider.app.core.db.GalnovioCoreDBRepo
import io.galnovio.dataprovider.app.core.db.GalnovioCoreLocalRepo
import io.galnovio.dataprovider.app.core.ws.GalnovioCoreRemoteRepo
import io.galnovio.dataprovider.app.core.ws.GalnovioCoreRetrofitWS
import io.galnovio.dataprovider.event.dao.EventDatabase
import io.galnovio.dataprovider.info.InfoDev
import io.galnovio.dataprovider.info.InfoEnv
import io.galnovio.dataprovider.info.InfoPreProd
import io.galnovio.dataprovider.info.InfoProd
import io.galnovio.dataprovider.player.auth.PlayerAuthRepository
import io.galnovio.dataprovider.player.auth.PlayerAuthRepositoryImpl
import io.galnovio.dataprovider.player.auth.db.PlayerAuthDBRepo
import io.galnovio.dataprovider.player.auth.db.PlayerAuthLocalRepo
import io.galnovio.dataprovider.player.auth.ws.PlayerAuthRemoteRepo
import io.galnovio.dataprovider.player.auth.ws.PlayerAuthRetrofitWS
import io.galnovio.dataprovider.player.core.PlayerRepo
import io.galnovio.dataprovider.player.core.PlayerRepository
import io.galnovio.dataprovider.player.core.db.PlayerDBRepo
import io.galnovio.dataprovider.player.core.db.PlayerLocalRepo
import io.galnovio.dataprovider.player.core.ws.PlayerRemoteRepo
import io.galnovio.dataprovider.player.core.ws.PlayerRetrofitWS
import io.galnovio.dataprovider.storage.GalnovioStorageRepoImpl
import io.galnovio.dataprovider.storage.GalnovioStorageRepository
import io.galnovio.dataprovider.storage.ws.GalnovioStorageRemoteRepo
import io.galnovio.dataprovider.storage.ws.GalnovioStorageRetrofitWS
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.dataprovider.utils.font.LocalFontProvider
import io.galnovio.utils.AppExecutors
import io.galnovio.utils.AppUtils
import io.galnovio.utils.Debug
import io.galnovio.utils.LocaleManager
import io.galnovio.utils.Log
import io.galnovio.utils.NetUtils
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.debug.IDebug

import java.io.File

object Injection {

    /**
     * Builds the app config and initialises each app-side singleton with it, in the order shown.
     * When isPlayer is true, a player config is also loaded and handed to
     * AppAuthDBRepo.getAppConfig as configPlayer.
     */
    fun initAppRepository(context: Context, environnement: String, projectId: Long? = null, appId: Long? = null, secret: String, isPlayer: Boolean = false) {
        val infoEnv = getInfoEnv(environnement)

        Log.d(false, "Injection", "initGalnovioCoreRepository projectId=$projectId appId=$appId isPlayer=$isPlayer")
        val config = provideAppConfig(isPlayer, infoEnv, context, secret, projectId, appId)
        // Overwrites the basePath that Config's init block derived from the config object, using
        // the directory for the projectId argument instead; with a null projectId the Long?
        // overload of getProjectDirectory is used.
        config.basePath = AppUtils.getProjectDirectory(context, projectId).absolutePath
        Log.d(false, "Injection", "After init config =$config ")

        // The same database repo instance is shared by QuickDataAccess and GalnovioCoreLocalRepo
        // below.
        val dbIConfig = GalnovioCoreDBRepo(provideAppExecutor(), config)
        // Both Retrofit services are created from this same config, so they target the endpoints
        // of the chosen InfoEnv.
        val wsiConfig = GalnovioCoreRetrofitWS.create(context, config)
        val galnovioStorageWS = GalnovioStorageRetrofitWS.create(context, config)
        // Registers the auth singleton that provideAppAuthRepository, requireAppConfig and
        // provideAppConfig read back later.
        AppAuthRepositoryImpl.initInstance(
                provideAppExecutor(),
                AppAuthRemoteRepo.getInstance(provideAppExecutor(), config, context),
                AppAuthLocalRepo.getInstance(config, getAppAuthBDD(context, projectId))
        )
        QuickDataAccess.initInstance(
                provideAppExecutor(),
                config,
                dbIConfig
        )

        DataProvider.getInstance().init(context, config)

        // The core repo pairs a remote side using wsiConfig with a local side using the same
        // dbIConfig instance that QuickDataAccess received.
        GalnovioCoreRepoImpl.initInstance(
                GalnovioCoreRemoteRepo.getInstance(context, provideAppExecutor(), config, wsiConfig),
                GalnovioCoreLocalRepo.getInstance(provideAppExecutor(), config, dbIConfig, context)
        )

        GalnovioStorageRepoImpl.initInstance(
                GalnovioStorageRemoteRepo.getInstance(context, provideAppExecutor(), config, galnovioStorageWS)
        )
    }

   /**
    * Loads its own player config and stores in the player directory rather than a project
    * directory, so it is independent of initAppRepository.
    */
   fun providePlayerAuthRepository(context: Context, environnement: String, secret: String): PlayerAuthRepository {
       val config = providePlayerConfig(context, getInfoEnv(environnement), secret)
       val dbIConfig = PlayerAuthDBRepo(provideAppExecutor(), AppUtils.getPlayerDirectory(context))
       val wsConfig = PlayerAuthRetrofitWS.create(context, config)

       return PlayerAuthRepositoryImpl.getInstance(
               provideAppExecutor(),
               PlayerAuthRemoteRepo.getInstance(context, provideAppExecutor(), config, wsConfig) as PlayerAuthRepository,
               PlayerAuthLocalRepo.getInstance(provideAppExecutor(), dbIConfig)
       )
   }

    fun provideAppAuthRepository(): AppAuthRepositoryImpl? = AppAuthRepositoryImpl.getInstance()

    /**
     * Throws a NullPointerException when AppAuthRepositoryImpl.getInstance() returns null, for
     * example before initAppRepository has run.
     */
    fun requireAppConfig(): IConfig = provideAppAuthRepository()!!.currentConfig

    /**
     * Nullable counterpart of requireAppConfig: it yields null instead of throwing when the auth
     * singleton is absent.
     */
    fun provideAppConfig(): IConfig? = provideAppAuthRepository()?.currentConfig


    fun provideLoginAppDirectory(config: IConfig): File = AppUtils.getLoginAppDirectory(config)

    /**
     * An explicit projectId wins; otherwise the directory comes from the current app config, which
     * is null until initAppRepository has registered the auth singleton.
     */
    fun provideProjectDirectory(context: Context, projectId: Long? = null): File =
            if (projectId != null)
                AppUtils.getProjectDirectory(context, projectId)
            else
                AppUtils.getProjectDirectory(context, provideAppConfig())


    // Start Player Repositories

    fun providePlayerRepository(context: Context, environnement: String, secret: String): PlayerRepository {
        // Same pattern as providePlayerAuthRepository: a fresh player config, a DB repo in the
        // player directory and a Retrofit service, passed to PlayerRepo.getInstance.
        val config = providePlayerConfig(context, getInfoEnv(environnement), secret)
        val dbIConfig = PlayerDBRepo(provideAppExecutor(), AppUtils.getPlayerDirectory(context))
        val wsConfig = PlayerRetrofitWS.create(context, config)

        return PlayerRepo.getInstance(
                PlayerRemoteRepo.getInstance(context, provideAppExecutor(), config, wsConfig),
                PlayerLocalRepo.getInstance(dbIConfig)
        )
    }

    // End Player Repositories


    fun provideGalnovioCoreRepository(): GalnovioCoreRepository = GalnovioCoreRepoImpl.getInstance()

    /**
     * Nullable, since GalnovioStorageRepoImpl.getInstance() can return null before
     * initAppRepository.
     */
    fun provideGalnovioStorageRepository(): GalnovioStorageRepository? = GalnovioStorageRepoImpl.getInstance()

    fun provideQuickDataAccess(): QuickDataAccess = QuickDataAccess.getInstance()

    /**
     * Public entry that takes the environment name and resolves it with getInstance-free lookup in
     * getInfoEnv before loading the config.
     */
    fun providePlayerConfig(context: Context, env: String, secret: String): Config {
        return providePlayerConfig(context, getInfoEnv(env), secret)
    }

    fun provideEventDB(context: Context): EventDatabase = EventDatabase.getDatabase(context)

    private fun providePlayerConfig(context: Context, infoEnv: InfoEnv, secret: String): Config {
        // Loads the stored player config for the default locale from the player directory, then
        // stamps the current device id on it.
        val config = PlayerAuthDBRepo.getPlayerConfig(context, infoEnv, LocaleManager.defautLocal!!, secret, AppUtils.getPlayerDirectory(context))
        config.deviceId = NetUtils.getUUID(context)

        return config
    }

    fun provideFontHandler(): FontHandler {
        return FontHandler.Builder().provider(LocalFontProvider(QuickDataAccess.getInstance())).build()
    }

    fun initDebug(isDebug: Boolean, confDebug: IDebug) {
        Debug.initWith(confDebug)
    }

    /**
     * Exact, case-sensitive match: "dev" gives InfoDev, "preprod" gives InfoPreProd, and any other
     * string, such as "prod", "Dev" or "", falls back to InfoProd.
     */
    private fun getInfoEnv(environnement: String): InfoEnv = when (environnement) {
        "dev" -> InfoDev()
        "preprod" -> InfoPreProd()
        else -> InfoProd()
    }

    /**
     * AppExecutors is a Kotlin object, so every repository built here receives the same executor
     * instance.
     */
    private fun provideAppExecutor(): AppExecutors = AppExecutors

    /**
     * Creates a new AppAuthDBRepo on each call, scoped to the given context and projectId.
     */
    private fun getAppAuthBDD(context: Context, projectId: Long? = null): AppAuthDBRepo {
        return AppAuthDBRepo(
                provideAppExecutor(),
                context,
                projectId
        )
    }

    private fun provideAppAuthConfig(context: Context, infoEnv: InfoEnv, secret: String, projectId: Long?, appId: Long?, configPlayer: Config? = null): Config {
        // configPlayer is null unless the caller asked for player mode; deviceId is overwritten
        // after loading so it always reflects this device.
        val config = AppAuthDBRepo.getAppConfig(context, infoEnv, LocaleManager.defautLocal!!, secret, projectId, appId, configPlayer)
        config.deviceId = NetUtils.getUUID(context)

        return config
    }

    private fun provideAppConfig(isPlayer: Boolean, infoEnv: InfoEnv, context: Context, secret: String, projectId: Long?, appId: Long?): Config {
        // isPlayer only decides whether a player config is loaded first and passed along; for
        // example isPlayer=false passes null.
        return provideAppAuthConfig(context, infoEnv, secret, projectId, appId, if (isPlayer) providePlayerConfig(context, infoEnv, secret) else null)
    }

}
