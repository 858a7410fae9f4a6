/* Backend stand-in (part of BackendServer): sign-in, profile, travellers, documents, frequent flyer, stats, logs, wish lists, search history, trips. */
package backend;

import static backend.BackendServer.*;

import com.google.gson.JsonObject;
import java.time.*;
import java.util.*;
import java.util.stream.*;

final class Profile {
    private Profile() {}

    static final String P = "/api/v1/user-profile";

    /** The data set's registered customer. */
    static void seed(St s) {
        U u = new U(1, "sara@example.com", "Travel2024!", "Sara", "Alharbi");
        u.title = "Ms"; u.phone = "501234567"; u.phoneVerified = true; u.activated = true; u.birth = "1990-04-12"; u.nationality = "SA"; u.residence = "SA"; u.points = 2500;
        u.uuid = "u-1";
        u.records.add(m("id", 1, "createdAt", Instant.now().minusSeconds(86400 * 30).getEpochSecond(), "points", 2500, "type", "earn", "typeLabel", "Welcome points",
            "expirationMessage", "", "expirationRemainingMessage", "", "holdRemainingSeconds", 0));
        s.users.put(u.email, u);
    }

    static void routes() {
        on("POST", P + "/login", q -> {
            JsonObject b = q.b();
            List<String> e = new ArrayList<>();
            need(e, b, "login", "password");
            check(e);
            U u = find(s(b, "login"));
            if (u == null || !u.password.equals(s(b, "password"))) throw new Fail(400, "These credentials do not match our records.");
            if (!u.activated) throw new Fail(403, "Please verify your account with the code we sent to " + u.email + ".");
            return tokens(u);
        });
        on("POST", P + "/signup", q -> {
            JsonObject b = q.b(), ph = o(b, "phone");
            String first = s(b, "firstName", "first_name"), last = s(b, "lastName", "last_name"), email = s(b, "email"), pw = s(b, "password");
            List<String> e = new ArrayList<>();
            if (blank(first) == null) { e.add("firstName"); e.add("The first name field is required."); }
            if (blank(last) == null) { e.add("lastName"); e.add("The last name field is required."); }
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) { e.add("email"); e.add("The email must be a valid email address."); }
            else if (st.users.containsKey(email.toLowerCase())) { e.add("email"); e.add("The email has already been taken."); }
            if (pw == null || pw.length() < 8) { e.add("password"); e.add("The password must be at least 8 characters."); }
            check(e);
            U u = new U(st.users.size() + 1, email.toLowerCase(), pw, first.trim(), last.trim());
            if (ph != null) { u.phone = Objects.toString(s(ph, "number", "phone"), ""); u.phoneCode = Objects.toString(s(ph, "countryCode", "code"), "966"); }
            u.uuid = nid("u-");
            st.users.put(u.email, u);
            sendOtp(u);
            return (m("uuid", u.uuid));
        });
        on("POST", P + "/otp/signup", q -> {
            JsonObject b = q.b();
            U u = q.user() != null ? q.user() : st.users.values().stream().filter(x -> Objects.equals(x.uuid, s(b, "uuid")) || x.email.equalsIgnoreCase(Objects.toString(s(b, "email"), ""))).findFirst().orElse(null);
            if (u == null) throw new Fail(404, "Account not found.");
            String code = st.otp.get(u.email);
            if (code == null || !code.equals(s(b, "otp"))) throw invalid("otp", "The verification code is not valid.");
            st.otp.remove(u.email);
            u.activated = true;
            if (Boolean.parseBoolean(s(b, "isPhoneVerifyRequest")) || u.phone.length() > 0) u.phoneVerified = true;
            return tokens(u);
        });
        on("POST", P + "/otp/resend", q -> {
            U u = q.user() != null ? q.user() : find(s(q.b(), "email"));
            if (u == null) throw invalid("email", "We can't find a user with that email address.");
            sendOtp(u);
            return m("uuid", u.uuid);
        });
        on("GET", "/api/v1/discount/info", q -> {
            String[] c = Data.row(Data.COUPONS, 0, "WELCOME10");
            return m("isAlertEnabled", true, "message", "Verify your account and use " + c[0] + " for " + c[4] + ".");
        });
        // Social sign-in never succeeds in this stub. Once a token is present, it is never checked
        // against the provider, and the call always answers 403 telling the user to sign up.
        on("POST", P + "/mobile/login/{provider}", q -> {
            if (blank(s(q.b(), "token")) == null) throw invalid("token", "The token field is required.");
            throw new Fail(403, "No account is linked to this " + q.p(0) + " login. Please sign up.");
        });
        on("POST", P + "/password/forgot", q -> {
            U u = find(s(q.b(), "login"));
            if (u == null) throw invalid("login", "We can't find a user with that email address.");
            mail(u.email, "Password reset", "Use this link to reset your password: https://travel.example/reset/" + nid("r"));
            return ("We have emailed your password reset link to " + u.email + ".");
        });
        on("PUT", P + "/password/change", q -> {
            U u = q.auth(); JsonObject b = q.b();
            List<String> e = new ArrayList<>();
            if (!u.password.equals(s(b, "old_password"))) { e.add("old_password"); e.add("The current password is incorrect."); }
            String pw = s(b, "password");
            if (pw == null || pw.length() < 8) { e.add("password"); e.add("The password must be at least 8 characters."); }
            else if (!pw.equals(s(b, "password_confirmation"))) { e.add("password_confirmation"); e.add("The password confirmation does not match."); }
            check(e);
            u.password = pw;
            return ("Your password has been changed.");
        });
        on("PUT", P + "/profile/updateUserData", q -> {
            U u = q.auth(); JsonObject b = q.b();
            String phone = s(b, "phone"), pw = s(b, "password");
            List<String> e = new ArrayList<>();
            if (phone == null || !phone.replaceAll("[\\s+-]", "").matches("\\d{7,15}")) { e.add("phone"); e.add("The phone must be a valid phone number."); }
            if (pw != null && pw.length() < 8) { e.add("password"); e.add("The password must be at least 8 characters."); }
            check(e);
            Map<String, Object> ph = phone(phone);
            u.phone = (String) ph.get("phone"); u.phoneCode = String.valueOf(ph.get("code")); u.phoneVerified = false;
            if (pw != null) u.password = pw;
            sendOtp(u);
            return tokens(u);
        });
        on("POST", P + "/token/refresh", q -> {
            U u = st.refresh.remove(Objects.toString(s(q.b(), "refresh_token"), ""));
            if (u == null) throw new Fail(400, "The refresh token is invalid.");
            return tokens(u);
        });
        on("GET", P + "/profile/info", q -> info(q.auth()));
        on("PUT", P + "/profile/info", q -> {
            U u = q.auth(); JsonObject b = q.b();
            List<String> e = new ArrayList<>();
            need(e, b, "first_name", "last_name");
            String email = s(b, "email"), birth = s(b, "birth_date");
            if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) { e.add("email"); e.add("The email must be a valid email address."); }
            if (birth != null && !birth.isBlank() && !date(birth).isBefore(LocalDate.now())) { e.add("birthDate"); e.add("The birth date must be in the past."); }
            check(e);
            Map<String, Object> ph = s(b, "phone") == null ? null : phone(s(b, "phone"));
            u.first = s(b, "first_name"); u.last = s(b, "last_name");
            u.title = or(s(b, "title"), u.title); u.birth = or(birth, u.birth); u.nationality = or(s(b, "nationality"), u.nationality);
            u.residence = or(s(b, "residence_country"), u.residence); u.address = or(s(b, "address"), u.address); u.postal = or(s(b, "postal_code"), u.postal);
            if (ph != null && !(ph.get("phone").equals(u.phone) && String.valueOf(ph.get("code")).equals(u.phoneCode))) {
                u.phone = (String) ph.get("phone"); u.phoneCode = String.valueOf(ph.get("code")); u.phoneVerified = false;
            }
            return info(u);
        });
        on("POST", P + "/profile/info/image", q -> {
            U u = q.auth();
            if (blank(q.form().get("profile_image")) == null) throw invalid("profile_image", "The profile image field is required.");
            // The uploaded image is never read or stored here. The profile_image form field only
            // has to be non-blank, and the returned URL is built from the user id and the next
            // shared sequence number, so each upload gives a new path with no file behind it.
            u.image = Data.IMG + "avatars/" + u.id + "-" + st.seq.incrementAndGet() + ".png";
            return u.image;
        });
        on("GET", P + "/profile/relatives", q -> q.auth().travellers);
        on("POST", P + "/profile/relatives", q -> {
            U u = q.auth();
            Map<String, Object> t = traveller(q.b(), m("id", (int) st.seq.incrementAndGet(), "profile_id", u.id, "created_at", Instant.now().toString()));
            u.travellers.add(t);
            return t;
        });
        on("PUT", P + "/profile/relatives/{id}", q -> {
            Map<String, Object> t = byId(q.auth().travellers, q.p(0), "Traveller");
            traveller(q.b(), t);
            return true;
        });
        on("DELETE", P + "/profile/relatives/{id}", q -> q.auth().travellers.remove(byId(q.auth().travellers, q.p(0), "Traveller")));
        on("GET", P + "/profile/identities", q -> (q.auth().docs));
        on("PUT", P + "/profile/identities", q -> {
            U u = q.auth(); JsonObject b = q.b();
            List<String> e = new ArrayList<>();
            need(e, b, "identity_no", "identity_expiration_date", "nationality");
            String exp = s(b, "identity_expiration_date");
            if (exp != null && !exp.isBlank() && !date(exp).isAfter(LocalDate.now())) { e.add("identity_expiration_date"); e.add("The document has expired."); }
            check(e);
            int type = n(b, "identity_type", 1);
            Map<String, Object> d = u.docs.stream().filter(x -> x.get("identity_type").equals(type)).findFirst().orElse(null);
            if (d == null) u.docs.add(d = m("id", (int) st.seq.incrementAndGet(), "profile_id", u.id, "identity_type", type, "created_at", Instant.now().toString()));
            for (String k : List.of("identity_no", "identity_issuing_date", "identity_expiration_date", "nationality", "issuing_country")) d.put(k, s(b, k));
            d.put("updated_at", Instant.now().toString());
            return ("Your documents have been saved.");
        });
        on("GET", P + "/frequent-flyer", q -> q.auth().ffp);
        on("PUT", P + "/frequent-flyer", q -> {
            U u = q.auth(); JsonObject b = q.b();
            List<String> e = new ArrayList<>();
            need(e, b, "airline_name", "flyer_number");
            check(e);
            Map<String, Object> f = s(b, "id") == null ? null : u.ffp.stream().filter(x -> x.get("id").toString().equals(s(b, "id"))).findFirst().orElse(null);
            if (f == null) u.ffp.add(f = m("id", (int) st.seq.incrementAndGet()));
            f.put("airline_name", s(b, "airline_name")); f.put("flyer_number", s(b, "flyer_number"));
            return f;
        });
        on("DELETE", P + "/frequent-flyer", q -> {
            U u = q.auth();
            if (!u.ffp.removeIf(x -> x.get("id").toString().equals(q.q("id")) || Objects.equals(x.get("flyer_number"), q.q("number")))) throw new Fail(404, "Frequent flyer number not found.");
            return true;
        });
        // The Arabic airline name is filled with the same English name from the data table. No
        // separate Arabic name is returned here.
        on("GET", "/api/flights/staic-data/airlines", q -> Arrays.stream(Data.AIRLINES).map(a -> m("airline_code", a[0], "airline_name", a[1], "airline_name_ar", a[1])).collect(Collectors.toList()));
        on("GET", "/api/v1/wallets/users/stats", q -> stats(q.auth()));
        on("GET", "/api/v1/profile/stats-highlights", q -> (m("allTimeStats", allTime(q.auth(), false), "lastBookings", last(q.auth()))));
        on("GET", "/api/v1/profile/stats", q -> {
            U u = q.auth();
            List<Bk> fl = paid(u, "flight"), ho = paid(u, "hotel");
            return m("allTimeStats", allTime(u, true), "lastBookings", last(u),
                "flightStats", m("domesticFlights", String.valueOf(fl.stream().filter(b -> Boolean.TRUE.equals(b.d.get("domestic"))).count()),
                    "internationalFlights", String.valueOf(fl.stream().filter(b -> !Boolean.TRUE.equals(b.d.get("domestic"))).count()),
                    "totalDistance", String.valueOf(fl.stream().mapToDouble(b -> ((Number) b.d.getOrDefault("km", 0)).doubleValue()).sum()),
                    "topDestinations", tops(fl, b -> (String) b.d.get("dest"), "flights"), "totalSaved", (float) fl.stream().mapToDouble(b -> b.discount + b.wallet).sum()),
                "hotelsStats", m("topDestinations", tops(ho, b -> (String) b.d.get("city"), "hotels"), "totalSaved", (float) ho.stream().mapToDouble(b -> b.discount + b.wallet).sum()));
        });
        on("GET", "/api/v1/user/bookings/hotels/by-location/list/{limit}/{offset}", q -> {
            List<Object> all = paid(q.auth(), "hotel").stream().filter(b -> q.q("cityName") == null || q.q("cityName").equalsIgnoreCase((String) b.d.get("cityName")))
                .map(Hotels::tripItem).collect(Collectors.toList());
            Map<String, Object> pg = page(all, Integer.parseInt(q.p(0)), Integer.parseInt(q.p(1)));
            pg.put("totalCount", String.valueOf(all.size()));
            return pg;
        });
        on("GET", "/api/v1/user/bookings/flights/by-arrival-airport/{id}", q -> paid(q.auth(), "flight").stream().filter(b -> q.p(0).equalsIgnoreCase((String) b.d.get("dest")))
            .map(b -> m("DepartureDate", b.from.toString(), "arrivalAirportName", b.d.get("destName"), "arrivalCity", b.d.get("destCity"), "departureCity", b.d.get("originCity"),
                "bookingId", b.key, "isUpcomingBooking", !b.from.isBefore(LocalDate.now()), "tripType", b.d.get("tripType"), "duration", m("unit", "minutes", "value", String.valueOf(b.d.get("minutes")))))
            .collect(Collectors.toList()));
        on("GET", P + "/logs", q -> countryMap(q.auth(), q.auth().logs, true));
        on("GET", P + "/wishlist", q -> countryMap(q.auth(), q.auth().wishlist, false));
        on("POST", P + "/logs", q -> addLog(q.auth().logs, q.b()));
        on("POST", P + "/wishlist", q -> addLog(q.auth().wishlist, q.b()));
        on("GET", P + "/history", q -> (m("flights", q.auth().flightHistory, "hotels", q.auth().hotelHistory)));
        on("DELETE", P + "/history/all/hotels", q -> { q.auth().hotelHistory.clear(); return true; });
        on("DELETE", P + "/history/all/flights", q -> { q.auth().flightHistory.clear(); return true; });
        on("POST", "/api/v2/user-profile/favorites", q -> {
            U u = q.auth(); JsonObject b = q.b();
            String[] h = Data.hotel(s(b, "id"));
            u.favorites.removeIf(f -> f.get("hotelId").equals(h[0]));
            u.favorites.add(m("id", (int) st.seq.incrementAndGet(), "hotelId", h[0], "from_date", s(b, "from_date"), "to_date", s(b, "to_date"), "rooms", b.get("rooms")));
            return (true);
        });
        on("DELETE", P + "/favorites/{id}", q -> {
            if (!q.auth().favorites.removeIf(f -> f.get("hotelId").equals(q.p(0)) || f.get("id").toString().equals(q.p(0)))) throw new Fail(404, "Favourite not found.");
            return (true);
        });
        on("GET", P + "/favorites", q -> (page(q.auth().favorites.stream().map(Profile::wish).collect(Collectors.toList()), q.qi("limit", 5), q.qi("offset", 0))));
        on("GET", P + "/favorites/country/{id}", q -> {
            List<Object> all = q.auth().favorites.stream().filter(f -> Data.city(Data.hotel((String) f.get("hotelId"))[2])[2].equalsIgnoreCase(q.p(0))).map(f -> {
                String[] h = Data.hotel((String) f.get("hotelId")), c = Data.city(h[2]);
                return m("content", content(h), "searchParams", m("wr", h[0], "fg", "hotel", "fd", f.get("from_date"), "td", f.get("to_date"), "cy", "SAR",
                    "rs", f.get("rooms"), "selectedLocation", m("id", h[0], "type", "hotel", "hotelName", h[1], "cityName", c[1], "countryName", c[3])));
            }).collect(Collectors.toList());
            int limit = q.qi("limit", 5);
            return page(all, limit, q.qi("offset", 0) * limit).get("list");
        });
        on("GET", P + "/favorites/countries", q -> {
            Map<String, Long> by = q.auth().favorites.stream().collect(Collectors.groupingBy(f -> Data.city(Data.hotel((String) f.get("hotelId"))[2])[2], LinkedHashMap::new, Collectors.counting()));
            return m("countries", by.entrySet().stream().map(x -> m("code", x.getKey(), "name", Data.row(Data.COUNTRIES, 0, x.getKey())[1], "hotelsCount", String.valueOf(x.getValue()),
                "image", Data.IMG + "countries/" + x.getKey() + ".jpg")).collect(Collectors.toList()));
        });
        on("POST", P + "/favorites/check", q -> {
            Set<String> fav = q.user() == null ? Set.of() : q.user().favorites.stream().map(f -> (String) f.get("hotelId")).collect(Collectors.toSet());
            List<Integer> r = new ArrayList<>();
            if (q.b().get("ids") != null) q.b().getAsJsonArray("ids").forEach(x -> { if (fav.contains(x.getAsString())) r.add(x.getAsInt()); });
            return (r);
        });
        on("GET", "/api/countries", q -> Arrays.stream(Data.COUNTRIES).map(c -> m("code", c[0], "name", c[1], "icon", Data.IMG + "flags/" + c[0] + ".png")).collect(Collectors.toList()));
        on("POST", P + "/contact", q -> {
            JsonObject b = q.b();
            List<String> e = new ArrayList<>();
            need(e, b, "name", "email", "booking_number");
            if (s(b, "email") != null && !s(b, "email").contains("@")) { e.add("email"); e.add("The email must be a valid email address."); }
            check(e);
            if (st.bookings.values().stream().noneMatch(x -> matches(x, s(b, "booking_number")))) throw invalid("booking_number", "No booking was found with this number.");
            mail("support@travel.example", "Booking enquiry " + s(b, "booking_number"), s(b, "name") + " <" + s(b, "email") + ">: " + s(b, "notes"));
            return ("Thank you, our team will contact you about booking " + s(b, "booking_number") + ".");
        });
        // trips
        on("GET", P + "/bookings/upcoming", q -> trips(q, "hotel", true, Hotels::tripItem));
        on("GET", P + "/bookings/previous", q -> trips(q, "hotel", false, Hotels::tripItem));
        on("GET", P + "/bookings/upcoming/stays", q -> trips(q, "stay", true, Stays::tripItem));
        on("GET", P + "/bookings/previous/stays", q -> trips(q, "stay", false, Stays::tripItem));
        on("GET", P + "/bookings/upcoming/flights", q -> trips(q, "flight", true, Flights::tripItem));
        on("GET", P + "/bookings/previous/flights", q -> trips(q, "flight", false, Flights::tripItem));
        on("DELETE", P + "/bookings/{id}", q -> {
            Bk b = own(q, q.p(0));
            if (!cancellable(b)) throw new Fail(400, "This booking can no longer be cancelled.");
            b.status = "Cancelled";
            mail(b.user.email, "Cancellation " + b.key, "Your booking " + b.key + " has been cancelled.");
            return ("Your booking " + b.key + " has been cancelled.");
        });
        on("PUT", "/api/v1/hotels/bookings/cancel/{id}", q -> {
            Bk b = own(q, q.p(0));
            if (!cancellable(b)) return (m("error", "not_cancellable", "message", "This booking can no longer be cancelled."));
            b.status = "Cancelled";
            return (m("message", "Your booking " + b.key + " has been cancelled."));
        });
        on("POST", "/api/v1/hotels/bookings/request-to-modify/{id}", q -> modify(q, "updateBookingDate", "updateNoOfTravellers", "changeRoomViewType", "updateNoOfRooms", "otherNotes"));
        on("POST", "/api/v1/stays/booking/modify/request/{id}", q -> modify(q, "checkIn", "checkOut", "roomViewType", "numberOfRooms", "numberOfGuests", "otherNotes"));
        on("POST", "/api/v1/booking/send-email", q -> {
            JsonObject b = q.b();
            Bk bk = st.bookings.values().stream().filter(x -> matches(x, s(b, "encryptedBookingId"))).findFirst().orElseThrow(() -> new Fail(404, "Booking not found."));
            return resend(bk, s(b, "recipient"), "recipient");
        });
        on("POST", "/api/v1/stays/booking/resend-confirm/{id}", q -> {
            Bk bk = st.bookings.values().stream().filter(x -> matches(x, q.p(0))).findFirst().orElseThrow(() -> new Fail(404, "Booking not found."));
            resend(bk, s(q.b(), "to"), "to");
            return (true);
        });
    }

    // ---- helpers ----
    static U find(String login) {
        if (login == null) return null;
        String l = login.trim().toLowerCase();
        return st.users.values().stream().filter(u -> u.email.equals(l) || (!u.phone.isEmpty() && l.replaceAll("\\D", "").endsWith(u.phone))).findFirst().orElse(null);
    }

    static String or(String v, String d) { return v == null || v.isBlank() ? d : v; }

    static Map<String, Object> tokens(U u) {
        String t = UUID.randomUUID().toString(), r = UUID.randomUUID().toString();
        st.tokens.put(t, u); st.refresh.put(r, u);
        return (m("token", t, "refresh_token", r, "uuid", u.uuid));
    }

    static void sendOtp(U u) {
        String code = String.format("%04d", new Random().nextInt(10000));
        st.otp.put(u.email, code);
        // In this stub the generated code is also stored on the recorded message under "otp",
        // besides appearing in the text. Tests can then read it back from the shared message list.
        mail(u.email, "Verification code", "Your verification code is " + code).put("otp", code);
    }

    /**
     * Nothing is sent in this stub. The message is only appended, with a timestamp, to the shared
     * in-memory message list, although callers such as the password-reset, OTP and cancellation
     * routes reply as if an email had gone out.
     */
    static Map<String, Object> mail(String to, String subject, String text) {
        Map<String, Object> msg = m("to", to, "subject", subject, "text", text, "at", Instant.now().toString());
        st.messages.add(msg);
        return msg;
    }

    static Map<String, Object> info(U u) {
        return m("hasVerifiedPhoneNumber", u.phoneVerified, "login", u.email, "login_type_id", u.loginType, "passwordAuthorized", u.password != null,
            "profile", m("id", u.id, "title", u.title, "first_name", u.first, "last_name", u.last, "birth_date", u.birth, "nationality", u.nationality,
                "residence_country", u.residence, "email", u.email, "phone", m("code", u.phoneCode, "number", u.phone, "phone", u.phone), "address", u.address, "postal_code", u.postal, "created_at", u.created,
                "profile_image", Objects.toString(u.image, Data.IMG + "avatars/" + u.id + ".png"), "tier_code", tier(u.points)[0], "hasVerifiedPhoneNumber", u.phoneVerified, "passwordAuthorized", true));
    }

    /** A traveller's "+<code><number>" as the app reads it back: the dial code and the national number. */
    static Map<String, Object> phone(String p) {
        try {
            com.google.i18n.phonenumbers.Phonenumber.PhoneNumber n = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().parse(p, "SA");
            return m("code", n.getCountryCode(), "phone", String.valueOf(n.getNationalNumber()));
        } catch (com.google.i18n.phonenumbers.NumberParseException e) { throw invalid("phone", "The phone must be a valid phone number."); }
    }

    static Map<String, Object> traveller(JsonObject b, Map<String, Object> t) {
        List<String> e = new ArrayList<>();
        need(e, b, "first_name", "last_name", "birth_date");
        String birth = s(b, "birth_date"), pe = s(b, "passport_expiration_date");
        if (birth != null && !birth.isBlank() && date(birth).isAfter(LocalDate.now())) { e.add("birthDate"); e.add("The birth date must be in the past."); }
        if (pe != null && !pe.isBlank() && !date(pe).isAfter(LocalDate.now())) { e.add("passport_expiration_date"); e.add("The passport has expired."); }
        check(e);
        for (String k : List.of("title", "first_name", "last_name", "email", "birth_date", "residence_country", "passport_no", "passport_nationality", "passport_issuing_country",
            "passport_issuing_date", "passport_expiration_date", "social_no", "social_no_nationality", "social_no_issuing_country", "social_no_expiration_date")) t.put(k, s(b, k));
        t.put("relation_id", n(b, "relation_id", 0));
        if (s(b, "phone") != null) t.put("phone", phone(s(b, "phone")));
        t.put("updated_at", Instant.now().toString());
        return t;
    }

    static Map<String, Object> byId(List<Map<String, Object>> list, String id, String what) {
        return list.stream().filter(x -> x.get("id").toString().equals(id)).findFirst().orElseThrow(() -> new Fail(404, what + " not found."));
    }

    static String[] tier(int points) {
        String[][] t = {{"tier-1", "Blue", "0"}, {"tier-2", "Silver", "2000"}, {"tier-3", "Gold", "6000"}, {"tier-4", "Platinum", "15000"}};
        int i = 0;
        while (i < 3 && points >= Integer.parseInt(t[i + 1][2])) i++;
        return i < 3 ? new String[]{t[i][0], t[i][1], t[i + 1][1], t[i + 1][2], t[i][2]} : new String[]{t[i][0], t[i][1], null, null, t[i][2]};
    }

    static Map<String, Object> stats(U u) {
        String[] t = tier(u.points);
        int fl = paid(u, "flight").size(), ho = paid(u, "hotel").size() + paid(u, "stay").size();
        int next = t[3] == null ? 0 : Integer.parseInt(t[3]), cur = Integer.parseInt(t[4]);
        return m("currentLevel", t[0], "tierName", t[1], "currentPoints", (long) u.points, "nextLevel", t[2] == null ? null : "tier-" + (Integer.parseInt(t[0].substring(5)) + 1),
            "nextTierName", t[2], "equivalentBalanceAmount", (float) r2(u.points * Data.POINT_SAR), "pointsToAchieve", Math.max(0, next - u.points), "pointsToMaintain", 0,
            "achievementRatio", next == 0 ? 1f : (float) (u.points - cur) / (next - cur), "hotels", ho, "flights", fl, "total", ho + fl,
            "currentBookings", m("hotels", ho, "flights", fl, "total", ho + fl), "bookingsToAchieve", m("hotels", 0, "flights", 0, "total", 0),
            "userBookings", m("hotels", ho, "flights", fl, "total", ho + fl), "currentTierBookings", String.valueOf(ho + fl));
    }

    static List<Bk> paid(U u, String kind) {
        return st.bookings.values().stream().filter(b -> b.user == u && b.kind.equals(kind) && b.paid() && !"Cancelled".equals(b.status)).collect(Collectors.toList());
    }

    static Map<String, Object> allTime(U u, boolean strings) {
        int fl = paid(u, "flight").size(), ho = paid(u, "hotel").size() + paid(u, "stay").size();
        double saved = st.bookings.values().stream().filter(b -> b.user == u && b.paid()).mapToDouble(b -> b.discount + b.wallet).sum();
        List<Bk> hs = new ArrayList<>(paid(u, "hotel")); hs.addAll(paid(u, "stay"));
        long nightsTotal = hs.stream().mapToLong(b -> b.to.toEpochDay() - b.from.toEpochDay()).sum();
        String season = st.bookings.values().stream().filter(b -> b.user == u && b.paid()).map(b -> new String[]{"Winter", "Spring", "Summer", "Autumn"}[b.from.getMonthValue() % 12 / 3])
            .collect(Collectors.groupingBy(x -> x, Collectors.counting())).entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(null);
        return strings ? m("totalFlights", String.valueOf(fl), "totalHotels", String.valueOf(ho), "totalBookings", String.valueOf(fl + ho), "totalSaved", String.valueOf(r2(saved)),
            "totalNights", String.valueOf(nightsTotal), "favoriteSeason", season, "walletUsage", String.valueOf(st.bookings.values().stream().filter(b -> b.user == u && b.paid()).mapToInt(b -> b.walletPoints).sum()))
            : m("totalFlights", fl, "totalHotels", ho, "totalBookings", fl + ho, "totalSaved", (float) saved, "favoriteSeason", season);
    }

    static List<Object> last(U u) {
        return st.bookings.values().stream().filter(b -> b.user == u && b.paid()).sorted((a, b) -> b.from.compareTo(a.from)).limit(5).map(b -> m("name", b.d.get("name"), "product", b.kind,
            "durationInDays", (int) Math.max(1, b.to.toEpochDay() - b.from.toEpochDay()), "image", b.d.get("image"),
            "info", m("checkIn", b.from.toString(), "checkout", b.to.toString(), "departureDate", b.from.toString(), "flightType", b.d.get("tripType")),
            "location", m("city", b.d.getOrDefault("cityName", b.d.get("destCity")), "country", b.d.get("country"), "airport", b.d.get("dest")))).collect(Collectors.toList());
    }

    static List<Object> tops(List<Bk> bs, java.util.function.Function<Bk, String> key, String product) {
        return bs.stream().collect(Collectors.groupingBy(key, Collectors.counting())).entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed())
            .map(x -> (Object) m("airportCode", x.getKey(), "count", String.valueOf(x.getValue()), "name", x.getKey(), "enCityName", x.getKey(), "product", product)).collect(Collectors.toList());
    }

    static Map<String, Object> countryMap(U u, List<Map<String, Object>> logs, boolean visited) {
        Set<String> codes = new LinkedHashSet<>();
        logs.forEach(x -> codes.add((String) x.get("countryCode")));
        if (visited) st.bookings.values().stream().filter(b -> b.user == u && b.paid() && !b.to.isAfter(LocalDate.now())).forEach(b -> codes.add((String) b.d.get("countryCode")));
        codes.remove(null);
        List<Object> cs = codes.stream().map(c -> { String[] r = Data.row(Data.COUNTRIES, 0, c); return m("code", c, "name", r == null ? c : r[1], "icon", Data.IMG + "flags/" + c + ".png"); })
            .collect(Collectors.toList());
        double km = st.bookings.values().stream().filter(b -> b.user == u && b.paid() && b.kind.equals("flight")).mapToDouble(b -> ((Number) b.d.getOrDefault("km", 0)).doubleValue()).sum();
        return (m("name", u.first + " " + u.last, "totalCountries", String.valueOf(cs.size()), "totalDistance", String.valueOf(Math.round(km)), "countries", cs));
    }

    static Object addLog(List<Map<String, Object>> logs, JsonObject b) {
        JsonObject to = o(b, "to");
        String c = s(to, "countryCode");
        if (c == null || Data.row(Data.COUNTRIES, 0, c) == null) throw invalid("to.countryCode", "Please choose a country.");
        logs.add(m("product", s(b, "product"), "countryCode", c.toUpperCase(), "date", s(to, "date")));
        return true;
    }

    static Map<String, Object> content(String[] h) {
        String[] c = Data.city(h[2]);
        return m("almHotelProfileId", "hotel-" + h[0], "name", h[1], "starRating", h[3], "cityName", c[1], "countryName", c[3], "address", h[4], "baseImgUrl", Data.IMG,
            "geoLocation", List.of(h[6], h[5]));
    }

    static Map<String, Object> wish(Map<String, Object> f) {
        String[] h = Data.hotel((String) f.get("hotelId")), c = Data.city(h[2]);
        return m("params", m("id", Integer.parseInt(h[0]), "from_date", f.get("from_date"), "to_date", f.get("to_date")),
            "content", m("almHotelProfileId", "hotel-" + h[0], "name", h[1], "starRating", Integer.parseInt(h[3]), "cityName", c[1], "countryName", c[3], "address", h[4],
                "baseImgUrl", Data.IMG, "images", List.of(m("uid", "hotels/" + h[0] + "/1.jpg", "caption", h[1]))));
    }

    static boolean matches(Bk b, String id) {
        return id != null && (id.equals(b.key) || id.equals(b.d.get("bookingId")) || id.equalsIgnoreCase(b.pnr) || id.equals(b.d.get("cartId")) || id.equals(b.d.get("search")) || (b.pay != null && id.equals(b.pay.id)));
    }

    static Bk own(Rq q, String id) {
        U u = q.auth();
        return st.bookings.values().stream().filter(b -> b.user == u && matches(b, id)).findFirst().orElseThrow(() -> new Fail(404, "Booking not found."));
    }

    static boolean cancellable(Bk b) {
        return !"Cancelled".equals(b.status) && b.from.isAfter(LocalDate.now()) && (!b.paid() || Boolean.TRUE.equals(b.d.get("refundable")));
    }

    static Object trips(Rq q, String kind, boolean upcoming, java.util.function.Function<Bk, Object> item) {
        U u = q.auth();
        LocalDate today = LocalDate.now();
        List<Object> all = st.bookings.values().stream().filter(b -> b.user == u && b.kind.equals(kind))
            .filter(b -> upcoming == (!b.to.isBefore(today) && !"Cancelled".equals(b.status)))
            .sorted(Comparator.comparing((Bk b) -> b.from)).map(item).collect(Collectors.toList());
        return (page(all, q.qi("limit", 5), q.qi("offset", 0)));
    }

    static Object modify(Rq q, String... fields) {
        Bk b = own(q, q.p(0));
        JsonObject r = q.b();
        List<String> asked = Arrays.stream(fields).filter(f -> blank(s(r, f)) != null).collect(Collectors.toList());
        if (asked.isEmpty()) throw invalid("general", "Please choose what you would like to change.");
        if ("Cancelled".equals(b.status)) return (m("error", "cancelled", "message", "A cancelled booking cannot be modified."));
        b.d.put("modificationRequest", r.toString());
        mail("support@travel.example", "Modification request " + b.key, r.toString());
        return (m("message", "We received your request to change " + String.join(", ", asked) + " for booking " + b.key + "."));
    }

    static Object resend(Bk b, String to, String field) {
        if (to == null || !to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw invalid(field, "The email must be a valid email address.");
        mail(to, "Booking confirmation " + b.key, b.d.get("name") + " " + b.from + " - " + b.to + ", " + b.total() + " " + b.cur);
        return ("The confirmation was sent to " + to + ".");
    }
}
