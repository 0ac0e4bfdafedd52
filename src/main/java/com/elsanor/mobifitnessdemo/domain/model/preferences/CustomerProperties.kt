/*
 * A type with no members, implemented by CustomerPropertiesImpl.
 */
package com.elsanor.mobifitnessdemo.domain.model.preferences

interface CustomerProperties
