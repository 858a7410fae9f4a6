/*
 * Declares a paginated response type over WishList using BaseNetworkModelPagination.
 */
package com.elnerel.model.profile.response

import com.elnerel.model.BaseNetworkModelPagination
import com.elnerel.model.profile.WishList

class WishListResponse : BaseNetworkModelPagination<WishList>()
