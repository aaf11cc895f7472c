package io.galnovio.utils.event

import android.app.Activity

import androidx.fragment.app.Fragment

import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.ModuleGalnovio
import io.galnovio.utils.event.message.EventProcess
import io.galnovio.utils.event.message.FinishEventProcessMessage

import java.lang.reflect.Method
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe

/**
 * Wrapper to control org.greenrobot.eventbus.EventBus
 * - Management of register / unregister of Subscriber
 * - Callback once every subscriber has finished processing a posted event
 */
class EventBus private constructor() {
    /**
     * FINISH means every counted listener reported; DELAY means the timeout hit first.
     */
    enum class CallBackProcessEnum(val value: Int) {
        FINISH(0),
        DELAY(1),
    }

    /**
     * Contain callback for finished tasks in order to callback after tasks are finished for post event
     */
    inner class CallBackProcess(
        val uuid: String,
        val numberOfCall: Int,
        var numberCalled: Int,
        val block: ((CallBackProcessEnum) -> Unit)
    ) {
        fun finish(cbpe: CallBackProcessEnum) {
            block(cbpe)
        }
    }

    /**
     * Keyed by processId; an entry lives until all listeners report or the timeout removes it.
     */
    internal val hashMapCallback: HashMap<String, CallBackProcess> = hashMapOf()

    private val mEventBus: org.greenrobot.eventbus.EventBus
    /**
     * Keyed by the declaring class of each onEvent method, walking up the hierarchy, so a
     * superclass key is shared by every subclass registered.
     */
    private val subscriptionsByEventType: MutableMap<Class<*>, CopyOnWriteArrayList<Method>> =
        ConcurrentHashMap()

    companion object {
        internal val LOG_TAG = EventBus::class.java.simpleName

        private var mInstance: EventBus? = null
        // True when the class or any superclass declares a method whose name starts with onEvent;
        // registration is skipped otherwise.
        fun verifEvent(value: Class<*>?): Boolean {
            var mClass = value
            while (mClass != null) {
                for (m: Method in mClass.declaredMethods) {
                    if (m.name.startsWith("onEvent")) {
                        return true
                    }
                }
                mClass = mClass.superclass
            }
            return false
        }

        /**
         * @return EventBus default
         */
        fun getInstance(): EventBus {

            // Lazy creation with no locking; two threads calling first at once could each build an
            // instance.
            if (mInstance == null) {
                mInstance = EventBus()
            }
            return mInstance!!
        }
    }

    @Subscribe
    fun onEvent(event: FinishEventProcessMessage) {
        // A blank id never matches a pending callback.
        if (event.processId.isNotBlank()) {
            Log.d(false, LOG_TAG, "receive sendFinishProcess : " + event.processId)
            Log.d(false, LOG_TAG, "hashMapCallback size : " + hashMapCallback.size)
            val finished = synchronized(hashMapCallback) {
                val inWaiting = hashMapCallback[event.processId]
                if (inWaiting != null) {
                    Log.d(false, LOG_TAG, "inWaiting : " + inWaiting)
                    inWaiting.numberCalled++
                    if (inWaiting.numberOfCall == inWaiting.numberCalled) {
                        Log.d(false, LOG_TAG, "isFinish waiting : " + inWaiting.numberCalled)
                        // Removal under the lock lets the timeout coroutine see no entry and skip DELAY.
                        hashMapCallback.remove(event.processId)
                    } else null
                } else null
            }
            finished?.finish(CallBackProcessEnum.FINISH)
        }
    }

    fun hasListenerForEvent(aClass: Class<*>) : Boolean{
        return mEventBus.hasSubscriberForEvent(aClass)
    }

