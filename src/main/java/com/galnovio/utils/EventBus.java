/*
 * Wraps one private greenrobot EventBus behind a lazily created singleton. Posting goes straight
 * to the wrapped bus. Fragments, activities and modules are registered only when verifEvent finds,
 * in their class or a superclass, a method whose name starts with "onEvent"; otherwise the failure
 * is logged and nothing is registered.
 */
package com.galnovio.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.galnovio.utils.modules.ModuleGalnovio;

import java.lang.reflect.Method;

public class EventBus {

    private static final String LOG_TAG = EventBus.class.getSimpleName();

    private final de.greenrobot.event.EventBus mEventBus;
    private static EventBus mInstance = null;
	
	public static EventBus getInstance() {
		// The instance is created on the first call, and every later call returns that same
		// object.
		if (mInstance == null) mInstance = new EventBus();
		return mInstance;
	}
	
	private EventBus() {
		// Uses its own bus instance rather than greenrobot's default bus, so only subscribers
		// registered through this class receive events posted here.
		mEventBus = new de.greenrobot.event.EventBus();
	}
		
	public void postEvent(Object event) {
		mEventBus.post(event);
	}

    public boolean hasListenerForEvent(Class eventClass) {
        return mEventBus.hasSubscriberForEvent(eventClass);
    }

    public void unregisterEvent(Fragment fragment) {
        Log.d(Debug.DEBUG_EVENT,LOG_TAG,"Bus Unregistration="+fragment.getClass().getSimpleName());
        // Checking isRegistered first lets a fragment that was never registered, for example
        // because verifEvent returned false, be passed here without calling unregister.
        if (mEventBus.isRegistered(fragment))
            mEventBus.unregister(fragment);
    }
	
	public void unregisterEvent(Activity activity) {
        Log.d(Debug.DEBUG_EVENT,LOG_TAG,"Bus Unregistration="+activity.getClass().getSimpleName());
        mEventBus.unregister(activity);
    }

    /**
     * Enregistre un module s'il possède une méthode onEvent*
     */
    public void registerModule(ModuleGalnovio module) {
        if (verifEvent(module.getClass())) {
            Log.d(LOG_TAG, "Bus ModuleGalnovio Registration=" + module.getClass().getSimpleName());
            mEventBus.register(module);
        } else {
            Log.d(LOG_TAG, "Bus Registration failed for=" + module.getClass().getSimpleName());
        }
    }
	
	public void registerEvent(Fragment fragment) {
		if (verifEvent(fragment.getClass())) {
			mEventBus.register(fragment);
		} else {
			Log.d(LOG_TAG,"Bus Registration failed for="+fragment.getClass().getSimpleName());			
		}		
	}
	
	public void registerEvent(Activity activity) {
		if (verifEvent(activity.getClass())) {
			mEventBus.register(activity);
		} else {
			Log.d(LOG_TAG,"Bus Registration failed for="+activity.getClass().getSimpleName());
		}
	}	

    /**
     * Vérifie si une classe ou une de ces mères possède une méthode commençant par onEvent*
     */
	public static boolean verifEvent(Class clazz) {
        // contournement mère/fille
        Class baseClass = clazz;
        // Walks up the class chain until getSuperclass returns null after Object.
        // getDeclaredMethods includes private methods, and only the name prefix is tested, so a
        // parent declaring onEventMainThread is enough to make a subclass pass.
        while(baseClass != null) {
            Method[] listOfMethods = baseClass.getDeclaredMethods();
            for (Method method : listOfMethods) {
                if (method.getName().startsWith("onEvent")) {
                    return true;
                }
            }
            baseClass = baseClass.getSuperclass();
        }
		return false;
	}
}
