package com.velmeza.aviatorpro

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J2 without a server: the blank-key check, and the error path when nothing answers. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        setDeviceId()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun activate(key: String) {
        main.findViewById<TextView>(R.id.licenseKeyInput).text = key
        main.findViewById<View>(R.id.activateButton).performClick()
    }

    @Test
    fun blankKeyAsksForOneAndSendsNothing() {
        activate("  ")
        waitUntil { snackbarText(main) != null }
        assertEquals("Please enter a license key", snackbarText(main))
        assertEquals("", main.findViewById<TextView>(R.id.statusText).text.toString())
    }

    @Test
    fun unreachableServerShowsErrorAndEnablesButton() {
        activate("ABCD-1234")
        val status = main.findViewById<TextView>(R.id.statusText)
        assertEquals("Activating...", status.text.toString())
        waitUntil { main.findViewById<View>(R.id.activateButton).isEnabled }
        assertTrue(status.text.startsWith("✗ Error: "))
    }
}
