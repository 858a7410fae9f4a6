/*
 * Callbacks through which the presenter reports the loaded destinations or a failure string
 * resource.
 */
package com.elnerel.search.location

import com.elnerel.model.location.StaysDestinationModel
import com.elnerel.mvp.BaseView

interface StaysDestinationsView : BaseView {

    fun onFailure(res: Int)

    fun onSuccessLoad(list: List<StaysDestinationModel>)

}
