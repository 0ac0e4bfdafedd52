/*
 * Holds string properties by name; empty by default.
 */
package com.elsanor.mobifitnessdemo.domain.model.entity

data class SchemeProperties(val properties: Map<String, String> = emptyMap())
