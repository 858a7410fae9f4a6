/*
 * View contract for the share-profile screen; it declares nothing beyond BaseView.
 */
package com.elnerel.profile.share_profile

import com.elnerel.mvp.BaseView

interface ShareProfileView : BaseView
