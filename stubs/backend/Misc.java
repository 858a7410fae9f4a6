/* Backend stand-in (part of BackendServer): currencies, offers, destinations, fortune wheel, discount ads, search clicks, weather, prayer times. */
package backend;

import static backend.BackendServer.*;

import com.google.gson.JsonObject;
import java.time.*;
import java.time.chrono.HijrahDate;
import java.time.format.*;
import java.time.temporal.ChronoField;
import java.util.*;
import java.util.stream.*;

/**
 * Registers mock HTTP handlers through `on` that build JSON-style maps from the `Data` tables and
 * the shared state `st`, and respond with a 404 or another `Fail` status when a lookup or check
 * fails. Fortune-wheel spins and discount-ad timers are stored per `Device-Id` header, which
 * defaults to "anonymous". `wait` allows one spin per local calendar day by returning the seconds
 * left until the next midnight. Weather temperatures are computed from latitude and day of year,
 * not fetched. Prayer times are computed from the sun's declination and equation of time, with the
 * `method` parameter choosing the fajr and isha angles.
 */
final class Misc {
    private Misc() {}

    static final String[][] BLADES = {{"b1", "50 points", "Wallet", "50"}, {"b2", "Try again", "", ""}, {"b3", "100 points", "Wallet", "100"}, {"b4", "10% coupon", "Coupon", "WELCOME10"},
        {"b5", "Try again", "", ""}, {"b6", "250 points", "Wallet", "250"}};
    static final String[] HIJRI = {"Muharram", "Safar", "Rabi al-awwal", "Rabi al-thani", "Jumada al-ula", "Jumada al-akhirah", "Rajab", "Shaban", "Ramadan", "Shawwal", "Dhu al-Qadah", "Dhu al-Hijjah"},
        HIJRI_AR = {"محرم", "صفر", "ربيع الأول", "ربيع الآخر", "جمادى الأولى", "جمادى الآخرة", "رجب", "شعبان", "رمضان", "شوال", "ذو القعدة", "ذو الحجة"},
        DAYS_AR = {"الاثنين", "الثلاثاء", "الأربعاء", "الخميس", "الجمعة", "السبت", "الأحد"};

