package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's data set: a few cities with their airports and railway stations, airlines and
 * aircraft, the flights and trains generated from a route and a date, and the in-memory state
 * (orders, extras orders, accounts) that the handlers change.
 */
final class Data {

    record City(String code, String name, String country, String countryName, double lat, double lon,
                String in, String from, String where, List<String> ports, String station) {}

    record Port(String code, String name, String city) {}

    /**
     * One leg: a flight or a train. Times are local to the departure and arrival places. CARRIER sells it
     * (its code is in the flight number), OPERATOR flies it: another airline's on a codeshare.
     */
    record Seg(String id, String from, String to, LocalDateTime dep, LocalDateTime arr, String carrier,
               String operator, String number, String equipment, boolean train) {
        int minutes() {
            return (int) Duration.between(dep, arr).toMinutes();
        }
    }

    /** A search result: legs per trip, the adult price, seats left and the passengers it was priced for. */
    static final class Variant {
        String id;
        final List<List<Seg>> trips = new ArrayList<>();
        long adultPrice;
        int seats;
        String cabin = "economy";
        int adults = 1, children, infants;
    }

    static final Map<String, City> CITIES = new LinkedHashMap<>();
    static final Map<String, Port> PORTS = new LinkedHashMap<>();
    static final Map<String, String> AIRLINES = new LinkedHashMap<>();
    static final Map<String, String> AIRCRAFT = new LinkedHashMap<>();
    /** Promo codes and their discount in percent. */
    static final Map<String, Integer> PROMO = Map.of("WELCOME10", 10, "SPRING5", 5);
    /** Promo codes whose campaign has ended: refused as expired. */
    static final java.util.Set<String> EXPIRED_PROMO = java.util.Set.of("SUMMER24");
    /** The railway carrier's code; its legs are trains. */
    static final String RAIL = "RZ";

    static {
        city("MOW", "Moscow", "RU", "Russia", 55.75, 37.62, "Moscow", "Moscow", "Moscow", "SVO:Sheremetyevo,VKO:Vnukovo", "Moscow Leningradsky");
        city("LED", "Saint Petersburg", "RU", "Russia", 59.93, 30.31, "Saint Petersburg", "Saint Petersburg", "Saint Petersburg", "LED:Pulkovo", "Saint Petersburg Moskovsky");
        city("KZN", "Kazan", "RU", "Russia", 55.79, 49.12, "Kazan", "Kazan", "Kazan", "KZN:Kazan International", "Kazan Passenger");
        city("AER", "Sochi", "RU", "Russia", 43.59, 39.72, "Sochi", "Sochi", "Sochi", "AER:Sochi", null);
        city("IST", "Istanbul", "TR", "Turkey", 41.01, 28.97, "Istanbul", "Istanbul", "Istanbul", "IST:Istanbul", null);
        city("TBS", "Tbilisi", "GE", "Georgia", 41.72, 44.79, "Tbilisi", "Tbilisi", "Tbilisi", "TBS:Tbilisi", null);
        AIRLINES.put("ZA", "Zenair");
        AIRLINES.put("NB", "Northbird");
        AIRLINES.put("SK", "Skyline");
        AIRLINES.put("ZC", "Zenair Connect");
        AIRLINES.put(RAIL, "Rail Company");
        AIRCRAFT.put("320", "Airbus A320");
        AIRCRAFT.put("738", "Boeing 737-800");
        AIRCRAFT.put("SU9", "Superjet 100");
    }

    private static void city(String code, String name, String country, String countryName, double lat, double lon,
                             String in, String from, String where, String port, String station) {
        // PORT lists the city's airports ("SVO:Sheremetyevo,VKO:Vnukovo"), its main one first.
        List<String> ports = new ArrayList<>();
        for (String each : port.split(",")) {
            String[] p = each.split(":");
            PORTS.put(p[0], new Port(p[0], p[1], code));
            ports.add(p[0]);
        }
        // A station's code is numeric, as the app reads railway (RZD) codes.
        String st = station == null ? null : String.valueOf(2_000_000 + 1000 * CITIES.size());
        if (station != null) PORTS.put(st, new Port(st, station, code));
        CITIES.put(code, new City(code, name, country, countryName, lat, lon, in, from, where, List.copyOf(ports), st));
    }

