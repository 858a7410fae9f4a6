/* Backend stand-in (part of BackendServer): airports, flight search and its result stream, fares, bookings, carts, extras, confirmation. */
package backend;

import static backend.BackendServer.*;

import com.google.gson.JsonObject;
import java.time.*;
import java.util.*;
import java.util.stream.*;

final class Flights {
    private Flights() {}

    static final String V3 = "/api/v3/flights-consumer", LOGOS = Data.IMG + "airlines/";

    /** A flight search: the request, the priced itineraries and the one chosen. */
    static final class FS {
        String id, cur, cabin, type, chosen, provider; JsonObject req; int adt, chd, ins, inf; final Map<String, Map<String, Object>> its = new LinkedHashMap<>();
        int pax() { return adt + chd + ins + inf; }
        double factor() { return adt + 0.75 * (chd + ins) + 0.1 * inf; }
    }

    static void routes() {
        on("GET", "/api/v1/typeahead-search-service/suggestion/suggest/flights", q -> {
            String t = Objects.toString(q.q("q"), "").trim().toLowerCase();
            Stream<String[]> s = Arrays.stream(Data.AIRPORTS);
            if (t.isEmpty() && q.q("lat") != null) {
                String[] here = {"", "", "", "", "", q.q("lat"), q.q("lng")};
                s = s.sorted(Comparator.comparingDouble(a -> Data.km(here, a)));
            } else s = s.filter(a -> Arrays.stream(a, 0, 5).anyMatch(x -> x.toLowerCase().contains(t)));
            // Each airport's city (id = its city code) comes first, then the airport itself.
            return (s.flatMap(a -> Stream.of("city", "airport").map(ty -> m("id", a[0], "type", ty, "name", ty.equals("city") ? a[2] : a[1], "cityName", a[2], "cityCode", a[0], "countryName", a[4], "countryCode", a[3],
                "geoLocation", List.of(Double.parseDouble(a[6]), Double.parseDouble(a[5]))))).collect(Collectors.toList()));
        });
        on("POST", V3 + "/search", q -> {
            FS f = search(q.b(), q.user());
            st.searches.put(f.id, f);
            return new Raw(200, m("requestId", f.id, "providers", List.of("P1", "P2"), "apiVersion", "v1"));
        });
        on("GET", "/api/v3/flights-consumer/search/results/{id}", q -> stream(fs(q.p(0))));
        on("GET", "/api/v3/flights-consumer/search/results/{id}/{type}", q -> stream(fs(q.p(0))));
        on("GET", "/api/v4/flights-consumer/search/results/{id}", q -> stream(fs(q.p(0))));
        for (String v : new String[]{"/api/v3/{provider}/flights-consumer", "/api/v4/flights-consumer"}) {
            boolean v4 = v.startsWith("/api/v4");
            on("POST", v + "/booking/check-price/{id}", q -> {
                FS f = fs(q.p(v4 ? 0 : 1));
                Map<String, Object> it = f.its.get(s(q.b(), "itineraryId"));
                boolean ok = it != null && seatsLeft(it) >= f.pax();
                return m("itineraryAvailable", ok, "priceChanged", false, "price", it == null ? 0 : it.get("IteneraryTotalFareAmount"), "currency", f.cur);
            });
            on("POST", v + "/booking/choose-flight/{id}", q -> {
                FS f = fs(q.p(v4 ? 0 : 1));
                String itId = s(q.b(), "itineraryId");
                if (itId == null && o(q.b(), "onwardLeg") != null) itId = s(o(q.b(), "onwardLeg"), "itineraryId");
                if (!f.its.containsKey(itId)) return new Raw(200, m("status", 400, "data", m("flag", 0, "message", "This flight is no longer available.")));
                f.chosen = itId; f.provider = v4 ? "P1" : q.p(0);
                return m("flag", 1, "message", "ok");
            });
            on("POST", v + "/booking/confirm-booking/{id}", q -> book(fs(q.p(v4 ? 0 : 1)), q));
            on("POST", v + "/booking/confirm-payment/{id}", q -> status(bk(q.p(v4 ? 0 : 1))));
        }
        on("POST", "/api/v3/{provider}/flights-consumer/booking/view-price/{id}", q -> {
            FS f = fs(q.p(1));
            Map<String, Object> it = f.its.get(s(q.b(), "itineraryId"));
            if (it == null) throw new Fail(404, "Itinerary not found.");
            Map<String, Object> d = results(f, Stream.concat(Stream.of(it), f.its.values().stream().filter(x -> it.get("IteneraryID").equals(x.get("fareOf")))).collect(Collectors.toList()), true);
            return new Raw(200, m("status", 200, "providerType", q.p(0), "data", d));
        });
        on("POST", "/api/v4/flights-consumer/booking/view-price/{id}", q -> {
            FS f = fs(q.p(0));
            List<Object> on = new ArrayList<>(), ret = new ArrayList<>();
            for (String side : new String[]{"onwardLeg", "returnLeg"}) {
                Map<String, Object> it = f.its.get(s(o(q.b(), side), "itineraryId"));
                if (it != null) (side.equals("onwardLeg") ? on : ret).add(m("legId", s(o(q.b(), side), "legId"), "brandedFaresAvailable", false, "priceDifference", 0f,
                    "providerType", "P1", "fareBrand", m("code", "STD", "name", "Standard")));
            }
            return m("requestId", f.id, "onwardLegs", on, "returnLegs", ret, "currency", f.cur);
        });
        on("GET", V3 + "/booking/itinerary/{id}", q -> chosen(fs(q.p(0))));
        on("GET", "/api/v4/flights-consumer/booking/validate-itinerary/{id}", q -> {
            Bk b = bk(q.p(0));
            boolean ok = ((LocalDateTime) b.d.get("departs")).isAfter(LocalDateTime.now().plusHours(3));
            return m("itineraryAvailable", ok, "priceChanged", false, "price", (float) b.total(), "currency", b.cur);
        });
        on("GET", V3 + "/booking/cart/{id}", q -> cart(bk(q.p(0))));
        on("GET", "/api/v1/flights-consumer/booking/details/{id}", q -> status(bk(q.p(0))));
        on("POST", V3 + "/get-guest-booking", q -> {
            JsonObject b = q.b();
            List<String> e = new ArrayList<>();
            need(e, b, "bookingId", "lastName");
            check(e);
            Bk bk = st.bookings.values().stream().filter(x -> x.kind.equals("flight") && Profile.matches(x, s(b, "bookingId")))
                .filter(x -> travellers(x).stream().anyMatch(t -> s(b, "lastName").equalsIgnoreCase((String) t.get("lastName")))).findFirst()
                .orElseThrow(() -> invalid("bookingId", "No booking matches this booking number and last name."));
            Map<String, Object> r = status(bk);
            ((Map<String, Object>) ((Map<?, ?>) ((Map<?, ?>) r.get("result")).get("cart")).get("itinerary")).put("Legs", tripLegs(bk));
            return r;
        });
        on("PUT", V3 + "/booking/update-cart/{id}", q -> {
            Bk b = bk(q.p(0));
            b.choice = s(q.b(), "paymentType");
            return true;
        });
        on("POST", V3 + "/book-now", q -> {
            Bk b = bk(s(q.b(), "cartId"));
            if (b.total() > 0 && !Boolean.TRUE.equals(chosenOf(b).get("canBookNowPayLater"))) throw new Fail(400, "This booking must be paid now.");
            b.status = b.total() == 0 ? "Confirmed" : "Reserved";
            if (b.total() == 0) Payments.confirm(b);
            return (m("bookingStatus", b.status, "key", b.key));
        });
        on("GET", "/api/v1/flight-tracker/flights/status/{key}", q -> {
            Bk b = bk(q.p(0));
            LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
            return legsOf(b).stream().flatMap(l -> segs(l).stream()).map(sg -> {
                Map<?, ?> op = (Map<?, ?>) sg.get("SegmentOperatingAirline");
                String[] to = airport((String) sg.get("SegmentArrivalAirportCode")), from = airport((String) sg.get("SegmentDepartureAirportCode"));
                LocalDateTime dep = LocalDateTime.parse((String) sg.get("SegmentDepartureDateTime")).minusHours(Integer.parseInt(from[7])),
                    arr = LocalDateTime.parse((String) sg.get("SegmentArrivalDateTime")).minusHours(Integer.parseInt(to[7]));
                return m("flightId", h(sg.get("SegmentID")) % 100000, "carrierFsCode", op.get("AirlineCode"), "flightNumber", op.get("FlightNumber"),
                    "status", now.isBefore(dep) ? "Scheduled" : now.isBefore(arr) ? "Active" : "Landed", "isActive", !now.isBefore(dep) && now.isBefore(arr),
                    "isArrived", !now.isBefore(arr), "isTrackable", now.isAfter(dep.minusDays(2)), "operatedBy", m("carrierFsCode", op.get("AirlineCode"), "flightNumber", op.get("FlightNumber")),
                    "arrival", m("dateUtc", ISO.format(arr), "dateLocal", sg.get("SegmentArrivalDateTime"), "utcOffsetHours", to[7], "city", to[2], "terminal", "1"));
            }).collect(Collectors.toList());
        });
        on("GET", "/api/v1/cross-selling-service/hotels-search/{id}", q -> {
            Bk b = bk(q.p(0));
            String dest = (String) b.d.get("dest");
            String[] c = Arrays.stream(Data.CITIES).filter(x -> x[6].equals(dest)).findFirst().orElseThrow(() -> new Fail(404, "No hotels are offered at " + dest + "."));
            LocalDate in = ((LocalDateTime) b.d.get("arrives")).toLocalDate();
            FS f = (FS) st.searches.get(b.d.get("search"));
            return m("locationId", c[0], "cityName", c[1], "countryName", c[3], "locationRegion", c[3], "adults", f.adt, "child", f.chd,
                "checkInDate", mdy(in), "checkOutDate", mdy(b.to.isAfter(in) ? b.to : in.plusDays(3)));
        });
        // extras
        String X = "/api/v1/flights-consumer";
        on("GET", X + "/baggage/availability/{id}", q -> legsOf(bk(q.p(0))).stream().map(l -> m("legId", l.get("LegID"), "isBaggageAvailable", true)).collect(Collectors.toList()));
        on("GET", X + "/seat/availability/{id}", q -> legsOf(bk(q.p(0))).stream().map(l -> m("legId", l.get("LegID"), "segAvailability",
            segs(l).stream().map(sg -> m("segId", sg.get("SegmentID"), "isSeatAvailable", true)).collect(Collectors.toList()))).collect(Collectors.toList()));
        on("GET", X + "/auto-checkin/availibity/{id}", q -> {
            Bk b = bk(q.p(0));
            return m("available", true, "price", m("currency", b.cur, "totalPrice", (float) Data.conv(25 * travellers(b).size(), b.cur)), "warning", List.of());
        });
        on("POST", X + "/baggage/get-options/{id}", q -> {
            Bk b = bk(q.p(0));
            Map<String, Object> leg = leg(b, s(q.b(), "legId"));
            List<Object> opts = new ArrayList<>();
            for (String type : travellers(b).stream().map(t -> ptype((String) t.get("passengerType"))).distinct().collect(Collectors.toList()))
                opts.add(m("passengerType", type, "baggageDesp", IntStream.of(10, 20, 30).mapToObj(w -> bag(b, leg, w, type, null)).collect(Collectors.toList())));
            return m("legId", leg.get("LegID"), "baggageOption", opts);
        });
        on("POST", X + "/baggage/allocate/{id}", q -> baggage(bk(q.p(0)), q.b()));
        on("POST", X + "/baggage/update/{id}", q -> baggage(bk(q.p(0)), q.b()));
        on("POST", X + "/seat/get-options/{id}", q -> {
            Bk b = bk(q.p(0));
            Map<String, Object> leg = leg(b, s(q.b(), "legId"));
            return m("legId", leg.get("LegID"), "requestId", b.d.get("search"), "segSeatDetails", segs(leg).stream().map(sg -> seatMap(b, sg)).collect(Collectors.toList()));
        });
        on("POST", X + "/seat/allocate/{id}", q -> seats(bk(q.p(0)), q.b()));
        on("POST", X + "/seat/update/{id}", q -> seats(bk(q.p(0)), q.b()));
        on("POST", X + "/auto-checkin/allocate/{id}", q -> {
            Bk b = bk(q.p(0));
            b.d.put("autoCheckin", m("currency", b.cur, "totalPrice", (float) Data.conv(25 * travellers(b).size(), b.cur)));
            return extras(b);
        });
        on("POST", X + "/auto-checkin/deallocate/{id}", q -> { Bk b = bk(q.p(0)); b.d.remove("autoCheckin"); return extras(b); });
        on("POST", "/api/v3/flights-consumer/refund", q -> {
            JsonObject r = q.b();
            Bk b = st.bookings.values().stream().filter(x -> x.kind.equals("flight") && (Profile.matches(x, s(r, "almatarBookingId")) || Profile.matches(x, s(r, "pnr"))))
                .findFirst().orElseThrow(() -> new Fail(404, "Booking not found."));
            if (!b.paid() || "Cancelled".equals(b.status)) throw new Fail(400, "Only paid bookings can be refunded.");
            if (!((LocalDateTime) b.d.get("departs")).isAfter(LocalDateTime.now())) throw new Fail(400, "The flight has already departed.");
            boolean nonRef = Boolean.TRUE.equals(chosenOf(b).get("IteneraryNonRefundableIndicator"));
            List<Map<String, Object>> tks = travellers(b);
            double per = b.total() / tks.size(), charge = r2(nonRef ? per : Math.min(per, Data.conv(150, b.cur)));
            List<Object> tickets = new ArrayList<>();
            for (Map<String, Object> t : tks) tickets.add(m("documentNumber", t.get("ticket"), "fullName", t.get("firstName") + " " + t.get("lastName"), "currency", b.cur,
                "airlineCancellationCharge", (float) charge, "penaltyAmount", 0f, "refundAmount", (float) r2(per - charge), "supplierRefundAmount", (float) r2(per - charge)));
            if ("refund".equalsIgnoreCase(s(r, "tktAction"))) {
                b.status = "Cancelled";
                Profile.mail(b.user != null ? b.user.email : "", "Refund " + b.key, "Refund of " + r2(b.total() - charge * tks.size()) + " " + b.cur + " requested.");
            }
            return m("tickets", tickets, "totalAirlineCancellationCharge", (float) r2(charge * tks.size()), "totalOtherDeductions", 0f, "totalPenaltyAmount", 0f,
                "totalRefundAmount", (float) r2(b.total() - charge * tks.size()));
        });
        on("POST", "/api/v1/flights/booking/request-to-update/{id}", q -> {
            Bk b = Profile.own(q, q.p(0));
            String action = s(q.b(), "action");
            if (action == null) throw invalid("action", "Please choose a change.");
            b.d.put("updateRequest", action);
            Profile.mail("support@travel.example", "Change request " + b.key, action);
            return ("We received your " + action.toLowerCase().replace('_', ' ') + " request for booking " + b.key + ".");
        });
    }

