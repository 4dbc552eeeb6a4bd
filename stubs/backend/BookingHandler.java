package backend;

import static backend.Backend.a;
import static backend.Backend.arr;
import static backend.Backend.b;
import static backend.Backend.list;
import static backend.Backend.n;
import static backend.Backend.o;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Backend.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Booking: an order made from a search variant (create_from_iss), its fare (search_fare), the
 * passengers (reserving_seats), services and payment (book_and_issue), its state (show,
 * ticket_checking), rules, promo codes, cancelling; the extras (cyrovia) orders; and the test
 * acquirer's 3-D Secure page (acs/...), whose form returns to booking/checking/... naming the payment's STATUS: it can
 * refuse the payment, never complete it (only a test's markPaid does).
 */
final class BookingHandler {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private final Backend bk;

    BookingHandler(Backend bk) {
        this.bk = bk;
    }

    void register() {
        bk.route(this::create, "v4/booking/create_from_iss.json");
        bk.route(this::searchFare, "v4/search_fare/new.json");
        bk.route(this::reserve, "v4/reserving_seats/new.json");
        bk.route(this::bookAndIssue, "v4/book_and_issue/new.json");
        bk.route(r -> doc(bk, bk.order(r.s("token"))), "v4/booking/show.json", "v4/ticket_checking/new.json");
        bk.route(this::promo, "v4/promo_code/verify.json");
        bk.route(this::rules, "booking/get_rules.json");
        bk.route(this::cancelPayment, "booking/payment/cancel.json");
        bk.route(this::cancelReservation, "reservation/cancel.json");
        bk.route(this::acs, "acs/*");
        bk.route(this::checking, "booking/checking/*");
        bk.route(this::extrasCreate, "cyrovia/order/create.json");
        bk.route(r -> extrasJson(extras(r)), "cyrovia/order/get.json");
        bk.route(r -> ok("orders", list(bk.order(r.s("booking_token")).allExtras().stream().map(BookingHandler::extrasJson).toList())), "cyrovia/orders.json");
        bk.route(this::groups, "cyrovia/available_groups.json");
        bk.route(this::productsOfGroups, "cyrovia/products.json");
        bk.route(this::addItems, "cyrovia/order/add_items.json");
        bk.route(this::removeItems, "cyrovia/order/remove_items.json");
        bk.route(this::clickToBuy, "cyrovia/order/click_to_buy.json");
    }

    // ---- the booking document, shared by every booking and order answer ----

    static JsonObject city(Data.City c) {
        JsonObject meta = o("in", c.in(), "from", c.from(), "where", c.where());
        return o("city", c.name(), "code", c.code(), "country", c.countryName(), "meta", meta,
                "ru_in", c.in(), "ru_from", c.from(), "ru_where", c.where());
    }

    /** Airports, stations, cities, airlines and aircraft named by an order's legs. */
    static JsonObject codes(List<List<Data.Seg>> trips) {
        JsonObject airports = new JsonObject(), stations = new JsonObject(), cities = new JsonObject();
        JsonObject airlines = new JsonObject(), aircraft = new JsonObject();
        for (List<Data.Seg> trip : trips) {
            for (Data.Seg s : trip) {
                for (String p : List.of(s.from(), s.to())) {
                    Data.City c = Data.city(p);
                    cities.add(c.code(), city(c));
                    if (s.train()) stations.add(p, o("railway_station", Data.PORTS.get(p).name(), "city", city(c)));
                    else airports.add(p, o("airport", Data.PORTS.get(p).name(), "city", city(c), "meta", city(c).get("meta")));
                }
                for (String code : List.of(s.carrier(), s.operator())) airlines.add(code, o("name", Data.AIRLINES.get(code), "code", code, "alliance", null));
                if (s.equipment() != null) aircraft.addProperty(s.equipment(), Data.AIRCRAFT.get(s.equipment()));
            }
        }
        return o("airports", airports, "cities", cities, "airlines", airlines, "aircrafts", aircraft,
                "railway_stations", stations, "bus_stations", new JsonObject());
    }

    /** The fare of one record (trip) for an adult, on the basic or flex fare, in the order's currency. */
    static long recordFare(Data.Order o, int record, boolean flex) {
        long sum = 0;
        for (Data.Seg s : o.v.trips.get(record)) sum += Data.price(s);
        sum = sum * (o.v.cabin.equals("business") ? 3 : o.v.cabin.equals("first") ? 5 : 1) + (record == 0 ? o.repriced : 0);
        return Data.in(flex ? sum * 135 / 100 : sum, o.currency);
    }

    static JsonObject fareVariant(Data.Order o, int record, boolean flex) {
        long adult = recordFare(o, record, flex);
        JsonObject baggage = o("places", flex ? 1 : 0, "weight", flex ? 23 : 0, "hand_weight", 10, "hand_places", 1,
                "hand_length", 55, "hand_width", 40, "hand_height", 20, "booking_code", flex ? "B" : "Y");
        return o("key", (flex ? "flex-" : "basic-") + record, "fare_prices", o("adult", adult, "child", adult * 75 / 100, "infant", adult / 10),
                "baggages", a(baggage), "options", new JsonArray(), "cabin_class", o.v.cabin, "cabin_class_name", o.v.cabin,
                "name", flex ? "Flex" : "Basic", "required_cyrovia", null);
    }

    /** One record's fare quote per reserved passenger, in the passengers' order (none before the reservation); the booking's read of it takes acquiring_markup (and gds_markup when paid through the airline), the order's markup. */
    static JsonArray recordQuotes(Data.Order o, int record) {
        JsonArray out = new JsonArray();
        long adult = recordFare(o, record, o.flex);
        for (int i = 0; i < o.passengers.size(); i++) {
            String age = s(o.passengers.get(i).getAsJsonObject(), "like");
            // A train passenger's quote is their seats' carriage price, as the booking's total takes it.
            long fare = ("child".equals(age) ? adult * 75 / 100 : "infant".equals(age) ? adult / 10 : adult) + carriageSurcharge(o, record, i);
            // Quoted for each way the booking can be paid: the airline's (gds) where it offers one.
            out.add(o("passenger_type", age, "quote", fare, "taxes", 0,
                    "gds_markup", paymentTypes(o).size() > 1 ? o("amount", 0, "discount", 0, "total", fare, "acquiring_amount", 0, "gds_amount", String.valueOf(fare)) : null,
                    "acquiring_markup", o("amount", 0, "discount", 0, "total", fare),
                    "markup", o("amount", 0, "discount", 0, "total", fare)));
        }
        return out;
    }

    static JsonObject doc(Backend bk, Data.Order o) {
        o.finishIssue();
        JsonArray itinerary = new JsonArray(), metric = new JsonArray(), vehicles = new JsonArray(), parts = new JsonArray();
        JsonArray fares = new JsonArray(), quotes = new JsonArray();
        boolean abroad = false;
        for (int t = 0; t < o.v.trips.size(); t++) {
            List<Data.Seg> trip = o.v.trips.get(t);
            metric.add(trip.size());
            vehicles.add(o("record_index", t, "type", trip.get(0).train() ? "train" : "plane"));
            parts.add(o("departure", Data.city(trip.get(0).from()).code(), "arrival", Data.city(trip.get(trip.size() - 1).to()).code(),
                    "date", trip.get(0).dep().toLocalDate().toString()));
            fares.add(a(fareVariant(o, t, false), fareVariant(o, t, true)));
            quotes.add(recordQuotes(o, t));
            for (Data.Seg s : trip) {
                abroad |= !Data.city(s.from()).country().equals("RU") || !Data.city(s.to()).country().equals("RU");
                itinerary.add(o("cabin_class", o.v.cabin, "vehicle", s.train() ? "train" : "plane", "departure_airport", s.from(),
                        "arrival_airport", s.to(), "departure_time", TIME.format(s.dep()), "arrival_time", TIME.format(s.arr()),
                        "flight_time", s.minutes(), "flight_time_sec", s.minutes() * 60, "departure_terminal", null, "arrival_terminal", null,
                        "equipment", s.equipment(), "airline", s.carrier(), "operating_carrier", s.operator(), "flight_number", s.number(),
                        "days", 0, "rule_id", t, "fare_table_exists", true, "night_transfer", false, "airport_change", false, "wait_time", 0,
                        "transit_segment", null, "all_transit_segments", null, "additional_fare", null, "transit_visa", null,
                        "record_index", t, "trip_index", t));
            }
        }
        Data.Account acc = bk.account(o.authToken);
        boolean paid = o.isPaid();
        long total = o.total();
        JsonArray insurance = new JsonArray();
        // KBMV-350: the flight coverage (the product step 2's coverage row offers by that code); each code paid for is charged per passenger,
        // the codes chosen named in selected_codes, as the app reads the booking's insurance (its price counts them).
        for (String code : List.of("insurance_cancel", "insurance_delay", "KBMV-350")) {
            insurance.add(o("code", code, "amount", Data.in(Data.INSURANCE, o.currency), "total", Data.in(Data.INSURANCE, o.currency) * o.people(), "selected", o.insurance.contains(code)));
        }
        JsonObject payment = o("status", o.payStatus, "partial_payment", false, "payment_type", o.payDevice == null ? null : o.payType == null ? "acquiring" : o.payType,
                "pay_device", o.payDevice, "redirect_url", "pending".equals(o.payStatus) && !"gds".equals(o.payType) ? bk.baseUrl() + "acs/" + o.token : null,
                "pay_states", list(o.payStates));
        JsonObject d = ok("action", o.action, "token", o.token, "order_number", o.number, "currency", o.currency, "currency_rate", 1,
                "lang", o.lang, "country", o.country, "anc_order_token", o.extras == null ? "" : o.extras.token,
                "first_order", acc == null || bk.orders.values().stream().noneMatch(x -> x != o && x.isPaid() && o.authToken.equals(x.authToken)),
                "booking_expires_at", o.expires.atOffset(ZoneOffset.UTC).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                "bonus_usage_allowed", acc != null, "bonus_ticket_reward_allowed", true,
                "price_at_search", o("total", o.priceAtSearch, "difference", o.fares() - o.priceAtSearch),
                "requirements", o("additional_reserving_fields", a("birthday", "document", "country"), "passport_number_validation", true,
                        "mileage_card_available", true, "fixed_passengers", false),
                "fixed_passengers", false, "trip_metric", metric, "itinerary", itinerary, "abroad", abroad, "external_flight", false,
                "record_vehicles", vehicles, "codes", codes(o.v.trips),
                "search", o("passengers", o("adult", o.count("adult"), "child", o.count("child"), "infant", o.count("infant"), "children_ages", o.childrenAges),
                        "options", o("cabin_class", o.v.cabin, "agent", "zenvinex", "tag", "mob1000", "locale", o.lang, "country", o.country,
                                "currency", o.currency, "visit_id", o.token, "client_name", "android", "connection_search", true),
                        "parts", parts),
                "available_document_types", o("ru_passport", true, "int_passport", true, "birth_certificate", true),
                "alliance_airlines", new JsonArray(), "plating_carrier", o.v.trips.get(0).get(0).carrier(),
                "fare_variants", fares, "record_quote_details", quotes, "passengers", o.passengers, "rzd_seats", rzdSeats(o),
                "details", o("email", o.email, "phone_number", o.phone),
                "insurance", o("products", insurance, "selected_codes", list(o.insurance)), "payment", payment,
                "available_payment_types", paymentTypes(o), "payment_types_options", paymentOptions(o),
                "vip_status", o("accepted", o.vip, "mode", "offer", "price", Data.in(Data.VIP, o.currency)), "amount", total, "paid_amount", o.paid, "refunded_amount", o.refunded,
                "bonus", o("from_order_amount", total / 100, "use_amount", o.bonusUsed), "used_bonus_amount", o.bonusUsed,
                "account", o("status", o.action.equals("canceled") ? "canceled" : paid ? "completed" : o.declined() ? "not_paid" : o.payDevice != null ? "booked" : o.action, "new_account", false),
                "issued_at", o.paidAt == null ? null : o.paidAt.toString(),
                "refund", o("free_refund_amount", o.flex ? o.fares() : 0, "refund_ticket", o.flex, "selected", false),
                "time_changed", false, "markup", 0, "fare_warnings", new JsonArray(),
                "promo_code", o.promo == null ? null : promoJson(o), "referral_code", o.referral,
                "online_reg", o.onlineReg ? o("selected", true, "amount", Data.in(Data.ONLINE_REG, o.currency) * o.people(), "per_passenger", Data.in(Data.ONLINE_REG, o.currency)) : null,
                "schedule_changes", list(o.scheduleChanges));
        if (o.refundState != null) d.addProperty("refund_status", o.refundState);
        return d;
    }

    /**
     * The seats the railway gives a train record's reserved passengers: each the seat asked for on reserving (its
     * carriage and number), if the carriage's seat map offers it and no one of the booking holds it; in turn, the
     * others the first free seats of the carriage asked for by demand (its requirements' car_number), else of each leg's
     * first carriage (a compartment carriage), as its seat map shows them;
     * none to one the request places with an adult (adult_passenger_index: an infant on their lap). Each is priced at
     * its carriage's fare for the passenger's age (an infant on a lap at their adult's carriage's), in the booking's currency.
     */
    static JsonArray rzdSeats(Data.Order o) {
        JsonArray out = new JsonArray();
        for (int t = 0; t < o.v.trips.size(); t++) {
            List<Data.Seg> trip = o.v.trips.get(t);
            if (!trip.get(0).train() || o.passengers.size() == 0) continue;
            JsonArray applied = new JsonArray(), cars = new JsonArray();
            for (int sgi = 0; sgi < trip.size(); sgi++) {
                Data.Seg leg = trip.get(sgi);
                String[] given = new String[o.passengers.size()];
                JsonObject[] onLap = new JsonObject[given.length];
                int[] wanted = new int[given.length];
                for (JsonElement e : o.rzdAsked) {
                    if (n(e.getAsJsonObject(), "record_index", -1) != t) continue;
                    JsonArray asks = arr(obj(e.getAsJsonObject(), "seats"), "standard").deepCopy();
                    for (JsonElement d : arr(obj(e.getAsJsonObject(), "seats"), "by_demand"))
                        for (JsonElement p : arr(d.getAsJsonObject(), "passengers")) {
                            JsonObject ask = p.getAsJsonObject().deepCopy();
                            if (!ask.has("car_number")) ask.addProperty("car_number", s(obj(d.getAsJsonObject(), "requirements"), "car_number", ""));
                            asks.add(ask);
                        }
                    for (JsonElement p : asks) {
                        JsonObject ask = p.getAsJsonObject();
                        int i = (int) n(ask, "passenger_index", -1), c = s(ask, "car_number", "").matches("\\d{1,2}") ? Integer.parseInt(s(ask, "car_number")) - 1 : -1;
                        String seat = s(ask, "seat_number");
                        boolean theirs = n(ask, "segment_index", -1) == sgi && i >= 0 && i < given.length && given[i] == null && onLap[i] == null;
                        if (theirs && n(ask, "adult_passenger_index", -1) >= 0) onLap[i] = ask;
                        else if (theirs && c >= 0
                                && SearchHandler.onMap(leg, c, seat) && !java.util.Arrays.asList(given).contains(c + "/" + seat)) given[i] = c + "/" + seat;
                        else if (theirs && c >= 0 && c < SearchHandler.CARS.length && seat == null) wanted[i] = c;
                    }
                }
                java.util.Set<String> carsGiven = new java.util.HashSet<>();
                for (int p = 0; p < given.length; p++) {
                    if (onLap[p] != null) {
                        applied.add(o("segment_index", sgi, "passenger_index", p, "adult_passenger_index", n(onLap[p], "adult_passenger_index", -1),
                                "type", "with_adult", "fare_modifier", s(onLap[p], "preferred_tariff_type"), "refundable", true,
                                "carrier_info", o("name", Data.AIRLINES.get(Data.RAIL), "rzd", true),
                                "price", o("total", Data.in(seatFare(leg, SearchHandler.CARS[host(given, onLap[p])][0], s(o.passengers.get(p).getAsJsonObject(), "like")), o.currency), "markup", 0, "currency", o.currency)));
                        continue;
                    }
                    for (int car : new int[] {wanted[p], 0})
                        for (int k = 1; given[p] == null && k <= 9 * Integer.parseInt(SearchHandler.CARS[car][2]); k++) {
                            String seat = String.format("%03d", k);
                            if (SearchHandler.onMap(leg, car, seat) && !java.util.Arrays.asList(given).contains(car + "/" + seat)) given[p] = car + "/" + seat;
                        }
                    int c = Integer.parseInt(given[p].split("/")[0]), per = Integer.parseInt(SearchHandler.CARS[c][2]);
                    String kind = SearchHandler.CARS[c][0], car = String.format("%02d", c + 1), seat = given[p].split("/")[1];
                    applied.add(o("segment_index", sgi, "passenger_index", p, "type", "seat", "car_type", kind, "car_number", car,
                            "service_class", SearchHandler.serviceClass(kind), "seat_number", seat,
                            "seat_type", kind.equals("sedentary") ? "usual" : (Integer.parseInt(seat) - 1) % per % 2 == 0 ? "lower" : "upper",
                            "fare_modifier", "Full", "refundable", true,
                            "carrier_info", o("name", Data.AIRLINES.get(Data.RAIL), "rzd", true),
                            "price", o("total", Data.in(seatFare(leg, kind, s(o.passengers.get(p).getAsJsonObject(), "like")), o.currency), "markup", 0, "currency", o.currency)));
                    if (carsGiven.add(car))
                        cars.add(o("car_number", car, "services", a("bedclothes", "wifi"), "segment_index", sgi, "record_index", t,
                                "service_class", SearchHandler.serviceClass(kind), "carrier_name", Data.AIRLINES.get(Data.RAIL),
                                "has_electronic_registration", true, "is_bedding_selection_possible", !kind.equals("sedentary")));
                }
            }
            out.add(o("record_index", t, "seats", o("preferred_seating", new JsonObject(), "applied_seating", applied, "cars", cars)));
        }
        return out;
    }

    /** The carriage (from 0) of the adult an infant on a lap travels with: the one given them, else the first. */
    private static int host(String[] given, JsonObject onLap) {
        int a = (int) n(onLap, "adult_passenger_index", -1);
        return a >= 0 && a < given.length && given[a] != null ? Integer.parseInt(given[a].split("/")[0]) : 0;
    }

    /** A train leg's fare in a carriage class for an age group: the adult's carriage price, a child's three quarters of it, an infant's a tenth. */
    static long seatFare(Data.Seg leg, String kind, String age) {
        long adult = SearchHandler.carriagePrice(leg, kind);
        return "child".equals(age) ? adult * 75 / 100 : "infant".equals(age) ? adult / 10 : adult;
    }

    /** What the train seats held cost above the booking's fares, which price each train leg as its cheapest class (a seat). */
    static long carriageSurcharge(Data.Order o) {
        return carriageSurcharge(o, -1, -1);
    }

    /** The surcharge of one record's seats for one passenger (-1: every record, every passenger). */
    static long carriageSurcharge(Data.Order o, int record, int passenger) {
        long sum = 0;
        for (JsonElement r : rzdSeats(o)) {
            if (record >= 0 && n(r.getAsJsonObject(), "record_index", 0) != record) continue;
            List<Data.Seg> trip = o.v.trips.get((int) n(r.getAsJsonObject(), "record_index", 0));
            for (JsonElement e : arr(obj(r.getAsJsonObject(), "seats"), "applied_seating")) {
                JsonObject seat = e.getAsJsonObject();
                if (passenger >= 0 && n(seat, "passenger_index", 0) != passenger) continue;
                String age = s(o.passengers.get((int) n(seat, "passenger_index", 0)).getAsJsonObject(), "like");
                sum += n(obj(seat, "price"), "total", 0) - Data.in(seatFare(trip.get((int) n(seat, "segment_index", 0)), "sedentary", age), o.currency);
            }
        }
        return sum;
    }

    /** The airline that charges a card itself through its reservation system (GDS payment) for the bookings it plates. */
    static final String GDS_CARRIER = "SK";

    /** How a booking can be paid: through the agency's acquirer, and through the airline (gds) where it plates the booking. */
    static JsonArray paymentTypes(Data.Order o) {
        return GDS_CARRIER.equals(o.v.trips.get(0).get(0).carrier()) ? a("gds", "acquiring") : a("acquiring");
    }

    /**
     * Each payment type's devices: a rouble booking pays by card or the fast payment system (SBP, a Russian
     * banks' system); a booking in another currency by card, Sofort or iDEAL (its banks listed by country). The
     * airline takes a card only.
     */
    static JsonObject paymentOptions(Data.Order o) {
        boolean rub = "RUB".equals(o.currency);
        JsonObject issuers = o("NL", a(o("bic", "INGBNL2A", "name", "ING"), o("bic", "RABONL2U", "name", "Rabobank")));
        JsonObject acquiring = rub ? o("pay_devices", a("card", "sbp"), "pay_devices_options", o("spb", new JsonObject()))
                : o("pay_devices", a("card", "sofort", "ideal"), "pay_devices_options",
                        o("sofort", new JsonObject(), "ideal", o("pk", "pk_test_ideal", "available_issuers", issuers)));
        JsonObject options = o("acquiring", acquiring);
        if (paymentTypes(o).size() > 1) options.add("gds", o("pay_devices", a("card"), "pay_devices_options", new JsonObject()));
        return options;
    }

    static JsonObject promoJson(Data.Order o) {
        return o("code", o.promo, "absolute", o("amount", o.discount(), "currency", o.currency), "min_order_amount", 0, "minOrderAmount", 0);
    }

    // ---- booking steps ----

    private Object create(Backend.Req r) {
        String id = s(obj(r.body, "ticket"), "solution_search_id");
        Data.Variant v = id == null ? null : Data.variant(id);
        if (v == null) throw new Backend.Fail("wrongToken", "the search variant is gone; search again");
        Data.Order o = new Data.Order();
        o.token = bk.newId("bk");
        o.number = String.valueOf(20_000_000 + bk.ids.incrementAndGet());
        o.v = v;
        o.authToken = r.s("auth_token");
        JsonObject opts = obj(r.body, "options");
        o.lang = s(opts, "locale", "ru");
        o.country = s(opts, "country", "RU");
        o.currency = s(opts, "currency", "RUB");
        o.priceAtSearch = o.fares();
        o.childrenAges = arr(r.body, "children_ages");
        // A booking comes with its extras order: the app requires its token in every booking document.
        o.extras = newExtras(o);
        bk.orders.put(o.token, o);
        return doc(bk, o);
    }

    private Object searchFare(Backend.Req r) {
        Data.Order o = bk.order(r.s("token"));
        for (List<Data.Seg> trip : o.v.trips) {
            for (Data.Seg s : trip) {
                if (Data.seatsLeft(s) < o.people()) throw new Backend.Fail("noSeatsAvailable", "no seats left on " + s.carrier() + s.number());
            }
        }
        if (o.action.equals("created")) o.action = "fare_found";
        return doc(bk, o);
    }

    private Object reserve(Backend.Req r) {
        Data.Order o = bk.order(r.s("token"));
        if (o.isPaid()) throw new Backend.Fail("wrongToken", "the order is paid already");
        if (o.action.equals("canceled")) throw new Backend.Fail("wrongToken", "the booking is cancelled; search again");
        JsonObject group = obj(r.body, "passengers");
        JsonArray passengers = new JsonArray();
        // In the order the app lists (and numbers, as in rzd_seats) its travellers, each age group's passengers in the
        // request's order; any left over last.
        java.util.Map<String, java.util.Iterator<JsonElement>> left = new java.util.HashMap<>();
        for (String age : List.of("adult", "child", "infant")) left.put(age, arr(group, age).iterator());
        for (String age : o.listed()) if (left.get(age).hasNext()) passengers.add(passenger(age, left.get(age).next()));
        for (String age : List.of("adult", "child", "infant")) left.get(age).forEachRemaining(p -> passengers.add(passenger(age, p)));
        if (passengers.size() == 0) throw new Backend.Fail("requestFormat", "no passengers");
        if (o.people() == 0 || passengers.size() > 9) throw new Backend.Fail("requestFormat", "1 to 9 passengers");
        o.passengers = passengers;
        JsonObject details = obj(r.body, "details");
        o.email = s(details, "email", o.email);
        o.phone = s(details, "phone_number", o.phone);
        o.flex = arr(r.body, "additional_fares").toString().contains("flex");
        o.referral = s(r.body, "referral_code");
        o.rzdAsked = arr(r.body, "rzd_seats");
        if (o.authToken == null) o.authToken = r.s("auth_token");
        o.action = "seats_reserved";
        return doc(bk, o);
    }

    /** A reserved passenger of the age group, as the request gives them. */
    private JsonObject passenger(String age, JsonElement e) {
        JsonObject p = e.getAsJsonObject();
        if (s(p, "first_name") == null || s(p, "last_name") == null)
            throw new Backend.Fail("requestFormat", "each passenger needs a first and a last name");
        String birthday = s(p, "birthday");
        return o("id", bk.newId("p"), "like", age, "gender", s(p, "gender"), "first_name", s(p, "first_name"),
                "last_name", s(p, "last_name"), "middle_name", s(p, "middle_name"),
                "birthday", birthday == null ? null : birthday.substring(0, Math.min(10, birthday.length())),
                "country", s(p, "country", "RU"), "document_type", s(p, "document_type"), "passport_number", s(p, "passport_number"),
                "passport_expdate", s(p, "passport_expdate"), "contacts", Backend.get(p, "contacts"),
                "mileage_card", Backend.get(p, "mileage_card"), "service_requests", new JsonArray());
    }

    private Object promo(Backend.Req r) {
        Data.Order o = bk.order(r.s("token"));
        String code = r.s("promo_code");
        // Refused as a real backend refuses them, under the error names the app reads.
        if (code != null && Data.EXPIRED_PROMO.contains(code.toUpperCase())) throw new Backend.Fail("promoCodeExpiredError", "promo code expired");
        if (code == null || !Data.PROMO.containsKey(code.toUpperCase())) throw new Backend.Fail("promoCodeInvalid", "unknown promo code");
        o.promo = code.toUpperCase();
        return ok("data", promoJson(o));
    }

    static boolean luhn(String pan) {
        if (pan == null || !pan.matches("\\d{13,19}")) return false;
        int sum = 0;
        for (int i = 0; i < pan.length(); i++) {
            int dgt = pan.charAt(pan.length() - 1 - i) - '0';
            if (i % 2 == 1) dgt = dgt * 2 > 9 ? dgt * 2 - 9 : dgt * 2;
            sum += dgt;
        }
        return sum % 10 == 0;
    }

    /** Checks a payment's card (new or saved) and returns the pay device. */
    private String payDevice(JsonObject payment, Data.Account acc, Data.Order order) {
        String device = s(payment, "pay_device", "card");
        // The booking's own payment is checked against what its document offers; an extras order pays by card.
        if (order != null) {
            String type = s(payment, "payment_type", "acquiring");
            JsonObject offered = paymentOptions(order).getAsJsonObject(type);
            String shown = device.equals("account_card") ? "card" : device;
            if (offered == null || !offered.getAsJsonArray("pay_devices").toString().contains("\"" + shown + "\""))
                throw new Backend.Fail("paymentError", device + " is not offered for " + type + " payment of this booking");
            order.payType = type;
        }
        JsonObject card = obj(payment, "card");
        // A card payment with no card (the acquiring method) is entered on the acquirer's own page: it waits on 3-D Secure as a given card does.
        if (device.equals("card") && card.size() > 0 && !luhn(s(card, "pan"))) throw new Backend.Fail("paymentError", "card number is not valid");
        if (order != null) order.cardPan = device.equals("card") ? s(card, "pan") : null;
        if (device.equals("account_card")) {
            String id = s(card, "account_card_id");
            if (acc == null || acc.cards.stream().noneMatch(c -> s(c, "id").equals(id))) throw new Backend.Fail("paymentError", "no such saved card");
        }
        return device;
    }

    private Object bookAndIssue(Backend.Req r) {
        Data.Order o = bk.order(r.s("token"));
        if (o.passengers.size() == 0) throw new Backend.Fail("requestFormat", "reserve seats first");
        if (o.isPaid()) return doc(bk, o);
        Data.Account acc = bk.account(r.s("auth_token") != null ? r.s("auth_token") : o.authToken);
        o.payDevice = payDevice(obj(r.body, "payment"), acc, o);
        o.insurance.clear();
        for (JsonElement c : arr(r.body, "insurance_codes")) o.insurance.add(c.getAsString());
        o.onlineReg = b(r.body, "online_reg_selected");
        o.priority = b(r.body, "zenre_tro_selected");
        o.meal = b(r.body, "meal_selected");
        o.vip = b(obj(r.body, "vip_status"), "accepted");
        String promo = r.s("promo_code");
        // The payment's own code is the booking's: a verified code taken off in the app (none sent) gives no discount.
        o.promo = promo != null && Data.PROMO.containsKey(promo.toUpperCase()) ? promo.toUpperCase() : null;
        long wanted = n(obj(r.body, "bonus"), "use_amount", 0);
        o.bonusUsed = acc == null ? 0 : Math.max(0, Math.min(wanted, Math.min(acc.bonus, o.fares() / 2)));
        // Repriced by the airline since (Backend.changePrice): the payment is refused once, naming the total before and after.
        if (o.priceRise != 0) {
            long rise = o.priceRise;
            o.priceRise = 0;
            return o("status", "fail", "error", "priceIncreased", "message", "the fare's price has changed", "old_amount", o.total() - rise, "new_amount", o.total());
        }
        if (acc != null && o.authToken == null) o.authToken = acc.authToken;
        o.payStatus = "pending";
        o.payStates.clear();
        boolean gds = "gds".equals(o.payType), tds = !gds && !o.payDevice.equals("sbp");
        o.payStates.add(gds ? "need_confirm" : tds ? "need_tds" : "need_spb");
        // A card waits on 3-D Secure: the acquirer has accepted it (success) and names its page, as the app reads a card's answer.
        // A card given to the airline (gds) is accepted there and charged by the airline: no page, it waits on the airline's confirmation.
        o.action = gds ? "gds_payment_accepted" : tds ? "payment_accepted" : "payment_accepting";
        JsonObject d = doc(bk, o);
        if (tds || gds) obj(d, "payment").addProperty("status", "success");
        return d;
    }

    private Object rules(Backend.Req r) {
        Data.Order o = bk.order(r.s("token"));
        JsonArray rules = new JsonArray();
        for (int t = 0; t < o.v.trips.size(); t++) {
            String refund = o.flex ? "Refund before departure: fare returned less a fee of " + Data.in(Data.SERVICE_FEE, o.currency) / 100 + " " + o.currency + " per passenger."
                    : "Refund before departure: taxes only (20% of the fare).";
            String exchange = o.flex ? "Exchange allowed without a fee, fare difference paid." : "Exchange not allowed.";
            rules.add(o("rule_id", t, "sections", a(o("index", 0, "title", "Refund", "texts", a(refund)),
                    o("index", 1, "title", "Exchange", "texts", a(exchange))), "penalties", a(refund, exchange)));
        }
        return ok("rules", rules);
    }

    private Object cancelPayment(Backend.Req r) {
        Data.Order o = bk.order(r.s("token"));
        if (!"pending".equals(o.payStatus)) throw new Backend.Fail("wrongToken", "no payment in progress");
        o.payStatus = "canceled";
        o.payStates.clear();
        o.payStates.add("canceled");
        o.action = "seats_reserved";
        return ok();
    }

    private Object cancelReservation(Backend.Req r) {
        Data.Order o = bk.order(r.s("token"));
        if (o.isPaid()) throw new Backend.Fail("wrongToken", "a paid order is refunded, not cancelled");
        o.action = "canceled";
        o.payStatus = null;
        o.payStates.clear();
        return ok();
    }

    /** The test acquirer's 3-D Secure page: it shows the pending payment; a booking's has a form that returns to the app, or refuses the payment. Only the test's markPaid completes it. */
    private Object acs(Backend.Req r) {
        String token = r.path.substring("acs/".length());
        Data.Order o = bk.orders.get(token);
        Data.Extras x = o != null ? null : bk.orders.values().stream().flatMap(or -> or.allExtras().stream())
                .filter(e -> e.token.equals(token)).findFirst().orElse(null);
        if (o == null && x == null) return new Backend.Raw(404, "text/plain", "unknown payment".getBytes(StandardCharsets.UTF_8));
        String state = o != null ? o.payStatus : x.payStatus;
        long amount = o != null ? o.total() : x.total(false);
        String html = "<html><body><h1>Test acquirer</h1><p>3-D Secure check for payment " + token + ", amount " + amount / 100.0
                + " " + (o != null ? o.currency : x.currency) + ".</p><p>State: " + state + ".</p>" + (o == null ? "" : "<form method=\"post\" action=\"" + bk.baseUrl() + "booking/checking/" + token
                + "\"><button name=\"answer\" value=\"return\">Return</button><button name=\"answer\" value=\"refuse\">Refuse</button></form>") + "</body></html>";
        return new Backend.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The page the bank returns to: a refusal (answer=refuse) fails the booking's payment; STATUS names the outcome (FAILED unless paid). */
    private Object checking(Backend.Req r) {
        Data.Order o = bk.orders.get(r.path.substring("booking/checking/".length()));
        if (o == null) return new Backend.Raw(404, "text/plain", "unknown payment".getBytes(StandardCharsets.UTF_8));
        if ("answer=refuse".equals(new String(r.raw, StandardCharsets.UTF_8))) o.completePayment(bk, false);
        boolean paid = "success".equals(o.payStatus);
        String html = "<html><body><form><input type=\"hidden\" name=\"STATUS\" value=\"" + (paid ? "SUCCESS" : "FAILED") + "\"></form></body></html>";
        return new Backend.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- extras (cyrovia) ----

    private Data.Extras extras(Backend.Req r) {
        String token = r.s("order_token");
        for (Data.Order o : bk.orders.values()) for (Data.Extras x : o.allExtras()) if (x.token.equals(token)) return x;
        throw new Backend.Fail("orderNotFound", "no extras order " + token);
    }

    private Object extrasCreate(Backend.Req r) {
        Data.Order o = bk.order(r.s("booking_token"));
        if (o.extras == null) o.extras = newExtras(o);
        // Once its latest extras order is paid (with the booking or after the sale), what is wanted next goes into a new open one.
        List<Data.Extras> all = o.allExtras();
        Data.Extras x = all.get(all.size() - 1);
        if (x.status.equals("completed")) o.later.add(x = newExtras(o));
        // An open extras order sells post-sale once the booking is paid.
        x.crossale = !o.isPaid();
        return extrasJson(x);
    }

    private Data.Extras newExtras(Data.Order o) {
        Data.Extras x = new Data.Extras();
        x.token = bk.newId("anc");
        x.bookingToken = o.token;
        x.currency = o.currency;
        return x;
    }

    static JsonObject extrasJson(Data.Extras x) {
        JsonArray items = list(x.items);
        JsonObject order = o("order_token", x.token, "booking_token", x.bookingToken, "order_status", x.status,
                "payment_status", x.payStatus, "delivery_status", "ready_to_delivery", "total_price", x.total(false),
                "currency", x.currency, "order_items", items,
                "payment", x.payDevice == null ? null : o("status", x.status.equals("completed") ? "success" : "fail",
                        "pay_device", x.payDevice, "redirect_url", null));
        JsonObject answer = order.deepCopy();
        answer.addProperty("status", "success");
        answer.add("order", order);
        return answer;
    }

    /** The extras one can buy for a booking: per passenger and leg, from the stand-in's tariff. */
    static JsonArray products(Data.Order o, Data.Extras x) {
        JsonArray out = new JsonArray();
        String flow = x.crossale ? "crossale" : "postsale";
        int pax = Math.max(1, o.people());
        for (int p = 0; p < pax; p++) {
            for (int t = 0; t < o.v.trips.size(); t++) {
                List<Data.Seg> trip = o.v.trips.get(t);
                boolean train = trip.get(0).train();
                if (!train) {
                    // One checked bag for the record, on the fare chosen for it.
                    JsonObject bag = o("kind", "luggage", "weight", 23, "height", null, "length", null, "width", null, "max_sum_size", 203);
                    JsonObject baggage = product(x, flow, "additional_baggage", "additional_baggage", "Baggage 23 kg", Data.BAGGAGE, p, t, -1, null,
                            o("baggage_params", o("kind", "luggage", "bags", a(bag)), "vehicle_types", a("plane")));
                    obj(obj(baggage, "offer_position"), "target").addProperty("fare_variant_key", (o.flex ? "flex-" : "basic-") + t);
                    out.add(baggage);
                }
                for (int sgi = 0; sgi < trip.size(); sgi++) {
                    Data.Seg s = trip.get(sgi);
                    if (train) {
                        // Bedding is sold by carriage (those whose seat map allows choosing it: not the sedentary), for the passengers
                        // seated by demand in it.
                        for (int c = 0; p == 0 && c < SearchHandler.CARS.length; c++) {
                            String kind = SearchHandler.CARS[c][0];
                            if (kind.equals("sedentary")) continue;
                            JsonObject bedding = product(x, flow, "bedding_selection", "rzd_bedding", "Bedding", Data.BEDDING, -1, t, sgi, s,
                                    o("car_number", String.format("%02d", c + 1), "service_class", SearchHandler.serviceClass(kind), "type", "by_demand", "vehicle_types", a("train")));
                            JsonArray all = new JsonArray();
                            for (int q = 0; q < pax; q++) all.add(q);
                            obj(obj(bedding, "offer_position"), "target").add("passenger_indexes", all);
                            JsonObject schema = obj(obj(bedding, "offer_position"), "target_schema");
                            schema.addProperty("passenger_indexes", true);
                            schema.addProperty("order", false);
                            out.add(bedding);
                        }
                        continue;
                    }
                    // A meal names its dish (meal_params) and the fare it is served on, as the app's parser reads them.
                    JsonObject meal = product(x, flow, "meal", "meal", "Hot meal", Data.MEAL, p, t, sgi, s, o("name", "Hot meal",
                            "meal_params", o("meals", o("kind", "hot", "title", o("ru", "Горячее питание", "en", "Hot meal"), "info", "A hot meal on board", "multiselect", false)),
                            "vehicle_types", a("plane")));
                    obj(obj(meal, "offer_position"), "target").addProperty("fare_variant_key", (o.flex ? "flex-" : "basic-") + t);
                    out.add(meal);
                    // Each seat the airline sells on the leg, described as the app's seat offer reads it (its type, row and letter).
                    for (int row = 1; row <= SearchHandler.rows(s); row++) {
                        for (char col : "ABCDEF".toCharArray()) {
                            boolean window = col == 'A' || col == 'F';
                            if (SearchHandler.sold(s, row + "" + col))
                                out.add(product(x, flow, "seat_selection", "seat", "Seat " + row + col, window ? Data.SEAT_WINDOW : Data.SEAT, p, t, sgi, s,
                                        o("seat", o("type", window ? "window" : "standard", "row", row, "position", String.valueOf(col)), "vehicle_types", a("plane"))));
                        }
                    }
                }
            }
            // Online check-in, on a booking with a flight, names the seat the traveller would like (position along and across the cabin):
            // one offer for each position the traveller may choose.
            for (String along : o.v.trips.stream().anyMatch(t -> !t.get(0).train()) ? new String[] {"front", "middle", "back"} : new String[0])
                for (String across : new String[] {"window", "middle", "aisle"})
                    out.add(product(x, flow, "online_registration", "online_registration", "Online check-in", Data.ONLINE_REG, p, -1, -1, null,
                            o("position", o("along", along, "across", across), "vehicle_types", a("plane"))));
        }
        // Priority support names its tariff in its description's title, as the app's parser reads it.
        out.add(product(x, flow, "support", "priority_support", "Priority support", Data.PRIORITY_SUPPORT, -1, -1, -1, null,
                o("title", "standard", "vehicle_types", vehicles(o))));
        // The connection guarantee, for the whole order, on a booking with a flight.
        if (o.v.trips.stream().anyMatch(t -> !t.get(0).train()))
            out.add(product(x, flow, "virtual_interline_insurance", "virtual_interline_insurance", "Connection guarantee", Data.GUARANTEE, -1, -1, -1, null,
                    o("vehicle_types", a("plane"))));
        // What another extras order of the booking has bought (a group for its traveller, trip and leg) is not offered again.
        List<String> bought = new ArrayList<>();
        for (Data.Extras other : o.allExtras()) if (other != x && other.status.equals("completed"))
            for (JsonObject it : other.items) if (!"deleted".equals(s(it, "order_item_status"))) bought.add(target(obj(it, "product")));
        out.asList().removeIf(e -> bought.contains(target(e.getAsJsonObject())));
        // A passenger's product names the passenger's age group too, as the app maps baggage and meals by it; each is priced in the booking's currency.
        for (JsonElement e : out) {
            JsonObject price = obj(e.getAsJsonObject(), "price");
            price.addProperty("total", Data.in(n(price, "total", 0), o.currency));
            price.addProperty("currency", o.currency);
            JsonObject target = obj(obj(e.getAsJsonObject(), "offer_position"), "target");
            if (!target.get("passenger_index").isJsonNull()) target.addProperty("passenger_type", age(o, target.get("passenger_index").getAsInt()));
        }
        return out;
    }

    /** A product's group and whom it is for: its traveller, trip and leg. */
    private static String target(JsonObject product) {
        JsonObject t = obj(obj(product, "offer_position"), "target");
        return s(product, "group") + ":" + t.get("passenger_index") + ":" + t.get("trip_index") + ":" + t.get("segment_index");
    }

    /** The kinds of transport the order travels by: plane, train or both. */
    static JsonArray vehicles(Data.Order o) {
        JsonArray kinds = new JsonArray();
        if (o.v.trips.stream().anyMatch(t -> !t.get(0).train())) kinds.add("plane");
        if (o.v.trips.stream().anyMatch(t -> t.get(0).train())) kinds.add("train");
        return kinds;
    }

    /** The age group of the order's passenger p: as reserved, or as the app lists its travellers (else by the search's counts, adults first) before that. */
    static String age(Data.Order o, int p) {
        if (p < o.passengers.size()) return s(o.passengers.get(p).getAsJsonObject(), "like");
        if (o.childrenAges.size() > 0 && p < o.listed().size()) return o.listed().get(p);
        return p < o.count("adult") ? "adult" : p < o.count("adult") + o.count("child") ? "child" : "infant";
    }

    private static JsonObject product(Data.Extras x, String flow, String group, String subgroup, String title, long price,
                                      int pax, int trip, int seg, Data.Seg leg, JsonObject description) {
        String token = String.join(":", x.token, group, String.valueOf(pax), String.valueOf(trip), String.valueOf(seg))
                + (description.has("car_number") ? ":" + s(description, "car_number") : "")
                + (description.has("seat") ? ":" + s(obj(description, "seat"), "row") + s(obj(description, "seat"), "position") : "")
                + (description.has("position") ? ":" + s(obj(description, "position"), "along") + "-" + s(obj(description, "position"), "across") : "");
        boolean selected = x.items.stream().anyMatch(i -> token.equals(s(obj(i, "product"), "token")) && !"deleted".equals(s(i, "order_item_status")));
        List<String> required = new ArrayList<>();
        if (pax >= 0) required.add("passenger_index");
        if (trip >= 0) required.add("trip_index");
        if (seg >= 0) required.add("segment_index");
        return o("available", true, "description", description, "group", group, "flow_type", flow,
                "offer_position", o("target", o("passenger_index", pax < 0 ? null : pax, "trip_index", trip < 0 ? null : trip,
                                "record_index", trip < 0 ? null : trip, "segment_index", seg < 0 ? null : seg, "leg_id", leg == null ? null : leg.id()),
                        "target_schema", o("order", pax < 0, "passenger_index", pax >= 0, "trip_index", trip >= 0, "record_index", trip >= 0,
                                "passenger_type", pax >= 0, "segment_index", seg >= 0)),
                "offer_position_schema", o("required", required), "price", o("total", price, "currency", "RUB"),
                "selected", selected, "subgroup", subgroup, "title", title, "token", token, "unavailable_reason", null);
    }

    /** The products of the groups asked for (all of them when the request names none). */
    private Object productsOfGroups(Backend.Req r) {
        Data.Extras x = extras(r);
        JsonArray wanted = arr(r.body, "groups"), out = new JsonArray();
        for (JsonElement p : products(bk.order(x.bookingToken), x)) {
            if (wanted.size() == 0 || wanted.contains(p.getAsJsonObject().get("group"))) out.add(p);
        }
        return ok("products", out);
    }

    private Object groups(Backend.Req r) {
        Data.Extras x = extras(r);
        JsonArray groups = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonElement e : products(bk.order(x.bookingToken), x)) {
            JsonObject p = e.getAsJsonObject();
            if (seen.contains(s(p, "group"))) continue;
            seen.add(s(p, "group"));
            groups.add(o("group", s(p, "group"), "flow_type", s(p, "flow_type"), "subgroups", a(s(p, "subgroup"))));
        }
        return ok("available_groups", groups);
    }

    /** Adds products by token; returns the new items and the order. */
    private JsonArray add(Data.Extras x, JsonArray wanted) {
        if (x.status.equals("completed")) throw new Backend.Fail("orderFrozen", "the extras order is paid");
        JsonArray offered = products(bk.order(x.bookingToken), x), added = new JsonArray();
        for (JsonElement w : wanted) {
            String token = s(w.getAsJsonObject(), "token");
            JsonObject product = null;
            for (JsonElement p : offered) if (token != null && token.equals(s(p.getAsJsonObject(), "token"))) product = p.getAsJsonObject();
            if (product == null) throw new Backend.Fail("offersNotFormed", "no product " + token);
            if (b(product, "selected")) continue;
            product.addProperty("selected", true);
            JsonObject item = o("token", bk.newId("item"), "price", product.get("price"), "order_item_status", "added", "qty", 1,
                    "product", product, "status", "success");
            x.items.add(item);
            added.add(item);
        }
        x.status = "formed";
        return added;
    }

    private Object addItems(Backend.Req r) {
        Data.Extras x = extras(r);
        JsonArray added = add(x, arr(r.body, "products"));
        JsonObject answer = extrasJson(x);
        answer.add("order_items", added);
        return answer;
    }

    private Object removeItems(Backend.Req r) {
        Data.Extras x = extras(r);
        if (x.status.equals("completed")) throw new Backend.Fail("orderFrozen", "the extras order is paid");
        for (JsonElement t : arr(r.body, "order_item_tokens")) {
            for (JsonObject it : x.items) {
                if (t.getAsString().equals(s(it, "token"))) {
                    it.addProperty("order_item_status", "deleted");
                    obj(it, "product").addProperty("selected", false);
                }
            }
        }
        return extrasJson(x);
    }

    /**
     * Buys extras after the booking is paid: the acquirer charges the card at once (the app opens no bank page for extras),
     * or declines it (Data.DECLINED_CARDS) as a payment error; the declined order stays open, its payment failed.
     */
    private Object clickToBuy(Backend.Req r) {
        Data.Extras x = extras(r);
        add(x, arr(r.body, "products"));
        if (x.total(false) == 0) throw new Backend.Fail("requestFormat", "nothing to pay");
        JsonObject payment = obj(r.body, "payment");
        x.payDevice = payDevice(payment, bk.account(r.s("auth_token")), null);
        x.crossale = false;
        if (Data.DECLINED_CARDS.containsKey(s(obj(payment, "card"), "pan"))) {
            x.payStatus = "payment_failed";
            throw new Backend.Fail("paymentError", "the card is declined");
        }
        x.completePayment();
        return extrasJson(x);
    }
}
