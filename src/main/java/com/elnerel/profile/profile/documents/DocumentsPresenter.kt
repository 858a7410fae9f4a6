/*
 * Loads the user's documents and sends document updates through ProfileDataRepository, reporting
 * each outcome to DocumentsView on the main thread. Both calls do nothing at all when the user is
 * not logged in, and they only show a message when the network is down. A successful load caches
 * the non-null documents and splits them into a passport and a national ID by type lookup.
 */
package com.elnerel.profile.profile.documents

import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.profile.UserDocument
import com.elnerel.model.profile.request.UpdateUserDocumentRequest
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.repository.ProfileDataRepository
import com.elnerel.profile.authorization.UserManager
import com.newtravel.R

class DocumentsPresenter(view: DocumentsView?, schedulerProvider: SchedulerProvider?,
                 private val repository: ProfileDataRepository) : BasePresenter<DocumentsView>(view, schedulerProvider) {

    /**
     * Holds the non-null documents from the last successful load, and it is null before then.
     */
    var userDocuments: List<UserDocument>? = null

    fun UpdateUserDocuments(userDocumentType: UserDocumentType, request: UpdateUserDocumentRequest) {
        // PASSPORT becomes identityType 1 and NATIONAL_ID becomes 2, which overwrites any value
        // the form set.
        request.identityType = if (userDocumentType == UserDocumentType.PASSPORT) {
            1
        } else {
            2
        }

        //Make sure user still logged in
        if (UserManager.instance?.isLoggedIn() == true) {
            // When the user is logged out, the method returns without any callback or message.
            if (isNetworkAvailable) {
                addDisposable(repository.updateUserDocuments(request).subscribeOn(schedulerProvider?.io()).observeOn(schedulerProvider?.mainThread()).subscribe({ response ->
                    response?.data?.let {
                        view?.onUserDocumentUpdated(it)
                    } ?: run {
                        view?.onUserDocumentUpdateFailed()
                    }
                }) { error -> handleNetworkError(error) })
            } else {
                view?.showMessage(R.string.no_internet_connection)
            }
        }
    }

    /**
     * Scans in list order and returns the first match. It returns null when nothing matches or
     * when nothing has loaded yet.
     */
    fun getUserDocumentByType(userDocumentType: UserDocumentType): UserDocument? {
        userDocuments?.forEach { item ->
            if (item.documentType == userDocumentType)
                return item
        }

        return null
    }

    fun loadUserDocuments() {
        //Make sure user still logged in
        if (UserManager.instance?.isLoggedIn() == true) {
            if (isNetworkAvailable) {
                showProgress()
                addDisposable(repository.getUserDocuments().subscribeOn(schedulerProvider?.io()).observeOn(schedulerProvider?.mainThread()).subscribe({ response ->
                    if (view == null)
                        return@subscribe

                    // Null or empty data goes to onNoUserDocumentAvailable. For example, a list of
                    // two nulls passes the emptiness check, filters to an empty list, and still
                    // calls onUserDocumentsAvailable with both documents null.
                    response?.data?.takeIf { it.isNotEmpty() }?.filterNotNull()?.let {
                        userDocuments = it

                        view?.onUserDocumentsAvailable(getUserDocumentByType(UserDocumentType.PASSPORT), getUserDocumentByType(UserDocumentType.NATIONAL_ID))
                    } ?: run {
                        view?.onNoUserDocumentAvailable()
                    }
                }) { error -> handleNetworkError(error) })
            } else {
                view?.showMessage(R.string.no_internet_connection)
            }
        }
    }

    enum class UserDocumentType { PASSPORT, NATIONAL_ID }
}
