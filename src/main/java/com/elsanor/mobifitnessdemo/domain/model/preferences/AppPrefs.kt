package com.elsanor.mobifitnessdemo.domain.model.preferences

/** The server address, ending in "/". */
interface AppPrefs {
    /**
     * The implementation returns a local address until one is saved.
     */
    var serverUrl: String
}
