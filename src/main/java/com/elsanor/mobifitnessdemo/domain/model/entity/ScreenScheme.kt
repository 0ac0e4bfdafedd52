package com.elsanor.mobifitnessdemo.domain.model.entity

import com.elsanor.mobifitnessdemo.database.CustomerScheme

/** Overrides the settings' customer scheme and screen infos (by screen name) when set. */
data class ScreenScheme(val customerScheme: CustomerScheme? = null, val screens: Map<String, ScreenInfo> = emptyMap())