    static FS fs(String id) {
        Object f = st.searches.get(id);
        if (!(f instanceof FS)) throw new Fail(404, "Search not found or expired.");
        return (FS) f;
    }

    static Bk bk(String id) {
        return st.bookings.values().stream().filter(b -> b.kind.equals("flight") && (Profile.matches(b, id) || id.equals(b.d.get("search")))).reduce((a, b) -> b)
            .orElseThrow(() -> new Fail(404, "Booking not found."));
    }

    // ---- search ----
    static FS search(JsonObject b, U user) {
        FS f = new FS();
        f.req = b; f.cur = Data.cur(s(b, "currency")); f.type = Objects.toString(s(b, "connectionType"), "OneWay");
        f.cabin = Objects.toString(s(b, "classType"), "Economy");
        JsonObject pax = o(b, "pax");
        f.adt = n(pax, "adult", 1); f.chd = n(pax, "child", 0); f.ins = n(pax, "infantOnChair", 0); f.inf = n(pax, "lapInfant", 0);
        List<String> e = new ArrayList<>();
        if (f.adt < 1) { e.add("pax"); e.add("At least one adult must travel."); }
        if (f.pax() > 9) { e.add("pax"); e.add("At most 9 passengers can be booked together."); }
        if (f.inf > f.adt) { e.add("pax"); e.add("Each lap infant must travel with an adult."); }
        if (Data.row(Data.CABINS, 0, f.cabin) == null) { e.add("classType"); e.add("Unknown cabin " + f.cabin + "."); }
        List<JsonObject> legs = a(b, "legs");
        if (legs.isEmpty()) { e.add("legs"); e.add("Please choose where you are flying."); }
        LocalDate prev = LocalDate.now(ZoneOffset.UTC);
        List<Object[]> plan = new ArrayList<>();
        for (JsonObject l : legs) {
            String[] from = airport(s(l, "originCode")), to = airport(s(l, "destinationCode"));
            LocalDate d = date(s(l, "departDateTime"));
            if (from == null || to == null) { e.add("legs"); e.add("Unknown airport " + (from == null ? s(l, "originCode") : s(l, "destinationCode")) + "."); }
            else if (from == to) { e.add("legs"); e.add("Origin and destination must differ."); }
            if (d.isBefore(prev)) { e.add("legs"); e.add("Flight dates must be today or later and in order."); }
            prev = d;
            plan.add(new Object[]{from, to, d});
        }
        check(e);
        Data.conv(1, f.cur);
        f.id = nid("FR-");
        boolean direct = Boolean.TRUE.equals(b.has("directFlights") && b.get("directFlights").getAsBoolean());
        String[] cab = Data.row(Data.CABINS, 0, f.cabin);
        int n = 0;
        for (String[] al : Data.AIRLINES) {
            // Each leg's flights that day: four on the airline's own routes (from or to its hub), two through its hub.
            List<List<Map<String, Object>>> flights = new ArrayList<>();
            for (Object[] p : plan) {
                List<Map<String, Object>> fl = new ArrayList<>();
                for (int slot = 0; slot < (Arrays.asList(p[0], p[1]).contains(airport(al[2])) ? 4 : 2); slot++) {
                    Map<String, Object> leg = leg(al, (String[]) p[0], (String[]) p[1], (LocalDate) p[2], slot, cab);
                    if (leg == null || (direct && !((List<?>) leg.get("Stops")).isEmpty()) || (int) leg.get("LegSeatsRemaining") < f.pax()) continue;
                    leg.put("LegID", al[0] + "-" + ((String[]) p[0])[0] + ((String[]) p[1])[0] + "-" + p[2] + "-" + slot);
                    fl.add(leg);
                }
                flights.add(fl);
            }
            // One flight a leg makes an itinerary, all at the airline's fare (at most 16 an airline).
            int combos = flights.stream().mapToInt(List::size).reduce(1, (x, y) -> x * y);
            for (int k = 0; k < Math.min(combos, 16); k++) {
                List<Map<String, Object>> ls = new ArrayList<>();
                double perAdult = 0;
                for (int i = 0, r = k; i < flights.size(); r /= flights.get(i).size(), i++) {
                    Map<String, Object> leg = new LinkedHashMap<>(flights.get(i).get(r % flights.get(i).size()));
                    perAdult += (double) leg.remove("price");
                    ls.add(leg);
                }
                String id = "IT" + (++n) + "-" + al[0];
                boolean nonRef = Double.parseDouble(al[3]) < 1;
                Map<String, Object> it = itinerary(f, id, ls, perAdult, nonRef, List.of(al[4].split(" ")));
                f.its.put(id, it);
                if (!nonRef) continue;
                // A low-cost fare is the "Light" family; its refundable "Flex" family is offered when the fares are viewed.
                it.putAll(m("brandedFaresAvailable", true, "fareBrand", m("code", "LIGHT", "name", "Light"), "brandInclusives", inclusives(f, false, (float) it.get("IteneraryTotalFareAmount"))));
                Map<String, Object> flex = itinerary(f, id + "-FLEX", ls.stream().map(l -> (Map<String, Object>) new LinkedHashMap<>(l)).collect(Collectors.toList()), perAdult * 1.25, false, List.of());
                flex.putAll(m("brandedFaresAvailable", true, "fareBrand", m("code", "FLEX", "name", "Flex"), "brandInclusives", inclusives(f, true, (float) flex.get("IteneraryTotalFareAmount")), "fareOf", id));
                f.its.put(id + "-FLEX", flex);
            }
        }
        if (user != null) {
            JsonObject h = b.deepCopy(); // history legs carry departDateTime in milliseconds, as the app reads them (the search sends seconds)
            a(h, "legs").forEach(l -> l.addProperty("departDateTime", date(s(l, "departDateTime")).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()));
            user.flightHistory.add(0, m("id", (int) st.seq.incrementAndGet(), "search_request", h));
        }
        return f;
    }

