package com.elnerel.model

/**
 * Marker interface shared by the confirmation models.
 */
interface BaseConfirmationModel
