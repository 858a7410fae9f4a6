/*
 * Declares a response type as BaseNetworkModel with a Boolean payload.
 */
package com.elnerel.model.profile.response

import com.elnerel.model.BaseNetworkModel

class WishListMangeItemResponse : BaseNetworkModel<Boolean>()
