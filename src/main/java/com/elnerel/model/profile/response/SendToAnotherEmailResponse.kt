/*
 * Subclasses BaseNetworkModel with String as its type argument, giving this response a concrete
 * type.
 */
package com.elnerel.model.profile.response

import com.elnerel.model.BaseNetworkModel

class SendToAnotherEmailResponse : BaseNetworkModel<String>()
