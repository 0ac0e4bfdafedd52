/*
 * Holds an ordered list of salon reservation field names.
 */
package com.elsanor.mobifitnessdemo.api.models.settings

data class SalonReserveFieldsOrder(val fields: List<String>)
