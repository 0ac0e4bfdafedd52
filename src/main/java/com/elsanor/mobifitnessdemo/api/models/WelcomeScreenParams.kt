/*
 * Title and text of the welcome screen; either may be null.
 */
package com.elsanor.mobifitnessdemo.api.models

data class WelcomeScreenParams(val title: String?, val text: String?)
