package com.elnerel.common.utils

import com.elnerel.model.BaseNetworkModel
import io.reactivex.Single

/**
 * This util class can be used to manage the "Flavor wise" feature.
 */
object AppFlavors {

    /**
     * Add the app flavor here, and it will be available for using on [currentAppFlavor] method.
     */
    enum class AppFlavor(val flavorName: String) {
        ALMATAR("almatar"),
        CHUTTI("chutti")
    }

    /**
     * Returns the app flavor this build was compiled for.
     */
    fun currentAppFlavor(): AppFlavor =
            AppFlavor.values().firstOrNull { it.flavorName.contentEquals("chutti", true) }!!

    /**
     * Returns the response "data" or a "empty single" according to the compiled app flavor.
     */
    inline fun <T> responseOrEmpty(request: () -> Single<BaseNetworkModel<T>>): Single<T> {
        // currentAppFlavor matches the fixed name "chutti", so this always takes the CHUTTI
        // branch.
        return when (currentAppFlavor()) {
            AppFlavor.ALMATAR -> request.invoke().map { it.data }
            // The empty emitter never calls onSuccess or onError. Subscribers never receive a
            // value or an error, and the request is never invoked.
            AppFlavor.CHUTTI -> Single.create { }
        }
    }
}
