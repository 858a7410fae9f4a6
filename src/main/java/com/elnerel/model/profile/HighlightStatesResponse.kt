/*
 * Network response type whose payload is a nullable AllTimeStatsData.
 */
package com.elnerel.model.profile

import com.elnerel.model.BaseNetworkModel

class HighlightStatesResponse : BaseNetworkModel<AllTimeStatsData?>()
