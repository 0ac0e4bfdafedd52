/*
 * Stores the chosen club in the private "club" SharedPreferences file. Keys that were never
 * written read as -1 and false.
 */
package com.elsanor.mobifitnessdemo.domain.model.preferences.impl

import android.content.Context
import com.elsanor.mobifitnessdemo.domain.model.preferences.ClubPrefs

class ClubPrefsImpl(context: Context) : ClubPrefs {
    private val prefs = context.getSharedPreferences("club", Context.MODE_PRIVATE)

    override val id get() = prefs.getLong("id", -1)
    override val isBalanceReplenishmentEnabled get() = prefs.getBoolean("replenishment", false)
    override val isBalanceForDebtReplenishmentEnabled get() = prefs.getBoolean("debtReplenishment", false)

    /**
     * Writes all three values together in one edit, so the id and its flags change as a set. apply
     * updates memory at once and writes to disk later.
     */
    override fun save(id: Long, replenishment: Boolean, debtReplenishment: Boolean) = prefs.edit()
            .putLong("id", id)
            .putBoolean("replenishment", replenishment)
            .putBoolean("debtReplenishment", debtReplenishment)
            .apply()
}
