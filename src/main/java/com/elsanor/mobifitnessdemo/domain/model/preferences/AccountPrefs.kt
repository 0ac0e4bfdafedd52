package com.elsanor.mobifitnessdemo.domain.model.preferences

/** The signed-in customer's token; null when signed out. */
interface AccountPrefs {
    /**
     * Null or empty means signed out to AccountLogic.isLoggedIn.
     */
    var token: String?
}
