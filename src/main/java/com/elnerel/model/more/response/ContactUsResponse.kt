/*
 * Specializes BaseNetworkModel with a String type argument and adds no members.
 */
package com.elnerel.model.more.response

import com.elnerel.model.BaseNetworkModel

class ContactUsResponse : BaseNetworkModel<String>()
