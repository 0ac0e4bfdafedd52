/*
 * Implements CustomerProperties, which declares no members, and is built from a Context.
 */
package com.elsanor.mobifitnessdemo.domain.model.preferences.impl

import android.content.Context
import com.elsanor.mobifitnessdemo.domain.model.preferences.CustomerProperties

@Suppress("UNUSED_PARAMETER")
class CustomerPropertiesImpl(context: Context) : CustomerProperties
