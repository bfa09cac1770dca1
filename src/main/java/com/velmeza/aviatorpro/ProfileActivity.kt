package com.velmeza.aviatorpro

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.button.MaterialButton

class ProfileActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)

        val prefs = getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        findViewById<TextView>(R.id.usernameText).text = prefs.getString("username", "") ?: ""

        findViewById<MaterialButton>(R.id.logoutButton).setOnClickListener {
            prefs.edit().remove("username").remove("admin_id").apply()
            startActivity(Intent(this, LoginActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
            finish()
        }
    }
}
