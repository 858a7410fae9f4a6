package com.elnerel.model.home.fortuneWheel

/**
 * Reward types that can be awarded through the Fortune Wheel.
 */
enum class RewardType {
    Wallet,
    /**
     * Constant names are used as written; renaming them changes name() and valueOf() results.
     */
    Coupon
}
