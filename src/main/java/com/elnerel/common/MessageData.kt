/*
 * Bundles a message's text, an image ID and its MessageType together.
 */
package com.elnerel.common

data class MessageData(val text: String, val imageID: Int, val type: MessageType)