    /**
     * Post an event; when [pCallBackCompletion] is given, it is called with [CallBackProcessEnum.FINISH] once every
     * registered listener of the event has sent a [FinishEventProcessMessage], or with
     * [CallBackProcessEnum.DELAY] when the timeout is reached first
     * @param event event to post
     * @param delay timeout before calling [pCallBackCompletion] with DELAY
     * @param timeUnit unit of [delay]
     */
    fun <T : EventProcess> postEvent(
        event: T,
        delay : Long = 5 ,
        timeUnit : TimeUnit = TimeUnit.SECONDS ,
        pCallBackCompletion: ((CallBackProcessEnum) -> Unit)? = null
    ) {
        // Reuses an id the caller already set, so several posts can share one pending callback.
        val processId: String = if (event.processId.isNotBlank()) {
            event.processId
        } else {
            val uuid = UUID.randomUUID()
            uuid.toString()
        }
        var numberOfCall = 0
        // Counts every stored method, across all registered classes, that takes exactly this event
        // class; a listener declared for a supertype is not counted, so the FINISH count can
        // differ from what greenrobot delivers.
        for (method in subscriptionsByEventType.values) {
            for (myMethod in method) {
                for (receiveEvent in myMethod.parameterTypes) {
                    if (receiveEvent == event::class.java) {
                        numberOfCall++
                    }
                }
            }
        }
        // Set before post so each listener reads the same id and can echo it back in its
        // FinishEventProcessMessage.
        event.processId = processId
        if (pCallBackCompletion != null) {
            Log.d(false, LOG_TAG, "number of call : " + numberOfCall)
            val process = CallBackProcess(processId, numberOfCall, 0, pCallBackCompletion)
            Log.d(false, LOG_TAG, "add hashMapCallback")
            synchronized(hashMapCallback) { hashMapCallback[processId] = process }
            Log.d(false, LOG_TAG, "is present :  " + hashMapCallback[processId])
            // Timeout path: if the entry is still present after the delay, the entry is dropped and
            // DELAY sent, so FINISH and DELAY are never both sent for one id.
            GlobalScope.launch {
                delay(timeUnit.toMillis(delay))
                synchronized(hashMapCallback) { hashMapCallback.remove(processId) }?.let {
                    Log.d(false, LOG_TAG, "timeout event : " + processId)
                    it.finish(CallBackProcessEnum.DELAY)
                }
            }
        }

        mEventBus.post(event)
    }

    /**
     * remove saved register link with a subscriber
     * @param aScriber subscriber to unregister for
     */
    private fun unregister(aScriber: Any) {
        deleteRegister(aScriber.javaClass)
        mEventBus.unregister(aScriber)
    }

    /**
     * Delete all register link to register subscriber
     */
    private fun deleteRegister(claz: Class<*>?) {
        // Removes one stored entry for each method this subscriber added, walking up the
        // hierarchy, so entries added by other registered subscribers stay.
        var clazz = claz
        val seen = hashSetOf<String>()
        while (clazz != null) {
            val methods = subscriptionsByEventType[clazz]
            for (m: Method in clazz.declaredMethods) {
                if (m.name.startsWith("onEvent") && seen.add(m.name + m.parameterTypes.contentToString())) {
                    methods?.remove(m)
                }
            }
            clazz = clazz.superclass
        }
    }

    /**
     * Method that will unregister the fragment AND its parent from the bus
     * This method will check if a register was requet for and will not perform register by default
     * @param aFrag frag that request unregister
     */
    fun unregisterEvent(aFrag: Fragment) {

        Log.d(false, LOG_TAG, "Bus Unregistration=" + aFrag.javaClass.simpleName)
        // isRegistered guards against greenrobot's error when unregistering an unknown subscriber.
        if (mEventBus.isRegistered(aFrag)) {
            unregister(aFrag)
        }
    }

    /**
     * Method that will unregister the activity AND its parent from the bus
     * This method will not check register request and perform unregistration by default
     * @param aFrag Activity that request unregister
     */
    fun unregisterEvent(aFrag: Activity) {
        Log.d(false, LOG_TAG, "Bus Unregistration=" + aFrag.javaClass.simpleName)
        // No isRegistered check here, unlike the other unregister methods.
        unregister(aFrag)
    }

    /**
     * Method that will unregister the component AND its parent from the bus
     * @param aComponent Component
     */
    fun unregisterComponent(aComponent: Any) {

        // Only unregister if it was registered before
        Log.d(false, LOG_TAG, "Bus Unregistration=" + aComponent.javaClass.simpleName)
        if (mEventBus.isRegistered(aComponent)) {
            unregister(aComponent)
        }
    }

    /**
     * Method that will unregister the module to the bus
     * @param module module
     */
    fun unregisterModule(module: ModuleGalnovio) {

        Log.d(false, LOG_TAG, "Bus Unregistration=" + module.javaClass.simpleName)
        // Only unregister if it was registered before
        if (mEventBus.isRegistered(module)) {
            unregister(module)
        }
    }

