/*
 * Specializes BaseNetworkModel with Wallet as its type argument, adding no members.
 */
package com.elnerel.model.profile.response

import com.elnerel.model.BaseNetworkModel
import com.elnerel.model.profile.Wallet

class WalletResponse : BaseNetworkModel<Wallet>()
