/*
 * Pairs each animation state with the asset file name it loads.
 */
package com.elnerel.common.payment.view

enum class AnimationType(var loadingFile: String) {
    NO_ANIMATION("Empty"),LOADING_ANIMATION("lightlodding.json"), ERROR("error.json"), SUCCESS("sucess.json")
}
