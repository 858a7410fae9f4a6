/* Backend stand-in (part of BackendServer): payment info and transactions, the card gateway, coupons, wallet points, vouchers, gifts. */
package backend;

import static backend.BackendServer.*;

import com.google.gson.JsonObject;
import java.time.*;
import java.util.*;
import java.util.stream.*;

/**
 * Registers HTTP handlers for payment info, payment transactions, a card checkout gateway,
 * coupons, wallet points, vouchers and gifts, and all of them read and change bookings and users
 * in the shared st state. transaction() records a pending transaction under a random checkout id
 * in st.checkouts and answers with a form naming a gateway code. The gateway handlers then check
 * the card fields and call charge(). charge() marks the transaction paid only when gatewayPays()
 * allows it, and then sets the payment to status 2 when the total is covered or 4 when only part
 * is paid. At status 2, confirm() issues tickets, earns points, copies gifts to the user and sends
 * mail. Coupons and held wallet points exclude each other: check() refuses a coupon while points
 * are held, and hold() refuses points while a coupon is applied.
 */
final class Payments {
    private Payments() {}

    /** id, name, description, SAR price, products. */
    static final String[][] GIFTS = {{"1", "Airport lounge", "One visit to the departure lounge", "120", "flights"},
        {"2", "eSIM 5 GB", "Mobile data for 30 days", "45", "flights,hotels"}, {"3", "Late check-out", "Stay in your room until 16:00", "60", "hotels"}};
    /** voucher code, points. */
    static final String[][] VOUCHERS = {{"GIFT500", "500"}, {"TRAVEL1000", "1000"}};
    static final String[] METHODS = {"PAY_BY_INSTALMENTS", "PAY_BY_LATER", "TABBY_PAY_INSTALLMENTS", "TABBY_PAY_LATER", "TAMAM_PAY_INSTALLMENTS"};

