/*
 * Callback the presenter uses to report a successfully saved entry.
 */
package com.elnerel.profile.add_city

import com.elnerel.mvp.BaseView

interface AddCityView : BaseView {
    fun userLogsAddedSuccessfully()
}
