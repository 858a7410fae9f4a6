/*
 * Binds BaseNetworkModel's type parameter to SearchHistory for a search-history reply.
 */
package com.elnerel.model.profile.response

import com.elnerel.model.BaseNetworkModel
import com.elnerel.model.profile.SearchHistory

class SearchHistoryResponse : BaseNetworkModel<SearchHistory>()
