package valnetor.android.util

import android.app.Application
import android.os.Build
import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import java.io.BufferedReader
import java.io.FileReader

/**
 * Observes application process lifecycle events (foreground / background) and exposes
 * observable process state.
 */
object AppProcess {

    private const val TAG = "AppProcess"

    /**
     * Starts false, so the process counts as background until the first foreground event after
     * attach.
     */
    private val foregroundState = MutableLiveData(false)

    /** Whether the application is currently running in the foreground */
    @JvmField
    val foreground: LiveData<Boolean> = foregroundState

    /**
     * Set only by attach; reading isMainProcess before that throws unless the process name is
     * empty.
     */
    private lateinit var application: Application

    /** Updates the foreground state when the process moves to the foreground or background. */
    private object ProcessLifecycleObserver : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            Log.i(TAG, "Process[${ProcessNameResolver.getProcessSimpleName()}] running in the foreground.")
            foregroundState.setValue(true)
        }

        override fun onStop(owner: LifecycleOwner) {
            Log.i(TAG, "Process[${ProcessNameResolver.getProcessSimpleName()}] running in the background.")
            foregroundState.setValue(false)
        }
    }

    /** Whether it is currently in the main process; also true when the process name is unknown */
    @JvmStatic
    val isMainProcess: Boolean get() = processName.isEmpty() || processName == application.packageName

    /** Current process name */
    @JvmStatic
    val processName: String get() = ProcessNameResolver.resolveProcessName() ?: ""

    /** Whether it is currently in the foreground */
    @JvmStatic
    val isForeground: Boolean get() = foreground.value ?: false

    @JvmStatic
    @MainThread
    fun observeForeground(owner: LifecycleOwner, observer: Observer<in Boolean>) {
        foreground.observe(owner, observer)
    }

    @JvmStatic
    @MainThread
    fun removeForegroundObserver(observer: Observer<in Boolean>) {
        foreground.removeObserver(observer)
    }

    @JvmStatic
    @MainThread
    fun observeForegroundForever(observer: Observer<in Boolean>) {
        foreground.observeForever(observer)
    }

    /**
     * Registers the process lifecycle observer on the first call; later calls are ignored.
     */
    fun attach(application: Application) {
        // Repeat calls return here, so the observer is registered once and the first Application
        // is kept.
        if (::application.isInitialized) return
        this.application = application
        ProcessLifecycleOwner.get().lifecycle.addObserver(ProcessLifecycleObserver)
    }

    /**
     * Resolves the current process name
     */
    private object ProcessNameResolver {
        private var cachedProcessName: String? = null

        /** Returns the "simple name" of the process — for the main process this is always `"main"` */
        fun getProcessSimpleName(): String {
            // A name without ':' gives "main", so "com.app" gives "main" and "com.app:push" gives
            // "push"; null also gives "main".
            return resolveProcessName()?.substringAfter(':', "main") ?: "main"
        }

        /** Returns the current process name, or `null` if it cannot be determined */
        fun resolveProcessName(): String? {
            // Only a non-null name is cached; after a failed read, every call tries again.
            if (cachedProcessName != null) return cachedProcessName
            return synchronized(ProcessNameResolver::class) {
                // Application.getProcessName() exists from API 28; older releases read the process
                // name from /proc/<pid>/cmdline.
                var name = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                    Application.getProcessName()
                } else {
                    try {
                        val path = "/proc/${android.os.Process.myPid()}/cmdline"
                        BufferedReader(FileReader(path)).use {
                            // An empty file gives an empty name, which isMainProcess treats as the
                            // main process.
                            it.readLine().orEmpty().trim()
                        }
                    } catch (e: Throwable) {
                        Log.w(TAG,"获取进程名失败, $e")
                        null
                    }
                }
                cachedProcessName = name
                name
            }
        }
    }

}
