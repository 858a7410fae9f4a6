/* The backend stand-in's data set (part of BackendServer): airports, airlines, cities, hotels, apartments, currencies, coupons. */
package backend;

import java.util.*;

final class Data {
    private Data() {}

    /** code, name, city, countryCode, country, lat, lng, UTC offset hours. */
    static final String[][] AIRPORTS = {
        {"RUH", "King Khalid International Airport", "Riyadh", "SA", "Saudi Arabia", "24.957", "46.698", "3"},
        {"JED", "King Abdulaziz International Airport", "Jeddah", "SA", "Saudi Arabia", "21.679", "39.156", "3"},
        {"DMM", "King Fahd International Airport", "Dammam", "SA", "Saudi Arabia", "26.471", "49.798", "3"},
        {"DXB", "Dubai International Airport", "Dubai", "AE", "United Arab Emirates", "25.253", "55.365", "4"},
        {"CAI", "Cairo International Airport", "Cairo", "EG", "Egypt", "30.122", "31.406", "2"},
        {"IST", "Istanbul Airport", "Istanbul", "TR", "Turkey", "41.262", "28.742", "3"},
        {"LHR", "Heathrow Airport", "London", "GB", "United Kingdom", "51.470", "-0.454", "0"}};

    /** code, name, hub airport, price factor, the providers that sell its fares. */
    static final String[][] AIRLINES = {
        {"SV", "Saudia", "JED", "1.10", "P1 P2"}, {"XY", "flynas", "RUH", "0.85", "P1"}, {"EK", "Emirates", "DXB", "1.30", "P2"},
        {"MS", "EgyptAir", "CAI", "0.95", "P1"}, {"TK", "Turkish Airlines", "IST", "1.05", "P2"}, {"BA", "British Airways", "LHR", "1.40", "P1"}};

    /** code, name, price factor. */
    static final String[][] CABINS = {{"Economy", "Economy", "1"}, {"PremiumEconomy", "Premium Economy", "1.6"}, {"Business", "Business", "3.2"}, {"FirstClass", "First", "5"}};

    /** location id, city, countryCode, country, lat, lng, airport. */
    static final String[][] CITIES = {
        {"1001", "Riyadh", "SA", "Saudi Arabia", "24.7136", "46.6753", "RUH"},
        {"1002", "Jeddah", "SA", "Saudi Arabia", "21.4858", "39.1925", "JED"},
        {"1003", "Dubai", "AE", "United Arab Emirates", "25.2048", "55.2708", "DXB"},
        {"1004", "Cairo", "EG", "Egypt", "30.0444", "31.2357", "CAI"}};

    /** id, name, city id, stars, address, lat, lng, nightly SAR for the standard room. */
    static final String[][] HOTELS = {
        {"501", "Al Nakheel Grand Hotel", "1001", "5", "King Fahd Road, Olaya", "24.7110", "46.6745", "520"},
        {"502", "Diplomatic Quarter Inn", "1001", "3", "Diplomatic Quarter", "24.6830", "46.6230", "260"},
        {"503", "Corniche Pearl Resort", "1002", "5", "North Corniche Road", "21.5760", "39.1090", "610"},
        {"504", "Al Balad Heritage Hotel", "1002", "4", "Al Balad", "21.4850", "39.1870", "330"},
        {"505", "Creek View Hotel", "1003", "4", "Baniyas Road, Deira", "25.2650", "55.3090", "450"},
        {"506", "Marina Sands Suites", "1003", "5", "Dubai Marina", "25.0800", "55.1400", "780"},
        {"507", "Nile Garden Hotel", "1004", "4", "Corniche El Nil, Garden City", "30.0380", "31.2300", "240"},
        {"508", "Pyramids View Lodge", "1004", "3", "Al Haram Street, Giza", "29.9870", "31.1350", "170"}};

    /** name, max adults, max children, price factor, rooms available per hotel, bed type. */
    static final String[][] ROOMS = {
        {"Standard Room", "2", "1", "1.0", "6", "Queen"}, {"Deluxe King Room", "3", "1", "1.35", "4", "King"}, {"Family Suite", "4", "2", "2.0", "2", "Two Queens"}};

    /** board name, SAR per guest per night, refundable. */
    static final String[][] BOARDS = {{"Room Only", "0", "false"}, {"Bed and Breakfast", "60", "true"}};

    /** stay id, profile key, name, city id, type code, type name, lat, lng, address, stars. */
    static final String[][] STAYS = {
        {"ST-1", "stay-olaya-residence", "Olaya Residence Apartments", "1001", "apartment", "Apartment", "24.7000", "46.6800", "Olaya Street 12", "4"},
        {"ST-2", "stay-corniche-villa", "Corniche Family Villa", "1002", "villa", "Villa", "21.6000", "39.1100", "Obhur North, Villa 7", "5"},
        {"ST-3", "stay-rawdah-studios", "Rawdah Studio Suites", "1002", "studio", "Studio", "21.5600", "39.1600", "Rawdah District, Street 9", "3"},
        {"ST-4", "stay-marina-heights", "Marina Heights Apartment", "1003", "apartment", "Apartment", "25.0850", "55.1450", "Marina Walk, Tower 3", "4"}};

