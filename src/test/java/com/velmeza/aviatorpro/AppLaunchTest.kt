package com.velmeza.aviatorpro

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J1: the app started as Android starts it, through the manifest's LAUNCHER entry. */
@RunWith(RobolectricTestRunner::class)
class AppLaunchTest {
    @Before
    fun setUp() = setDeviceId()

    private fun launch(): Activity {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val resolved = app.packageManager.queryIntentActivities(main, 0).single().activityInfo
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(resolved.name) as Class<Activity>
        return Robolectric.buildActivity(type, main).setup().get()
    }

    @Test
    fun launchShowsActivationScreenOrActivatedStart() {
        val first = launch()
        assertEquals("Device ID: $DEVICE_ID", first.findViewById<TextView>(R.id.deviceIdText).text.toString())
        println("Launched ${first.javaClass.simpleName}: Device ID: $DEVICE_ID")

        writeActivation()
        val again = launch()
        assertTrue(again.isFinishing)
        val next = shadowOf(again).nextStartedActivity
        assertEquals(ActivatedStart::class.java.name, next.component!!.className)
        Robolectric.buildActivity(ActivatedStart::class.java, next).setup()
    }
}
