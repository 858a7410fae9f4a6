/*
 * Holds one shared StayFilterDataService for the whole process, reached through getInstance.
 * setFilterDataServices stores it and clearFilterFlow drops it. getCachedFilterDataServices builds
 * a new StayFilterDataService from the held one, passing it on even when it is null.
 */
package com.elnerel.stay.domain

import com.elnerel.stay.domain.stay.StayFilterDataService

class StayRequestManager {
    private var filterDataServices: StayFilterDataService? = null

    fun getFilterDataServices(): StayFilterDataService? {
        return filterDataServices
    }

    fun setFilterDataServices(filterDataServices: StayFilterDataService) {
        this.filterDataServices = filterDataServices
    }

    fun clearFilterFlow() {
        filterDataServices = null
    }

    fun getCachedFilterDataServices(): StayFilterDataService {
        return StayFilterDataService(filterDataServices)
    }

    companion object {
        private var instance: StayRequestManager? = null
        fun getInstance(): StayRequestManager? {
            // The outer check skips the lock once the instance exists. The inner check stops two
            // threads that both saw null from each creating an instance.
            if (instance == null) {
                synchronized(StayRequestManager::class.java) {
                    if (instance == null) {
                        instance = StayRequestManager()
                    }
                }
            }
            return instance
        }
    }
}
