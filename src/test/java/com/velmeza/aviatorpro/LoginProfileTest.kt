package com.velmeza.aviatorpro

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J6 (input checks), J10 and J11; sign-in against the stand-in is in ServerTest. */
@RunWith(RobolectricTestRunner::class)
class LoginProfileTest {
    @Before
    fun setUp() {
        setDeviceId()
        writeActivation()
    }

    @Test
    fun blankUserNameShowsFieldErrorAndSendsNothing() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.usernameInput).text = "   "
        login.findViewById<TextView>(R.id.passwordInput).text = "runway42"
        login.findViewById<View>(R.id.loginButton).performClick()

        assertTrue(login.findViewById<TextInputLayout>(R.id.usernameLayout).error!!.isNotEmpty())
        assertNull(login.findViewById<TextInputLayout>(R.id.passwordLayout).error)
        assertEquals(View.GONE, login.findViewById<View>(R.id.loginProgress).visibility)
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun profileShowsUserAndLogoutClearsIt() {
        val prefs = app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        prefs.edit().putString("username", "pilot").putString("admin_id", "7").commit()
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        assertEquals("pilot", profile.findViewById<TextView>(R.id.usernameText).text.toString())

        profile.findViewById<View>(R.id.logoutButton).performClick()
        assertFalse(prefs.contains("username") || prefs.contains("admin_id"))
        val next = shadowOf(profile).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        assertTrue(profile.isFinishing)
    }
}
