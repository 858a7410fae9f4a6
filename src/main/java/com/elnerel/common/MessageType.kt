/*
 * Lists the three message kinds that select the banner colors in Message.
 */
package com.elnerel.common

enum class MessageType {
    ERROR, INFO, SUCCESS
}
