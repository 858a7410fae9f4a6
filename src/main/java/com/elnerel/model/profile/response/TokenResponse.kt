package com.elnerel.model.profile.response

import com.elnerel.model.BaseNetworkModel
import com.elnerel.model.profile.Token

/**
 * Wraps the shared network envelope with a Token payload.
 */
class TokenResponse : BaseNetworkModel<Token>()
