package com.elsanor.mobifitnessdemo.domain.model.preferences

/** The club the customer chose (id -1 before any) and its replenishment flags. */
interface ClubPrefs {
    val id: Long
    val isBalanceReplenishmentEnabled: Boolean
    val isBalanceForDebtReplenishmentEnabled: Boolean

    /**
     * Writes all three together, so the flags always belong to the saved club.
     */
    fun save(id: Long, replenishment: Boolean, debtReplenishment: Boolean)
}
