/* Backend stand-in (part of BackendServer): apartments — destinations, search and its result stream, details, room packages, carts, bookings, requests. */
package backend;

import static backend.BackendServer.*;

import com.google.gson.JsonObject;
import java.time.*;
import java.util.*;
import java.util.stream.*;

final class Stays {
    private Stays() {}

    static final class SS { String id, cur, stayId, city; LocalDate in, out; long nights; int adt, chd, inf, beds; List<String[]> found = new ArrayList<>(); }

    static final class SC { String key, stayId; SS s; final List<Object[]> picks = new ArrayList<>(); long created = System.currentTimeMillis(); Bk bk; }

    static void routes() {
        on("GET", "/api/v1/search/configs", q -> m("maxMonths", 12, "maxNights", 30, "noOfShiftedDays", 1));
        on("GET", "/api/v1/apartment/locations", q -> Arrays.stream(Data.CITIES).filter(c -> Arrays.stream(Data.STAYS).anyMatch(s -> s[3].equals(c[0])))
            .map(c -> m("id", c[0], "cityName", c[1], "country", c[3], "countryCode", c[2], "lat", Float.parseFloat(c[4]), "lang", Float.parseFloat(c[5]), "type", "city")).collect(Collectors.toList()));
        on("POST", "/api/v1/search", q -> {
            JsonObject b = q.b(), rc = o(b, "roomConfigs");
            String stayId = blank(s(b, "stayId"));
            if ("0".equals(stayId)) stayId = null; // the app sends "0" for a city search
            SS s = ask(s(b, "checkInDate"), s(b, "checkOutDate"), s(b, "currency"), n(rc, "adult", 1), n(rc, "children", 0), n(rc, "infant", 0), n(rc, "bedRooms", 1));
            if (stayId != null) s.stayId = Data.stay(stayId)[0];
            else if (Data.city(s(b, "destinationId")) == null) throw invalid("destination", "Please choose a destination.");
            else s.city = s(b, "destinationId");
            for (String[] st0 : Data.STAYS) if ((s.stayId != null ? st0[0].equals(s.stayId) : st0[3].equals(s.city)) && best(st0, s) != null) s.found.add(st0);
            st.searches.put(s.id, s);
            return m("id", s.id);
        });
        on("GET", "/api/v1/search/result/{id}", q -> {
            SS s = search(q.p(0));
            List<Object> ev = new ArrayList<>();
            for (int i = 0; i < s.found.size() || i == 0; i += 2) {
                List<Object> batch = s.found.subList(Math.min(i, s.found.size()), Math.min(i + 2, s.found.size())).stream().map(x -> stay(x, s)).collect(Collectors.toList());
                ev.add(m("count", batch.size(), "totalCount", s.found.size(), "lastResult", i + 2 >= s.found.size(), "remainingSeconds", 1800L, "stays", batch));
            }
            return new Sse(ev);
        });
        on("GET", "/api/v1/search/filters", q -> {
            SS s = search(q.q("id"));
            DoubleSummaryStatistics p = s.found.stream().mapToDouble(x -> total(best(x, s), s)).summaryStatistics();
            return m("remainingSeconds", 1800L, "filters", m("prices", s.found.isEmpty() ? List.of() : List.of(m("min", (int) Math.floor(p.getMin()), "max", (int) Math.ceil(p.getMax()), "steps", 10)),
                "stayType", count(s, x -> x[4], x -> x[5]), "sbRating", count(s, x -> x[9], x -> x[9] + " stars"),
                "stayAmenities", List.of(m("code", "wifi", "name", "Wi-Fi", "count", s.found.size()), m("code", "kitchen", "name", "Kitchen", "count", s.found.size()))));
        });
        on("GET", "api/v1/stay/stay-by-profile-key/{key}", q -> {
            String[] x = Data.stay(q.p(0));
            SS s = ask(q.q("checkIn"), q.q("checkOut"), "SAR", q.qi("adt", 1), q.qi("chd", 0), q.qi("inf", 0), q.qi("bedRooms", 1));
            Map<String, Object> r = basic(x);
            String[] u = best(x, s);
            double t = total(u, s);
            r.put("price", u == null ? null : price(t, s.cur));
            r.put("taxDetails", m("tax", 0f, "vat", (float) r2(t - t / 1.15)));
            r.put("isRoomsPackagesAvailable", u != null);
            return r;
        });
        on("POST", "api/v1/stay/get-rooms-packages", q -> {
            JsonObject b = q.b(), px = o(b, "paxCount");
            SS s = search(s(b, "requestId"));
            SS t = ask(s(b, "checkIn"), s(b, "checkOut"), s(b, "currency"), n(px, "ADT", s.adt), n(px, "CHD", s.chd), n(px, "INF", s.inf), n(o(b, "roomsConfig"), "bedRooms", s.beds));
            s.in = t.in; s.out = t.out; s.nights = t.nights; s.cur = t.cur; s.adt = t.adt; s.chd = t.chd; s.inf = t.inf; s.beds = t.beds;
            String[] x = Data.stay(s(b, "stayId"));
            List<Object> rooms = Data.units(x[0]).stream().map(u -> room(u, s)).collect(Collectors.toList());
            return m("stayId", x[0], "checkIn", s.in.toString(), "checkOut", s.out.toString(), "rooms", rooms, "isRoomsPackagesAvailable", rooms.stream().anyMatch(r -> (int) ((Map<?, ?>) r).get("maxNoOfRoom") > 0),
                "maxReservedRoom", rooms.stream().mapToInt(r -> (int) ((Map<?, ?>) r).get("maxNoOfRoom")).sum(), "remainingLifeTime", 1800L);
        });
        on("GET", "/api/v1/stay/get-room-details/{req}/{stay}/{room}", q -> {
            SS s = search(q.p(0));
            return room(unit(q.p(1), q.p(2)), s);
        });
        on("GET", "/api/v1/stay/rooms/filters/{req}/{stay}", q -> {
            SS s = search(q.p(0));
            List<String[]> us = Data.units(Data.stay(q.p(1))[0]);
            return m("remainingLifeTime", 1800L, "roomAmenities", List.of(m("name", "Kitchen", "count", us.size()), m("name", "Washing machine", "count", us.size())),
                "roomFacing", List.of(m("name", "City view", "count", us.size())),
                "typeOfBeds", us.stream().flatMap(u -> beds(u).stream().distinct()).collect(Collectors.groupingBy(b -> b.get("value") + " " + b.get("unit"), TreeMap::new, Collectors.toList())).values().stream()
                    .map(l -> m("name", l.get(0).get("unit"), "value", l.get(0).get("value"), "count", l.size())).collect(Collectors.toList()));
        });
        on("POST", "api/v1/stay/cart", q -> {
            JsonObject b = q.b();
            SS s = search(s(b, "requestId"));
            String[] x = Data.stay(s(b, "stayId"));
            SC c = new SC();
            c.key = nid("SC-"); c.stayId = x[0]; c.s = s;
            int beds = 0, guests = 0;
            for (JsonObject ri : a(b, "roomsInfo")) {
                String[] u = unit(x[0], s(ri, "roomId"));
                for (JsonObject rate : a(ri, "rateInfo")) {
                    int n = n(rate, "noOfReservedRoom", 0);
                    String code = s(rate, "rateCode");
                    if (n <= 0) continue;
                    if (!"FLEX".equals(code) && !"NONREF".equals(code)) throw invalid("rateCode", "Unknown rate " + code + ".");
                    c.picks.add(new Object[]{u, code, n});
                    beds += n * Integer.parseInt(u[3]); guests += n * Integer.parseInt(u[4]);
                }
            }
            if (c.picks.isEmpty()) throw invalid("roomsInfo", "Please choose at least one room.");
            for (String[] u : Data.units(x[0])) {
                int asked = c.picks.stream().filter(p -> p[0] == u).mapToInt(p -> (int) p[2]).sum();
                if (asked > left(u, s)) throw new Fail(400, "Only " + left(u, s) + " x " + u[2] + " left for these dates.");
            }
            if (guests < s.adt + s.chd) throw invalid("roomsInfo", "The chosen rooms sleep " + guests + " guests; you are " + (s.adt + s.chd) + ".");
            st.carts.put(c.key, c);
            return m("key", c.key, "remainingLifeTime", 1800L);
        });
        on("GET", "api/v1/stay/cart/{key}", q -> {
            SC c = cart(q.p(0));
            String[] x = Data.stay(c.stayId);
            Map<String, Object> bd = basic(x);
            return m("key", c.key, "stayId", x[0], "requestId", c.s.id, "noOfAdults", c.s.adt, "noOfChildren", c.s.chd, "noOfInfants", c.s.inf, "checkIn", String.valueOf(epoch(c.s.in)),
                "checkOut", String.valueOf(epoch(c.s.out)), "remainingLifeTime", life(c), "price", price(sum(c), c.s.cur), "currencyCode", c.s.cur,
                "stayBasicData", m("type", bd.get("type"), "sbRating", bd.get("sbRating"), "name", x[2], "amenities", bd.get("amenities"), "media", bd.get("media"),
                    "facilities", m("stayFacilities", List.of(m("code", "wifi", "name", "Wi-Fi")), "roomFacilities", List.of(m("code", "kitchen", "name", "Kitchen")))),
                "roomsInfo", picked(c));
        });
        on("POST", "/api/v1/stay/booking", q -> {
            JsonObject b = q.b(), g = a(b, "travellersDetails").stream().findFirst().orElse(null); // main guest (guestTraveller: the other guest)
            SC c = cart(s(b, "cartKey"));
            List<String> e = new ArrayList<>();
            for (String k : new String[]{"firstName", "lastName", "email", "phoneNumber"}) if (blank(s(g, k)) == null) { e.add(k); e.add("The " + k + " field is required."); }
            if (s(g, "email") != null && !s(g, "email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) { e.add("email"); e.add("The email must be a valid email address."); }
            check(e);
            if (c.bk != null) return m("key", c.bk.key);
            if (life(c) <= 0) throw new Fail(400, "Your session has expired. Please search again.");
            for (Object[] p : c.picks) if ((int) p[2] > left((String[]) p[0], c.s)) throw new Fail(403, "This apartment is no longer available for your dates.");
            String[] x = Data.stay(c.stayId), city = Data.city(x[3]);
            double total = sum(c);
            Bk bk = new Bk("stay", q.user(), c.s.cur, total, r2(total - total / 1.15));
            bk.from = c.s.in; bk.to = c.s.out;
            bk.d.putAll(m("cartId", c.key, "bookingId", nid("SB"), "stayId", x[0], "name", x[2], "cityName", city[1], "city", city[1], "countryCode", city[2], "country", city[3],
                "image", Data.IMG + "stays/" + x[0] + "/1.jpg", "guest", G.fromJson(g, Map.class), "travellers", b.get("travellersDetails") == null ? List.of() : G.fromJson(b.get("travellersDetails"), List.class),
                "specialRequests", b.get("specialRequests") == null ? List.of() : G.fromJson(b.get("specialRequests"), List.class),
                "refundable", c.picks.stream().allMatch(p -> "FLEX".equals(p[1]))));
            c.bk = bk;
            st.bookings.put(bk.key, bk);
            bk.pay = new Pay(bk);
            st.pays.put(bk.pay.id, bk.pay);
            return m("key", bk.key);
        });
        on("GET", "/api/v1/stays/booking/{key}/public", q -> booking(find(q.p(0))));
        on("POST", "/api/v1/stay/contact-us", q -> {
            JsonObject b = q.b(), d = o(b, "requestDetails");
            List<String> e = new ArrayList<>();
            for (String k : new String[]{"firstName", "lastName", "email", "phoneNumber", "checkInDate", "checkOutDate"}) if (blank(s(d, k)) == null) { e.add(k); e.add("The " + k + " field is required."); }
            if (s(d, "email") != null && !s(d, "email").contains("@")) { e.add("email"); e.add("The email must be a valid email address."); }
            check(e);
            nights(date(s(d, "checkInDate")), date(s(d, "checkOutDate")), "checkInDate", "checkOutDate");
            JsonObject si = o(b, "stayInfo");
            Profile.mail("stays@travel.example", "Stay request " + s(si, "name"), d.toString());
            Profile.mail(s(d, "email"), "We received your request", "We will contact you about " + s(si, "name") + " within 24 hours.");
            return true;
        });
    }

    static SS ask(String in, String out, String cur, int adt, int chd, int inf, int beds) {
        SS s = new SS();
        s.id = nid("SS-"); s.cur = Data.cur(cur); s.adt = adt; s.chd = chd; s.inf = inf; s.beds = Math.max(1, beds);
        if (in == null || out == null) throw invalid("checkInDate", "Please choose your dates.");
        s.in = date(in); s.out = date(out);
        s.nights = nights(s.in, s.out, "checkInDate", "checkOutDate");
        if (adt < 1) throw invalid("adult", "At least one adult must stay.");
        Data.conv(1, s.cur);
        return s;
    }

    static SS search(String id) {
        Object o = st.searches.get(Objects.toString(id, ""));
        if (!(o instanceof SS)) throw new Fail(404, "Search not found or expired.");
        return (SS) o;
    }

    static SC cart(String key) {
        Object o = st.carts.get(Objects.toString(key, ""));
        if (!(o instanceof SC)) throw new Fail(404, "Cart not found.");
        return (SC) o;
    }

    static Bk find(String id) {
        return st.bookings.values().stream().filter(x -> x.kind.equals("stay") && Profile.matches(x, id)).findFirst().orElseThrow(() -> new Fail(404, "Booking not found."));
    }

    static String[] unit(String stay, String room) {
        return Data.units(Data.stay(stay)[0]).stream().filter(u -> u[1].equals(room)).findFirst().orElseThrow(() -> new Fail(404, "Room not found."));
    }

    static long life(SC c) { return Math.max(0, 1800 - (System.currentTimeMillis() - c.created) / 1000); }

    /** Units of a type still free on every asked night. */
    static int left(String[] u, SS s) {
        long taken = st.bookings.values().stream().filter(b -> b.kind.equals("stay") && b.holds() && b.from.isBefore(s.out) && s.in.isBefore(b.to))
            .flatMap(b -> ((SC) st.carts.get(b.d.get("cartId"))).picks.stream()).filter(p -> p[0] == u).mapToLong(p -> (int) p[2]).sum();
        return (int) Math.max(0, Integer.parseInt(u[6]) - taken);
    }

    /** Cheapest unit type that alone fits the party and bedrooms asked (using as many units as needed). */
    static String[] best(String[] stay, SS s) {
        String[] r = null;
        for (String[] u : Data.units(stay[0])) {
            int need = need(u, s);
            if (need <= left(u, s) && (r == null || need * Double.parseDouble(u[5]) < need(r, s) * Double.parseDouble(r[5]))) r = u;
        }
        return r;
    }

    static int need(String[] u, SS s) {
        return Math.max((int) Math.ceil((s.adt + s.chd) / Double.parseDouble(u[4])), (int) Math.ceil(s.beds / Double.parseDouble(u[3])));
    }

    static double total(String[] u, SS s) { return u == null ? 0 : Data.conv(need(u, s) * s.nights * Double.parseDouble(u[5]), s.cur); }

    static Map<String, Object> price(double total, String cur) {
        return m("total", (float) total, "price", (float) r2(total / 1.15), "tax", (float) r2(total - total / 1.15));
    }

    static double rate(String[] u, String code, SS s) { return Data.conv(s.nights * Double.parseDouble(u[5]) * ("NONREF".equals(code) ? 0.9 : 1), s.cur); }

    static double sum(SC c) { return r2(c.picks.stream().mapToDouble(p -> (int) p[2] * rate((String[]) p[0], (String) p[1], c.s)).sum()); }

    static List<Object> count(SS s, java.util.function.Function<String[], String> code, java.util.function.Function<String[], String> name) {
        return s.found.stream().collect(Collectors.groupingBy(code, LinkedHashMap::new, Collectors.toList())).values().stream()
            .map(l -> (Object) m("code", code.apply(l.get(0)), "name", name.apply(l.get(0)), "count", l.size())).collect(Collectors.toList());
    }

    static Map<String, Object> loc(String[] x) {
        String[] c = Data.city(x[3]);
        return m("country", m("code", c[2], "name", c[3]), "state", m("code", c[0], "name", c[1]), "city", m("code", c[0], "name", c[1]), "address", x[8], "zipCode", 10000 + Integer.parseInt(c[0]),
            "gps", m("lat", Double.parseDouble(x[6]), "lng", Double.parseDouble(x[7])), "description", "In " + c[1] + ", " + x[8] + ".", "neighborhoods", List.of(m("code", c[0], "name", c[1])));
    }

    static Map<String, Object> amenities() {
        List<Object> a = List.of(m("code", "wifi", "name", "Wi-Fi", "categoryName", "Internet"), m("code", "kitchen", "name", "Kitchen", "categoryName", "Kitchen"),
            m("code", "ac", "name", "Air conditioning", "categoryName", "Comfort"));
        return m("popularAmenities", a, "stayAmenities", a, "roomAmenities", a.subList(1, 3));
    }

    static List<Object> config(String[] x) {
        int beds = Data.units(x[0]).stream().mapToInt(u -> Integer.parseInt(u[3])).max().orElse(1), guests = Data.units(x[0]).stream().mapToInt(u -> Integer.parseInt(u[4])).max().orElse(2);
        return List.of(m("name", "Bedrooms", "code", "ROOMS", "count", beds), m("name", "Guests", "code", "ADT", "count", guests));
    }

    static Map<String, Object> basic(String[] x) {
        return m("id", x[0], "name", x[2], "chain", x[2].split(" ")[0], "type", m("code", x[4], "name", x[5]), "sbRating", m("code", x[9], "name", x[9]),
            "media", m("images", Data.images("stays/" + x[0], 4), "videos", List.of()), "location", loc(x), "stayConfig", config(x), "amenities", amenities(),
            "description", List.of(m("type", "Overview", "paragraph", x[2] + ": " + x[5].toLowerCase() + " in " + Data.city(x[3])[1] + ".")),
            "rules", List.of(m("title", "Check-in - Check-out", "description", "Check-in from 16:00, check-out until 12:00\nEarly check-in on request"), m("title", "Parties", "description", "Not allowed"),
                m("title", "Cancellation policy", "description", "Flexible rates: free cancellation until 2 days before check-in. Non-refundable rates: no refund after booking.")),
            "stayArea", m("unit", "sqm", "value", String.valueOf(60 * Data.units(x[0]).size())));
    }

    static Object stay(String[] x, SS s) {
        Map<String, Object> b = basic(x);
        return m("stayId", x[0], "spk", x[1], "name", x[2], "chain", b.get("chain"), "currencyCode", s.cur, "imageLinks", Data.images("stays/" + x[0], 3), "location", loc(x),
            "stayType", b.get("type"), "recommended", Integer.parseInt(x[9]) >= 4, "sbRating", b.get("sbRating"), "stayConfig", config(x), "supplier", "direct", "tax", 15,
            "price", price(total(best(x, s), s), s.cur), "amenities", b.get("amenities"), "rules", b.get("rules"),
            "facilities", m("stayFacilities", List.of(m("code", "wifi", "name", "Wi-Fi")), "roomFacilities", List.of(m("code", "kitchen", "name", "Kitchen"))));
    }

    static Map<String, Object> room(String[] u, SS s) {
        int left = left(u, s);
        List<Object> rates = new ArrayList<>();
        for (String code : new String[]{"FLEX", "NONREF"}) {
            double t = rate(u, code, s);
            boolean flex = code.equals("FLEX");
            rates.add(m("rateCode", code, "price", price(t, s.cur), "taxDetails", m("tax", 0f, "vat", (float) r2(t - t / 1.15)), "noOfReservedRoom", 0,
                "rateOption", m("rateCode", code, "mealPlan", List.of("Room only"), "bookingMethod", List.of("Instant"),
                    "cancellationPolicy", m("cancellationId", code, "title", flex ? "Free cancellation" : "Non-refundable",
                        "description", flex ? "Free cancellation until " + s.in.minusDays(2) + "." : "No refund after booking."))));
        }
        return m("id", u[1], "name", u[2], "maxNoOfRoom", left, "maxReservedRoom", left, "canSelect", left > 0, "totalPrice", (float) rate(u, "FLEX", s),
            "price", price(rate(u, "FLEX", s), s.cur), "amenities", amenities(), "view", List.of(m("code", "City view", "name", "City view")), "roomConfig", List.of(m("configName", "bedRooms", "value", Integer.parseInt(u[3])), m("configName", "guests", "value", Integer.parseInt(u[4]))),
            "maxRoomConfigs", List.of(m("code", "MXG", "name", "Guests", "count", Integer.parseInt(u[4])), m("code", "BDR", "name", "Bedrooms", "count", Integer.parseInt(u[3]))), "layout", List.of(m("layoutName", "Bedroom", "layoutCode", "BR", "bedCount", Integer.parseInt(u[3]),
                "bedsInfo", beds(u))), "area", m("value", String.valueOf(45 * Integer.parseInt(u[3])), "unit", "sqm"),
            "media", m("images", Data.images("stays/" + u[0] + "/" + u[1], 2)), "remainingLifeTime", 1800L, "priceDetails", rates);
    }

    /** The beds of a unit type, as its room layout lists them and the room filter offers them. */
    static List<Map<String, Object>> beds(String[] u) { return List.of(m("value", 1, "unit", "Double bed")); }

    /** The chosen rooms with their picked rates, as carts and bookings show them. */
    static List<Object> picked(SC c) {
        List<Object> r = new ArrayList<>();
        for (Object[] p : c.picks) {
            String[] u = (String[]) p[0];
            Map<String, Object> rm = room(u, c.s);
            List<?> rates = ((List<?>) rm.get("priceDetails")).stream().filter(x -> ((Map<?, ?>) x).get("rateCode").equals(p[1])).map(x -> {
                Map<String, Object> y = new LinkedHashMap<>(Hotels.cast(x));
                y.put("noOfReservedRoom", p[2]); y.put("selectedCount", p[2]); y.put("options", y.get("rateOption"));
                y.put("price", price(rate(u, (String) p[1], c.s) * (int) p[2], c.s.cur));
                return y;
            }).collect(Collectors.toList());
            rm.put("priceDetails", rates);
            rm.put("roomName", u[2]);
            r.add(rm);
        }
        return r;
    }

    static Object booking(Bk b) {
        SC c = (SC) st.carts.get(b.d.get("cartId"));
        String[] x = Data.stay(c.stayId);
        Map<String, Object> bd = basic(x), g = Hotels.cast(b.d.get("guest"));
        boolean flex = Boolean.TRUE.equals(b.d.get("refundable"));
        return m("booking", m("id", b.d.get("bookingId"), "key", b.key, "cartId", c.key, "status", b.paid() ? "Confirmed" : b.status, "isPaid", b.paid(), "isAutoCancelled", false,
                "isPriceGuaranteed", false, "loyalityPoints", (int) (b.total() / 10), "type", x[5],
                "info", m("stayId", x[0], "name", x[2], "rating", bd.get("sbRating"), "location", loc(x), "media", bd.get("media"), "amenities", bd.get("amenities"),
                    "facilities", m("propertyFacility", List.of(m("code", "wifi", "name", "Wi-Fi"))), "roomsInfo", picked(c)),
                "options", m("bookNow", m("isAllowed", !b.paid() && !"Cancelled".equals(b.status)), "bookNowPayLater", m("isAllowed", false, "cancellationTime", 0L), "payment", m("isAllowed", !b.paid() && !"Cancelled".equals(b.status)),
                    "refund", m("isAllowed", flex, "refundableUntil", String.valueOf(epoch(b.from.minusDays(2))))),
                "reservationInfo", m("dates", m("checkIn", String.valueOf(epoch(b.from)), "checkOut", String.valueOf(epoch(b.to))), "noOfAdults", c.s.adt, "noOfChildren", c.s.chd,
                    "noOfInfants", c.s.inf, "noOfNights", (int) c.s.nights, "passengers", List.of(g), "specialRequests", b.d.get("specialRequests"))),
            "payment", m("paymentId", b.pay.id, "currency", b.cur, "status", b.paid() ? "Success" : "Created", "customerPaymentChoice", b.choice, "paymentChannel", b.channel,
                "amounts", m("totalPrice", (float) b.total(), "totalPriceBeforeDiscount", (float) b.before(), "totalTax", (float) b.tax, "totalDiscount", (float) b.discount,
                    "paidAmount", (float) (b.paid() ? b.total() : 0))),
            "coupon", b.coupon == null ? null : m("code", b.coupon, "currency", b.cur, "discount", (float) b.discount, "isApplied", true, "paymentChannel", Objects.toString(b.channel, "payment_form"),
                "excludedPaymentChannels", List.of(), "canPayLater", false),
            "user", m("email", g.get("email"), "firstName", g.get("firstName"), "lastName", g.get("lastName")),
            "notes", m("priceNote", "Prices include 15% VAT."), "wallet", b.walletPoints == 0 ? null : m("amount", (float) b.wallet, "currency", b.cur, "points", b.walletPoints, "isApplied", true),
            "publicCoupons", Payments.publicCoupons("stays"), "tiers", m("tierPoint", m("tier-1", (int) (b.total() / 10))));
    }

    /** Apartment trip card for the trips lists. */
    static Object tripItem(Bk b) {
        SC c = (SC) st.carts.get(b.d.get("cartId"));
        String[] x = Data.stay(c.stayId), city = Data.city(x[3]);
        return m("bookingId", b.d.get("bookingId"), "bookingKey", b.key, "status", b.paid() && !"Cancelled".equals(b.status) ? "Confirmed" : b.status, "checkIn", b.from.toString(), "checkOut", b.to.toString(), "noOfAdults", c.s.adt, "noOfChildren", c.s.chd,
            "noOfInfants", c.s.inf, "payment", m("amount", (float) b.total(), "currency", b.cur, "status", b.paid() ? "Success" : "Created"),
            "stayInfo", m("stayId", x[0], "stayProfileKey", x[1], "name", x[2], "location", loc(x), "media", m("images", Data.images("stays/" + x[0], 1)),
                "roomsInfo", c.picks.stream().map(p -> m("name", ((String[]) p[0])[2])).collect(Collectors.toList())),
            "canPay", !b.paid() && !"Cancelled".equals(b.status), "canBeCancelled", Profile.cancellable(b), "paymentStatusId", b.paid() ? 2 : 0,
            "isRefundable", b.d.get("refundable"), "amounts", m("totalPrice", (float) b.total(), "totalPriceBeforeDiscount", (float) b.before(), "totalTax", (float) b.tax,
                "totalDiscount", (float) b.discount, "paidAmount", (float) (b.paid() ? b.total() : 0)),
            "coupon", b.coupon == null ? null : m("couponCode", b.coupon, "currency", b.cur, "couponDiscountAmount", (float) b.discount, "paymentChannel", Objects.toString(b.channel, "payment_form")));
    }
}
