/*
 * Response envelope whose payload is parsed as a WeatherResponse.
 */
package com.elnerel.model

class BaseWeatherResopnse : BaseNetworkModel<WeatherResponse>()
