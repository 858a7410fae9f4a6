/*
 * Specializes BaseNetworkModel with WalletRecords as its type argument, adding no members.
 */
package com.elnerel.model.profile.response

import com.elnerel.model.BaseNetworkModel
import com.elnerel.model.profile.WalletRecords

class WalletRecordsResponse : BaseNetworkModel<WalletRecords>()
