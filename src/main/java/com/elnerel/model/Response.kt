/*
 * Network response typed by payload, adding nothing to BaseNetworkModel.
 */
package com.elnerel.model

class Response<T> : BaseNetworkModel<T>()
