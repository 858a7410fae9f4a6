/*
 * A network response type whose payload is a WalletCharge; all of its behaviour comes from
 * BaseNetworkModel.
 */
package com.elnerel.model.profile.response

import com.elnerel.model.BaseNetworkModel

class ChargesResponse : BaseNetworkModel<WalletCharge>()