    /**
     * Method that store evt register in order to unregister correctly for every class
     * @param aScriber subscriber to register for
     */
    private fun register(aScriber: Any) {
        saveRegister(aScriber.javaClass)
        mEventBus.register(aScriber)
    }

    /**
     * Save Methods that are register for a class
     * @param register class to save in subscription
     */
    private fun saveRegister(register: Class<*>?) {
        var mClass = register
        val seen = hashSetOf<String>()
        while (mClass != null) {
            for (m: Method in mClass.declaredMethods) {
                if (m.name.startsWith("onEvent") && seen.add(m.name + m.parameterTypes.contentToString())) {
                    // Methods are appended without a duplicate check, so registering two instances
                    // of one class doubles its count in postEvent.
                    var methods = subscriptionsByEventType[mClass]
                    if (methods == null) {
                        methods = CopyOnWriteArrayList()
                    }
                    //TODO: Verify if it's already store
                    methods.add(m)
                    subscriptionsByEventType[mClass] = methods
                }
            }
            mClass = mClass.superclass
        }
    }

    /**
     * Method that will register the module AND its parent to the bus
     * Registration is done only if the class declares onEvent methods and is not already registered
     * @param aModule module to register
     */
    fun registerModule(aModule: ModuleGalnovio) {
        if (verifEvent(aModule::class.java)) {
            Log.d(false, LOG_TAG, "Bus ModuleGalnovio Registration=" + aModule.javaClass.simpleName)
            if (!mEventBus.isRegistered(aModule)) {
                register(aModule)
            } else {
                Log.d(LOG_TAG, "Bus ModuleGalnovio already registered=" + aModule.javaClass.simpleName)
            }
        } else {
            Log.d(LOG_TAG, "Bus Registration failed for=" + aModule.javaClass.simpleName)
        }
    }

    /**
     * Method that will register the component AND its parent to the bus
     * Registration is done only if the class declares onEvent methods and is not already registered
     * @param aComponent component to register
     */
    fun registerComponent(aComponent: Any) {
        if (verifEvent(aComponent::class.java)) {
            Log.d(false, LOG_TAG, "Bus Component Registration=" + aComponent.javaClass.simpleName)
            if (!mEventBus.isRegistered(aComponent)) {
                register(aComponent)
            } else {
                Log.d(
                    LOG_TAG,
                    "Bus Component already registered=" + aComponent.javaClass.simpleName
                )
            }
        } else {
            Log.d(LOG_TAG, "Bus Registration failed for=" + aComponent.javaClass.simpleName)
        }
    }

    /**
     * Method that will register the fragment AND its parent to the bus
     * Registration is done only if the class declares onEvent methods and is not already registered
     * @param aFrag fragment to register
     */
    fun registerEvent(aFrag: Fragment) {
        if (verifEvent(aFrag::class.java)) {
            Log.d(false, LOG_TAG, "Bus Registration=" + aFrag.javaClass.simpleName)
            if (!mEventBus.isRegistered(aFrag)) {
                register(aFrag)
            }
        } else {
            Log.d(LOG_TAG, "Bus Registration failed for=" + aFrag.javaClass.simpleName)

        }
    }

    /**
     * Method that will register the activity AND its parent to the bus
     * Registration is done only if the class declares onEvent methods and is not already registered
     * @param aFrag activity to register
     */
    fun registerEvent(aFrag: Activity) {
        if (verifEvent(aFrag::class.java)) {
            Log.d(false, LOG_TAG, "Bus Registration=" + aFrag.javaClass.simpleName)
            if (!mEventBus.isRegistered(aFrag)) {
                register(aFrag)
            }
        } else {
            Log.d(LOG_TAG, "Bus Registration failed for=" + aFrag.javaClass.simpleName)

        }
    }

    init {
        val build = org.greenrobot.eventbus.EventBus.builder()
        // Posting an event with no subscriber produces no greenrobot log line.
        build.logNoSubscriberMessages(false)

        mEventBus = build.build()

        // receive FinishEventProcessMessage to track posted event callbacks
        mEventBus.register(this)

    }

}
