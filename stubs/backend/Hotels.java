/* Backend stand-in (part of BackendServer): destinations, hotel search and results, details, rooms and packages, carts, bookings, price guarantee. */
package backend;

import static backend.BackendServer.*;

import com.google.gson.JsonObject;
import java.time.*;
import java.util.*;
import java.util.stream.*;

final class Hotels {
    private Hotels() {}

    /** Asked dates, rooms (adults, children) and currency of a hotel search or a rooms session. */
    static final class Ask {
        String id, where, type, cur; LocalDate from, to; long nights; final List<int[]> rooms = new ArrayList<>(); Map<String, Object> req;
        final Map<String, Map<String, Object>> pkgs = new LinkedHashMap<>(); List<String[]> hotels;
        int guests() { return rooms.stream().mapToInt(r -> r[0] + r[1]).sum(); }
    }

    static final class Cart { String id, hotel; Ask ask; Map<String, Object> pkg; long created = System.currentTimeMillis(); Bk bk; }

    static void routes() {
        String T = "/api/v1/typeahead-search-service/suggestion";
        on("GET", T + "/suggest/defaults", q -> near(q.q("lat"), q.q("lng")).stream().map(Hotels::location).collect(Collectors.toList()));
        on("GET", T + "/suggest/accomodation", q -> {
            String t = Objects.toString(q.q("q"), "").trim().toLowerCase();
            List<Object> r = Arrays.stream(Data.CITIES).filter(c -> c[1].toLowerCase().contains(t) || c[3].toLowerCase().contains(t)).map(Hotels::location).collect(Collectors.toList());
            if (q.q("h") == null || !"0".equals(q.q("h")))
                Arrays.stream(Data.HOTELS).filter(h -> h[1].toLowerCase().contains(t) || (!t.isEmpty() && Data.city(h[2])[1].toLowerCase().contains(t))).forEach(h -> r.add(hotelLocation(h)));
            return r;
        });
        on("GET", T + "/accommodation/detect-location", q -> {
            String[] c = near(q.q("lat"), q.q("lng")).get(0);
            String[] here = {"", "", "", "", "", q.q("lat"), q.q("lng")};
            if (Data.km(here, new String[]{"", "", "", "", "", c[4], c[5]}) > 150) throw new Fail(404, "We don't offer hotels near your location yet.");
            return location(c);
        });
        on("GET", "api/hotel/v3/patchSearch", q -> {
            Ask a = ask(q.q("wr"), q.q("fg"), q.q("fd"), q.q("td"), q.q("cy"), q.q);
            a.id = nid("HS-");
            String[] c = Data.city(a.where);
            if ("hotel".equals(a.type)) a.hotels = Collections.singletonList(Data.hotel(a.where));
            else if (c != null) a.hotels = Arrays.stream(Data.HOTELS).filter(h -> h[2].equals(c[0])).collect(Collectors.toList());
            else if (q.q("lat") != null) {
                String[] here = {"", "", "", "", "", q.q("lat"), q.q("lng")};
                double rad = q.q("rad") == null ? 25 : Double.parseDouble(q.q("rad"));
                a.hotels = Arrays.stream(Data.HOTELS).filter(h -> Data.km(here, new String[]{"", "", "", "", "", h[5], h[6]}) <= rad).collect(Collectors.toList());
            } else throw invalid("wr", "Please choose a destination.");
            st.searches.put(a.id, a);
            U u = q.user();
            if (u != null) {
                String[] h = "hotel".equals(a.type) ? Data.hotel(a.where) : null, cc = h != null ? Data.city(h[2]) : c;
                u.hotelHistory.add(0, m("id", (int) st.seq.incrementAndGet(), "location", cc == null ? null : m("name", cc[1], "cityName", cc[1], "countryName", cc[3]),
                    "hotelBasicData", h == null ? null : basic(h), "search_request", m("rd", a.id, "wr", a.where, "fg", a.type, "cy", a.cur, "fd", mdy(a.from), "td", mdy(a.to),
                        "rs", a.rooms.stream().map(r -> m("ac", r[0], "cc", r[1])).collect(Collectors.toList()),
                        "selectedLocation", h != null ? hotelLocation(h) : cc == null ? null : location(cc))));
            }
            String[] sa = cityOf(a.hotels.isEmpty() ? null : a.hotels.get(0));
            return m("patch", List.of(m("uuid", a.id, "timeout", 0)), "priceNote", m("hasNote", sa != null && sa[2].equals("SA"),
                "note", sa != null && sa[2].equals("SA") ? "Prices include 15% VAT and the municipality fee." : null));
        });
        on("GET", "api/hotel/v3/result", q -> {
            Object o = st.searches.get(Objects.toString(q.q("uuid"), ""));
            if (!(o instanceof Ask)) throw new Fail(404, "Search not found or expired.");
            Ask a = (Ask) o;
            List<Object> ht = new ArrayList<>();
            for (String[] h : a.hotels) {
                List<Map<String, Object>> ps = packages(h, a);
                String[] c = Data.city(h[2]);
                Map<String, Object> best = ps.isEmpty() ? null : ps.get(0);
                double lr = best == null ? 0 : ((Number) best.get("finalPrice")).doubleValue(), lrbd = best == null ? 0 : ((Number) best.get("originalFinalPrice")).doubleValue();
                ht.add(m("hi", Integer.parseInt(h[0]), "hpk", "hotel-" + h[0], "cur", a.cur, "isSoldOut", ps.isEmpty(), "sd", a.id,
                    "loc", m("add", h[4], "cn", c[1], "coo", List.of(Float.parseFloat(h[6]), Float.parseFloat(h[5]))),
                    "rv", reviews(h), "rat", List.of(m("typ", "star", "val", h[3])), "sty", m("name", Integer.parseInt(h[3]) >= 5 ? "Luxury" : "Comfort", "code", "S" + h[3]),
                    "amn", List.of("wifi", "pool", "parking").subList(0, Integer.parseInt(h[3]) - 2), "tgs", List.of(),
                    "sum", m("hn", h[1], "lr", (float) lr, "lrbd", (float) lrbd, "dp", best == null ? 0 : best.get("discountPercentage")),
                    "dfdt", (float) r2(Data.km(new String[]{"", "", "", "", "", c[4], c[5]}, new String[]{"", "", "", "", "", h[5], h[6]})), "tp", best == null ? null : best.get("tierPoints")));
            }
            ht.sort(Comparator.comparing(x -> (Boolean) ((Map<?, ?>) x).get("isSoldOut")));
            return m("ht", ht, "th", ht.size(), "done", true, "remainingSeconds", 1800L, "req", a.req, "sta", "done");
        });
        on("GET", "/api/hotel/v2/filters", q -> {
            Object o = st.searches.get(Objects.toString(q.q("uuid"), ""));
            if (!(o instanceof Ask)) throw new Fail(404, "Search not found or expired.");
            Ask a = (Ask) o;
            Map<String, Integer> stars = new TreeMap<>(), amn = new TreeMap<>();
            DoubleSummaryStatistics price = new DoubleSummaryStatistics(), dist = new DoubleSummaryStatistics();
            for (String[] h : a.hotels) {
                stars.merge(h[3], 1, Integer::sum);
                List.of("wifi", "pool", "parking").subList(0, Integer.parseInt(h[3]) - 2).forEach(x -> amn.merge(x, 1, Integer::sum));
                List<Map<String, Object>> ps = packages(h, a);
                if (!ps.isEmpty()) price.accept(((Number) ps.get(0).get("finalPrice")).doubleValue());
                String[] c = Data.city(h[2]);
                dist.accept(r2(Data.km(new String[]{"", "", "", "", "", c[4], c[5]}, new String[]{"", "", "", "", "", h[5], h[6]})));
            }
            return m("fil", List.of(
                m("ty", "starRating", "val", stars.entrySet().stream().map(e -> m("code", e.getKey(), "label", e.getKey(), "count", e.getValue())).collect(Collectors.toList())),
                m("ty", "propertyAmenity", "val", amn.entrySet().stream().map(e -> m("code", e.getKey(), "label", AMENITIES.get(e.getKey()), "count", e.getValue())).collect(Collectors.toList())),
                m("ty", "price", "val", price.getCount() == 0 ? List.of() : List.of(m("min", (float) Math.floor(price.getMin()), "max", (float) Math.ceil(price.getMax()), "step", 1))),
                m("ty", "DistanceFromDowntown", "val", dist.getCount() == 0 ? List.of() : List.of(m("min", (float) Math.floor(dist.getMin()), "max", (float) Math.ceil(dist.getMax()))))));
        });
        on("GET", "/api/elnerel/hotelbyprofilekey/{key}", q -> details(Data.hotel(q.p(0))));
        on("POST", "/api/hotel/v3/trustyou", q -> "https://reviews.example/hotels/" + Data.hotel(s(q.b(), "hotelId"))[0]);
        on("POST", "/api/hotel/v4/rooms/getpackages/search/{limit}/{offset}", q -> rooms(q, o(q.b(), "req")));
        on("POST", "/api/hotel/v4/rooms/getpackages/search_with_hotel/{limit}/{offset}", q -> rooms(q, o(q.b(), "req")));
        on("POST", "/api/hotel/v3/packages/cancellation_policies", q -> {
            Ask a = session(s(q.b(), "sd"));
            Map<String, Object> r = new LinkedHashMap<>();
            if (q.b().get("packagesIds") != null) q.b().getAsJsonArray("packagesIds").forEach(id -> { Map<String, Object> p = a.pkgs.get(id.getAsString()); if (p != null) r.put(id.getAsString(), p.get("policy")); });
            return r;
        });
        on("POST", "/api/hotel/v3/cart/create", q -> {
            String pid = Objects.toString(s(q.b(), "packageId"), "");
            Ask a = session(pid.split("~")[0]);
            Map<String, Object> p = a.pkgs.get(pid);
            if (p == null) throw new Fail(400, "This package is no longer available.");
            Cart c = new Cart();
            c.id = nid("HC-"); c.ask = a; c.pkg = p; c.hotel = (String) p.get("hotelId");
            st.carts.put(c.id, c);
            return m("cartId", c.id, "remainingLifeTime", 1800L);
        });
        on("GET", "/api/hotel/v3/cart/{id}", q -> cartJson(cart(q.p(0)), null));
        on("POST", "api/hotel/v3/booking/create", q -> {
            JsonObject b = q.b();
            Cart c = cart(s(b, "cartId"));
            List<String> e = new ArrayList<>();
            need(e, b, "firstName", "lastName", "email", "phone");
            if (s(b, "email") != null && !s(b, "email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) { e.add("email"); e.add("The email must be a valid email address."); }
            if (s(b, "phone") != null && !s(b, "phone").replaceAll("[\\s+-]", "").matches("\\d{7,15}")) { e.add("phone"); e.add("The phone must be a valid phone number."); }
            check(e);
            if (c.bk != null) return m("key", c.bk.key, "paid", c.bk.paid(), "remainingLifeTime", life(c), "message", "Booking already created.");
            if (life(c) <= 0) throw new Fail(400, "Your session has expired. Please search again.");
            if (!free(c.hotel, types(c.pkg), c.ask)) throw new Fail(403, "This package is no longer available.");
            String[] h = Data.hotel(c.hotel), city = Data.city(h[2]);
            Bk bk = new Bk("hotel", q.user(), c.ask.cur, ((Number) c.pkg.get("finalPrice")).doubleValue(), ((Number) c.pkg.get("tax")).doubleValue());
            bk.from = c.ask.from; bk.to = c.ask.to;
            bk.d.putAll(m("cartId", c.id, "bookingId", String.valueOf(st.seq.incrementAndGet()), "hotelId", h[0], "name", h[1], "cityName", city[1], "countryCode", city[2], "country", city[3], "city", city[1],
                "image", Data.IMG + "hotels/" + h[0] + "/1.jpg", "guest", m("title", s(b, "title"), "firstName", s(b, "firstName"), "lastName", s(b, "lastName"), "email", s(b, "email"), "phone", s(b, "phone")),
                "specialRequests", b.get("specialRequests") == null ? List.of() : G.fromJson(b.get("specialRequests"), List.class), "refundable", c.pkg.get("isRefundable")));
            if (Boolean.TRUE.equals(b.has("applyCoupon") && b.get("applyCoupon").getAsBoolean()) && c.ask.req != null) bk.d.put("autoCoupon", true);
            c.bk = bk;
            st.bookings.put(bk.key, bk);
            bk.pay = new Pay(bk);
            st.pays.put(bk.pay.id, bk.pay);
            return m("key", bk.key, "paid", false, "remainingLifeTime", life(c), "message", "Booking created");
        });
        on("GET", "/api/v1/booking/{id}/public", q -> {
            Bk b = st.bookings.values().stream().filter(x -> x.kind.equals("hotel") && Profile.matches(x, q.p(0))).findFirst().orElseThrow(() -> new Fail(404, "Booking not found."));
            return cartJson((Cart) st.carts.get(b.d.get("cartId")), b);
        });
        on("GET", "/api/hotel/v3/check-price/cart/{id}", q -> {
            Cart c = cart(q.p(0));
            boolean ok = life(c) > 0 && c.ask.from.isAfter(LocalDate.now().minusDays(1));
            return m("packageAvailable", ok, "priceChanged", false, "price", (float) (c.bk == null ? ((Number) c.pkg.get("finalPrice")).doubleValue() : c.bk.total()), "currency", c.ask.cur);
        });
        on("POST", "/api/hotel/v3/booking/choose-payment", q -> {
            Bk b = booking(q.q("key"));
            b.choice = q.q("paymentChoice");
            return true;
        });
        on("POST", "/api/hotel/v3/booking/book", q -> {
            Bk b = booking(q.q("id"));
            Cart c = (Cart) st.carts.get(b.d.get("cartId"));
            boolean free = b.total() == 0;
            if (!free && !Boolean.TRUE.equals(c.pkg.get("canBookNowPayLater"))) throw new Fail(400, "This package must be paid now.");
            b.status = free ? "Confirmed" : "Reserved";
            if (free) Payments.confirm(b);
            else Profile.mail(b.user != null ? b.user.email : (String) ((Map<?, ?>) b.d.get("guest")).get("email"), "Reservation " + b.key, "Pay before " + c.pkg.get("bookNowPayLaterCancellationTime"));
            return m("bookingStatus", b.status, "key", b.key);
        });
        on("GET", "/api/v1/price-guarantee/validate/{id}", q -> {
            String[] c = Data.city(q.p(0));
            return c != null && c[2].equals("SA");
        });
        on("GET", "/api/v1/price-guarantee/terms-and-conditions", q -> "## Price guarantee\n\nFound the same room cheaper within 24 hours of booking? Send us the offer and we refund the difference "
            + "as wallet points.\n\n* Same hotel, room, board and dates\n* Offer publicly bookable\n* Claim within 24 hours of booking");
        on("POST", "/api/v1/price-guarantee/ticket", q -> {
            Map<String, String> f = q.form();
            List<String> e = new ArrayList<>();
            for (String k : new String[]{"bookingId", "competitorName", "competitorLink", "name", "email"}) if (blank(f.get(k)) == null) { e.add(k); e.add("The " + k + " field is required."); }
            if (f.get("competitorLink") != null && !f.get("competitorLink").matches("https?://\\S+")) { e.add("competitorLink"); e.add("The link must be a valid URL."); }
            check(e);
            Bk b = st.bookings.values().stream().filter(x -> Profile.matches(x, f.get("bookingId"))).findFirst().orElseThrow(() -> invalid("bookingId", "No booking was found with this number."));
            String ticket = nid("PG-");
            b.d.put("priceGuaranteeTicket", ticket);
            Profile.mail(f.get("email"), "Price guarantee " + ticket, "We received your claim for booking " + b.key + " (" + f.get("competitorName") + ").");
            return "Your claim " + ticket + " was received. We will reply within 48 hours.";
        });
        on("GET", "/api/v2/user-recommendation/hotels", q -> Arrays.stream(Data.HOTELS).sorted(Comparator.comparing((String[] h) -> -(Integer.parseInt(h[3]) * 10
                + (int) st.bookings.values().stream().filter(b -> h[0].equals(b.d.get("hotelId"))).count()))).limit(6)
            .map(h -> { String[] c = Data.city(h[2]); return m("almHotelCode", Integer.parseInt(h[0]), "almHotelProfileId", "hotel-" + h[0], "reviewRating", reviews(h).get("Rating"),
                "featureImageUrl", Data.IMG + "hotels/" + h[0] + "/1.jpg", "imageBaseUrl", Data.IMG, "active", true,
                "hotel", m("name", h[1], "address", h[4], "cityName", c[1], "countryName", c[3], "countryCode", c[2], "starRating", h[3])); }).collect(Collectors.toList()));
    }

    /** Names of the hotel amenity codes, as the details' facilities call them. */
    static final Map<String, String> AMENITIES = Map.of("wifi", "Free WiFi", "pool", "Swimming pool", "parking", "Parking");

    static List<String[]> near(String lat, String lng) {
        if (lat == null || lng == null) return Arrays.asList(Data.CITIES);
        String[] here = {"", "", "", "", "", lat, lng};
        return Arrays.stream(Data.CITIES).sorted(Comparator.comparingDouble(c -> Data.km(here, new String[]{"", "", "", "", "", c[4], c[5]}))).collect(Collectors.toList());
    }

    static Map<String, Object> location(String[] c) {
        long n = Arrays.stream(Data.HOTELS).filter(h -> h[2].equals(c[0])).count();
        return m("id", c[0], "locationId", c[0], "type", "location", "name", c[1], "cityName", c[1], "countryName", c[3], "countryCode", c[2], "hotelsCount", (int) n,
            "geoLocation", List.of(Double.parseDouble(c[5]), Double.parseDouble(c[4])), "isPopular", true, "image", Data.IMG + "cities/" + c[6] + ".jpg");
    }

    static Map<String, Object> hotelLocation(String[] h) {
        String[] c = Data.city(h[2]);
        return m("id", h[0], "locationId", c[0], "type", "hotel", "name", h[1], "hotelName", h[1], "cityName", c[1], "countryName", c[3], "countryCode", c[2],
            "geoLocation", List.of(Double.parseDouble(h[6]), Double.parseDouble(h[5])));
    }

    static String[] cityOf(String[] h) { return h == null ? null : Data.city(h[2]); }

    static String tz(String country) { return country.equals("AE") ? "Asia/Dubai" : country.equals("EG") ? "Africa/Cairo" : "Asia/Riyadh"; }

    /** Reads place, dates, rooms and currency; rooms come as rs[i][ac]/rs[i][cc] or a JSON list. */
    static Ask ask(String where, String type, String fd, String td, String cy, Map<String, String> flat) {
        Ask a = new Ask();
        List<String> e = new ArrayList<>();
        a.where = where; a.type = type; a.cur = Data.cur(cy);
        if (where == null || where.equals("null")) { e.add("wr"); e.add("Please choose a destination."); }
        if (fd == null || td == null) { e.add("fd"); e.add("Please choose your dates."); check(e); }
        a.from = date(fd); a.to = date(td);
        for (int i = 0; flat != null && flat.containsKey("rs[" + i + "][ac]"); i++) a.rooms.add(new int[]{Integer.parseInt(flat.get("rs[" + i + "][ac]")), Integer.parseInt(flat.getOrDefault("rs[" + i + "][cc]", "0"))});
        if (a.rooms.isEmpty() && flat != null) a.rooms.add(new int[]{2, 0});
        check(e);
        a.nights = nights(a.from, a.to, "fd", "td");
        Data.conv(1, a.cur);
        a.req = m("rd", null, "wr", where, "fg", type, "fd", mdy(a.from), "td", mdy(a.to), "cy", a.cur, "rs", a.rooms.stream().map(r -> m("ac", r[0], "cc", r[1])).collect(Collectors.toList()));
        return a;
    }

    static void roomsFrom(Ask a, JsonObject req) {
        a.rooms.clear();
        List<JsonObject> rs = a(req, "rs");
        if (rs.isEmpty()) rs = a(req, "rooms");
        for (JsonObject r : rs) a.rooms.add(new int[]{n(r, "ac", n(r, "adults_count", 1)), n(r, "cc", n(r, "children_count", 0))});
        if (a.rooms.isEmpty()) a.rooms.add(new int[]{2, 0});
        for (int[] r : a.rooms) if (r[0] < 1 || r[0] > 4 || r[1] > 3) throw invalid("rs", "Each room takes 1 to 4 adults and up to 3 children.");
    }

    static Map<String, Object> reviews(String[] h) {
        double r = 3.4 + Integer.parseInt(h[3]) * 0.2 + Math.abs(h[1].hashCode()) % 5 / 10.0;
        return m("Rating", String.format(Locale.ROOT, "%.1f", Math.min(5, r)), "ReviewsCount", String.valueOf(120 + Math.abs(h[1].hashCode()) % 900), "RatingImageUrl", Data.IMG + "ratings/" + Math.round(r * 2) + ".png");
    }

    static int avail(String room) { return Integer.parseInt(Data.row(Data.ROOMS, 0, room)[4]); }

    /** Rooms of a type already booked at a hotel on nights overlapping the asked stay. */
    static long booked(String hotel, String room, Ask a) {
        return st.bookings.values().stream().filter(b -> b.kind.equals("hotel") && hotel.equals(b.d.get("hotelId")) && b.holds()
            && b.from.isBefore(a.to) && a.from.isBefore(b.to)).mapToLong(b -> Collections.frequency(types(((Cart) st.carts.get(b.d.get("cartId"))).pkg), room)).sum();
    }

    /** Whether the hotel still has a room free of each type a package holds, as many as it holds, on the asked nights. */
    static boolean free(String hotel, List<String> types, Ask a) {
        return types.stream().distinct().allMatch(t -> booked(hotel, t, a) + Collections.frequency(types, t) <= avail(t));
    }

    /** The room type of each of a package's rooms. */
    static List<String> types(Map<String, Object> p) { return cast(p.get("types")); }

    static boolean fits(String[] rt, int[] x) { return x[0] <= Integer.parseInt(rt[1]) && x[1] <= Integer.parseInt(rt[2]); }

    /** Every room type and board that fits all asked rooms, and for asked rooms that need different types the cheapest type for each; cheapest first; ids are "session~group~board". */
    static List<Map<String, Object>> packages(String[] h, Ask a) {
        List<Map<String, Object>> r = new ArrayList<>();
        double base = Double.parseDouble(h[7]);
        String[] c = Data.city(h[2]);
        List<List<Integer>> groups = new ArrayList<>(); // the room type (index in ROOMS, cheapest first) of each asked room
        for (int ri = 0; ri < Data.ROOMS.length; ri++) groups.add(Collections.nCopies(a.rooms.size(), ri));
        List<Integer> mix = a.rooms.stream().map(x -> IntStream.range(0, Data.ROOMS.length).filter(ri -> fits(Data.ROOMS[ri], x)).findFirst().orElse(-1)).collect(Collectors.toList());
        if (!mix.contains(-1) && new HashSet<>(mix).size() > 1) groups.add(mix);
        for (int gi = 0; gi < groups.size(); gi++) {
            List<Integer> g = groups.get(gi);
            List<String> types = g.stream().map(ri -> Data.ROOMS[ri][0]).collect(Collectors.toList());
            if (IntStream.range(0, g.size()).anyMatch(i -> !fits(Data.ROOMS[g.get(i)], a.rooms.get(i))) || !free(h[0], types, a)) continue;
            for (int bi = 0; bi < Data.BOARDS.length; bi++) {
                String[] bd = Data.BOARDS[bi];
                double sar = a.nights * (IntStream.range(0, g.size()).mapToDouble(i -> base * Double.parseDouble(Data.ROOMS[g.get(i)][3])).sum() + a.guests() * Double.parseDouble(bd[1]));
                int dp = Integer.parseInt(h[3]) == 5 && a.nights >= 3 ? 10 : 0;
                double orig = Data.conv(sar, a.cur), fin = r2(orig * (100 - dp) / 100.0);
                boolean ref = Boolean.parseBoolean(bd[2]) && a.from.isAfter(LocalDate.now().plusDays(3));
                long deadline = epoch(a.from.minusDays(3)), now = Instant.now().getEpochSecond(), in = epoch(a.from);
                List<Object> pol = ref ? List.of(m("dateFrom", now, "dateTo", deadline, "finalPrice", 0f, "currency", a.cur, "refundabilityType", "FullRefunded"),
                    m("dateFrom", deadline, "dateTo", in, "finalPrice", (float) r2(fin / a.nights), "currency", a.cur, "refundabilityType", "PartiallyRefunded"))
                    : List.of(m("dateFrom", now, "dateTo", in, "finalPrice", (float) fin, "currency", a.cur, "refundabilityType", "NonRefunded"));
                Map<String, Object> policy = m("isRefundable", ref, "refundableUntil", ref ? deadline : null, "cancellationPolicies", pol, "canBookNowPayLater", ref,
                    "bookNowPayLaterCancellationTime", ref ? (int) (deadline - now) : 0, "hotelTimeZone", tz(c[2]), "bookingRemarks", "Check-in from 15:00, check-out until 12:00.");
                List<Object> rooms = IntStream.range(0, g.size()).mapToObj(i -> { String[] rt = Data.ROOMS[g.get(i)]; int[] x = a.rooms.get(i); return (Object) m("roomName", rt[0], "name", rt[0], "roomType", rt[0], "roomBasis", bd[0], "bedType", rt[5], "adultsCount", x[0],
                    "numOfChildren", x[1], "kidsAges", List.of(), "currency", a.cur, "finalPrice", r2(fin / a.rooms.size()), "roomClass", rt[0].split(" ")[0],
                    "roomContent", m("description", rt[0] + " with " + rt[5] + " bed", "roomSizeSqm", String.valueOf(24 + 12 * Integer.parseInt(rt[1])),
                        "images", Data.images("hotels/" + h[0] + "/rooms/" + g.get(i), 3))); }).collect(Collectors.toList());
                Map<String, Object> p = m("packageId", a.id + "~" + gi + "~" + bi, "finalPrice", (float) fin, "originalFinalPrice", (float) orig, "currency", a.cur, "discountPercentage", dp,
                    "appliedDiscountValue", (float) r2(orig - fin), "refundability", ref ? "Refundable" : "Non-refundable", "isRefundable", ref, "refundableUntil", ref ? deadline : 0L,
                    "rooms", rooms, "boardBasis", List.of(bd[0]), "policy", policy, "tierPoints", m("tier-1", (int) (fin / 10), "tier-2", (int) (fin / 8), "tier-3", (int) (fin / 6), "tier-4", (int) (fin / 5)),
                    "fromDate", a.from.toString(), "hotelId", h[0], "types", types, "group", gi, "tax", r2(fin - fin / 1.15), "canBookNowPayLater", ref,
                    "bookNowPayLaterCancellationTime", ref ? deadline : 0L);
                r.add(p);
            }
        }
        r.sort(Comparator.comparingDouble(p -> ((Number) p.get("finalPrice")).doubleValue()));
        return r;
    }

    static final List<String> INTERNAL = List.of("hotelId", "types", "group", "tax", "canBookNowPayLater", "bookNowPayLaterCancellationTime");

    static Map<String, Object> pub(Map<String, Object> p) { Map<String, Object> r = new LinkedHashMap<>(p); r.keySet().removeAll(INTERNAL); return r; }

    static Object rooms(Rq q, JsonObject req) {
        String[] h = Data.hotel(s(q.b(), "hotelId"));
        if (req == null) throw invalid("req", "Please choose your dates.");
        Ask a = ask(h[0], "hotel", s(req, "fd", "from_date"), s(req, "td", "to_date"), s(req, "cy"), null);
        roomsFrom(a, req);
        a.id = nid("RS-");
        a.hotels = Collections.singletonList(h);
        st.searches.put(a.id, a);
        List<Map<String, Object>> ps = packages(h, a);
        ps.forEach(p -> a.pkgs.put((String) p.get("packageId"), p));
        Map<Object, List<Map<String, Object>>> groups = ps.stream().collect(Collectors.groupingBy(p -> p.get("group"), LinkedHashMap::new, Collectors.toList()));
        List<Object> res = groups.values().stream().map(g -> (Object) m("groupId", a.id + "~" + g.get(0).get("group"), "defaultGroupName", g.get(0).get("types"),
            "defaultPackage", pub(g.get(0)), "packages", g.stream().skip(1).map(Hotels::pub).collect(Collectors.toList()))).collect(Collectors.toList());
        int limit = Integer.parseInt(q.p(0)), offset = Integer.parseInt(q.p(1));
        res = res.subList(Math.min(offset, res.size()), Math.min(res.size(), offset + Math.max(limit, 1)));
        return m("sd", a.id, "remainingLifeTime", 1800L, "searchRoomsResults", res, "rv", reviews(h));
    }

    static Ask session(String sd) {
        Object o = st.searches.get(Objects.toString(sd, ""));
        if (!(o instanceof Ask)) throw new Fail(400, "Your session has expired. Please search again.");
        return (Ask) o;
    }

    static Cart cart(String id) {
        Object o = st.carts.get(Objects.toString(id, ""));
        if (o instanceof Cart) return (Cart) o;
        Bk b = st.bookings.values().stream().filter(x -> x.kind.equals("hotel") && Profile.matches(x, id)).findFirst().orElseThrow(() -> new Fail(404, "Cart not found."));
        return (Cart) st.carts.get(b.d.get("cartId"));
    }

    static Bk booking(String id) {
        return st.bookings.values().stream().filter(x -> x.kind.equals("hotel") && Profile.matches(x, id)).findFirst().orElseThrow(() -> new Fail(404, "Booking not found."));
    }

    static long life(Cart c) { return Math.max(0, 1800 - (System.currentTimeMillis() - c.created) / 1000); }

    static Map<String, Object> basic(String[] h) {
        String[] c = Data.city(h[2]);
        return m("name", h[1], "starRating", Integer.parseInt(h[3]), "cityName", c[1], "countryName", c[3], "address", h[4], "chain", h[1].split(" ")[0],
            "descriptions", List.of(m("line", 1, "title", "About", "paragraph", h[1] + " is a " + h[3] + "-star hotel in " + c[1] + ", " + h[4] + ".")));
    }

    static List<Object> images(String[] h) {
        return Data.images("hotels/" + h[0], 4).stream().map(u -> (Object) m("uid", u.substring(Data.IMG.length()), "imageUrl", u)).collect(Collectors.toList());
    }

    static Map<String, Object> details(String[] h) {
        List<Object> fac = List.of(m("id", 1, "type", "general", "name", "Free WiFi"), m("id", 2, "type", "general", "name", "Parking"), m("id", 3, "type", "leisure", "name", "Swimming pool"));
        String[] c = Data.city(h[2]);
        return m("almHotelCode", Integer.parseInt(h[0]), "almHotelProfileKey", "hotel-" + h[0], "hotelBasicData", basic(h), "imageBaseUrl", Data.IMG, "images", images(h),
            "ratings", m("googleRating", reviews(h).get("Rating"), "tripAdvisorRating", reviews(h).get("Rating")), "facilities", fac, "topFacilities", fac, "locationId", c[0],
            "geoLocation", List.of(Float.parseFloat(h[6]), Float.parseFloat(h[5])), "tags", List.of(), "isSpecial", Integer.parseInt(h[3]) == 5,
            "rules", m("checkIn", m("daySegment", "PM", "hour", "15:00"), "checkOut", m("daySegment", "PM", "hour", "12:00")),
            "nearbyPlaces", List.of(m("name", c[1] + " city centre", "distanceFromHotelInMeters", (int) (Data.km(new String[]{"", "", "", "", "", c[4], c[5]}, new String[]{"", "", "", "", "", h[5], h[6]}) * 1000))),
            "currentViews", (int) st.bookings.values().stream().filter(b -> h[0].equals(b.d.get("hotelId"))).count() + 3, "experiences", List.of(), "guestQuestions", List.of());
    }

    /** HotelCart of a cart, or of its booking when given. */
    static Map<String, Object> cartJson(Cart c, Bk b) {
        String[] h = Data.hotel(c.hotel), city = Data.city(h[2]);
        Map<String, Object> p = c.pkg, pol = Hotels.<Map<String, Object>>cast(p.get("policy"));
        double total = b == null ? ((Number) p.get("finalPrice")).doubleValue() : b.total(), before = b == null ? ((Number) p.get("originalFinalPrice")).doubleValue() : b.before();
        Map<String, Object> r = m("cartId", b == null ? c.id : b.key, "bookingCartId", c.id, "packageId", p.get("packageId"), "elnerelHotelId", Integer.parseInt(h[0]),
            "totalPrice", (float) total, "totalPriceBeforeDiscount", (float) before, "totalTax", (float) r2(total - total / 1.15), "currencyIsoCode", c.ask.cur, "currenyCode", c.ask.cur,
            "remainingLifeTime", b == null ? life(c) : (long) Math.max(0, (b.pay.expires - System.currentTimeMillis()) / 1000), "isRefundable", p.get("isRefundable"),
            "refundableUntil", p.get("refundableUntil"), "cancellationPolicies", pol.get("cancellationPolicies"), "hotelTimeZone", pol.get("hotelTimeZone"),
            "bookingConfirmationRemarks", pol.get("bookingRemarks"),
            "canBookNowPayLater", p.get("canBookNowPayLater"), "canBookNow", p.get("canBookNowPayLater"), "bookNowPayLaterCancellationTime", p.get("bookNowPayLaterCancellationTime"),
            "allowBooking", b != null && "payLater".equals(b.choice), "allowPayment", b == null || !b.paid(), "canPay", b == null || (!b.paid() && !"Cancelled".equals(b.status)),
            "req", m("fd", epoch(c.ask.from), "td", epoch(c.ask.to)), "rooms", p.get("rooms"),
            "hotelBasicData", m("almHotelCode", Integer.parseInt(h[0]), "hotelBasicData", basic(h), "imageBaseUrl", Data.IMG, "images", images(h)),
            "priceNote", m("hasNote", city[2].equals("SA"), "note", city[2].equals("SA") ? "Prices include 15% VAT." : null), "publicCoupons", Payments.publicCoupons("hotels"),
            "loyaltyPoints", (int) (total / 10), "tierPoints", p.get("tierPoints"), "walletExchangeRate", (float) (Data.POINT_SAR * Data.rate(c.ask.cur)));
        if (b != null) r.putAll(m("status", b.paid() ? "Confirmed" : b.status, "paymentId", b.pay.id, "paymentStatus", b.paid() ? "Success" : "Created",
            "paidAmount", (float) (b.paid() ? b.total() : 0), "paymentCurrency", b.cur, "couponCode", b.coupon, "couponDiscountAmount", (float) b.discount, "couponCurrency", b.cur,
            "paymentChannel", b.channel, "availableDiscountChannels", b.coupon == null ? List.of("payment_form", "wallet") : List.of("payment_form"), "customerPaymentChoice", b.choice,
            "wallet", b.walletPoints == 0 ? null : m("amount", (float) b.wallet, "currency", b.cur, "points", b.walletPoints), "gifts", b.gifts,
            "specialRequests", b.d.get("specialRequests"), "passengers", List.of(b.d.get("guest")), "isPriceGuaranteed", city[2].equals("SA"), "title", h[1]));
        return r;
    }

    @SuppressWarnings("unchecked")
    static <T> T cast(Object o) { return (T) o; }

    /** Hotel trip card for the trips lists and stats. */
    static Object tripItem(Bk b) {
        Cart c = (Cart) st.carts.get(b.d.get("cartId"));
        String[] h = Data.hotel(c.hotel), city = Data.city(h[2]);
        return m("bookingId", b.d.get("bookingId"), "key", b.key, "hotelId", Integer.parseInt(h[0]), "almHotelProfileId", "hotel-" + h[0], "hotelName", h[1], "price", (float) b.total(),
            "totalPriceBeforeDiscount", (float) b.before(), "currencyCode", b.cur, "currency", b.cur, "dateFrom", b.from.toString(), "dateTo", b.to.toString(),
            "status", b.paid() && !"Cancelled".equals(b.status) ? "Confirmed" : b.status, "starRating", Integer.parseInt(h[3]), "cityName", city[1], "countryName", city[3], "address", h[4], "baseImgUrl", Data.IMG,
            "images", images(h), "isRefundable", c.pkg.get("isRefundable"), "canBeCancelled", Profile.cancellable(b), "cancelActive", Profile.cancellable(b), "modifyActive", !"Cancelled".equals(b.status),
            "canBookNow", false, "canPay", !b.paid() && !"Cancelled".equals(b.status), "isPriceGuaranteed", city[2].equals("SA"), "paymentStatusId", b.paid() ? 2 : 0,
            "nights", String.valueOf(b.to.toEpochDay() - b.from.toEpochDay()),
            "packages", List.of(m("id", c.pkg.get("packageId"), "rooms", c.ask.rooms.stream().map(r -> m("adultsNum", String.valueOf(r[0]), "childrenNum", String.valueOf(r[1]))).collect(Collectors.toList()))));
    }
}
