/*
 * Network response wrapper whose payload is a nullable CurrencyExchange.
 */
package com.elnerel.model.currency.response

import com.elnerel.model.BaseNetworkModel
import com.elnerel.model.currency.CurrencyExchange

class CurrencyResponse : BaseNetworkModel<CurrencyExchange?>()
