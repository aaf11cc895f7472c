/*
 * Gives the app one shared entry point for event traffic: it wraps the EventBus singleton,
 * forwarding register and unregister calls for fragments and activities, and turns each request
 * into a message object posted on that bus. Typed postEvent overloads log a debug line before
 * posting, while the connect, disconnect and deep-linking methods build their messages here. One
 * overload also starts an app through ModuleManager after posting, and wakeUpDatasouces bypasses
 * the bus entirely with a system broadcast.
 */
package com.galnovio.utils.events;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galnovio.utils.EventBus;
import com.galnovio.utils.Log;
import com.galnovio.utils.events.message.ActionMSMessage;
import com.galnovio.utils.events.message.DeepLinkingMessage;
import com.galnovio.utils.events.message.GenericActionMessage;
import com.galnovio.utils.events.message.LaunchGPSMessage;
import com.galnovio.utils.events.message.PermissionMessage;
import com.galnovio.utils.events.message.RefreshUIMessage;
import com.galnovio.utils.events.message.ToggleMenuMessage;
import com.galnovio.utils.events.message.UpdateDataMessage;
import com.galnovio.utils.events.message.UpdateSectionMessage;
import com.galnovio.utils.events.message.UpdateStructureMessage;
import com.galnovio.utils.events.message.UserConnectMessage;
import com.galnovio.utils.events.message.UserDisconnectMessage;
import com.galnovio.utils.modules.ModuleManager;

public class EventManager {
    private static final String LOG_TAG = EventManager.class.getSimpleName();

    /**
     * Created lazily on the first getInstance call and reused afterwards; the constructor is
     * private, so getInstance is the only way to obtain one.
     */
    private static EventManager mInstance;
    /**
     * Fetched once in the constructor; every register, unregister and post call delegates to this
     * bus.
     */
    private final EventBus mEventBus;


    private EventManager() {
        mEventBus = EventBus.getInstance();
    }

    public static EventManager getInstance() {
        if (mInstance == null) {
            mInstance = new EventManager();
        }

        return mInstance;
    }

    public void registerEvent(Fragment fragment) {
        mEventBus.registerEvent(fragment);
    }

    /**
     * Delegates the check for a registered listener of the given class to the bus.
     */
    public boolean hasListenerForEvent(Class listener) {
        return mEventBus.hasListenerForEvent(listener);
    }

    /**
     * Numeric-detail variant: isStrId is false to signal that detailId, not detailMSId, carries
     * the target; detailMSId is not set here.
     */
    public void sendDeeplinkingEvent(long appId, long sectionId, long detailId, long popupId) {
        DeepLinkingMessage message = new DeepLinkingMessage();
        message.appId = appId;
        message.isStrId = false;
        message.sectionId = sectionId;
        message.detailId = detailId;
        message.popupId = popupId;

        mEventBus.postEvent(message);
    }

    /**
     * String-detail variant: isStrId is true and detailMSId holds the target; detailId is not set
     * here.
     */
    public void sendDeeplinkingEvent(long appId, long sectionId, String detailMSId, long popupId) {
        DeepLinkingMessage message = new DeepLinkingMessage();
        message.appId = appId;
        message.isStrId = true;
        message.sectionId = sectionId;
        message.detailMSId = detailMSId;
        message.popupId = popupId;

        mEventBus.postEvent(message);
    }

    public void registerEvent(Activity activity) {
        mEventBus.registerEvent(activity);
    }

    public void unregisterEvent(Fragment fragment) {
        mEventBus.unregisterEvent(fragment);
    }

    public void unregisterEvent(Activity activity) {
        mEventBus.unregisterEvent(activity);
    }

    /**
     * Posts a fresh UserDisconnectMessage with no fields set here; subscribers react to its type
     * alone.
     */
    public void postEventDisconnect() {
        Log.d(false, LOG_TAG, "postEventDisconnect");
        UserDisconnectMessage message = new UserDisconnectMessage();
        mEventBus.postEvent(message);
    }

    public void postEventConnect() {
        Log.d(false, LOG_TAG, "postEventConnect");
        UserConnectMessage message = new UserConnectMessage();
        mEventBus.postEvent(message);
    }

    public void postEvent(UpdateSectionMessage message) {
        Log.d(false, LOG_TAG,
                "postEvent UpdateSectionMessage typeData=" + message.typeData + " typeSection=" + message.mSectionType +
                        " idSection="+message.idSection);
        mEventBus.postEvent(message);
    }

    public void postEvent(UpdateStructureMessage message) {
        Log.d(false, LOG_TAG, "postEvent UpdateStructureMessage typeData=" + message.typeData);
        mEventBus.postEvent(message);
    }

    public void postEvent(LaunchGPSMessage message) {
        Log.d(false, LOG_TAG, "postEvent LaunchGPSMessage typeData=" + message);
        mEventBus.postEvent(message);
    }

    /**
     * Posts the message first and only then asks ModuleManager to start the app idApp, so the post
     * call returns before startApp is invoked; idApp is not copied into the message.
     */
    public void postEvent(Context c, long idApp, UpdateDataMessage message) {
        Log.d(false, LOG_TAG, "postEvent UpdateDataMessage typeData=" + message);
        mEventBus.postEvent(message);

        // Start new App after post message
        ModuleManager.getI().startApp(c, idApp);
    }

    public void postEvent(ToggleMenuMessage message) {
        Log.d(false, LOG_TAG, "postEvent ToggleMenuMessage typeData=" + message);
        mEventBus.postEvent(message);
    }

    public void postEvent(PermissionMessage message) {
        Log.d(false, LOG_TAG, "postEvent PermissionMessage typeData=" + message);
        mEventBus.postEvent(message);
    }

    public void postEvent(RefreshUIMessage message) {
        Log.d(false, LOG_TAG, "postEvent RefreshUIMessage typeData=" + message);
        mEventBus.postEvent(message);
    }

    public void postEvent(ActionMSMessage message) {
        Log.d(false, LOG_TAG, "postEvent ActionMSMessage typeData=" + message);
        mEventBus.postEvent(message);
    }

    public void postEvent(GenericActionMessage message) {
        Log.d(false, LOG_TAG, "postEvent GenericActionMessage typeData=" + message);
        mEventBus.postEvent(message);
    }

    /**
     * Sends an implicit broadcast with a fixed action and no extras through the given Context; it
     * does not go through the event bus.
     */
    public void wakeUpDatasouces(Context c) {
        Log.d(false, LOG_TAG, "wakeUpDatasouces");
        Intent i = new Intent("com.galnovio.datasource.WAKEUP");
        c.sendBroadcast(i);
    }
}
