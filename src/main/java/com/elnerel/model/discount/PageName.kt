/*
 * Enumerates twelve named pages, each carrying a display string. The hotel and flight flows each
 * have search, results, single item, traveler details and payment pages.
 */
package com.elnerel.model.discount

/**
 * name gives the constant identifier, such as HOTEL_SEARCH, while displayName gives the spaced
 * text, such as Hotel Search.
 */
enum class PageName(val displayName: String) {
     HOME("Home Page"),
     USER_PROFILE("User Profile"),
     HOTEL_SEARCH("Hotel Search"),
     HOTEL_SEARCH_RESULTS("Hotel Search Results"),
     SINGLE_HOTEL_PAGE("Single Hotel Page"),
     FLIGHT_SEARCH("Flight Search"),
     FLIGHT_SEARCH_RESULTS("Flight Search Results"),
     SINGLE_FLIGHT_PAGE("Single Flight Page"),
     HOTEL_TRAVELER_DETAILS("Hotel Traveler Details"),
     FLIGHT_TRAVELER_DETAILS("Flight Traveler Details"),
     HOTEL_PAYMENT_PAGE("Hotel Payment Page"),
     FLIGHT_PAYMENT_PAGE("Flight Payment Page")

}