    static void routes() {
        on("GET", "/api/v1/dictionary/currency/rates", q -> {
            List<Object> all = Arrays.stream(Data.CURRENCIES).map(c -> (Object) m("code", c[0], "name", c[1], "name_ar", c[4], "name_plural", c[1], "abbrv", c[2], "abbrv_ar", c[2], "rate", Float.parseFloat(c[3]),
                "digits", c[0].equals("KWD") ? 3 : 2, "round", c[0].equals("KWD") ? 3 : 2, "date", Instant.now().getEpochSecond(), "currencyLogoUrl", Data.IMG + "currencies/" + c[0] + ".png"))
                .collect(Collectors.toList());
            return m("base", all.get(0), "others", all.subList(1, all.size()));
        });
        on("GET", "/api/v2/user-recommendation/offers", q -> Arrays.stream(Data.COUPONS).filter(c -> !c[1].equals("expired"))
            .map(c -> m("id", c[0], "title", c[4], "notes", "Use code " + c[0], "coupon", c[0], "isBasedOnCoupon", true, "baseUrl", Data.IMG, "mobileThumbnail", "offers/" + c[0] + ".jpg"))
            .collect(Collectors.toList()));
        on("GET", "/api/v2/user-recommendation/offers/{id}", q -> {
            String[] c = Data.row(Data.COUPONS, 0, q.p(0));
            if (c == null) throw new Fail(404, "Offer not found.");
            boolean expired = c[1].equals("expired");
            return m("title", c[4], "title2", "Code " + c[0], "coupon", c[0], "isBasedOnCoupon", true, "active", !expired, "expired", expired, "baseUrl", Data.IMG,
                "thumbnail", "offers/" + c[0] + ".jpg", "mainMedia", m("type", "image", "path", "offers/" + c[0] + ".jpg"), "responsiveMedia", m("type", "image", "path", "offers/" + c[0] + "-m.jpg"),
                "terms", "* Valid for " + (c[1].equals("all") ? "flights, hotels and apartments" : c[1]) + "\n* " + (c[2].equals("percentage") ? c[3] + "% off the base price" : "SAR " + c[3] + " off")
                    + "\n* Cannot be combined with wallet points", "notes", expired ? "This offer has ended." : "Enter the code on the payment page.");
        });
        on("GET", "/api/v2/user-recommendation/destinations", q -> Arrays.stream(Data.CITIES).map(c -> {
            List<String[]> hs = Arrays.stream(Data.HOTELS).filter(h -> h[2].equals(c[0])).collect(Collectors.toList());
            return m("almLocationCode", c[0], "active", true, "numOfHotels", hs.size(), "price", hs.stream().mapToDouble(h -> Double.parseDouble(h[7])).min().orElse(0),
                "baseImageUrl", Data.IMG, "featureImageUrl", Data.IMG + "cities/" + c[6] + ".jpg", "images", List.of(m("uid", "cities/" + c[6] + ".jpg", "imageUrl", Data.IMG + "cities/" + c[6] + ".jpg")),
                "location", m("cityName", c[1], "region", c[3], "countryName", c[3], "geoLocation", List.of(Double.parseDouble(c[5]), Double.parseDouble(c[4])), "isGeo", false));
        }).collect(Collectors.toList()));
        on("GET", "/api/v1/fortune-wheels-service/user-wheel", q -> {
            long wait = wait(q);
            return m("_id", "wheel-" + LocalDate.now(), "type", wait > 0 ? "locked" : "daily", "hours", (int) (wait / 3600), "minutes", (int) (wait % 3600 / 60),
                "items", Arrays.stream(BLADES).map(b -> m("_id", b[0], "bladeName", b[1], "backgroundColor", b[2].isEmpty() ? "#E0E0E0" : "#0E7C86", "itemIcon", Data.IMG + "wheel/" + b[0] + ".png"))
                    .collect(Collectors.toList()));
        });
        on("POST", "/api/v1/fortune-wheels-service/user-wheel/spin-wheel", q -> {
            if (!("wheel-" + LocalDate.now()).equals(s(q.b(), "fortuneWheelId"))) throw invalid("fortuneWheelId", "This wheel is no longer available.");
            if (wait(q) > 0) throw new Fail(403, "You already spun the wheel today.");
            st.wheelSpins.put(device(q), (int) LocalDate.now().toEpochDay());
            String[] b = BLADES[new Random().nextInt(BLADES.length)];
            U u = q.user();
            if (b[2].equals("Wallet") && u != null) Payments.points(u, Integer.parseInt(b[3]), "wheel", "Fortune wheel");
            return m("_id", b[0], "bladeName", b[1], "rewards", b[2].isEmpty() ? List.of() : List.of(m("type", b[2], "value", b[3])),
                "winningCard", m("message", b[2].isEmpty() ? "No luck this time" : "You won " + b[1] + "!", "subMessage", b[2].equals("Wallet") && u == null ? "Sign in to collect your points." : "Come back tomorrow for another spin.",
                    "buttonText", "OK", "backgroundImage", Data.IMG + "wheel/win.png"));
        });
        on("POST", "/api/v1/ads/get-available-ad", q -> {
            Long until = st.adTimers.get(device(q));
            long left = until == null ? 0 : Math.max(0, (until - System.currentTimeMillis()) / 1000);
            Map<String, Object> ad = until != null && left > 0
                ? m("adId", "1", "status", "Activated", "remainingTimeSec", left, "adExpiresAt", until / 1000, "template", m("name", "Timer", "timerMessage", "Your 10% discount ends in", "headline1", "WELCOME10"))
                : until == null ? m("adId", "1", "status", "New", "template", m("name", "Template1", "headline1", "10% off your first booking", "headline2", "Valid for 15 minutes",
                    "description", "Claim the code and use it on the payment page.", "ctaText", "Claim", "templateColor", "#0E7C86")) : null;
            return m("availableAds", ad == null ? List.of() : List.of(ad));
        });
        on("POST", "/api/v1/ads/action-ad", q -> {
            if (n(q.b(), "adId", 0) != 1) throw new Fail(404, "Offer not found.");
            if (st.adTimers.containsKey(device(q))) throw new Fail(400, "You already claimed this offer.");
            st.adTimers.put(device(q), System.currentTimeMillis() + 15 * 60_000);
            return m("type", "coupon", "value", "WELCOME10");
        });
        on("DELETE", "/api/v1/ads/stop-timer", q -> { st.adTimers.computeIfPresent(device(q), (k, v) -> 0L); return true; });
        on("POST", "/api/v1/search-and-activities-service/typeahead-click", q -> {
            JsonObject b = q.b();
            if (b.entrySet().isEmpty()) throw invalid("query", "Nothing was selected.");
            st.messages.add(m("to", "analytics", "subject", "typeahead-click", "text", b.toString()));
            return true;
        });
        on("GET", "/api/weather", q -> {
            String query = Objects.toString(q.q("query"), "");
            String[] c = Arrays.stream(Data.CITIES).filter(x -> x[1].equalsIgnoreCase(query) || x[0].equals(query) || x[6].equalsIgnoreCase(query)).findFirst().orElse(null);
            String[] a = c == null ? Data.row(Data.AIRPORTS, 0, query) : null;
            if (c == null && a == null) a = Data.row(Data.AIRPORTS, 2, query);
            if (c == null && a == null) throw new Fail(404, "No weather for " + query + ".");
            double lat = Double.parseDouble(c != null ? c[4] : a[5]);
            LocalDate d = q.q("date") == null ? LocalDate.now() : date(q.q("date"));
            double mean = 30 - Math.max(0, Math.abs(lat) - 23) * 0.9, amp = 6 + Math.abs(lat) * 0.12;
            double t = mean + amp * Math.cos(2 * Math.PI * (d.getDayOfYear() - 200) / 365.0) * Math.signum(lat);
            return m("city", c != null ? c[1] : a[2], "query", query, "date", d.toString(), "avgTempCelsius", (float) Math.round(t), "logo", Data.IMG + "weather/" + (t > 28 ? "sunny" : "partly") + ".png");
        });
        for (String[] pn : new String[][]{{"POST", ""}, {"PUT", "/update"}, {"PUT", "/login"}, {"PUT", "/logout"}})
            on(pn[0], "/api/v1/push-notification/users" + pn[1], q -> {
                JsonObject b = q.b();
                if (q.h("x-api-key") == null) throw new Fail(403, "Missing API key.");
                if (blank(s(b, "fcmToken")) == null) throw invalid("fcmToken", "The fcm token field is required.");
                if (s(b, "oldFcmToken") != null) st.devices.remove(s(b, "oldFcmToken"));
                st.devices.put(s(b, "fcmToken"), pn[1].equals("/logout") ? null : s(b, "userId"));
                return true;
            });
        on("GET", "/v1/timings", q -> new Raw(200, prayers(Double.parseDouble(q.q("latitude")), Double.parseDouble(q.q("longitude")), q.q("date_or_timestamp"), q.qi("method", 4), q.q("timezonestring"))));
    }