    /** An itinerary of the legs [ls] at [perAdult] SAR an adult, listed in the results of [providers]. */
    static Map<String, Object> itinerary(FS f, String id, List<Map<String, Object>> ls, double perAdult, boolean nonRef, List<String> providers) {
        double total = Data.conv(perAdult * f.factor(), f.cur), tax = r2(total * 0.15);
        LocalDateTime dep = LocalDateTime.parse((String) ls.get(0).get("LegDepartureDateTime"));
        boolean domestic = ls.stream().allMatch(x -> "SA".equals(x.get("LegDepartureCountryCode")) && "SA".equals(x.get("LegArrivalCountryCode")));
        List<Object> pt = paxTypes(f, perAdult, ls, nonRef);
        ls.forEach(l -> l.put("LegPassengerTypes", pt));
        return m("IteneraryID", id, "IteneraryTotalFareAmount", (float) total, "IteneraryTotalFareCurrency", f.cur, "IteneraryTotalTaxesAmount", (float) tax,
            "PerPersonTotalFareAmount", (float) Data.conv(perAdult, f.cur), "TotalFareAmountAfterAllCustDiscounts", (float) total, "IteneraryTripType", f.type,
            "IteneraryNonRefundableIndicator", nonRef, "Finished", true, "providers", providers, "isDomestic", domestic,
            "brandedFaresAvailable", false, "onewayCombinable", false, "canBookNowPayLater", dep.isAfter(LocalDateTime.now().plusDays(7)),
            "bookNowPayLaterCancellationTime", Instant.now().plusSeconds(86400).getEpochSecond(), "LogosURL", LOGOS, "Legs", ls, "PassengerTypes", pt,
            "tierPoints", m("tier-1", (int) (total / 10), "tier-2", (int) (total / 8), "tier-3", (int) (total / 6), "tier-4", (int) (total / 5)));
    }