    static void routes() {
        on("GET", "/api/v1/payment/info/{id}", q -> info(pay(q.p(0))));
        on("GET", "/api/v1/payment/payment-methods", q -> {
            String product = Objects.toString(q.q("product"), "flights");
            LocalDate in = q.q("checkIn") == null ? LocalDate.now() : date(q.q("checkIn"));
            return Arrays.stream(METHODS).map(n -> {
                boolean tamam = n.startsWith("TAMAM"), later = n.endsWith("LATER");
                long min = later ? 50 : 100, max = tamam ? 20000 : later ? 2500 : 5000;
                boolean active = !(tamam && product.equals("stays")) && in.isBefore(LocalDate.now().plusMonths(6));
                return m("name", n, "isActive", active, "description", (later ? "Pay in 30 days" : "Split in 4 payments") + " with " + n.split("_")[0].replace("PAY", "Tamara").toLowerCase(),
                    "min_limit", m("amount", min, "currency", "SAR"), "max_limit", m("amount", max, "currency", "SAR"),
                    "currency_limits", Arrays.stream(Data.CURRENCIES).collect(Collectors.toMap(c -> c[0], c -> m("min", Math.round(min * Double.parseDouble(c[3])), "max", Math.round(max * Double.parseDouble(c[3]))),
                        (a, b) -> a, LinkedHashMap::new)));
            }).collect(Collectors.toList());
        });
        on("POST", "/api/v1/transaction", q -> transaction(q));
        on("POST", "/api/v1/gateway/generate-otp", q -> {
            JsonObject b = q.b();
            Pay p = pay(s(b, "paymentId"));
            if (s(b, "phone") == null || !s(b, "phone").replaceAll("\\D", "").matches("\\d{9,12}")) throw invalid("phone", "The phone must be a valid mobile number.");
            String id = nid("OTP"), code = String.format("%04d", new Random().nextInt(10000));
            p.bk.d.put("otp:" + id, code);
            Profile.mail(s(b, "phone"), s(b, "paymentMethod") + " code", "Your code is " + code).put("otp", code);
            return m("OTPRequestId", id);
        });
        on("PATCH", "/api/v1/payment/update-type", q -> {
            Pay p = pay(s(q.b(), "paymentId"));
            boolean multi = Boolean.parseBoolean(s(q.b(), "isMultiple"));
            if (multi && p.bk.total() < 200 * p.bk.roe) return m("success", false, "message", "This amount cannot be split over several cards.");
            p.bk.d.put("multiple", multi);
            return m("success", true, "message", multi ? "You can now pay with several cards." : "You will pay with one card.");
        });
        on("GET", "/api/v1/payment/static-message", q -> m("image", Data.IMG + "payment/cards.png", "message", "We accept Visa, Mastercard and mada cards. Your card is charged in the booking currency."));
        on("POST", "/api/v1/ch/transactions/payment/{id}", q -> {
            Pay p = checkout(q.p(0));
            JsonObject b = q.b();
            if (blank(s(b, "token")) == null) throw invalid("token", "The card token is missing.");
            charge(p, q.p(0), "CH", s(b, "last4"), true);
            return m("redirectUrl", q.h("Host") == null ? null : "http://" + q.h("Host") + "/gateway/checkouts/" + q.p(0) + "/done");
        });
        on("GET", "/api/v1/coupon/payment-message/{code}", q -> {
            String[] c = Data.row(Data.COUPONS, 0, q.p(0));
            double amount = q.q("totalAmount") == null ? 0 : Double.parseDouble(q.q("totalAmount")), rate = q.q("walletExchangeRate") == null ? Data.POINT_SAR : Double.parseDouble(q.q("walletExchangeRate"));
            boolean allow = c != null && c[2].equals("byvalue");
            return m("isAllowPoints", allow, "points", allow && rate > 0 ? (int) (amount / rate) : 0);
        });
        on("GET", "/api/v1/wallet", q -> wallet(q.auth()));
        on("GET", "/api/v1/wallet/transactions", q -> {
            U u = q.auth();
            int limit = q.qi("limit", 10), pg = Math.max(1, q.qi("page", 1));
            List<Map<String, Object>> all = new ArrayList<>(u.records);
            Collections.reverse(all);
            return m("items", page(all, limit, (pg - 1) * limit).get("list"), "itemCount", Math.min(limit, Math.max(0, all.size() - (pg - 1) * limit)),
                "pageCount", (all.size() + limit - 1) / limit, "totalItems", all.size());
        });
        on("GET", "/api/v1/charge/active", q -> {
            U u = q.auth();
            return m("availableProviders", List.of("voucher"), "activeCharges", u.records.stream().filter(r -> "voucher".equals(r.get("type"))).map(r -> m("chargeId", "C" + r.get("id"),
                "points", r.get("points"), "amount", r.get("points"), "provider", "VOUCHER", "status", 2, "message", r.get("typeLabel"), "messageType", "success")).collect(Collectors.toList()));
        });
        on("POST", "/api/v1/charge/instant-apply", q -> {
            U u = q.auth();
            String code = Objects.toString(s(q.b(), "voucherCode"), "").trim().toUpperCase();
            String[] v = Data.row(VOUCHERS, 0, code);
            if (v == null) throw invalid("voucherCode", "This voucher code is not valid.");
            if (u.records.stream().anyMatch(r -> code.equals(r.get("voucher")))) throw invalid("voucherCode", "You already used this voucher.");
            int pts = Integer.parseInt(v[1]);
            points(u, pts, "voucher", "Voucher " + code).put("voucher", code);
            return m("message", pts + " points were added to your wallet.", "points", pts, "monetaryValue", (float) r2(pts * Data.POINT_SAR), "monetaryCurrency", "SAR", "celebrationEvent", "points");
        });
        on("GET", "/api/v1/coupon/mydeals/public-coupons", q -> publicCoupons("all"));
        on("GET", "/api/v2/gifts/confirmation/{id}", q -> {
            Bk b = st.bookings.values().stream().filter(x -> Profile.matches(x, q.p(0))).findFirst().orElseThrow(() -> new Fail(404, "Booking not found."));
            return m("gifts", b.gifts.stream().map(g -> m("type", g.get("giftName"), "shortDesc", g.get("shortDescription"), "description", g.get("fullDescription"), "giftPrice", g.get("sellingPrice")))
                .collect(Collectors.toList()));
        });
        on("GET", "/api/v1/gifts/profile", q -> q.auth().gifts);
        on("POST", "/api/v1/gifts/profile/generate-code/{id}", q -> {
            Map<String, Object> g = q.auth().gifts.stream().filter(x -> x.get("id").toString().equals(q.p(0))).findFirst().orElseThrow(() -> new Fail(404, "Gift not found."));
            if (!Boolean.TRUE.equals(g.get("isActive"))) throw new Fail(400, "This gift has expired.");
            g.putIfAbsent("code", "GF-" + Integer.toString(Math.abs(Objects.hash(g.get("id"), q.auth().email)), 36).toUpperCase());
            return g;
        });
        on("GET", "/api/v1/gifts/hotel/banner", q -> banner("hotels", q.q("locationId")));
        on("GET", "/api/v1/gifts/flights/banner", q -> banner("flights", null));
        // coupons
        on("POST", "/api/v3/flights-consumer/coupon/allocate/{id}", q -> {
            Bk b = Flights.bk(q.p(0));
            try {
                return applied(coupon(b, s(q.b(), "couponCode"), "flights"));
            } catch (Fail f) {
                return new Raw(200, m("status", f.code, "error", f.errors));
            }
        });
        on("POST", "/api/v3/flights-consumer/coupon/deallocate/{id}", q -> { uncoupon(Flights.bk(q.p(0))); return true; });
        on("POST", "/api/hotel/v3/coupon/allocate", q -> applied(coupon(Hotels.booking(s(q.b(), "key")), s(q.b(), "couponCode"), "hotels")));
        on("POST", "/api/hotel/v3/coupon/validity", q -> {
            Bk b = Hotels.booking(s(q.b(), "key"));
            String[] c = check(b, s(q.b(), "couponCode"), "hotels");
            return m("couponCode", c[0], "availableDiscountChannels", List.of("payment_form", "stc_pay"), "excludedPaymentChannels", List.of(METHODS), "message", c[4]);
        });
        on("DELETE", "/api/hotel/v3/coupon/deallocate", q -> applied(uncoupon(Hotels.booking(q.q("key")))));
        on("POST", "api/v1/stay/coupon/allocate", q -> applied(coupon(Stays.find(s(q.b(), "bookingKey")), s(q.b(), "couponCode"), "stays")));
        on("DELETE", "/api/v1/stay/coupon/deallocate", q -> applied(uncoupon(Stays.find(s(q.b(), "bookingKey")))));
        // wallet
        on("POST", "/api/v3/flights-consumer/wallet/hold", q -> new Raw(200, Flights.cart(hold(q, Flights.bk(s(q.b(), "key"))))));
        on("DELETE", "/api/v3/flights-consumer/wallet/remove/{key}", q -> new Raw(200, Flights.cart(release(q.auth(), Flights.bk(q.p(0))))));
        on("POST", "/api/hotel/v3/wallet/hold", q -> { hold(q, Hotels.booking(s(q.b(), "key"))); return true; });
        on("DELETE", "/api/hotel/v3/wallet/remove/{key}", q -> { release(q.auth(), Hotels.booking(q.p(0))); return true; });
        // gifts
        on("GET", "/api/hotel/v4/gift/available-gifts/{key}", q -> gifts(Hotels.booking(q.p(0)), "hotels"));
        on("GET", "/api/v4/flights-consumer/gift/available-gifts/{key}", q -> gifts(Flights.bk(q.p(0)), "flights"));
        for (String[] g : new String[][]{{"/api/hotel/v3/gift", "hotel"}, {"/api/v3/flights-consumer/gift", "flight"}}) {
            on("POST", g[0] + "/append-allocate", q -> {
                Bk b = g[1].equals("hotel") ? Hotels.booking(s(q.b(), "key")) : Flights.bk(s(q.b(), "key"));
                if (b.paid()) throw new Fail(400, "The booking is already paid.");
                Map<String, Object> gift = gift(Objects.toString(s(q.b(), "giftId"), s(q.b(), "giftKey")), b);
                b.gifts.removeIf(x -> x.get("id").equals(gift.get("id")));
                b.gifts.add(gift);
                return gift;
            });
            on("POST", g[0] + "/deallocate", q -> {
                Bk b = g[1].equals("hotel") ? Hotels.booking(s(q.b(), "key")) : Flights.bk(s(q.b(), "key"));
                List<String> ids = new ArrayList<>();
                if (q.b().get("giftIds") != null) q.b().getAsJsonArray("giftIds").forEach(x -> ids.add(x.getAsString()));
                else ids.add(Objects.toString(s(q.b(), "giftId"), s(q.b(), "giftKey")));
                Map<String, Object> gift = null;
                for (String id : ids) {
                    Map<String, Object> one = gift = gift(id, b);
                    if (!b.gifts.removeIf(x -> x.get("id").equals(one.get("id")))) throw new Fail(404, "The gift is not in this booking.");
                }
                return gift;
            });
        }
        // the card gateway the card SDK stand-in talks to
        on("GET", "/gateway/checkouts/{id}", q -> { checkout(q.p(0)); return new Raw(200, m("resourcePath", "/gateway/checkouts/" + q.p(0) + "/payment")); });
        on("POST", "/gateway/checkouts/{id}/payment", q -> {
            Pay p = checkout(q.p(0));
            Map<String, String> f = q.form();
            String brand = Objects.toString(f.get("brand"), "").toUpperCase(), err = null;
            boolean wallet = brand.equals("STC_PAY") || Arrays.asList(METHODS).contains(brand) || brand.matches("(TAMARA|TABBY|TAMAM).*");
            String num = Objects.toString(f.get("number"), "").replaceAll("\\s", "");
            if (!wallet) {
                int y = f.get("expiryYear") == null ? 0 : Integer.parseInt(f.get("expiryYear").trim()), mo = f.get("expiryMonth") == null ? 0 : Integer.parseInt(f.get("expiryMonth").trim());
                YearMonth exp = YearMonth.of(y < 100 ? 2000 + y : y, Math.max(1, Math.min(12, mo)));
                if (!luhn(num)) err = "The card number is not valid.";
                else if (mo < 1 || mo > 12 || exp.isBefore(YearMonth.now())) err = "The card has expired.";
                else if (!Objects.toString(f.get("cvv"), "").matches("\\d{3,4}")) err = "The security code is not valid.";
                else if (blank(f.get("holder")) == null) err = "The card holder name is required.";
            }
            if (err != null) { fail(p, q.p(0), err); return new Raw(200, m("result", "declined", "message", err)); }
            boolean ok = charge(p, q.p(0), brand, num.length() >= 4 ? num.substring(num.length() - 4) : null, false);
            return new Raw(200, m("result", ok ? "paid" : "declined", "message", ok ? "Payment of " + p.bk.total() + " " + p.bk.cur + " approved." : "The card was declined by the issuer."));
        });
        on("GET", "/gateway/checkouts/{id}/page", q -> {
            Pay p = checkout(q.p(0));
            return new Raw(200, "<html><body><h3>Pay " + p.bk.total() + " " + p.bk.cur + "</h3><form method=post action=/gateway/checkouts/" + q.p(0)
                + "/payment><input type=hidden name=brand value=" + p.method + "><button>Pay</button></form></body></html>");
        });
        on("GET", "/gateway/checkouts/{id}/done", q -> new Raw(200, m("paid", checkout(q.p(0)).status == 2)));
    }

