/*
 * Specialises BaseNetworkModel with Filter as its type argument and adds nothing else.
 */
package com.elnerel.model.accommodation.filter

import com.elnerel.model.BaseNetworkModel

class FilterResponse : BaseNetworkModel<Filter>()
