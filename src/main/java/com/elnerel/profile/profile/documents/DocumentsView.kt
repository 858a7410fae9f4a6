/*
 * These are the callbacks the presenter uses to report document load results and update outcomes
 * back to the screen.
 */
package com.elnerel.profile.profile.documents

import com.elnerel.model.profile.UserDocument
import com.elnerel.mvp.BaseView

interface DocumentsView : BaseView {
    fun onUserDocumentsAvailable(passport: UserDocument?, nationalId: UserDocument?)
    fun onNoUserDocumentAvailable()
    fun onUserDocumentUpdated(response: String?)
    fun onUserDocumentUpdateFailed()
}