    /** The city of a city, airport or station code; null when unknown. */
    static City city(String code) {
        if (code == null) return null;
        City c = CITIES.get(code.toUpperCase());
        if (c != null) return c;
        Port p = PORTS.get(code.toUpperCase());
        return p == null ? null : CITIES.get(p.city());
    }

    static double km(City a, City b) {
        double dLat = Math.toRadians(b.lat() - a.lat()), dLon = Math.toRadians(b.lon() - a.lon());
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.lat())) * Math.cos(Math.toRadians(b.lat())) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /**
     * The day's legs from one city to another: four flights (the second at the cities' other airports,
     * where they have one; the last, Zenair's, flown by its regional partner Zenair Connect: a codeshare),
     * and two trains where both cities have a station and the way is short enough. The same route and
     * date always give the same legs.
     */
    static List<Seg> legs(String fromCode, String toCode, LocalDate date) {
        City from = city(fromCode), to = city(toCode);
        List<Seg> out = new ArrayList<>();
        if (from == null || to == null || from == to || date == null) return out;
        int seed = Math.abs((from.code() + to.code()).hashCode());
        double km = km(from, to);
        int flightMin = (int) (km / 12.5) + 35;
        String[] carriers = {"ZA", "NB", "SK", "ZA"};
        String[] operators = {"ZA", "NB", "SK", "ZC"};
        String[] equipment = {"320", "738", "SU9", "320"};
        int[] hours = {6, 10, 15, 21};
        for (int k = 0; k < 4; k++) {
            LocalDateTime dep = date.atTime(hours[k], (seed >> k) % 4 * 15);
            String num = String.valueOf(100 + (seed + k * 37) % 900);
            out.add(new Seg(from.code() + to.code() + date.toString().replace("-", "") + carriers[k] + num,
                    from.ports().get(k == 1 ? from.ports().size() - 1 : 0), to.ports().get(k == 1 ? to.ports().size() - 1 : 0), dep, dep.plusMinutes(flightMin), carriers[k], operators[k], num, equipment[k], false));
        }
        if (from.station() != null && to.station() != null && km < 1200) {
            int trainMin = (int) (km / 1.6);
            int[] trainHours = {7, 23};
            for (int k = 0; k < 2; k++) {
                LocalDateTime dep = date.atTime(trainHours[k], 40);
                String num = String.format("%03d%s", (seed + k * 11) % 800 + 1, k == 0 ? "A" : "N");
                out.add(new Seg(from.code() + to.code() + date.toString().replace("-", "") + RAIL + num,
                        from.station(), to.station(), dep, dep.plusMinutes(trainMin), RAIL, RAIL, num, null, true));
            }
        }
        return out;
    }

    /**
     * The day's ways from one city to another: each direct leg alone, then two legs joined at
     * another city where the second leaves one to six hours after the first lands: two flights, or a
     * flight and a train (a smart route: two tickets, changed between the airport and the station).
     */
    static List<List<Seg>> routes(String fromCode, String toCode, LocalDate date) {
        List<List<Seg>> out = new ArrayList<>();
        for (Seg leg : legs(fromCode, toCode, date)) out.add(List.of(leg));
        City from = city(fromCode), to = city(toCode);
        if (from == null || to == null || from == to) return out;
        for (City hub : CITIES.values()) {
            if (hub == from || hub == to) continue;
            for (Seg first : legs(from.code(), hub.code(), date)) {
                for (Seg second : legs(hub.code(), to.code(), date)) {
                    if (first.train() && second.train()) continue;
                    long wait = Duration.between(first.arr(), second.dep()).toMinutes();
                    if (wait >= 60 && wait <= 360) out.add(List.of(first, second));
                }
            }
        }
        return out;
    }

    /** The adult economy fare of a leg, in kopecks (whole tens of roubles): distance, the hour, the weekday and the carrier set it. */
    static long price(Seg s) {
        City a = city(s.from()), b = city(s.to());
        double base = 1500 + km(a, b) * (s.train() ? 2.2 : 4.0);
        int spread = Math.abs(s.id().hashCode()) % 35;
        DayOfWeek d = s.dep().getDayOfWeek();
        double weekend = d == DayOfWeek.FRIDAY || d == DayOfWeek.SUNDAY ? 1.15 : 1.0;
        return Math.round(base * (1 + spread / 100.0) * weekend / 10.0) * 10 * 100;
    }

    /** The seats a leg has left: a plane's by its id; a train's carriages (their seat maps, SearchHandler's) hold seats for any party. */
    static int seatsLeft(Seg s) {
        return s.train() ? 9 : 1 + Math.abs(s.id().hashCode() / 7) % 9;
    }

    /** The leg of an id, regenerated from the route and date the id carries. */
    static Seg leg(String id) {
        if (id == null || id.length() < 14) return null;
        LocalDate date = LocalDate.parse(id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14));
        for (Seg s : legs(id.substring(0, 3), id.substring(3, 6), date)) if (s.id().equals(id)) return s;
        return null;
    }

    /** A variant of legs per trip, priced for a cabin and passengers; its id carries all of that. */
    static Variant variant(List<List<Seg>> trips, String cabin, int adults, int children, int infants) {
        Variant v = new Variant();
        v.cabin = cabin == null ? "economy" : cabin;
        v.adults = Math.max(1, adults);
        v.children = children;
        v.infants = infants;
        v.seats = 9;
        List<String> parts = new ArrayList<>();
        for (List<Seg> trip : trips) {
            v.trips.add(trip);
            List<String> ids = new ArrayList<>();
            for (Seg s : trip) {
                ids.add(s.id());
                v.adultPrice += price(s);
                v.seats = Math.min(v.seats, seatsLeft(s));
            }
            parts.add(String.join(".", ids));
        }
        v.adultPrice *= v.cabin.equals("business") ? 3 : v.cabin.equals("first") ? 5 : 1;
        v.id = String.join("_", parts) + "~" + v.cabin + "~" + v.adults + "-" + children + "-" + infants;
        return v;
    }

    /** The variant of an id made by variant(); null when the id names no generated leg. */
    static Variant variant(String id) {
        try {
            String[] p = id.split("~");
            List<List<Seg>> trips = new ArrayList<>();
            for (String trip : p[0].split("_")) {
                List<Seg> legs = new ArrayList<>();
                for (String legId : trip.split("\\.")) {
                    Seg s = leg(legId);
                    if (s == null) return null;
                    legs.add(s);
                }
                trips.add(legs);
            }
            String[] pax = p[2].split("-");
            return variant(trips, p[1], Integer.parseInt(pax[0]), Integer.parseInt(pax[1]), Integer.parseInt(pax[2]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- prices of extras (the stand-in's own tariff), in kopecks as all its amounts ----
    static final long ONLINE_REG = 299_00, PRIORITY_SUPPORT = 399_00, MEAL = 450_00, BAGGAGE = 1900_00, SEAT = 350_00,
            SEAT_WINDOW = 550_00, BEDDING = 200_00, INSURANCE = 390_00, SERVICE_FEE = 500_00, GUARANTEE = 490_00, VIP = 990_00;
    /** Roubles for one unit of each currency the app offers (its countries.json): a price asked for in another is converted at it. */
    static final Map<String, Double> RUB_RATES = Map.of("RUB", 1.0, "EUR", 100.0);

    /** A price of KOPECKS in hundredths of CURRENCY, at its rate. */
    static long in(long kopecks, String currency) {
        return Math.round(kopecks / RUB_RATES.getOrDefault(currency, 1.0));
    }

    /** How long issuing takes after payment before the order is completed. */
    static final long ISSUE_MILLIS = 1000;
    /**
     * The test acquirer's cards that it declines when it charges them after 3-D Secure, by number, with the
     * payment status it answers (a generic decline, insufficient funds); every other valid card is charged.
     */
    static final Map<String, String> DECLINED_CARDS = Map.of("4000000000000002", "payment_error", "4000000000009995", "insufficient_funds_error");

    /** An order: the booking made from a search variant, its passengers, extras, payment and refund. */
    static final class Order {
        String token, number, authToken, lang = "ru", country = "RU", currency = "RUB";
        String action = "created";
        Variant v;
        boolean flex;
        JsonArray passengers = new JsonArray();
        String email, phone;
        final List<String> insurance = new ArrayList<>();
        boolean onlineReg, priority, meal, vip;
        long bonusUsed;
        String promo;
        /** The friend's referral code the seats were reserved with. */
        String referral;
        /** The train seats the passengers asked for when the seats were reserved (the request's rzd_seats). */
        JsonArray rzdAsked = new JsonArray();
        /** The children's ages the booking was created for, in the search's order (the request's children_ages). */
        JsonArray childrenAges = new JsonArray();
        String payDevice, payStatus;
        /** The payment type the booking is paid through: acquiring (the agency's acquirer) or gds (the airline charges the card). */
        String payType;
        /** The number of the new card the booking's payment was given (null for SBP or a saved card). */
        String cardPan;
        final List<String> payStates = new ArrayList<>();
        long paid, refunded;
        Instant created = Instant.now(), paidAt, expires = Instant.now().plusSeconds(3600);
        String refundState;
        Extras extras;
        /** The extras orders opened after its own was paid, each for what was bought next after the sale; the last may be open. */
        final List<Extras> later = new ArrayList<>();
        final List<JsonObject> tickets = new ArrayList<>();
        final List<JsonObject> changes = new ArrayList<>();
        /** The airline's schedule changes of the order's flights (Backend.changeSchedule), as its details list them. */
        final List<JsonObject> scheduleChanges = new ArrayList<>();
        long priceAtSearch;
        /** What the airline added to the adult fare since the search (Backend.changePrice), and the rise of the fares its next payment is refused with, once. */
        long repriced, priceRise;

        /** The age groups of the travellers as the app lists and numbers them: the adults, then the children's ages as searched (under 2 an infant's). */
        List<String> listed() {
            List<String> out = new ArrayList<>(java.util.Collections.nCopies(v.adults, "adult"));
            for (JsonElement a : childrenAges) out.add(a.getAsInt() < 2 ? "infant" : a.getAsInt() < 12 ? "child" : "adult");
            return out;
        }

        int count(String age) {
            int c = 0;
            for (JsonElement p : passengers) if (age.equals(Backend.s(p.getAsJsonObject(), "like"))) c++;
            return passengers.size() == 0 ? (age.equals("adult") ? v.adults : age.equals("child") ? v.children : v.infants) : c;
        }

        int people() {
            return count("adult") + count("child") + count("infant");
        }

        /** The fare of one passenger of an age group on this order's fare variant. */
        long fare(String age) {
            long adult = in((v.adultPrice + repriced) * (flex ? 135 : 100) / 100, currency);
            return age.equals("child") ? adult * 75 / 100 : age.equals("infant") ? adult / 10 : adult;
        }

        long fares() {
            return fare("adult") * count("adult") + fare("child") * count("child") + fare("infant") * count("infant");
        }

        long legsCount() {
            return v.trips.stream().mapToLong(List::size).sum();
        }

        /** What the chosen services add (their tariff's roubles in the order's currency): online check-in, priority support, meals, insurance, the VIP status, extras (priced in it). */
        long services() {
            int n = people();
            // A service bought as an extras item (the app then sends its *_selected flag too) is charged there, once.
            long sum = (onlineReg && !item("online_registration") ? ONLINE_REG * n : 0) + (priority && !item("support") ? PRIORITY_SUPPORT : 0)
                    + (meal && !item("meal") ? MEAL * n * legsCount() : 0) + (long) insurance.size() * INSURANCE * n
                    + (vip ? VIP : 0);
            return in(sum, currency) + (extras == null ? 0 : extras.total(true));
        }

        /** The extras order holds a live item of this group. */
        boolean item(String group) {
            return extras != null && extras.holds(group);
        }

        /** Its extras orders: its own, then those opened after the sale. */
        List<Extras> allExtras() {
            List<Extras> all = new ArrayList<>();
            if (extras != null) all.add(extras);
            all.addAll(later);
            return all;
        }

        long discount() {
            Integer pct = promo == null ? null : PROMO.get(promo.toUpperCase());
            return pct == null ? 0 : fares() * pct / 100;
        }

        /** What the booking costs: its fares, the train seats' carriages above them, the services, less the discount and the bonus used. */
        long total() {
            return Math.max(0, fares() + BookingHandler.carriageSurcharge(this) + services() - discount() - bonusUsed);
        }

        boolean isPaid() {
            return "success".equals(payStatus);
        }

        /** The acquirer declined the booking's last payment: the order is not paid (and can be paid again). */
        boolean declined() {
            return payStates.contains("payment_not_authorize");
        }

        /**
         * Issuing ends a moment after payment: the order then reads as completed (the action the app
         * polls for after ticket_issued); until then it stays ticket_issued.
         */
        void finishIssue() {
            if ("ticket_issued".equals(action) && paidAt != null && Duration.between(paidAt, Instant.now()).toMillis() >= ISSUE_MILLIS)
                action = "completed";
        }

        /**
         * The acquirer's answer after 3-D Secure: the order is paid and its tickets issued; or, for a card the
         * acquirer declines, or whose holder the bank's 3-D Secure page refused (PASSED false), the payment fails and
         * the booking stays booked, unpaid (false).
         */
        boolean completePayment(Backend b) {
            return completePayment(b, true);
        }

        boolean completePayment(Backend b, boolean passed) {
            if (!"pending".equals(payStatus)) return false;
            String declined = !passed ? "payment_error" : "gds".equals(payType) || cardPan == null ? null : DECLINED_CARDS.get(cardPan);
            if (declined != null) {
                payStatus = declined;
                payStates.clear();
                payStates.add("payment_not_authorize");
                action = "ticket_booked";
                return false;
            }
            payStatus = "success";
            payStates.clear();
            payStates.add("authorize");
            paid = total();
            paidAt = Instant.now();
            action = "ticket_issued";
            int i = 0;
            for (JsonElement p : passengers) p.getAsJsonObject().addProperty("ticket_number", "555" + (number.hashCode() & 0xffffff) + (i++));
            Account a = b.account(authToken);
            if (a != null) {
                a.bonus -= Math.min(a.bonus, bonusUsed);
                a.spent += bonusUsed;
                a.addBonus(paid / 100, "order " + number, token);
            }
            // Its extras order is paid with it when it holds items; an empty one stays open for extras bought later.
            if (extras != null && extras.crossale && extras.items.stream().anyMatch(it -> !"deleted".equals(Backend.s(it, "order_item_status")))) extras.completePayment();
            return true;
        }
    }

    /** An extras (ancillary) order bound to a booking: the products added to it and its payment. */
    static final class Extras {
        String token, bookingToken, currency = "RUB", status = "created", payStatus = "payment_created", payDevice;
        boolean crossale = true;
        final List<JsonObject> items = new ArrayList<>();

        long total(boolean crossaleOnly) {
            if (crossaleOnly && !crossale) return 0;
            long sum = 0;
            for (JsonObject it : items) {
                if (!"deleted".equals(Backend.s(it, "order_item_status"))) sum += Backend.n(Backend.obj(it, "price"), "total", 0);
            }
            return sum;
        }

        /** It holds a live item of this group. */
        boolean holds(String group) {
            return items.stream().anyMatch(i -> group.equals(Backend.s(Backend.obj(i, "product"), "group"))
                    && !"deleted".equals(Backend.s(i, "order_item_status")));
        }

        boolean completePayment() {
            status = "completed";
            payStatus = "completed";
            for (JsonObject it : items) if ("added".equals(Backend.s(it, "order_item_status"))) it.addProperty("order_item_status", "delivered");
            return true;
        }
    }

    /** An account: sign-in data, profile, saved passengers and cards, bonus and subscriptions. */
    static final class Account {
        String email, password, accountId, authToken, resetToken, confirmToken, country = "RU", lang = "ru", currency = "RUB";
        boolean confirmed;
        JsonObject profile = new JsonObject();
        JsonArray passengers = new JsonArray();
        final List<JsonObject> cards = new ArrayList<>();
        long bonus, spent;
        final List<JsonObject> bonusLog = new ArrayList<>();
        final Map<String, Boolean> topics = new LinkedHashMap<>();
        final List<JsonObject> priceSubs = new ArrayList<>();
        final Map<String, String> social = new LinkedHashMap<>();
        final List<String> pushTokens = new ArrayList<>();
        final List<String> products = new ArrayList<>();
        /** Subscriptions the account closed, by token (a VIP status is its order's token). */
        final List<String> closedSubscriptions = new ArrayList<>();
        final List<String> outbox = new ArrayList<>();

        void addBonus(long amount, String reason) {
            addBonus(amount, reason, null);
        }

        /** A bonus log entry as the history screen reads it: type (order_add for an order's reward), state, change_amount, time. */
        void addBonus(long amount, String reason, String bookingToken) {
            bonus += amount;
            String time = java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx"));
            bonusLog.add(0, Backend.o("amount", amount, "description", reason, "created_at", Instant.now().toString(),
                    "type", bookingToken != null ? "order_add" : reason.replace(' ', '_'), "state", "done", "change_amount", amount,
                    "time", time, "booking_token", bookingToken));
        }
    }
}
