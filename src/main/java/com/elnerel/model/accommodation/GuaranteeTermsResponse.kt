/*
 * Binds BaseNetworkModel to a String type argument and adds no members.
 */
package com.elnerel.model.accommodation

import com.elnerel.model.BaseNetworkModel

class GuaranteeTermsResponse : BaseNetworkModel<String>()