    static String device(Rq q) { return Objects.toString(q.h("Device-Id"), "anonymous"); }

    /** Seconds until the device may spin again (one spin a day). */
    static long wait(Rq q) {
        Integer day = st.wheelSpins.get(device(q));
        if (day == null || day < LocalDate.now().toEpochDay()) return 0;
        return Duration.between(LocalDateTime.now(), LocalDate.now().plusDays(1).atStartOfDay()).getSeconds();
    }

    // ---- prayer times: sun position per the standard astronomical formulas ----
    static double sin(double d) { return Math.sin(Math.toRadians(d)); }
    static double cos(double d) { return Math.cos(Math.toRadians(d)); }
    static double fix(double a, double b) { a = a - b * Math.floor(a / b); return a < 0 ? a + b : a; }

    /** Declination and equation of time (hours) for a Julian day. */
    static double[] sun(double jd) {
        double d = jd - 2451545.0, g = fix(357.529 + 0.98560028 * d, 360), q = fix(280.459 + 0.98564736 * d, 360);
        double l = fix(q + 1.915 * sin(g) + 0.020 * sin(2 * g), 360), e = 23.439 - 0.00000036 * d;
        double ra = fix(Math.toDegrees(Math.atan2(cos(e) * sin(l), cos(l))) / 15, 24);
        return new double[]{Math.toDegrees(Math.asin(sin(e) * sin(l))), q / 15 - ra};
    }

