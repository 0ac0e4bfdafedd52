package com.elsanor.mobifitnessdemo.api.models

/** A main menu item; priority is its sortOrder. */
data class NavigationItem(val title: String?, val action: String?, val priority: Int, val isAuthNeeded: Boolean)