    /** What a fare family of [total] includes: the same bags and meal; Flex adds seats, free changes and a refund less 150 SAR a traveller. */
    static Map<String, Object> inclusives(FS f, boolean flex, float total) {
        return m("baggageAllowance", m("cabinBaggage", m("Pieces", 1, "Weight", 7, "Unit", "KG"), "checkedBaggage", m("Pieces", 1, "Weight", 23, "Unit", "KG")),
            "flightAmenties", m("seats", m("available", flex, "message", flex ? "Seat selection included" : "Seat selection for a fee", "remark", "Seats are chosen after booking, with the extras."),
                "meals", m("available", true, "message", "Meal included"), "others", List.of()),
            "voluntaryCharges", m("cancellation", m("refundable", flex, "penalty", m("amount", flex ? (float) Data.conv(150 * f.pax(), f.cur) : 0f, "currency", f.cur),
                    "message", flex ? "Refundable" : "Non-refundable", "remark", flex ? "150 SAR a traveller is kept; the rest of the fare is refunded." : "The fare is not refunded."),
                "change", m("changeable", true, "penalty", m("amount", flex ? 0f : (float) r2(total * 0.1), "currency", f.cur),
                    "message", flex ? "Free changes" : "Changes for a fee", "remark", "Changes are made up to 24 hours before departure.")));
    }

    static String[] airport(String code) { return Data.row(Data.AIRPORTS, 0, Objects.toString(code, "")); }

    static int h(Object... xs) { return Math.abs(Objects.hash(xs)); }

    /** One direction flown by an airline in a time slot, direct or through its hub; null when it cannot. */
    static Map<String, Object> leg(String[] al, String[] from, String[] to, LocalDate day, int slot, String[] cab) {
        String[] hub = airport(al[2]);
        List<String[]> hops = from == hub || to == hub ? List.of(from, to) : List.of(from, hub, to);
        int hh = h(al[0], from[0], to[0], day, slot);
        LocalDateTime t = day.atTime(new int[]{6, 15, 10, 19}[slot] + hh % 5, hh / 7 % 4 * 15);
        List<Object> segs = new ArrayList<>(), stops = new ArrayList<>();
        double km = 0;
        int seats = 9;
        LocalDateTime first = t;
        for (int i = 0; i + 1 < hops.size(); i++) {
            String[] a = hops.get(i), b = hops.get(i + 1);
            double d = Data.km(a, b);
            km += d;
            int dur = (int) Math.round((40 + d / 800 * 60) / 5) * 5, fh = h(al[0], a[0], b[0], slot);
            LocalDateTime arr = t.plusMinutes(dur).plusHours(Integer.parseInt(b[7]) - Integer.parseInt(a[7]));
            seats = Math.min(seats, 4 + h(al[0], a[0], b[0], day, slot) % 6);
            Map<String, Object> air = m("AirlineCode", al[0], "AirlineName", al[1], "FlightNumber", String.valueOf(100 + fh % 800), "LogoUrl", LOGOS + al[0] + ".png");
            segs.add(m("SegmentID", al[0] + (100 + fh % 800) + "-" + day + "-" + a[0], "SegmentDepartureDateTime", ISO.format(t), "SegmentArrivalDateTime", ISO.format(arr),
                "SegmentDepartureAirportCode", a[0], "SegmentDepartureAirportName", a[1], "SegmentDepartureAirportTerminalID", String.valueOf(1 + h(al[0], a[0]) % 3), "SegmentDepartureCityName", a[2], "SegmentDepartureCountryCode", a[3], "SegmentDepartureCountryName", a[4],
                "SegmentArrivalAirportCode", b[0], "SegmentArrivalAirportName", b[1], "SegmentArrivalAirportTerminalID", String.valueOf(1 + h(al[0], b[0]) % 3), "SegmentArrivalCityName", b[2], "SegmentArrivalCountryCode", b[3], "SegmentArrivalCountryName", b[4],
                "SegmentElapsedTime", dur, "SegmentOperatingAirline", air, "SegmentMarketingAirline", air, "SegmentCabin", m("Code", cab[0], "Name", cab[1]),
                "SegmentSeatsRemaining", seats, "SegmentAircraftTypeCode", d > 3000 ? "789" : "320", "SegmentAircraftTypeName", d > 3000 ? "Boeing 787-9" : "Airbus A320"));
            if (i + 2 < hops.size()) {
                int lay = 75 + fh % 4 * 30;
                stops.add(m("StopAirport", b[0], "StopAirportName", b[1], "LayoverDurationInMinutes", String.valueOf(lay)));
                t = arr.plusMinutes(lay);
            } else t = arr;
        }
        long total = Duration.between(first, t).toMinutes() - 60L * (Integer.parseInt(to[7]) - Integer.parseInt(from[7]));
        int lay = stops.stream().mapToInt(x -> Integer.parseInt((String) ((Map<?, ?>) x).get("LayoverDurationInMinutes"))).sum();
        long ahead = day.toEpochDay() - LocalDate.now().toEpochDay();
        double price = Math.round((150 + 0.35 * km) * Double.parseDouble(al[3]) * (stops.isEmpty() ? 1 : 0.9) * Double.parseDouble(cab[2])
            * (ahead < 7 ? 1.3 : ahead < 21 ? 1.1 : 1));
        return m("LegDepartureDateTime", ISO.format(first), "LegArrivalDateTime", ISO.format(t), "LegDepartureAirportCode", from[0], "LegDepartureAirportName", from[1],
            "LegDepartureCityName", from[2], "LegDepartureCountryCode", from[3], "LegDepartureCountryName", from[4], "LegArrivalAirportCode", to[0], "LegArrivalAirportName", to[1],
            "LegArrivalCityName", to[2], "LegArrivalCountryCode", to[3], "LegArrivalCountryName", to[4], "LegAirlinesNames", List.of(al[1]), "LegAirlinesCodes", List.of(al[0]),
            "LegAirlineLogos", List.of(LOGOS + al[0] + ".png"), "LegElapsedTimeIncludingLayoverDurationInMinutes", (int) total, "LegTotalLayoverDurationInMinutes", lay,
            "LegSeatsRemaining", seats, "Segments", segs, "Stops", stops, "isUmrah", false, "km", Math.round(km), "price", price);
    }

