/*
 * Gates the app behind a license activation saved in the "license" SharedPreferences. On launch,
 * onCreate checks the "is_activated" flag and either skips straight to ActivatedStart or shows the
 * activation form with the device's ANDROID_ID. Pressing the button posts the trimmed key and that
 * ID as JSON over HTTPS on the IO dispatcher, then returns the parsed reply, or any thrown
 * exception, to the main thread. A successful reply stores the flag, key and expiry in the same
 * preferences that the next launch reads.
 */
package com.velmeza.aviatorpro

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import java.io.OutputStreamWriter
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlin.io.readText
import kotlin.io.use
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class MainActivity : AppCompatActivity() {
    // UI Elements
    private lateinit var licenseKeyInput: EditText
    private lateinit var activateButton: Button
    private lateinit var statusText: TextView
    private lateinit var deviceIdText: TextView
    
    /**
     * Assigned in onCreate before the click listener is installed, so performActivation always
     * sees it set; on the already-activated path it stays unassigned, but no request is made
     * there.
     */
    private lateinit var deviceId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Check if app is already activated
        if (checkActivation()) {
            // App is activated, go to the activated start screen directly
            startActivity(Intent(this, ActivatedStart::class.java))
            // finish drops this screen so Back from ActivatedStart does not return here, and the
            // return skips setContentView and every findViewById.
            finish()
            return
        }

        // App not activated, show activation screen
        setContentView(R.layout.activity_main)

        // Initialize views
        licenseKeyInput = findViewById(R.id.licenseKeyInput)
        deviceIdText = findViewById(R.id.deviceIdText)
        activateButton = findViewById(R.id.activateButton)
        statusText = findViewById(R.id.statusText)
        
        // Get device ID
        deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        deviceIdText.text = "Device ID: $deviceId"

        // Setup license activation
        setupLicenseActivation()
    }

    /**
     * Check if the app is already activated
     */
    private fun checkActivation(): Boolean {
        val sharedPref = getSharedPreferences("license", Context.MODE_PRIVATE)
        return sharedPref.getBoolean("is_activated", false)
    }

    /**
     * Setup the activation button listener
     */
    private fun setupLicenseActivation() {
        activateButton.setOnClickListener {
            val licenseKey = licenseKeyInput.text.toString().trim()
            
            // A key of only spaces becomes empty after trim, so it shows the snackbar and sends no
            // request.
            if (licenseKey.isEmpty()) {
                showMessage("Please enter a license key")
                return@setOnClickListener
            }

            // Activate license
            activateLicense(licenseKey)
        }
    }

    /**
     * Activate license by calling the licensing server
     */
    private fun activateLicense(licenseKey: String) {
        // Disable button while activating
        activateButton.isEnabled = false
        // The button stays disabled until the finally block runs, so repeated taps cannot start
        // overlapping requests.
        statusText.text = "Activating..."
        
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val result = performActivation(licenseKey)
                
                // View updates must run on the main thread, so the result is handed back through
                // withContext.
                withContext(Dispatchers.Main) {
                    handleActivationResult(result)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    handleActivationError(e)
                }
            } finally {
                // This runs on every outcome, including success, where the screen still finishes
                // 1.5 seconds later.
                withContext(Dispatchers.Main) {
                    activateButton.isEnabled = true
                }
            }
        }
    }

    /**
     * Perform the actual HTTP request to activate the license
     */
    private fun performActivation(licenseKey: String): JSONObject {
        val url = URL("https://license-server.example/api/activate.php")
        val connection = url.openConnection() as HttpsURLConnection
        
        try {
            connection.apply {
                requestMethod = "POST"
                setRequestProperty("Content-Type", "application/json")
                doOutput = true
                // Both limits are in milliseconds, so a stalled server can hold the request for
                // about 30 seconds before an exception.
                connectTimeout = 15000
                readTimeout = 15000
            }

            // Prepare JSON payload
            val jsonPayload = JSONObject().apply {
                put("license_key", licenseKey)
                put("machine_id", deviceId)
            }

            // Send request
            OutputStreamWriter(connection.outputStream).use { writer ->
                writer.write(jsonPayload.toString())
            }

            // Read response
            val responseCode = connection.responseCode
            
            // Only 200 counts as a reply to parse; any other status, including other 2xx codes, is
            // thrown as an error.
            if (responseCode == HttpsURLConnection.HTTP_OK) {
                val response = connection.inputStream.bufferedReader().use { it.readText() }
                return JSONObject(response)
            } else {
                // errorStream can be null, in which case the message ends with an empty body.
                val errorResponse = connection.errorStream?.bufferedReader()?.use { it.readText() } ?: ""
                throw Exception("Server returned error: $responseCode - $errorResponse")
            }
        } finally {
            // Runs after the return value is built or the exception is thrown.
            connection.disconnect()
        }
    }

    /**
     * Handle the activation response from the server
     */
    private fun handleActivationResult(result: JSONObject) {
        // A missing or non-boolean "success" counts as failure, so a 200 reply without it shows
        // the message in red.
        val success = result.optBoolean("success", false)
        val message = result.optString("message", "Unknown error")

        if (success) {
            statusText.text = "✓ $message"
            statusText.setTextColor(getColor(android.R.color.holo_green_dark))
            
            // Save activation status and license data
            getSharedPreferences("license", Context.MODE_PRIVATE).edit().apply {
                putBoolean("is_activated", true)
                putString("license_key", licenseKeyInput.text.toString())
                // With no "data" object this stores null, which removes the key; with "data" but
                // no "expiry_date", optString stores an empty string.
                putString("expiry_date", result.optJSONObject("data")?.optString("expiry_date"))
                apply()
            }

            // Navigate to activated start page
            statusText.postDelayed({
                startActivity(Intent(this, ActivatedStart::class.java))
                finish()
            }, 1500)
        } else {
            statusText.text = "✗ $message"
            statusText.setTextColor(getColor(android.R.color.holo_red_dark))
        }
    }

    /**
     * Handle activation errors
     */
    private fun handleActivationError(error: Exception) {
        // The full stack trace goes to the log, while the screen shows only the message, which
        // reads "Error: null" when the exception has none.
        Log.e("LicenseActivation", "Error activating license", error)
        statusText.text = "✗ Error: ${error.message}"
        statusText.setTextColor(getColor(android.R.color.holo_red_dark))
    }

    /**
     * Show a snackbar message
     */
    private fun showMessage(message: String) {
        // android.R.id.content is the activity's content root, so the snackbar attaches to the
        // current layout.
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show()
    }
}
