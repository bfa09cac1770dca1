/*
 * Shows the license details saved on this device and lets the user either move on or remove the
 * license. onCreate must call initializeViews before loadLicenseDetails and setupButtons, because
 * both use the lateinit view fields it sets. The labels are filled from the "license" shared
 * preferences and the device's ANDROID_ID. Continue opens LoginActivity in a fresh task.
 * Deactivate asks for confirmation, clears that preferences file and opens MainActivity in a fresh
 * task.
 */
package com.velmeza.aviatorpro

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.button.MaterialButton

class ActivatedStart : AppCompatActivity() {
    private lateinit var licenseKeyText: TextView
    private lateinit var deviceIdText: TextView
    private lateinit var expiryDateText: TextView
    private lateinit var continueButton: MaterialButton
    private lateinit var deactivateButton: MaterialButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activated_start)

        // Initialize views
        initializeViews()
        
        // Load license details
        loadLicenseDetails()
        
        // Setup button click listeners
        setupButtons()
    }

    private fun initializeViews() {
        licenseKeyText = findViewById(R.id.licenseKeyText)
        deviceIdText = findViewById(R.id.deviceIdText)
        expiryDateText = findViewById(R.id.expiryDateText)
        continueButton = findViewById(R.id.continueButton)
        deactivateButton = findViewById(R.id.deactivateButton)
    }

    private fun loadLicenseDetails() {
        val prefs = getSharedPreferences("license", Context.MODE_PRIVATE)
        // A missing key gives an empty value, so the label shows only its prefix.
        val licenseKey = prefs.getString("license_key", "") ?: ""
        val expiryDate = prefs.getString("expiry_date", "") ?: ""

        licenseKeyText.text = "License: $licenseKey"
        expiryDateText.text = "Expires: $expiryDate"

        // Get device ID
        val deviceId = android.provider.Settings.Secure.getString(
            contentResolver, android.provider.Settings.Secure.ANDROID_ID
        )
        deviceIdText.text = "Device ID: $deviceId"
    }

    private fun setupButtons() {
        // NEW_TASK with CLEAR_TASK removes every activity in the current task, so Back cannot
        // return here. finish() also ends this one.
        continueButton.setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
            finish()
        }

        // The license is cleared only from the positive button. "No" passes a null listener, which
        // just dismisses the dialog.
        deactivateButton.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle("Deactivate License")
                .setMessage("Are you sure you want to deactivate this license on this device?")
                .setPositiveButton("Yes") { _, _ ->
                    deactivateLicense()
                }
                .setNegativeButton("No", null)
                .show()
        }
    }

    private fun deactivateLicense() {
        // clear() removes every key in the "license" file, not just the key. apply() updates
        // memory at once and writes to disk later, so the next screen already sees the cleared
        // values.
        getSharedPreferences("license", Context.MODE_PRIVATE).edit().clear().apply()
        startActivity(Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
        finish()
    }
}