    static List<Object> paxTypes(FS f, double perAdult, List<Map<String, Object>> legs, boolean nonRef) {
        List<Object> r = new ArrayList<>();
        Object[][] types = {{"ADT", f.adt, 1.0, 23}, {"CNN", f.chd, 0.75, 23}, {"INS", f.ins, 0.75, 10}, {"INF", f.inf, 0.1, 10}};
        for (Object[] t : types) {
            int c = (int) t[1];
            if (c == 0) continue;
            double one = Data.conv(perAdult * (double) t[2], f.cur);
            r.add(m("PassengerType", t[0], "Count", c, "PxTypeTotalFareAmount", (float) r2(one * c), "PxTypeEquivFareAmount", (float) r2(one * c * 0.85),
                "PxTypeTotalTaxAmount", (float) r2(one * c * 0.15), "PxTypeTotalTaxCurrency", f.cur,
                "LegPxTypeBaggageInfoAllowance", m("Pieces", 1, "Weight", t[3], "Unit", "KG"), "LegPxTypeCabinBaggageInfoAllowance", m("Pieces", 1, "Weight", 7, "Unit", "KG"),
                "PxTypePenalty", List.of(m("Type", "Refund", "Applicability", "Before", "Refundable", !nonRef, "Amount", (float) r2(one * c * 0.3), "CurrencyCode", f.cur, "Cat16Info", false),
                    m("Type", "Exchange", "Applicability", "Before", "Changeable", true, "Amount", (float) r2(one * c * 0.1), "CurrencyCode", f.cur, "Cat16Info", false))));
        }
        return r;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> legsOf(Map<String, Object> it) { return (List<Map<String, Object>>) it.get("Legs"); }

    static List<Map<String, Object>> legsOf(Bk b) { return legsOf(chosenOf(b)); }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> segs(Map<String, Object> leg) { return (List<Map<String, Object>>) leg.get("Segments"); }

    static int seatsLeft(Map<String, Object> it) { return legsOf(it).stream().mapToInt(l -> (int) l.get("LegSeatsRemaining")).min().orElse(0); }

    /** The result stream: one event per provider, then the stream ends. */
    static Sse stream(FS f) {
        List<Object> ev = new ArrayList<>();
        for (String p : List.of("P1", "P2")) {
            List<Map<String, Object>> its = f.its.values().stream().filter(it -> ((List<?>) it.get("providers")).contains(p)).collect(Collectors.toList());
            ev.add(m("status", 200, "providerType", p, "data", results(f, its, p.equals("P2"))));
        }
        return new Sse(ev);
    }

    static Map<String, Object> results(FS f, List<Map<String, Object>> its, boolean last) {
        Map<String, Object> itm = new LinkedHashMap<>(), legs = new LinkedHashMap<>(), segs = new LinkedHashMap<>(), airlines = new LinkedHashMap<>(), airports = new LinkedHashMap<>(),
            countries = new LinkedHashMap<>();
        for (Map<String, Object> it : its) {
            List<String> ids = new ArrayList<>();
            for (Map<String, Object> l : legsOf(it)) {
                ids.add((String) l.get("LegID"));
                List<String> sids = new ArrayList<>();
                for (Map<String, Object> sg : segs(l)) {
                    Map<?, ?> op = (Map<?, ?>) sg.get("SegmentOperatingAirline");
                    sids.add((String) sg.get("SegmentID"));
                    segs.put((String) sg.get("SegmentID"), m("SegmentFlightNumber", op.get("FlightNumber"), "SegmentOperatingAirline", op.get("AirlineCode"),
                        "SegmentMarketingAirline", op.get("AirlineCode"), "SegmentCabin", f.cabin, "SegmentSeatsRemaining", sg.get("SegmentSeatsRemaining")));
                    airlines.put((String) op.get("AirlineCode"), m("code", op.get("AirlineCode"), "name", op.get("AirlineName"), "logo", op.get("LogoUrl")));
                    for (String k : new String[]{"SegmentDepartureAirportCode", "SegmentArrivalAirportCode"}) {
                        String[] a = airport((String) sg.get(k));
                        airports.put(a[0], m("airportCode", a[0], "name", a[1], "countryCode", a[3], "city", m("name", a[2])));
                        countries.put(a[3], m("code", a[3], "name", a[4]));
                    }
                }
                legs.put((String) l.get("LegID"), m("LegID", l.get("LegID"), "LegDepartureAirportCode", l.get("LegDepartureAirportCode"), "LegArrivalAirportCode", l.get("LegArrivalAirportCode"),
                    "LegDepartureDateTime", l.get("LegDepartureDateTime"), "LegArrivalDateTime", l.get("LegArrivalDateTime"), "LegAirlinesNames", l.get("LegAirlinesNames"),
                    "LegAirlineLogos", l.get("LegAirlineLogos"), "LegElapsedTimeIncludingLayoverDurationInMinutes", l.get("LegElapsedTimeIncludingLayoverDurationInMinutes"),
                    "LegTotalLayoverDurationInMinutes", l.get("LegTotalLayoverDurationInMinutes"), "Segments", sids, "Stops", l.get("Stops"), "isUmrah", false));
            }
            Map<String, Object> x = new LinkedHashMap<>(it);
            x.keySet().retainAll(List.of("IteneraryID", "IteneraryTotalFareAmount", "IteneraryTotalTaxesAmount", "IteneraryTripType", "PerPersonTotalFareAmount",
                "IteneraryNonRefundableIndicator", "TotalFareAmountAfterAllCustDiscounts", "bookNowPayLaterCancellationTime", "tierPoints", "brandedFaresAvailable", "fareBrand", "brandInclusives", "onewayCombinable", "isDomestic"));
            x.put("Legs", ids); x.put("Finished", last);
            itm.put((String) it.get("IteneraryID"), x);
        }
        DoubleSummaryStatistics tot = its.stream().mapToDouble(i -> ((Number) i.get("IteneraryTotalFareAmount")).doubleValue()).summaryStatistics(),
            per = its.stream().mapToDouble(i -> ((Number) i.get("PerPersonTotalFareAmount")).doubleValue()).summaryStatistics();
        IntSummaryStatistics dur = its.stream().flatMap(i -> legsOf(i).stream()).mapToInt(l -> (int) l.get("LegElapsedTimeIncludingLayoverDurationInMinutes")).summaryStatistics(),
            stops = its.stream().flatMap(i -> legsOf(i).stream()).mapToInt(l -> ((List<?>) l.get("Stops")).size()).summaryStatistics();
        Map<String, Object> filters = its.isEmpty() ? null : m("Price", m("PerPerson", m("Min", (float) per.getMin(), "Max", (float) per.getMax()), "PerItinerary", m("Min", (float) tot.getMin(), "Max", (float) tot.getMax())),
            "StopsCount", stops.getMin() == stops.getMax() ? List.of(stops.getMin()) : List.of(stops.getMin(), stops.getMax()),
            "Airlines", airlines.values().stream().map(a -> m("Name", ((Map<?, ?>) a).get("name"), "Code", ((Map<?, ?>) a).get("code"), "LogoUrl", ((Map<?, ?>) a).get("logo"))).collect(Collectors.toList()),
            "Cancellation", m("Refundable", its.stream().anyMatch(i -> !(boolean) i.get("IteneraryNonRefundableIndicator")), "NonRefundable", its.stream().anyMatch(i -> (boolean) i.get("IteneraryNonRefundableIndicator"))),
            "Airports", airports.values().stream().map(a -> m("AirportCode", ((Map<?, ?>) a).get("airportCode"), "AirportName", ((Map<?, ?>) a).get("name"))).collect(Collectors.toList()),
            "Stops", List.of(m("Min", stops.getMin(), "Max", stops.getMax())), "Duration", m("Iteneraries", m("Min", dur.getMin(), "Max", dur.getMax()), "Stops", m("Min", 0, "Max", 300)),
            "Cabin", List.of(m("Code", f.cabin, "Name", Data.row(Data.CABINS, 0, f.cabin)[1])), "Alliance", List.of(), "Aircraft", List.of(), "StopAirports", List.of(),
            "Timings", m("Departure", List.of(), "Arrival", List.of()));
        String[] cab = Data.row(Data.CABINS, 0, f.cabin);
        return m("RequestId", f.id, "AvailableItineraries", f.its.values().stream().mapToInt(i -> ((List<?>) i.get("providers")).size()).sum(), "itineraries", itm, "legs", legs, "segments", segs,
            "staticData", m("airlines", airlines, "airports", airports, "countries", countries, "cabins", Map.of(cab[0], m("code", cab[0], "name", cab[1]))),
            "resources", m("logosURL", LOGOS, "allicancesLogosURL", Data.IMG + "alliances/"), "filters", filters);
    }

    static Map<String, Object> chosen(FS f) {
        Map<String, Object> it = f.its.get(f.chosen);
        if (it == null) throw new Fail(400, "Please choose a flight first.");
        Map<String, Object> r = new LinkedHashMap<>(it);
        JsonObject crit = f.req.deepCopy();
        crit.addProperty("apiVersion", "v1");
        r.put("searchCriteria", crit);
        r.put("provider", f.provider);
        return r;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> chosenOf(Bk b) { return (Map<String, Object>) b.d.get("itinerary"); }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> travellers(Bk b) { return (List<Map<String, Object>>) b.d.get("travellers"); }

    static String ptype(String t) {
        String x = Objects.toString(t, "").toLowerCase();
        return x.contains("lap") || x.equals("inf") ? "INF" : x.contains("chair") || x.equals("ins") ? "INS" : x.contains("infant") ? "INF" : x.contains("ch") || x.equals("cnn") ? "CNN" : "ADT";
    }

    // ---- booking ----
    static Object book(FS f, Rq q) {
        Map<String, Object> it = chosen(f);
        JsonObject b = q.b();
        List<JsonObject> ps = a(b, "passengers");
        List<String> e = new ArrayList<>();
        LocalDate last = LocalDateTime.parse((String) legsOf(it).get(legsOf(it).size() - 1).get("LegArrivalDateTime")).toLocalDate();
        Map<String, Integer> count = new HashMap<>();
        for (int i = 0; i < ps.size(); i++) {
            JsonObject p = ps.get(i);
            String t = ptype(s(p, "passengerType"));
            count.merge(t, 1, Integer::sum);
            for (String k : new String[]{"firstName", "lastName", "dateOfBirth", "nationality"}) if (blank(s(p, k)) == null) { e.add("passengers." + i + "." + k); e.add("The " + k + " field is required."); }
            if (s(p, "firstName") != null && !s(p, "firstName").matches("[\\p{L} '-]{2,}")) { e.add("passengers." + i + ".firstName"); e.add("The first name may only contain letters."); }
            if (blank(s(p, "dateOfBirth")) != null) {
                int age = Period.between(date(s(p, "dateOfBirth")), last).getYears();
                if (t.equals("ADT") ? age < 12 : t.equals("CNN") ? age < 2 || age >= 12 : age >= 2) { e.add("passengers." + i + ".dateOfBirth"); e.add("The birth date does not match the passenger type."); }
            }
            if (blank(s(p, "documentExpiryDate")) != null && !date(s(p, "documentExpiryDate")).isAfter(last.plusMonths(6))) {
                e.add("passengers." + i + ".documentExpiryDate"); e.add("The passport must be valid for 6 months after travel.");
            }
            if (Boolean.TRUE.equals(p.has("isPrimary") && p.get("isPrimary").getAsBoolean()) && (s(p, "email") == null || !s(p, "email").contains("@"))) {
                e.add("passengers." + i + ".email"); e.add("The email must be a valid email address.");
            }
        }
        if (count.getOrDefault("ADT", 0) != f.adt || count.getOrDefault("CNN", 0) != f.chd || count.getOrDefault("INS", 0) != f.ins || count.getOrDefault("INF", 0) != f.inf) {
            e.add("passengers"); e.add("The passengers do not match the search.");
        }
        check(e);
        Set<String> names = ps.stream().map(p -> (s(p, "firstName") + " " + s(p, "lastName")).toLowerCase()).collect(Collectors.toSet());
        Bk dup = st.bookings.values().stream().filter(x -> x.kind.equals("flight") && f.id.equals(x.d.get("search")) && !"Cancelled".equals(x.status)
            && travellers(x).stream().map(t -> (t.get("firstName") + " " + t.get("lastName")).toLowerCase()).collect(Collectors.toSet()).equals(names)).findFirst().orElse(null);
        if (dup != null) return m("flag", 7, "message", "You already booked this flight.", "key", dup.key, "pnr", dup.pnr, "elnerelBookingId", dup.d.get("bookingId"),
            "paymentId", dup.pay.id, "requestId", f.id, "priceChanged", false, "price", (float) dup.total(), "currency", dup.cur);
        if (seatsLeft(it) < f.pax()) return m("flag", 0, "message", "This flight is no longer available.");
        double total = ((Number) it.get("IteneraryTotalFareAmount")).doubleValue();
        Bk bk = new Bk("flight", q.user(), f.cur, total, ((Number) it.get("IteneraryTotalTaxesAmount")).doubleValue());
        List<Map<String, Object>> tr = new ArrayList<>();
        for (int i = 0; i < ps.size(); i++) {
            Map<String, Object> t = G.fromJson(ps.get(i), Map.class);
            t.put("passengerId", "P" + (i + 1));
            tr.add(t);
        }
        List<Map<String, Object>> ls = legsOf(it);
        LocalDateTime dep = LocalDateTime.parse((String) ls.get(0).get("LegDepartureDateTime")), arr = LocalDateTime.parse((String) ls.get(0).get("LegArrivalDateTime"));
        bk.from = dep.toLocalDate(); bk.to = last;
        String[] dest = airport((String) ls.get(0).get("LegArrivalAirportCode")), orig = airport((String) ls.get(0).get("LegDepartureAirportCode"));
        bk.d.putAll(m("search", f.id, "bookingId", nid("ELN"), "itinerary", it, "travellers", tr, "departs", dep, "arrives", arr, "dest", dest[0], "destName", dest[1],
            "destCity", dest[2], "originCity", orig[2], "countryCode", dest[3], "country", dest[4], "name", orig[2] + " - " + dest[2], "tripType", f.type,
            "domestic", it.get("isDomestic"), "km", ls.stream().mapToLong(l -> (long) l.get("km")).sum(), "minutes", ls.get(0).get("LegElapsedTimeIncludingLayoverDurationInMinutes"),
            "refundable", !(boolean) it.get("IteneraryNonRefundableIndicator"), "image", Data.IMG + "cities/" + dest[0] + ".jpg"));
        st.bookings.put(bk.key, bk);
        bk.pay = new Pay(bk);
        st.pays.put(bk.pay.id, bk.pay);
        return m("flag", 1, "message", "Booking created", "key", bk.key, "elnerelBookingId", bk.d.get("bookingId"), "paymentId", bk.pay.id, "requestId", f.id,
            "priceChanged", false, "price", (float) bk.total(), "currency", bk.cur);
    }

    static Map<String, Object> cart(Bk b) {
        Map<String, Object> it = new LinkedHashMap<>(chosenOf(b));
        it.put("TotalFareAmountAfterAllCustDiscounts", (float) b.total());
        String paid = b.paid() ? "Success" : "Created";
        Map<String, Object> c = m("cartId", b.d.get("search"), "provider", it.get("provider"), "expiry", (int) Math.max(0, (b.pay.expires - System.currentTimeMillis()) / 1000),
            "itinerary", it, "travellers", travellers(b), "totalCartValue", (float) b.total(), "airlinePNR", b.pnr, "customerPaymentChoice", b.choice, "selectedPaymentMethod", b.pay.method,
            "booking", m("bookingId", b.d.get("bookingId"), "elnerelBookingId", b.d.get("bookingId"), "supplierBookingId", b.pnr, "status", b.paid() ? "Confirmed" : b.status, "uniqueReference", b.key),
            "payment", m("paymentAmount", (float) b.total(), "status", paid, "paymentId", b.pay.id, "currency", b.cur),
            "almatarBooking", m("paymentId", b.pay.id, "key", b.key, "bookingId", b.d.get("bookingId"), "amount", (float) b.total(), "currency", b.cur, "subtotal", (float) b.before(),
                "taxes", (float) b.tax, "extraServiceAmount", (float) b.extras, "totalDiscount", (float) b.discount, "totalWalletAmount", (float) b.wallet,
                "netAmount", (float) b.total(), "netTaxes", (float) b.tax, "netCurrency", b.cur),
            "discounts", b.coupon == null ? null : m("Code", b.coupon, "Currency", b.cur, "DiscountAmount", b.discount, "paymentChannel", b.channel, "availableDiscountChannels", List.of("payment_form")),
            "wallet", b.walletPoints == 0 ? null : m("amount", (float) b.wallet, "currency", b.cur, "points", b.walletPoints), "walletExchangeRate", (float) (Data.POINT_SAR * b.roe),
            "publicCoupons", Payments.publicCoupons("flights"), "gifts", b.gifts, "autoCheckin", b.d.get("autoCheckin"), "baggage", b.d.get("baggage"), "seat", b.d.get("seat"));
        return c;
    }

    static Map<String, Object> status(Bk b) {
        return (m("hsc", b.paid() ? 2 : b.pay.status, "LogosURL", LOGOS, "result", m("cart", cart(b))));
    }

    /** Flight trip card for the trips lists. */
    static Object tripItem(Bk b) {
        Map<String, Object> it = chosenOf(b);
        return m("key", b.key, "elnerelBookingId", b.d.get("bookingId"), "pnr", b.pnr, "IteneraryID", it.get("IteneraryID"), "IteneraryTripType", it.get("IteneraryTripType"),
            "IteneraryTotalFareAmount", (float) b.total(), "IteneraryTotalFareCurrency", b.cur, "IteneraryTotalTaxesAmount", (float) b.tax, "IteneraryTotalTaxesCurrency", b.cur,
            "IteneraryNonRefundableIndicator", it.get("IteneraryNonRefundableIndicator"), "Legs", tripLegs(b), "PassengerTypes", it.get("PassengerTypes"),
            "status", b.paid() && !"Cancelled".equals(b.status) ? "Confirmed" : b.status, "statusId", "Cancelled".equals(b.status) ? 4 : b.paid() ? 3 : 0, "paymentStatusId", b.paid() ? 2 : 0, "paymentId", b.pay.id, "paidCurrency", b.cur,
            "amountInPaidCurrency", (float) b.total(), "SellPrice", (float) b.total(), "autoRefundable", !(boolean) it.get("IteneraryNonRefundableIndicator"),
            "actionsList", List.of(m("id", 2, "name", "Cancel booking", "active", Profile.cancellable(b)), m("id", 1, "name", "Modify booking", "active", b.paid()), m("id", 4, "name", "Pay now", "active", !b.paid())).subList(0, b.paid() ? 2 : 3), // pay is listed only while unpaid
            "tickets", travellers(b).stream().filter(t -> t.get("ticket") != null).map(t -> m("DocumentNumber", t.get("ticket"), "DocumentType", "TKT", "FirstName", t.get("firstName"),
                "LastName", t.get("lastName"), "IssuingLocation", "RUH", "LocalIssueDateTime", t.get("issued"), "TotalAmount", m("content", String.valueOf(r2(b.total() / travellers(b).size())), "currencyCode", b.cur)))
                .collect(Collectors.toList()));
    }

    /** The legs as the trips lists and guest lookup give them: times written yyyy-MM-dd'UTC'HH:mm:ss. */
    static List<Object> tripLegs(Bk b) {
        return legsOf(b).stream().map(l -> { Map<String, Object> c = new LinkedHashMap<>(l);
            for (String k : new String[]{"LegDepartureDateTime", "LegArrivalDateTime"}) c.put(k, ((String) l.get(k)).replace("T", "UTC"));
            return (Object) c; }).collect(Collectors.toList());
    }

    /** Issues the PNR and e-tickets once paid. */
    static void ticket(Bk b) {
        b.pnr = Integer.toString(h(b.key, "pnr") % 1_600_000 + 50_000, 36).toUpperCase();
        int i = 0;
        for (Map<String, Object> t : travellers(b)) { t.put("ticket", "065" + (2_000_000_000L + h(b.key, i++) % 999_999_999)); t.put("issued", ISO.format(LocalDateTime.now())); }
    }

    // ---- extras ----
    static Map<String, Object> leg(Bk b, String legId) {
        return legsOf(b).stream().filter(l -> l.get("LegID").equals(legId)).findFirst().orElseThrow(() -> invalid("legId", "Unknown leg."));
    }

    static Map<String, Object> bag(Bk b, Map<String, Object> leg, int w, String type, String pid) {
        double sar = 60 + w * 4 + ((Number) leg.get("km")).doubleValue() * 0.02;
        return m("code", "XBAG" + w, "desp", "Extra " + w + " kg", "ar_desp", "وزن إضافي " + w + " كغ", "passengerType", type, "passengerId", pid, "pieces", 1,
            "price", String.valueOf(Data.conv(Math.round(sar), b.cur)), "unit", "KG", "weight", w);
    }

    static Map<String, Object> price(double v, String cur) {
        Map<String, Object> z = m("amount", 0f, "currency", cur), t = m("amount", (float) v, "currency", cur);
        return m("base", t, "markUp", z, "tax", z, "total", t);
    }

    @SuppressWarnings("unchecked")
    static Object baggage(Bk b, JsonObject r) {
        Map<String, Object> leg = leg(b, s(r, "legId"));
        Map<String, Object> all = (Map<String, Object>) b.d.computeIfAbsent("baggage", k -> m("currency", b.cur, "legBaggageInfo", new ArrayList<>()));
        List<Map<String, Object>> infos = (List<Map<String, Object>>) all.get("legBaggageInfo");
        infos.removeIf(x -> x.get("LegId").equals(leg.get("LegID")));
        List<Object> pax = new ArrayList<>();
        for (JsonObject p : a(r, "paxBaggages")) {
            Map<String, Object> t = travellers(b).stream().filter(x -> x.get("passengerId").equals(s(p, "passengerId"))).findFirst().orElseThrow(() -> invalid("passengerId", "Unknown passenger."));
            Map<String, Object> o = bag(b, leg, n(p, "weight", 0), (String) t.get("passengerType"), (String) t.get("passengerId"));
            if (!List.of(10, 20, 30).contains(n(p, "weight", 0))) throw invalid("weight", "Please choose 10, 20 or 30 kg.");
            pax.add(m("passengerId", t.get("passengerId"), "extraBaggage", m("code", o.get("code"), "pieces", 1, "unit", "KG", "weight", o.get("weight"), "desp", o.get("desp"), "ar_desp", o.get("ar_desp")),
                "price", price(Double.parseDouble((String) o.get("price")), b.cur)));
        }
        if (!pax.isEmpty()) infos.add(m("LegId", leg.get("LegID"), "LegAirlines", leg.get("LegAirlinesCodes"), "LegDepartureAirportCode", leg.get("LegDepartureAirportCode"),
            "LegArrivalAirportCode", leg.get("LegArrivalAirportCode"), "LegDepartureCityName", leg.get("LegDepartureCityName"), "LegArrivalCityName", leg.get("LegArrivalCityName"), "PassengersBaggageInfo", pax));
        return extras(b);
    }

    /** Seat map of a segment: rows 10-29, six seats a row; taken seats come from other bookings on the same flight. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> seatMap(Bk b, Map<String, Object> sg) {
        String sid = (String) sg.get("SegmentID");
        Set<String> taken = new HashSet<>();
        for (Bk x : st.bookings.values()) if (x != b && x.kind.equals("flight") && x.d.get("seat") != null)
            for (Map<String, Object> si : (List<Map<String, Object>>) ((Map<String, Object>) x.d.get("seat")).get("segmentSeatInfo"))
                if (sid.equals(si.get("SegmentId"))) for (Map<String, Object> p : (List<Map<String, Object>>) si.get("PassengersSeatInfo")) {
                    Map<?, ?> id = (Map<?, ?>) p.get("seatId"); taken.add(id.get("row") + "" + id.get("column"));
                }
        List<Object> rows = new ArrayList<>();
        String cols = "ABCDEF", pos = "WCAACW";
        Map<String, Integer> ids = new LinkedHashMap<>();
        for (String t : travellers(b).stream().map(t -> ptype((String) t.get("passengerType"))).distinct().collect(Collectors.toList())) ids.put(t, 1);
        for (int r = 10; r < 30; r++) {
            List<Object> seats = new ArrayList<>();
            for (int c = 0; c < 6; c++) {
                String seat = r + "" + cols.charAt(c);
                boolean occ = taken.contains(seat) || h(sid, seat) % 3 == 0;
                Map<String, Integer> pid = new LinkedHashMap<>();
                int priceId = r == 14 || r < 12 ? 2 : pos.charAt(c) == 'C' ? 3 : 1;
                ids.keySet().forEach(k -> pid.put(k, priceId));
                seats.add(m("column", String.valueOf(cols.charAt(c)), "status", occ ? "O" : "F", "characteristics", r == 14 ? List.of(String.valueOf(pos.charAt(c)), "EX") : List.of(String.valueOf(pos.charAt(c))),
                    "priceId", occ ? null : pid));
            }
            rows.add(m("row", r, "seats", seats));
        }
        Map<String, Object> prices = new LinkedHashMap<>();
        ids.keySet().forEach(k -> prices.put(k, List.of(m("priceId", 1, "amount", Data.conv(35, b.cur), "currency", b.cur), m("priceId", 2, "amount", Data.conv(90, b.cur), "currency", b.cur),
            m("priceId", 3, "amount", 0.0, "currency", b.cur))));
        List<Object> columns = new ArrayList<>();
        for (int c = 0; c < 6; c++) columns.add(m("id", String.valueOf(cols.charAt(c)), "position", String.valueOf(pos.charAt(c))));
        return m("segId", sid, "cabinLayout", List.of(List.of("A", "B", "C"), List.of("D", "E", "F")), "columns", columns, "rows", rows, "exitRow", List.of("14"),
            "dictionary", m("seatCharacteristics", m("W", "Window", "C", "Middle", "A", "Aisle", "EX", "Exit row"), "seatOccupations", m("O", "Occupied", "F", "Free"),
                "seatPriceDescriptions", prices));
    }

    @SuppressWarnings("unchecked")
    static Object seats(Bk b, JsonObject r) {
        Map<String, Object> leg = leg(b, s(r, "legId"));
        Map<String, Object> all = (Map<String, Object>) b.d.computeIfAbsent("seat", k -> m("currency", b.cur, "segmentSeatInfo", new ArrayList<>()));
        List<Map<String, Object>> infos = (List<Map<String, Object>>) all.get("segmentSeatInfo");
        for (JsonObject ps : a(r, "paxSeats")) {
            Map<String, Object> sg = segs(leg).stream().filter(x -> x.get("SegmentID").equals(s(ps, "segId"))).findFirst().orElseThrow(() -> invalid("segId", "Unknown segment."));
            Map<String, Object> map = seatMap(b, sg);
            infos.removeIf(x -> x.get("SegmentId").equals(sg.get("SegmentID")));
            List<Object> pax = new ArrayList<>();
            Set<String> chosenSeats = new HashSet<>();
            for (JsonObject p : a(ps, "paxSeatInfo")) {
                String row = s(p, "row"), col = s(p, "column"), type = ptype(s(p, "passengerType"));
                Map<String, Object> seat = ((List<Map<String, Object>>) map.get("rows")).stream().filter(x -> x.get("row").toString().equals(row)).flatMap(x -> ((List<Map<String, Object>>) x.get("seats")).stream())
                    .filter(x -> x.get("column").equals(col)).findFirst().orElseThrow(() -> invalid("seat", "Unknown seat " + row + col + "."));
                if ("O".equals(seat.get("status")) || !chosenSeats.add(row + col)) throw invalid("seat", "Seat " + row + col + " is taken.");
                int pid = ((Map<String, Integer>) seat.get("priceId")).getOrDefault(type, 1);
                double amount = (double) ((List<Map<String, Object>>) ((Map<String, Object>) ((Map<String, Object>) map.get("dictionary")).get("seatPriceDescriptions")).get(type)).get(pid - 1).get("amount");
                String position = ((List<?>) seat.get("characteristics")).get(0).toString();
                pax.add(m("passengerId", s(p, "passengerId"), "priceId", pid, "seatId", m("row", row, "column", col), "seatType", m("id", position), "price", price(amount, b.cur)));
            }
            Map<?, ?> op = (Map<?, ?>) sg.get("SegmentOperatingAirline");
            if (!pax.isEmpty()) infos.add(m("SegmentId", sg.get("SegmentID"), "SegmentDepartureAirportCode", sg.get("SegmentDepartureAirportCode"),
                "SegmentArrivalAirportCode", sg.get("SegmentArrivalAirportCode"), "SegmentAirline", op.get("AirlineCode"), "PassengersSeatInfo", pax));
        }
        return extras(b);
    }

    /** Re-totals baggage, seats and auto check-in into the booking and answers with the cart. */
    @SuppressWarnings("unchecked")
    static Object extras(Bk b) {
        double bags = 0, seatsTotal = 0;
        Map<String, Object> bg = (Map<String, Object>) b.d.get("baggage"), se = (Map<String, Object>) b.d.get("seat"), ac = (Map<String, Object>) b.d.get("autoCheckin");
        if (bg != null) for (Map<String, Object> l : (List<Map<String, Object>>) bg.get("legBaggageInfo")) for (Map<String, Object> p : (List<Map<String, Object>>) l.get("PassengersBaggageInfo"))
            bags += ((Number) ((Map<?, ?>) ((Map<?, ?>) p.get("price")).get("total")).get("amount")).doubleValue();
        if (se != null) for (Map<String, Object> l : (List<Map<String, Object>>) se.get("segmentSeatInfo")) for (Map<String, Object> p : (List<Map<String, Object>>) l.get("PassengersSeatInfo"))
            seatsTotal += ((Number) ((Map<?, ?>) ((Map<?, ?>) p.get("price")).get("total")).get("amount")).doubleValue();
        if (bg != null) { bg.put("totalPrice", (float) r2(bags)); bg.put("totalSupplierPrice", (float) r2(bags)); bg.put("totalMarkup", 0f); }
        if (se != null) { se.put("totalPrice", (float) r2(seatsTotal)); se.put("totalSupplierPrice", (float) r2(seatsTotal)); se.put("totalMarkup", 0f); }
        b.extras = r2(bags + seatsTotal + (ac == null ? 0 : ((Number) ac.get("totalPrice")).doubleValue()));
        return (cart(b));
    }
}
