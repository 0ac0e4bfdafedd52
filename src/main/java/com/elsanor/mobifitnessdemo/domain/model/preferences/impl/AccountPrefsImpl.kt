/*
 * Keeps the token in the private "account" SharedPreferences file. Setting null removes the key,
 * so the getter then returns null.
 */
package com.elsanor.mobifitnessdemo.domain.model.preferences.impl

import android.content.Context
import com.elsanor.mobifitnessdemo.domain.model.preferences.AccountPrefs

class AccountPrefsImpl(context: Context) : AccountPrefs {
    private val prefs = context.getSharedPreferences("account", Context.MODE_PRIVATE)

    override var token: String?
        get() = prefs.getString("token", null)
        set(value) = prefs.edit().putString("token", value).apply()
}