    static double noon(double jd, double t) { return fix(12 - sun(jd + t / 24)[1], 24); }

    /** Time (hours, local solar) when the sun is the given angle below the horizon, before or after noon. */
    static double angle(double jd, double a, double t, double lat, boolean before) {
        double decl = sun(jd + t / 24)[0];
        double x = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, (-sin(a) - sin(decl) * sin(lat)) / (cos(decl) * cos(lat)))))) / 15;
        return noon(jd, t) + (before ? -x : x);
    }

    static Map<String, Object> prayers(double lat, double lng, String when, int method, String tzName) {
        if (Math.abs(lat) > 90 || Math.abs(lng) > 180) throw new Fail(400, "Invalid coordinates.");
        LocalDate day = when == null ? LocalDate.now() : date(when);
        ZoneId zone = tzName == null || tzName.isBlank() ? ZoneOffset.ofHours((int) Math.round(lng / 15)) : ZoneId.of(tzName);
        double tz = zone.getRules().getOffset(day.atStartOfDay()).getTotalSeconds() / 3600.0;
        double jd = day.getLong(ChronoField.EPOCH_DAY) + 2440587.5 - lng / (15 * 24);
        double[] p = method == 2 ? new double[]{15, 15} : method == 3 ? new double[]{18, 17} : method == 5 ? new double[]{19.5, 17.5} : method == 1 ? new double[]{18, 18} : new double[]{18.5, -90};
        double decl = sun(jd + 13.0 / 24)[0], asrAngle = -Math.toDegrees(Math.atan(1 / (1 + Math.tan(Math.toRadians(Math.abs(lat - decl))))));
        double fajr = angle(jd, p[0], 5, lat, true), rise = angle(jd, 0.833, 6, lat, true), dhuhr = noon(jd, 12), asr = angle(jd, asrAngle, 13, lat, false),
            maghrib = angle(jd, 0.833, 18, lat, false), isha = p[1] < 0 ? maghrib - p[1] / 60 : angle(jd, p[1], 18, lat, false);
        Map<String, Object> tm = new LinkedHashMap<>();
        String[] names = {"Fajr", "Sunrise", "Dhuhr", "Asr", "Sunset", "Maghrib", "Isha"};
        double[] times = {fajr, rise, dhuhr, asr, maghrib, maghrib, isha};
        for (int i = 0; i < names.length; i++) {
            long mins = Math.round(fix(times[i] + tz - lng / 15, 24) * 60) % 1440;
            tm.put(names[i], String.format("%02d:%02d", mins / 60, mins % 60));
        }
        HijrahDate h = HijrahDate.from(day);
        int hm = h.get(ChronoField.MONTH_OF_YEAR), dow = day.getDayOfWeek().getValue();
        String hd = String.format("%02d-%02d-%04d", h.get(ChronoField.DAY_OF_MONTH), hm, h.get(ChronoField.YEAR));
        Map<String, Object> wd = m("en", day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH), "ar", DAYS_AR[dow - 1]);
        return m("code", 200, "status", "OK", "data", m("timings", tm, "date", m("readable", day.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)),
            "timestamp", String.valueOf(day.atStartOfDay(zone).toEpochSecond()), "gregorian", m("date", day.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), "format", "DD-MM-YYYY",
                "day", String.format("%02d", day.getDayOfMonth()), "weekday", wd, "year", String.valueOf(day.getYear())),
            "hijri", m("date", hd, "format", "DD-MM-YYYY", "day", hd.substring(0, 2), "weekday", wd, "month", m("number", hm, "en", HIJRI[hm - 1], "ar", HIJRI_AR[hm - 1]),
                "year", String.valueOf(h.get(ChronoField.YEAR)))), "meta", m("latitude", lat, "longitude", lng, "timezone", zone.getId(), "method", m("id", method))));
    }
}