    static Pay pay(String id) {
        Pay p = st.pays.get(Objects.toString(id, ""));
        if (p == null) throw new Fail(404, "Payment not found.");
        return p;
    }

    static Pay checkout(String id) {
        Pay p = st.checkouts.get(id);
        if (p == null) throw new Fail(404, "Checkout not found.");
        return p;
    }

    static double paid(Pay p) {
        return p.tx.stream().filter(t -> (int) t.get("status") == 2).mapToDouble(t -> ((Number) t.get("amount")).doubleValue()).sum();
    }

    /** The paid transactions, one a card: what the payment info lists. */
    static List<Map<String, Object>> cards(Pay p) {
        return p.tx.stream().filter(t -> (int) t.get("status") == 2).collect(Collectors.toList());
    }

    static Map<String, Object> info(Pay p) {
        Bk b = p.bk;
        double total = b.total(), done = r2(paid(p));
        long left = Math.max(0, (p.expires - System.currentTimeMillis()) / 1000);
        String name = p.status == 2 ? "Success" : p.status == 4 ? "Partially Paid" : "Cancelled".equals(b.status) ? "Cancelled" : left == 0 ? "Failed" : "Created";
        boolean multi = Boolean.TRUE.equals(b.d.get("multiple"));
        return m("id", p.id, "status", p.status, "statusName", name, "amount", String.valueOf(total), "currency", b.cur, "roe", (float) b.roe, "paidAmount", String.valueOf(done),
            "isMultiple", multi, "requestId", Objects.toString(b.d.get("search"), b.key), "canBeMultiple", total >= 200 * b.roe, "maxAmountIfNextCard", (float) r2(total - done),
            "transactionDefaultAmount", (float) r2(multi && done == 0 ? total / 2 : total - done), "paymentRemainingSeconds", (double) (p.status == 2 ? Math.max(left, 1) : left),
            "nextTransactionAmountRange", List.of((float) Math.min(r2(100 * b.roe), r2(total - done)), (float) r2(total - done)),
            "currentTransaction", p.tx.isEmpty() ? null : p.tx.get(p.tx.size() - 1), "transactions", cards(p));
    }

