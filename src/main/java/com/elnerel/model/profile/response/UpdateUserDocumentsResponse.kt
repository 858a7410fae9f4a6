/*
 * Response whose payload is a single string, for updating user documents.
 */
package com.elnerel.model.profile.response

import com.elnerel.model.BaseNetworkModel

class UpdateUserDocumentsResponse : BaseNetworkModel<String>()
