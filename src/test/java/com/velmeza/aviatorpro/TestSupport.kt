package com.velmeza.aviatorpro

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import java.io.IOException
import java.time.Duration
import java.net.Socket
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

const val DEVICE_ID = "a1b2c3d4e5f60718"

val app: Context get() = RuntimeEnvironment.getApplication()

/** Every device has an ANDROID_ID; Robolectric leaves it unset. */
fun setDeviceId() {
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, DEVICE_ID)
}

/** Writes what a successful activation writes; the licence check itself is never passed. */
fun writeActivation(key: String = "TEST-KEY-0001") {
    app.getSharedPreferences("license", Context.MODE_PRIVATE).edit()
        .putBoolean("is_activated", true)
        .putString("license_key", key)
        .putString("expiry_date", "2030-01-31")
        .commit()
}

/**
 * Runs the main looper, its clock moving on, until [condition] holds; work on Dispatchers.IO posts
 * its results there.
 */
fun waitUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 30_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "condition not met in time" }
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}

fun snackbarText(activity: Activity): String? =
    activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

/** Runs the stand-in server of stubs/ as a child process, as `java stubs/LicenseServer.java`. */
object StandInServer {
    private var process: Process? = null

    fun start() {
        process = ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/LicenseServer.java")
            .inheritIO().start()
        val deadline = System.currentTimeMillis() + 60_000
        while (true) {
            try {
                Socket("127.0.0.1", 443).close()
                return
            } catch (e: IOException) {
                if (System.currentTimeMillis() > deadline || !process!!.isAlive) throw e
                Thread.sleep(100)
            }
        }
    }

    fun stop() {
        process?.destroy()
        process?.waitFor()
    }
}