    static Object transaction(Rq q) {
        JsonObject b = q.b();
        Pay p = pay(s(b, "paymentId"));
        Bk bk = p.bk;
        if (p.status == 2) throw new Fail(400, "This booking is already paid.");
        if ("Cancelled".equals(bk.status)) throw new Fail(400, "This booking was cancelled.");
        if (p.expires < System.currentTimeMillis()) throw new Fail(400, "The payment time has expired. Please book again.");
        double left = r2(bk.total() - paid(p));
        if (s(b, "OTPRequestId") != null) {
            String code = (String) bk.d.get("otp:" + s(b, "OTPRequestId"));
            if (code == null || !code.equals(s(b, "OTPValue"))) throw invalid("OTPValue", "The code is not valid.");
            double amount = Math.min(n(b, "amount", 0) * bk.roe, left);
            if (amount <= 0) throw invalid("amount", "Please enter an amount to redeem.");
            p.tx.add(m("id", nid("TX"), "status", 2, "amount", (float) amount, "paymentMethod", s(b, "paymentMethod"), "cardNumber", cards(p).size() + 1));
            p.status = paid(p) >= bk.total() - 0.01 ? 2 : 4;
            if (p.status == 2) confirm(bk);
            return form(p, null, "RAJHI", r2(bk.total() - paid(p)));
        }
        String method = blank(s(b, "paymentMethod"));
        if (method != null && !Arrays.asList(METHODS).contains(method)) throw invalid("paymentMethod", "Unknown payment method " + method + ".");
        if (method != null && bk.coupon != null) throw new Fail(400, "Coupons cannot be used with " + method + ".");
        double amount = b.has("amount") && method == null && Boolean.TRUE.equals(bk.d.get("multiple")) ? Double.parseDouble(s(b, "amount")) : left;
        if (amount <= 0 || amount > left + 0.01) throw invalid("amount", "The amount must be between 1 and " + left + ".");
        // STC Pay sends its mode (mobile or qr_code) and, in mobile mode, 966 before the 9 or 10 digits typed.
        String stc = q.q("stcMobileNumber"), mode = q.q("stcPaymentMode");
        if (stc != null && !stc.replaceAll("\\D", "").matches("\\d{9,13}")) throw invalid("stcMobileNumber", "The mobile number is not valid.");
        String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        p.method = method != null ? method : mode != null ? "stc_pay" : "payment_form";
        p.tx.add(m("id", nid("TX"), "status", 0, "amount", (float) r2(amount), "paymentMethod", p.method, "cardNumber", cards(p).size() + 1, "checkout", id, "stcPaymentMode", mode, "stcMobileNumber", stc));
        st.checkouts.put(id, p);
        // Cards paid in a currency other than SAR go through Checkout.com.
        String gw = method == null ? (mode == null && !Data.cur(Objects.toString(s(b, "currency"), bk.cur)).equals("SAR") ? "CH" : "HP")
            : method.startsWith("TABBY") ? "TB" : method.startsWith("TAMAM") ? "TAMAM" : "TM";
        return form(p, id, gw, amount);
    }

