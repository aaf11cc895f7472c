/*
 * Gathers identifiers from the app config, cached application data and shared preferences into
 * LiveData holders, and forwards each one to the matching view setter. It also formats the same
 * values into one text, copies it to the clipboard and offers it through a share intent. onInit
 * has to have run, and its posted values been applied, before sendInfo. Otherwise the text
 * contains "null" for the missing fields.
 */
package io.galnovio.player.option.info

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.galnovio.dataprovider.Injection
import io.galnovio.utils.SharedPreferencesUtils
import io.galnovio.utils.time.DateUtils

import java.util.Date

class PlayerDebugInfoViewModel : ViewModel(), PlayerDebugInfoContract.ViewModel {
    /**
     * Values are set with postValue, so they reach observers later on the main thread.
     */
    private val appName = MutableLiveData<String>()
    private val projectId = MutableLiveData<Long>()
    private val appId = MutableLiveData<Long>()
    private val deviceId = MutableLiveData<String>()
    private val pushId = MutableLiveData<String>()
    private val userId = MutableLiveData<Long?>()
    private val spaceId = MutableLiveData<Long?>()
    private val tokenJwt = MutableLiveData<String?>()

    override fun addObserver(view: PlayerDebugInfoContract.View) {
        // The view must also be a LifecycleOwner or this cast throws; observers are dropped
        // automatically when that owner is destroyed.
        appName.observe(view as LifecycleOwner) {
            view.setAppName(it)
        }
        projectId.observe(view) {
            view.setProjectId(it)
        }
        appId.observe(view) {
            view.setAppId(it)
        }
        deviceId.observe(view) {
            view.setDeviceId(it)
        }
        pushId.observe(view) {
            view.setPushId(it)
        }
        userId.observe(view) {
            view.setUserId(it)
        }
        spaceId.observe(view) {
            view.setSpaceId(it)
        }
        tokenJwt.observe(view) {
            view.setTokenJwt(it)
        }

    }

    override fun onInit(ctx: Context) {
        val appConfig = Injection.requireAppConfig()
        val application = Injection.provideQuickDataAccess().getApplication()

        // No cached application means a null name is posted.
        appName.postValue(application?.appName)
        projectId.postValue(appConfig.projectId)
        appId.postValue(appConfig.appId)
        deviceId.postValue(appConfig.deviceId)
        // A push token is posted only when one is stored, so until then pushId keeps its previous
        // value or stays unset and its setter is never called.
        SharedPreferencesUtils.getTokenPush(ctx, appConfig.appId)?.let {
            pushId.postValue(it)

        }
        tokenJwt.postValue(appConfig.tokenJwt)
        userId.postValue(appConfig.userId)
        spaceId.postValue(appConfig.spaceId)
    }

    override fun sendInfo(ctx: Context) {
        val appConfig = Injection.requireAppConfig()
        val tokenLastSent = SharedPreferencesUtils.getTokenLastSent(ctx, appConfig.appId)

        // The text reads the values LiveData holds right now; a missing userId, for example, gives
        // 'userId':null.
        val str =
            "{'projectId':${projectId.value}, 'appId':${appId.value}, 'appName':'${appName.value}' , 'deviceId':'${deviceId.value}' , 'userId':${userId.value} , 'spaceId':${spaceId.value} , 'tokenJwt':'${tokenJwt.value}' , 'pushId':'${pushId.value}' , 'lastSyncPush':'${DateUtils.fullDateFormat(
                Date(tokenLastSent)
            )}' }"

        val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The text is copied before sharing, so it stays available even if the share is cancelled.
        clipboard.setPrimaryClip(ClipData.newPlainText("Info", str))

        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, str)
        // The system offers the apps that accept a plain-text ACTION_SEND, and the text goes in
        // EXTRA_TEXT.
        ctx.startActivity(sendIntent)
    }
}