    /** stay id, unit id, name, bedrooms, max guests, nightly SAR, units available. */
    static final String[][] UNITS = {
        {"ST-1", "R11", "One-bedroom apartment", "1", "2", "380", "3"}, {"ST-1", "R12", "Two-bedroom apartment", "2", "4", "620", "2"},
        {"ST-2", "R21", "Three-bedroom villa", "3", "6", "1100", "1"},
        {"ST-3", "R31", "Studio", "1", "2", "240", "5"},
        {"ST-4", "R41", "One-bedroom apartment", "1", "3", "540", "2"}, {"ST-4", "R42", "Two-bedroom apartment", "2", "5", "850", "2"}};

    /** code, name_plural, abbreviation, rate per SAR, Arabic name. */
    static final String[][] CURRENCIES = {
        {"SAR", "Saudi Riyals", "SAR", "1", "ريال سعودي"}, {"USD", "US Dollars", "$", "0.2666", "دولار أمريكي"}, {"AED", "UAE Dirhams", "AED", "0.9793", "درهم إماراتي"},
        {"EGP", "Egyptian Pounds", "EGP", "12.95", "جنيه مصري"}, {"EUR", "Euros", "€", "0.2456", "يورو"}, {"KWD", "Kuwaiti Dinars", "KWD", "0.082", "دينار كويتي"}};

    /** code, product (all/flights/hotels/stays), kind (percentage/byvalue, the app's wire values), value, description; EXPIRED codes are refused. */
    static final String[][] COUPONS = {
        {"WELCOME10", "all", "percentage", "10", "10% off your booking"}, {"FLY50", "flights", "byvalue", "50", "SAR 50 off flights"},
        {"HOTEL20", "hotels", "percentage", "20", "20% off hotels"}, {"STAY15", "stays", "percentage", "15", "15% off apartments"},
        {"SUMMER5", "expired", "percentage", "5", "Summer offer (ended)"}};

    static final String[][] COUNTRIES = {{"SA", "Saudi Arabia"}, {"AE", "United Arab Emirates"}, {"EG", "Egypt"}, {"TR", "Turkey"}, {"GB", "United Kingdom"}, {"KW", "Kuwait"}, {"JO", "Jordan"}};

    static final double POINT_SAR = 0.1;
    static final String IMG = "https://uploads.example/";

    static String[] row(String[][] t, int col, String v) {
        for (String[] r : t) if (r[col].equalsIgnoreCase(String.valueOf(v))) return r;
        return null;
    }

    static double rate(String cur) {
        String[] c = row(CURRENCIES, 0, cur == null ? "SAR" : cur);
        return c == null ? 1 : Double.parseDouble(c[3]);
    }

    /** SAR amount in the asked currency; unknown currencies are refused. */
    static double conv(double sar, String cur) {
        if (cur != null && row(CURRENCIES, 0, cur) == null) throw BackendServer.invalid("currency", "Unsupported currency " + cur + ".");
        return BackendServer.r2(sar * rate(cur));
    }

    static String cur(String cur) { return cur == null || cur.isBlank() ? "SAR" : cur.toUpperCase(); }

    /** Great-circle distance in km between two airport rows. */
    static double km(String[] a, String[] b) {
        double la1 = Math.toRadians(Double.parseDouble(a[5])), la2 = Math.toRadians(Double.parseDouble(b[5]));
        double dl = Math.toRadians(Double.parseDouble(b[6]) - Double.parseDouble(a[6]));
        return 6371 * Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dl)));
    }

    static String[] city(String id) { return row(CITIES, 0, id); }

    static String[] hotel(String idOrKey) {
        String id = idOrKey == null ? "" : idOrKey.replace("hotel-", "");
        String[] h = row(HOTELS, 0, id);
        if (h == null) throw new BackendServer.Fail(404, "Hotel not found.");
        return h;
    }

    static String[] stay(String idOrKey) {
        String[] s = row(STAYS, 0, idOrKey);
        if (s == null) s = row(STAYS, 1, idOrKey);
        if (s == null) throw new BackendServer.Fail(404, "Property not found.");
        return s;
    }

    static List<String[]> units(String stayId) {
        List<String[]> r = new ArrayList<>();
        for (String[] u : UNITS) if (u[0].equals(stayId)) r.add(u);
        return r;
    }

    static List<String> images(String key, int n) {
        List<String> r = new ArrayList<>();
        for (int i = 1; i <= n; i++) r.add(IMG + key + "/" + i + ".jpg");
        return r;
    }
}
