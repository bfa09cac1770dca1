package com.velmeza.aviatorpro

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.velmeza.aviatorpro.databinding.ActivityLoginBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class LoginActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.loginButton.setOnClickListener {
            val username = binding.usernameInput.text.toString().trim()
            val password = binding.passwordInput.text.toString().trim()

            binding.usernameLayout.error = if (username.isEmpty()) "Please enter your username" else null
            binding.passwordLayout.error = if (password.isEmpty()) "Please enter your password" else null
            if (username.isEmpty() || password.isEmpty()) {
                return@setOnClickListener
            }

            login(username, password)
        }
    }

    /**
     * Signs in at the server off the main thread; progress and button are restored once any
     * result or error has been handled.
     */
    private fun login(username: String, password: String) {
        binding.loginProgress.visibility = View.VISIBLE
        binding.loginButton.isEnabled = false

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val result = postJson("login.php", JSONObject().apply {
                    put("username", username)
                    put("password", password)
                })

                withContext(Dispatchers.Main) {
                    handleLoginResult(username, result)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    Log.e("Login", "Error signing in", e)
                    Snackbar.make(binding.root, "✗ Error: ${e.message}", Snackbar.LENGTH_LONG).show()
                }
            } finally {
                withContext(Dispatchers.Main) {
                    binding.loginProgress.visibility = View.GONE
                    binding.loginButton.isEnabled = true
                }
            }
        }
    }

    private fun handleLoginResult(username: String, result: JSONObject) {
        if (!result.optBoolean("success", false)) {
            binding.passwordLayout.error = result.optString("message", "Unknown error")
            return
        }

        // PredictorActivity.getAdminId reads "admin_id" from these prefs.
        getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().apply {
            putString("admin_id", result.optJSONObject("data")?.optString(PredictorActivity.KEY_ISSUING_ADMIN_ID))
            putString("username", username)
            apply()
        }

        val licenseKey = getSharedPreferences("license", Context.MODE_PRIVATE).getString("license_key", null)
        startActivity(Intent(this, PredictorActivity::class.java).apply {
            putExtra(PredictorActivity.KEY_LICENSE_KEY, licenseKey)
        })
        finish()
    }
}