    static Map<String, Object> form(Pay p, String checkout, String gw, double amount) {
        Bk b = p.bk;
        List<String> methods = new ArrayList<>(List.of("payment_form", "stc_pay", "AL_RAJHI_MOKAFAA", "QITAF"));
        double sar = b.total() / b.roe;
        if (b.coupon == null) for (String mt : METHODS) if (sar >= (mt.endsWith("LATER") ? 50 : 100) && sar <= (mt.startsWith("TAMAM") ? 20000 : mt.endsWith("LATER") ? 2500 : 5000)) methods.add(mt);
        return m("key", b.key, "paid", p.status == 2, "bookingStatus", b.paid() ? "Confirmed" : b.status, "checkoutCode", checkout, "gateway", gw,
            "checkoutURL", checkout == null ? null : Objects.toString(System.getProperty("backend.url"), "/") + "gateway/checkouts/" + checkout + "/page",
            "acceptedPaymentMethods", methods, "remainingSeconds", (double) Math.max(0, (p.expires - System.currentTimeMillis()) / 1000),
            "transactionId", p.tx.isEmpty() ? null : p.tx.get(p.tx.size() - 1).get("id"), "currency", b.cur, "roe", (float) b.roe, "amount", r2(amount));
    }

    static Map<String, Object> tx(Pay p, String checkout) {
        return p.tx.stream().filter(t -> checkout.equals(t.get("checkout"))).findFirst().orElseThrow(() -> new Fail(404, "Checkout not found."));
    }

