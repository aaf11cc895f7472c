package io.galnovio.test

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.Looper
import androidx.startup.InitializationProvider
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** What a device does around the app and the host plays here (the start command and the tests share it). */
object Device {

    /**
     * Retrofit answers on the main thread on a device (its Android platform); on the JVM it would
     * answer on OkHttp's threads, where the check-in's Realm can't be used. Taken before the application
     * is created (BeforeApplication): its start builds the app's Retrofit.
     */
    private val retrofitOnMainThread: Unit by lazy {
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            Class.forName("retrofit2.Platform", true, javaClass.classLoader)
        } finally {
            System.setProperty("java.vm.name", vm)
        }
        Unit
    }

    /** The device's part before the app's process starts: Robolectric runs it before it creates the application of each test. */
    class BeforeApplication : TestEnvironmentLifecyclePlugin {
        override fun onSetupApplicationState() = retrofitOnMainThread
    }

    /**
     * A context's service connections as a device keeps them (LoadedApk's ServiceDispatcher): a connection that the context
     * has bound already is not bound again, so it gets onServiceConnected once, where Robolectric's real bound services
     * deliver it for each bindService; once unbound, a new bind delivers again. Listed in robolectric.properties.
     */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    class ServiceConnections : ShadowContextImpl() {
        private val bound = HashSet<ServiceConnection>()

        @Implementation
        override fun bindService(service: Intent, conn: ServiceConnection, flags: Int): Boolean = synchronized(bound) {
            conn in bound || super.bindService(service, conn, flags).also { if (it) bound += conn }
        }

        @Implementation
        override fun unbindService(conn: ServiceConnection) {
            synchronized(bound) { bound -= conn }
            super.unbindService(conn)
        }
    }

    /** The permissions of the manifest that a device grants at install (the others are asked for at run time). */
    private val installTime = setOf(Manifest.permission.INTERNET, Manifest.permission.RECEIVE_BOOT_COMPLETED,
        Manifest.permission.FOREGROUND_SERVICE, Manifest.permission.NFC, Manifest.permission.BLUETOOTH,
        Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.VIBRATE, Manifest.permission.USE_BIOMETRIC,
        Manifest.permission.USE_FINGERPRINT)

    /** What a phone has of the hardware the app looks for: Bluetooth LE, and a back and a front camera. */
    private val features = listOf(PackageManager.FEATURE_BLUETOOTH, PackageManager.FEATURE_BLUETOOTH_LE,
        PackageManager.FEATURE_CAMERA, PackageManager.FEATURE_CAMERA_FRONT, PackageManager.FEATURE_CAMERA_ANY)

    /**
     * The app installed and its process started: its install-time permissions granted, then the manifest's
     * App Startup provider created (splitties' AppCtx, ProcessLifecycleOwner).
     */
    fun startUp() {
        val app = RuntimeEnvironment.getApplication()
        val requested = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
        shadowOf(app).grantPermissions(*requested.filter { it in installTime }.toTypedArray())
        features.forEach { shadowOf(app.packageManager).setSystemFeature(it, true) }
        // Its cameras: "0" at the back, "1" at the front, as a phone numbers them.
        listOf(CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT).forEachIndexed { id, facing ->
            val camera = ShadowCameraCharacteristics.newCameraCharacteristics().also { shadowOf(it).set(CameraCharacteristics.LENS_FACING, facing) }
            shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("$id", camera)
        }
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /** Lets the main looper run for the time given, a frame (16 ms) at a time: the screen draws a frame each. */
    fun idle(millis: Long) {
        var left = millis
        while (left > 0) {
            ShadowLooper.idleMainLooper(minOf(16L, left), TimeUnit.MILLISECONDS)
            left -= 16
        }
    }

    /** The task that a wait lets the device go on with (the last one made, under the application of the running test). */
    private var task: Activities? = null
        get() = field?.takeIf { it.application === RuntimeEnvironment.getApplication() }

    /** What the device does meanwhile while a test or the launcher waits: the task's finished activities are destroyed. */
    fun settle() {
        task?.settle()
    }

    /**
     * The activity manager of the app's task: the activity under a new one is paused, the new one launched
     * by a later message on the main thread, and the one under it stopped once the new one shows; a
     * finished one is destroyed and the one it uncovers restarted and resumed, with the result it asked for;
     * an intent with FLAG_ACTIVITY_CLEAR_TASK destroys the activities below it.
     */
    class Activities {

        private class Record(val controller: ActivityController<out Activity>, val intent: Intent, val caller: Activity?, val requestCode: Int) {
            val activity: Activity get() = controller.get()
            var resumed = true
            var stopped = false
        }

        private val task = ArrayList<Record>()
        val application = RuntimeEnvironment.getApplication()

        init {
            Device.task = this
            // The screen's frames follow the clock, as a display refreshes at its own pace: Robolectric's own
            // choreographer pushes the clock on by a frame whenever one is asked for, so a shown window that
            // animates without end (a spinner, a blinking cursor) would hold the main looper for ever.
            ShadowChoreographer.setPaused(true)
        }

        val top: Activity? get() = task.lastOrNull()?.activity

        /**
         * Starts the activity of the intent over the task's top one. With FLAG_ACTIVITY_CLEAR_TOP the activities from
         * its running instance up are destroyed; with FLAG_ACTIVITY_SINGLE_TOP an instance on top (after that clearing)
         * takes the intent itself (onNewIntent).
         */
        fun start(intent: Intent, requestCode: Int = -1): Activity {
            val running = task.lastOrNull { it.activity.componentName == intent.component }
            val clearTop = running != null && intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0
            if (running != null && intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 && (clearTop || running === task.last())) {
                task.drop(task.indexOf(running) + 1).reversed().forEach { if (it === task.last()) finishTop(it) else destroy(it) }
                pause(running)
                running.controller.newIntent(intent)
                resume(running)
                return running.activity
            }
            val covered = task.lastOrNull()
            covered?.let { pause(it) }
            // The launch comes to the main thread as a later message, after the caller's pause: what the app queued there before comes first.
            var launched: ActivityController<out Activity>? = null
            Handler(Looper.getMainLooper()).post { launched = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup() }
            while (launched == null) idle(16)
            val controller = launched!!
            val below = task.toList()
            task += Record(controller, intent, covered?.activity, requestCode)
            show(controller.get(), true)
            when {
                intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 -> below.forEach { destroy(it) }
                clearTop -> below.drop(below.indexOf(running)).forEach { destroy(it) }
                else -> covered?.let { stop(it) }
            }
            return controller.get()
        }

        /** Opens the next activity that the app started, if any, then destroys what finished. */
        fun next(): Activity? {
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
            if (intent.action == BluetoothAdapter.ACTION_REQUEST_ENABLE) {
                allowBluetooth(intent)
                settle()
                return top
            }
            return start(intent, requestCode(intent)).also { settle() }
        }

        /**
         * The system's own dialog that asks to turn Bluetooth on, which the user allows: the requester, paused under
         * it, gets RESULT_OK with the adapter on.
         */
        private fun allowBluetooth(request: Intent) {
            val requester = task.last()
            pause(requester)
            shadowOf(application.getSystemService(BluetoothManager::class.java)!!.adapter).setEnabled(true)
            shadowOf(requester.activity).receiveResult(request, Activity.RESULT_OK, null)
            resume(requester)
        }

        /** Opens the activities that the app started since, one after the other, then destroys what finished. */
        fun follow(): Activity? {
            while (next() != null) continue
            settle()
            return top
        }

        /** The request code the intent was started with (-1 without one), as the instrumentation logged it. */
        private fun requestCode(intent: Intent): Int = runCatching {
            val logged = ShadowInstrumentation::class.java.getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent::class.java)
                .apply { isAccessible = true }.invoke(Shadow.extract(InstrumentationRegistry.getInstrumentation()), intent)
            logged.javaClass.getDeclaredField("requestCode").apply { isAccessible = true }.getInt(logged)
        }.getOrDefault(-1)

        /**
         * Destroys the activities that finished; the top one that finished uncovers the one under it.
         * What they started of the app's own opens first (follow), as it does on a device.
         */
        fun settle() {
            val app = RuntimeEnvironment.getApplication()
            while (shadowOf(app).peekNextStartedActivity()?.component?.packageName != app.packageName) {
                val finished = task.lastOrNull { it.activity.isFinishing } ?: return
                if (finished === task.last()) finishTop(finished) else destroy(finished)
            }
        }

        /** The top activity goes: the one under it comes back (restarted, with the result it asked for, resumed), then it is destroyed. */
        private fun finishTop(finished: Record) {
            pause(finished)
            task.remove(finished)
            task.lastOrNull()?.let { under ->
                if (finished.requestCode >= 0 && finished.caller === under.activity) {
                    if (under.stopped) under.controller.restart().also { under.stopped = false; show(under.activity, true) }
                    shadowOf(under.activity).receiveResult(finished.intent, shadowOf(finished.activity).resultCode, shadowOf(finished.activity).resultIntent)
                }
                resume(under)
            }
            destroy(finished)
        }

        private fun resume(record: Record) {
            if (record.stopped) record.controller.restart().also { show(record.activity, true) }
            record.stopped = false
            if (!record.resumed) record.controller.resume().topActivityResumed(true)
            record.resumed = true
        }

        private fun pause(record: Record) {
            if (record.resumed) record.controller.topActivityResumed(false).pause()
            record.resumed = false
        }

        private fun stop(record: Record) {
            if (!record.stopped) record.controller.stop().also { show(record.activity, false) }
            record.stopped = true
        }

        private fun destroy(record: Record) {
            pause(record)
            stop(record)
            task.remove(record)
            record.controller.destroy()
        }

        /** Shows or hides the activity's window (Robolectric leaves it hidden to the views). */
        private fun show(activity: Activity, visible: Boolean) {
            activity.window.decorView.parent?.let { it.javaClass.getMethod("dispatchAppVisibility", Boolean::class.javaPrimitiveType).invoke(it, visible) }
        }
    }
}
