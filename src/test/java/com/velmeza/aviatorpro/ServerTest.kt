package com.velmeza.aviatorpro

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputLayout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J2, J6 and J9 against the stand-in server of stubs/. */
@RunWith(RobolectricTestRunner::class)
class ServerTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic
        fun stopServer() = StandInServer.stop()
    }

    private val appPrefs get() = app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    @Before
    fun setUp() = setDeviceId()

    @Test
    fun activationIsRefused() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<TextView>(R.id.licenseKeyInput).text = "ABCD-1234"
        main.findViewById<View>(R.id.activateButton).performClick()
        val status = main.findViewById<TextView>(R.id.statusText)
        waitUntil { main.findViewById<View>(R.id.activateButton).isEnabled }

        assertEquals("✗ Invalid license key", status.text.toString())
        assertEquals(main.getColor(android.R.color.holo_red_dark), status.currentTextColor)
        assertFalse(app.getSharedPreferences("license", Context.MODE_PRIVATE).getBoolean("is_activated", false))
    }

    private fun signIn(password: String): LoginActivity {
        writeActivation()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.usernameInput).text = "pilot"
        login.findViewById<TextView>(R.id.passwordInput).text = password
        login.findViewById<View>(R.id.loginButton).performClick()
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.loginProgress).visibility)
        waitUntil { login.findViewById<View>(R.id.loginButton).isEnabled }
        return login
    }

    @Test
    fun signInOpensPredictorWithLicenceKey() {
        val next = shadowOf(signIn("runway42")).nextStartedActivity
        assertEquals(PredictorActivity::class.java.name, next.component!!.className)
        assertEquals("TEST-KEY-0001", next.getStringExtra(PredictorActivity.KEY_LICENSE_KEY))
        assertEquals("7", appPrefs.getString("admin_id", null))
        assertEquals("pilot", appPrefs.getString("username", null))
        assertFalse(Robolectric.buildActivity(PredictorActivity::class.java, next).setup().get().isFinishing)
    }

    @Test
    fun wrongPasswordShowsServerMessage() {
        val login = signIn("wrong")
        assertEquals("Invalid username or password", login.findViewById<TextInputLayout>(R.id.passwordLayout).error)
        assertNull(shadowOf(login).nextStartedActivity)
    }

    private fun openPredictor(adminId: String): PredictorActivity {
        appPrefs.edit().putString("admin_id", adminId).commit()
        val intent = Intent(app, PredictorActivity::class.java).putExtra(PredictorActivity.KEY_LICENSE_KEY, "TEST-KEY-0001")
        // Not made visible: a shown Snackbar times out on the looper's clock, which Robolectric may
        // move on by seconds while the fetch runs; an unlaid one stays for the test to read.
        return Robolectric.buildActivity(PredictorActivity::class.java, intent).create().start().resume().get()
    }

    @Test
    fun adminPreferencesAreFetchedStoredAndApplied() {
        val predictor = openPredictor("7")
        val title = predictor.findViewById<TextView>(R.id.toolbarTitle)
        waitUntil { title.text.toString() == "Sky Predictor" }
        assertEquals("blue", appPrefs.getString("current_theme", null))
        val card = predictor.findViewById<MaterialCardView>(R.id.mainPredictionCard)
        assertEquals(predictor.getColor(R.color.blue), card.cardBackgroundColor.defaultColor)
    }

    @Test
    fun unknownAdminShowsRefusal() {
        val predictor = openPredictor("999")
        waitUntil { snackbarText(predictor) != null }
        assertEquals("No preferences for admin 999", snackbarText(predictor))
    }
}