    static void fail(Pay p, String checkout, String why) {
        Map<String, Object> t = tx(p, checkout);
        t.put("status", 3); t.put("errorMessage", why);
    }

    /** The gateway's decision: paid only when a test turned payments on. */
    static boolean charge(Pay p, String checkout, String brand, String last4, boolean checkoutCom) {
        Map<String, Object> t = tx(p, checkout);
        if ((int) t.get("status") == 2) return true;
        if (p.status == 2) { fail(p, checkout, "This booking is already paid."); return false; }
        if (!gatewayPays()) { fail(p, checkout, "The card was declined by the issuer."); return false; }
        t.put("status", 2); t.remove("errorMessage");
        if (last4 != null) t.put("card", m("lastFourDigits", last4));
        t.put("paymentMethod", checkoutCom ? "checkout" : brand.isEmpty() ? p.method : brand.toLowerCase());
        p.status = paid(p) >= p.bk.total() - 0.01 ? 2 : 4;
        if (p.status == 2) confirm(p.bk);
        return true;
    }

    static boolean luhn(String n) {
        if (!n.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** A paid (or free) booking: confirmed, tickets issued, points earned, gifts handed out, e-mail sent. */
    static void confirm(Bk b) {
        if (b.pay.status != 2 && b.total() == 0) b.pay.status = 2;
        b.status = "Confirmed";
        if (b.kind.equals("flight")) Flights.ticket(b);
        U u = b.user;
        if (u != null) {
            int earned = (int) (b.total() / b.roe / 10);
            if (earned > 0) points(u, earned, "earn", "Booking " + b.key);
            for (Map<String, Object> g : b.gifts) u.gifts.add(m("id", st.seq.incrementAndGet(), "giftId", g.get("id"), "key", g.get("key"), "shortDescription", g.get("shortDescription"),
                "fullDescription", g.get("fullDescription"), "logo", g.get("logo"), "type", g.get("giftName"), "isActive", true, "createdAt", Instant.now().toString(),
                "validTill", b.to.plusMonths(3).toString(), "points", 0L));
        }
        Object guest = b.d.get("guest");
        String to = u != null ? u.email : guest instanceof Map ? (String) ((Map<?, ?>) guest).get("email") : Flights.travellers(b).get(0).get("email") + "";
        Profile.mail(to, "Booking confirmed " + b.key, b.d.get("name") + ", " + b.from + " - " + b.to + ", paid " + b.total() + " " + b.cur + (b.pnr == null ? "" : ", PNR " + b.pnr));
    }

    static Map<String, Object> points(U u, int pts, String type, String label) {
        u.points += pts;
        Map<String, Object> r = m("id", (int) st.seq.incrementAndGet(), "createdAt", Instant.now().getEpochSecond(), "points", pts, "type", type, "typeLabel", label,
            "expirationMessage", pts > 0 ? "Expires in 12 months" : "", "expirationRemainingMessage", "", "holdRemainingSeconds", 0L,
            "expirationDetails", pts > 0 ? m("expirationDate", LocalDate.now().plusYears(1) + "T00:00:00.000Z", "expirationContext", "earned") : null);
        u.records.add(r);
        return r;
    }

    static Map<String, Object> wallet(U u) {
        int held = st.bookings.values().stream().filter(b -> b.user == u && !b.paid()).mapToInt(b -> b.walletPoints).sum();
        return m("balance", m("amount", (float) r2(u.points * Data.POINT_SAR), "currency", "SAR", "points", u.points),
            "redeemed", m("amount", (float) r2(held * Data.POINT_SAR), "currency", "SAR", "points", held), "roe", (float) Data.POINT_SAR,
            "balanceBreakdown", List.of(m("type", "flat_rate", "label", "Loyalty points", "points", u.points, "amount", (float) r2(u.points * Data.POINT_SAR), "currency", "SAR", "amount_per_product", List.of())));
    }

    static List<Object> publicCoupons(String product) {
        return Arrays.stream(Data.COUPONS).filter(c -> !c[1].equals("expired") && (product.equals("all") || c[1].equals("all") || c[1].equals(product)))
            .map(c -> (Object) m("code", c[0], "couponDescription", c[4], "product", c[1], "discountValue", c[3], "discountType", c[2], "expireAt", LocalDate.now().plusMonths(2) + "T00:00:00.000Z"))
            .collect(Collectors.toList());
    }

    static String[] check(Bk b, String code, String product) {
        String[] c = Data.row(Data.COUPONS, 0, Objects.toString(code, "").trim());
        if (c == null) throw invalid("couponCode", "Invalid coupon code.");
        if (c[1].equals("expired")) throw invalid("couponCode", "This coupon has expired.");
        if (!c[1].equals("all") && !c[1].equals(product)) throw invalid("couponCode", "This coupon is only valid for " + c[1] + ".");
        if (b.paid()) throw new Fail(400, "The booking is already paid.");
        if (b.walletPoints > 0) throw new Fail(400, "The coupon cannot be combined with wallet points.", m("code", "406", "field", "couponCode", "message", "The coupon cannot be combined with wallet points."));
        if (c[0].equals("WELCOME10") && b.user != null && st.bookings.values().stream().anyMatch(x -> x.user == b.user && x.paid() && "WELCOME10".equals(x.coupon)))
            throw invalid("couponCode", "You already used this coupon.");
        return c;
    }

    static Bk coupon(Bk b, String code, String product) {
        String[] c = check(b, code, product);
        b.coupon = c[0];
        b.channel = "payment_form";
        b.discount = Math.min(b.base, c[2].equals("percentage") ? r2(b.base * Double.parseDouble(c[3]) / 100) : Data.conv(Double.parseDouble(c[3]), b.cur));
        return b;
    }

    static Bk uncoupon(Bk b) {
        if (b.coupon == null) throw new Fail(400, "No coupon is applied.");
        if (b.paid()) throw new Fail(400, "The booking is already paid.");
        b.coupon = null; b.channel = null; b.discount = 0;
        return b;
    }

    static Map<String, Object> applied(Bk b) {
        return m("couponCode", b.coupon, "currency", b.cur, "totalPrice", (float) b.total(), "totalPriceBeforeDiscount", (float) b.before(), "discountAmount", (float) b.discount,
            "tax", (float) b.tax, "paymentPrice", (float) b.total(), "paymentCurrency", b.cur, "remainingLifeTime", (int) Math.max(0, (b.pay.expires - System.currentTimeMillis()) / 1000),
            "isCouponAllowPayLater", false);
    }

    static Bk hold(Rq q, Bk b) {
        U u = q.auth();
        int pts = n(q.b(), "points", u.points);
        if (b.user != null && b.user != u) throw new Fail(403, "This booking belongs to another customer.");
        if (b.paid()) throw new Fail(400, "The booking is already paid.");
        if (b.coupon != null) throw new Fail(400, "Wallet points cannot be combined with a coupon.");
        release(u, b, false);
        double value = Data.conv(pts * Data.POINT_SAR, b.cur), max = b.total();
        if (pts <= 0 || pts > u.points) throw invalid("points", "You have " + u.points + " points.");
        if (value > max) { pts = (int) Math.ceil(max / b.roe / Data.POINT_SAR); value = max; }
        b.walletPoints = pts; b.wallet = r2(value);
        points(u, -pts, "hold", "Held for booking " + b.key).put("holdRemainingSeconds", Math.max(0, (b.pay.expires - System.currentTimeMillis()) / 1000));
        return b;
    }

    static Bk release(U u, Bk b) { return release(u, b, true); }

    static Bk release(U u, Bk b, boolean strict) {
        if (b.walletPoints == 0) { if (strict) throw new Fail(400, "No wallet points are applied."); return b; }
        if (b.paid()) throw new Fail(400, "The booking is already paid.");
        points(u, b.walletPoints, "release", "Released from booking " + b.key);
        b.walletPoints = 0; b.wallet = 0;
        return b;
    }

    static Map<String, Object> gift(String id, Bk b) {
        String[] g = Data.row(GIFTS, 0, Objects.toString(id, ""));
        if (g == null) throw invalid("giftId", "Unknown gift.");
        return m("id", Long.parseLong(g[0]), "giftId", Long.parseLong(g[0]), "key", "gift-" + g[0], "giftName", g[1], "title", g[1], "shortDescription", g[2], "fullDescription", g[2],
            "sellingPrice", (float) Data.conv(Double.parseDouble(g[3]), b.cur), "oldSellingPrice", (float) Data.conv(Double.parseDouble(g[3]) * 1.25, b.cur),
            "logo", Data.IMG + "gifts/" + g[0] + ".png", "replicationType", "perBooking", "themeColor", "#0E7C86");
    }

    static Object gifts(Bk b, String product) {
        return List.of(m("title", "Add to your trip", "list", Arrays.stream(GIFTS).filter(g -> g[4].contains(product)).map(g -> gift(g[0], b)).collect(Collectors.toList())));
    }

    static Object banner(String product, String location) {
        long n = Arrays.stream(GIFTS).filter(g -> g[4].contains(product)).count();
        if (location != null && Data.city(location) == null) throw new Fail(404, "No gifts for this destination.");
        return m("banner", Data.IMG + "gifts/banner-" + product + "-" + n + ".png", "url", "https://travel.example/en/gifts/" + product);
    }
}
