/*
 * Keeps the server address in the private "app" SharedPreferences file. Until an address is saved,
 * the getter returns a built-in default.
 */
package com.elsanor.mobifitnessdemo.domain.model.preferences.impl

import android.content.Context
import com.elsanor.mobifitnessdemo.domain.model.preferences.AppPrefs

class AppPrefsImpl(context: Context) : AppPrefs {
    private val prefs = context.getSharedPreferences("app", Context.MODE_PRIVATE)

    override var serverUrl: String
        get() = prefs.getString("serverUrl", null) ?: "http://localhost:8080/"
        set(value) = prefs.edit().putString("serverUrl", value).apply()
}
