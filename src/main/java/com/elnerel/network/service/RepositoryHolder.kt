package com.elnerel.network.service

import com.elnerel.network.repository.ProfileDataRepository

/**
 * Lets the network client reach the profile repository (for token refresh), which can only be
 * built after the client itself.
 */
class RepositoryHolder {
    @Volatile
    private var profileDataRepository: ProfileDataRepository? = null

    fun set(repository: ProfileDataRepository) {
        profileDataRepository = repository
    }

    fun get(): ProfileDataRepository? = profileDataRepository
}
