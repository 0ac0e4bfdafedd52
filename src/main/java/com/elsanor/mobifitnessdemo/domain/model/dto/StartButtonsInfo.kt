package com.elsanor.mobifitnessdemo.domain.model.dto

import com.elsanor.mobifitnessdemo.api.models.settings.StartButtonsInfoJson

/** The start screen's buttons by name. */
data class StartButtonsInfo(val buttons: Map<String, StartButtonsInfoJson>)
