package com.elnerel.model

/**
 * Network model whose "data" holds a page of results.
 */
open class BaseNetworkModelPagination<T> : BaseNetworkModel<ResponsePage<T>>()
