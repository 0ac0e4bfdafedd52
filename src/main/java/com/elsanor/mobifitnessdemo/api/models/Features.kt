package com.elsanor.mobifitnessdemo.api.models

/** The franchise's operations ("operations" of the settings) the app looks at. */
data class Features(val isPaymentsEnabled: Boolean)
