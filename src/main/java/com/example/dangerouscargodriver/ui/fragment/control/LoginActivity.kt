/*
 * Login screen that reads the phone number and password and hands them to appViewModel.login. The
 * lambda given to login marks the work and individual pages for refresh through eventViewModel and
 * closes this screen. Every view lookup uses !!, so the layout must contain all five ids.
 */
package com.example.dangerouscargodriver.ui.fragment.control

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.appViewModel
import com.example.dangerouscargodriver.eventViewModel
import com.example.dangerouscargodriver.ext.toast

/**
 * 登录：手机号 + 密码
 */
class LoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        findViewById<TextView>(R.id.head_title)!!.text = "登录"
        findViewById<View>(R.id.ib_back)!!.setOnClickListener { finish() }
        val etPhone = findViewById<EditText>(R.id.et_phone)!!
        val etPassword = findViewById<EditText>(R.id.et_password)!!
        findViewById<TextView>(R.id.tv_login)!!.setOnClickListener {
            // Only the phone number is trimmed; the password is sent exactly as typed, spaces
            // included.
            val phone = etPhone.text.toString().trim()
            val password = etPassword.text.toString()
            // An empty field stops here with a toast, so login is never called with a blank value.
            if (phone.isEmpty() || password.isEmpty()) {
                "请输入手机号和密码".toast()
                return@setOnClickListener
            }
            // Closing happens inside the lambda, so the screen stays open while login is in
            // progress.
            appViewModel.login(phone, password) {
                eventViewModel.refreshWorkFragment.value = true
                eventViewModel.refreshIndividualFragment.value = true
                finish()
            }
        }
    }
}
