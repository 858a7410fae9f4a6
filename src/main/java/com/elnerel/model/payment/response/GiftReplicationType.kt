/*
 * Maps each gift replication kind to the lowercase string held in type.
 */
package com.elnerel.model.payment.response

enum class GiftReplicationType(val type: String) {
    UnCombinable("uncombinable"),
    Combinable("combinable"),
    Super("super")

}
