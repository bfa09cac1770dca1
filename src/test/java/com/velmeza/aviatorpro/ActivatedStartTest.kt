package com.velmeza.aviatorpro

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** J3, J4, J5. */
@RunWith(RobolectricTestRunner::class)
class ActivatedStartTest {
    private lateinit var screen: ActivatedStart

    @Before
    fun setUp() {
        setDeviceId()
        writeActivation("KEY-3141")
        screen = Robolectric.buildActivity(ActivatedStart::class.java).setup().get()
    }

    private fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()

    @Test
    fun showsLicenceDetails() {
        assertEquals("License: KEY-3141", text(R.id.licenseKeyText))
        assertEquals("Expires: 2030-01-31", text(R.id.expiryDateText))
        assertEquals("Device ID: $DEVICE_ID", text(R.id.deviceIdText))
    }

    @Test
    fun continueOpensLoginInANewTask() {
        screen.findViewById<View>(R.id.continueButton).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        assertTrue(screen.isFinishing)
        Robolectric.buildActivity(LoginActivity::class.java, next).setup()
    }

    private fun deactivateAndAnswer(button: Int) {
        screen.findViewById<View>(R.id.deactivateButton).performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun deactivateYesClearsLicenceAndNoKeepsIt() {
        val license = app.getSharedPreferences("license", Context.MODE_PRIVATE)
        deactivateAndAnswer(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(license.getBoolean("is_activated", false))
        assertNull(shadowOf(screen).nextStartedActivity)

        deactivateAndAnswer(DialogInterface.BUTTON_POSITIVE)
        assertTrue(license.all.isEmpty())
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }
}
