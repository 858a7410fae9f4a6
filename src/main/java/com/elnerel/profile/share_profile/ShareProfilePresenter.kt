/*
 * Presenter for the share-profile screen that holds the optional data wrapper for its view, adding
 * nothing beyond BasePresenter.
 */
package com.elnerel.profile.share_profile

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.mvp.BasePresenter

class ShareProfilePresenter(
    view: ShareProfileView,
    val shareProfileDataWrapper: ShareProfileDataWrapper?,
    schedulerProvider: SchedulerProvider
) : BasePresenter<ShareProfileView>(view, schedulerProvider)
