/*
 * Response whose payload is a list of user documents; the list and its entries may be null.
 */
package com.elnerel.model.profile.response

import com.elnerel.model.BaseNetworkModel
import com.elnerel.model.profile.UserDocument

class UserDocumentsResponse : BaseNetworkModel<List<UserDocument?>?>()
