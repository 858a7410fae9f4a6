/*
 * Pagination-aware network response typed by payload, adding nothing to
 * BaseNetworkModelPagination.
 */
package com.elnerel.model

class PaginatedResponse<T> : BaseNetworkModelPagination<T>()
