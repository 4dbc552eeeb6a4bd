package backend;

import static backend.Backend.a;
import static backend.Backend.arr;
import static backend.Backend.n;
import static backend.Backend.o;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Backend.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Search: flights and trains for a route and date (frontend_search), the price map and the low
 * price calendars (lpc, api/one_way, api/round_trip), the sun side of a flight (call), the seat
 * maps of planes and trains, citizenships. Everything comes from Data's generated legs.
 */
final class SearchHandler {
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private final Backend bk;

    SearchHandler(Backend bk) {
        this.bk = bk;
    }

    void register() {
        bk.route(this::search, "frontend_search");
        bk.route(this::priceMap, "lpc");
        bk.route(this::oneWayCalendar, "api/one_way");
        bk.route(this::roundTripCalendar, "api/round_trip");
        bk.route(this::sunSide, "call");
        bk.route(this::planeSeats, "fetch/seats_map.json");
        bk.route(this::trainSeats, "fetch/v2/rzd_seats_map.json");
        bk.route(r -> {
            JsonArray list = new JsonArray();
            Data.CITIES.values().stream().map(Data.City::country).distinct().forEach(code -> {
                Data.City c = Data.CITIES.values().stream().filter(x -> x.country().equals(code)).findFirst().orElseThrow();
                list.add(o("name", c.countryName(), "code", code, "name_loc", o("en", c.countryName())));
            });
            return ok("available_citizenships", list);
        }, "booking/get_citizenships.json");
    }

    static LocalDate date(String s) {
        return s == null || s.length() < 10 ? null : LocalDate.parse(s.substring(0, 10));
    }

    /** Flights and trains of each trip's route and date, combined into variants. */
    private Object search(Backend.Req r) {
        JsonObject travelers = obj(r.body, "travelers");
        int adults = (int) n(travelers, "adult", 1), children = (int) n(travelers, "child", 0), infants = (int) n(travelers, "infant", 0);
        String cabin = s(r.body, "cabin", "economy"), cur = s(r.body, "currency", "RUB");
        List<List<List<Data.Seg>>> perTrip = new ArrayList<>();
        for (JsonElement t : arr(r.body, "trips")) {
            JsonObject trip = t.getAsJsonObject();
            LocalDate day = date(s(trip, "date") != null ? s(trip, "date") : s(obj(trip, "dateRange"), "start"));
            String dep = s(trip, "departure", ""), arr = s(trip, "arrival", "");
            // The app sends railway stations as "Rzd:<numeric code>": such a trip is a train search,
            // answered by the trains that run between those stations on that day.
            boolean rail = dep.startsWith(RZD) || arr.startsWith(RZD);
            List<List<Data.Seg>> ways = Data.routes(dep.replace(RZD, ""), arr.replace(RZD, ""), day);
            if (rail) ways.removeIf(w -> w.size() > 1 || !w.get(0).train() || !station(w.get(0).from(), dep) || !station(w.get(0).to(), arr));
            if (!cabin.equals("economy")) ways.removeIf(w -> w.stream().anyMatch(Data.Seg::train));
            // A leg carries the wait for the next leg of its way (transfer_duration) and the app keys
            // legs by id: a first leg joins one next leg only.
            java.util.Set<String> joined = new java.util.HashSet<>();
            ways.removeIf(w -> w.size() > 1 && !joined.add(w.get(0).id()));
            perTrip.add(ways);
        }
        List<List<List<Data.Seg>>> combos = new ArrayList<>();
        combos.add(new ArrayList<>());
        for (List<List<Data.Seg>> ways : perTrip) {
            List<List<List<Data.Seg>>> next = new ArrayList<>();
            for (List<List<Data.Seg>> c : combos) {
                for (List<Data.Seg> way : ways) {
                    List<Data.Seg> last = c.isEmpty() ? null : c.get(c.size() - 1);
                    if (last != null && !way.get(0).dep().isAfter(last.get(last.size() - 1).arr().plusHours(2))) continue;
                    List<List<Data.Seg>> copy = new ArrayList<>(c);
                    copy.add(way);
                    if (next.size() < 40) next.add(copy);
                }
            }
            combos = next;
        }
        if (perTrip.isEmpty()) combos.clear();
        JsonArray variants = new JsonArray();
        JsonObject flights = new JsonObject(), ports = new JsonObject(), cities = new JsonObject(), countries = new JsonObject();
        JsonObject carriers = new JsonObject(), aircraft = new JsonObject();
        for (List<List<Data.Seg>> c : combos) {
            Data.Variant v = Data.variant(c, cabin, adults, children, infants);
            // Trips without seats for the whole party are not found (booking them is refused: BookingHandler.searchFare).
            if (v.seats < adults + children + infants) continue;
            JsonArray segs = new JsonArray();
            for (List<Data.Seg> trip : c) {
                JsonArray ids = new JsonArray();
                for (int i = 0; i < trip.size(); i++) {
                    Data.Seg leg = trip.get(i);
                    ids.add(leg.id());
                    flights.add(leg.id(), segment(leg, i + 1 < trip.size() ? trip.get(i + 1) : null));
                    for (String p : List.of(leg.from(), leg.to())) {
                        Data.City city = Data.city(p);
                        ports.add(p, o("name", Data.PORTS.get(p).name(), "city_code", city.code()));
                        cities.add(city.code(), o("name", city.name(), "country_code", city.country(),
                                "name_cases", o("in", city.in(), "from", city.from(), "where", city.where())));
                        countries.add(city.country(), o("name", city.countryName()));
                    }
                    for (String code : List.of(leg.carrier(), leg.operator())) carriers.add(code, o("name", Data.AIRLINES.get(code), "rzd", leg.train()));
                    if (leg.equipment() != null) aircraft.add(leg.equipment(), o("name", Data.AIRCRAFT.get(leg.equipment())));
                }
                segs.add(o("flights", ids));
            }
            // SK's fares include a checked bag (other carriers' Basic fares none), as a real backend
            // sends each variant's allowance: its flights alone carry one.
            JsonObject bag = c.stream().flatMap(List::stream).allMatch(l -> l.carrier().equals("SK"))
                    ? o("count", 1, "weight", 23) : o("count", 0, "weight", 0);
            // Each price in the currency the request names, at the stand-in's rate.
            long total = Data.in(priceFor(v.adultPrice, adults, children, infants), cur);
            long flexTotal = Data.in(priceFor(v.adultPrice * 135 / 100, adults, children, infants), cur);
            JsonObject basic = o("name", "Basic", "total_seats_left", v.seats, "price", o("amount", total / 100.0, "currency", cur),
                    "baggage", bag, "hand_luggage", o("weight", 10, "count", 1));
            JsonObject flex = o("name", "Flex", "total_seats_left", v.seats, "price", o("amount", flexTotal / 100.0, "currency", cur),
                    "baggage", o("count", 1, "weight", 23), "hand_luggage", o("weight", 10, "count", 1));
            // A trains-only variant is sold by carriage class (named as the app reads them), each at
            // the price the train's seat map charges; other variants by fare.
            boolean trains = c.stream().flatMap(List::stream).allMatch(Data.Seg::train);
            JsonArray subvariants = trains ? new JsonArray() : a(basic, flex);
            if (trains) {
                for (String[] kind : CARRIAGES) {
                    long adult = c.stream().flatMap(List::stream).mapToLong(l -> carriagePrice(l, kind[0])).sum();
                    subvariants.add(o("name", kind[1], "total_seats_left", v.seats,
                            "price", o("amount", Data.in(priceFor(adult, adults, children, infants), cur) / 100.0, "currency", cur),
                            "baggage", o("count", 1, "weight", 36), "hand_luggage", o("weight", 10, "count", 1)));
                }
            }
            variants.add(o("id", v.id, "price", o("amount", total / 100.0, "currency", cur), "seats_left", v.seats,
                    "baggage", bag, "segments", segs,
                    "subvariants_by_segments", a(o("segments", segs, "subvariants", subvariants))));
        }
        return o("variants", variants, "flights", flights, "aircrfats", aircraft, "airlines", carriers, "anyports", ports,
                "cities", cities, "countries", countries, "advertisements", new JsonArray());
    }

    /** A train's carriage classes: the seat map's car type, the name the search gives it, the seats of a compartment. */
    static final String[][] CARRIAGES = {{"compartment", "Купе", "4"}, {"reserved_seat", "Плацкарт", "6"}, {"sedentary", "Сидячий", "4"}};

    /** A train's carriages, numbered from 01: one of each class, then a second compartment carriage nearly sold out (one free seat left). */
    static final String[][] CARS = {CARRIAGES[0], CARRIAGES[1], CARRIAGES[2], CARRIAGES[0]};

    /** Whether the train leg's seat in carriage C (from 0) was sold before the stand-in's own bookings. */
    static boolean sold(Data.Seg leg, int c, String seat) {
        return Math.abs((leg.id() + c + seat).hashCode()) % 4 == 0;
    }

    /** Whether the train leg's carriage C (from 0) offers the seat on its seat map (trainSeats): one of its seats, not sold, the nearly sold-out carriage's first free one. */
    static boolean onMap(Data.Seg leg, int c, String seat) {
        for (int n = 1; c < CARS.length && n <= 9 * Integer.parseInt(CARS[c][2]); n++) {
            String s = String.format("%03d", n);
            if (sold(leg, c, s)) continue;
            if (s.equals(seat)) return true;
            if (c == CARRIAGES.length) return false;
        }
        return false;
    }

    /** The service class of a carriage class's carriages. */
    static String serviceClass(String kind) {
        return kind.equals("compartment") ? "2K" : kind.equals("reserved_seat") ? "3E" : "2S";
    }

    /** The adult fare of a train leg in a carriage class: a compartment costs twice a seat, a reserved berth 1.3 times. */
    static long carriagePrice(Data.Seg leg, String kind) {
        long base = Data.price(leg);
        return kind.equals("compartment") ? base * 2 : kind.equals("reserved_seat") ? base * 13 / 10 : base;
    }

    /** The prefix of a railway station's code in a search request. */
    static final String RZD = "Rzd:";

    /** Whether a leg's end is the requested place: that station itself, or any place of that city. */
    private static boolean station(String legEnd, String requested) {
        return requested.startsWith(RZD) ? legEnd.equals(requested.substring(RZD.length())) : Data.city(legEnd) == Data.city(requested);
    }

    static long priceFor(long adult, int adults, int children, int infants) {
        return adult * adults + adult * 75 / 100 * children + adult / 10 * infants;
    }

    /** A leg as the search answers it; NEXT, the way's next leg (null for its last), sets the transfer time in minutes. */
    private static JsonObject segment(Data.Seg leg, Data.Seg next) {
        return o("arrival", leg.to(), "arrival_datetime", zoned(leg.arr(), leg.to()), "departure", leg.from(),
                "departure_datetime", zoned(leg.dep(), leg.from()), "duration", leg.minutes(), "equipment", leg.equipment(),
                "marketing_carrier", leg.carrier(), "night_transfer", false,
                "transfer_duration", next == null ? null : java.time.Duration.between(leg.arr(), next.dep()).toMinutes(),
                "number", leg.number(), "transport_number", leg.carrier() + leg.number(), "operating_carrier", leg.operator(),
                "virtual_connection", next != null && next.train() != leg.train(), "transit_visa", false, "tech_stops", new JsonArray(),
                "transport_kind", leg.train() ? "train" : "airplane", "electronic_registration", leg.train(),
                "initial_station", leg.train() ? leg.from() : null, "final_station", leg.train() ? leg.to() : null);
    }

    /** A leg's local time with its city's UTC offset and milliseconds: the app reads segment times as ISO date-times. */
    static String zoned(LocalDateTime t, String port) {
        String zone = switch (Data.city(port).country()) { case "GE" -> "Asia/Tbilisi"; case "TR" -> "Europe/Istanbul"; default -> "Europe/Moscow"; };
        return t.atZone(java.time.ZoneId.of(zone)).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"));
    }

    /** The cheapest leg of a day, optionally planes only; 0 when none flies. */
    static long cheapest(String from, String to, LocalDate day, boolean planesOnly) {
        return Data.legs(from, to, day).stream().filter(s -> !planesOnly || !s.train())
                .mapToLong(Data::price).min().orElse(0);
    }

    /** GET lpc?from&to&departure_date[]&return_date[]&roundtrip: the lowest price of each date, in whole roubles (an Integer in the app). */
    private Object priceMap(Backend.Req r) {
        String from = r.q("from"), to = r.q("to");
        boolean round = "true".equals(r.q("roundtrip"));
        JsonArray prices = new JsonArray();
        for (String d : r.qs("departure_date")) {
            long out = cheapest(from, to, date(d), "true".equals(r.q("direct")));
            JsonArray back = new JsonArray();
            if (round) {
                for (String rd : r.qs("return_date")) {
                    long ret = cheapest(to, from, date(rd), false);
                    if (ret > 0 && out > 0 && !date(rd).isBefore(date(d))) back.add(o("date", rd, "price", (out + ret) / 100));
                }
            }
            if (out > 0) prices.add(o("date", d, "price", out / 100, "return_dates", round ? back : null));
        }
        return o("prices", prices);
    }

    static LocalDate[] range(JsonObject range) {
        LocalDate start = date(s(range, "start", s(range, "from"))), end = date(s(range, "end", s(range, "to")));
        return new LocalDate[] {start, end == null || end.isBefore(start) ? start : end.isAfter(start.plusDays(62)) ? start.plusDays(62) : end};
    }

    private static JsonArray dayPrices(String from, String to, LocalDate day, long add, String currency) {
        List<Data.Seg> legs = Data.legs(from, to, day);
        JsonArray variants = new JsonArray();
        long cheapest = legs.stream().mapToLong(Data::price).min().orElse(0);
        long avia = legs.stream().filter(s -> !s.train()).mapToLong(Data::price).min().orElse(0);
        if (cheapest > 0) {
            variants.add(o("type", "cheapest", "currency", currency, "amount", Data.in(cheapest + add, currency)));
            variants.add(o("type", "direct", "currency", currency, "amount", Data.in(cheapest + add, currency)));
            variants.add(o("type", "avia", "currency", currency, "amount", Data.in(avia + add, currency)));
        }
        return variants;
    }

    private Object oneWayCalendar(Backend.Req r) {
        String from = r.s("departure"), to = r.s("arrival"), cur = s(r.body, "currency", "RUB");
        LocalDate[] range = range(obj(r.body, "departure_date"));
        JsonArray days = new JsonArray();
        for (LocalDate d = range[0]; !d.isAfter(range[1]); d = d.plusDays(1)) {
            days.add(o("departure_date", d.toString(), "cabin_class", "economy", "prices", dayPrices(from, to, d, 0, cur)));
        }
        return o("departure", from, "arrival", to, "prices", days);
    }

    private Object roundTripCalendar(Backend.Req r) {
        String from = r.s("departure"), to = r.s("arrival"), cur = s(r.body, "currency", "RUB");
        LocalDate out = date(r.s("departure_date"));
        long outPrice = cheapest(from, to, out, false);
        LocalDate[] range = range(obj(r.body, "return_date"));
        JsonArray days = new JsonArray();
        for (LocalDate d = range[0]; !d.isAfter(range[1]); d = d.plusDays(1)) {
            JsonArray prices = outPrice == 0 || d.isBefore(out) ? new JsonArray() : dayPrices(to, from, d, outPrice, cur);
            days.add(o("return_date", d.toString(), "cabin_class", "economy", "prices", prices));
        }
        return o("departure", from, "arrival", to, "prices", days);
    }

    /** The sun along a flight: points on the great circle, the sun's altitude and side at each. */
    private Object sunSide(Backend.Req r) {
        Data.City a = Data.city(r.s("from")), b = Data.city(r.s("to"));
        if (a == null || b == null) throw new Backend.Fail("requestFormat", "unknown airport");
        LocalDateTime dep = LocalDateTime.parse(r.s("departure_date").replace(' ', 'T').substring(0, 16));
        LocalDateTime arr = LocalDateTime.parse(r.s("arrival_date").replace(' ', 'T').substring(0, 16));
        int count = (int) Math.max(2, Math.min(200, n(r.body, "accuracy", 20)));
        JsonArray points = new JsonArray();
        int left = 0, right = 0, night = 0;
        double prevBearing = 0;
        for (int i = 0; i < count; i++) {
            double f = i / (double) (count - 1);
            double lat = a.lat() + (b.lat() - a.lat()) * f, lon = a.lon() + (b.lon() - a.lon()) * f;
            LocalDateTime t = dep.plusSeconds((long) (java.time.Duration.between(dep, arr).getSeconds() * f));
            double[] sun = sun(lat, lon, t);
            double bearing = f == 1 && i > 0 ? prevBearing : Math.toDegrees(Math.atan2(Math.sin(Math.toRadians(b.lon() - lon)) * Math.cos(Math.toRadians(b.lat())),
                    Math.cos(Math.toRadians(lat)) * Math.sin(Math.toRadians(b.lat()))
                            - Math.sin(Math.toRadians(lat)) * Math.cos(Math.toRadians(b.lat())) * Math.cos(Math.toRadians(b.lon() - lon))));
            bearing = (bearing + 360) % 360;
            prevBearing = bearing;
            boolean isRight = (sun[1] - bearing + 360) % 360 < 180;
            String tod = sun[0] > 0 ? "day" : sun[0] < -6 ? "night" : "sunset_or_sunrise";
            if (sun[0] < -6) night++;
            else if (isRight) right++;
            else left++;
            points.add(o("time", ISO.format(t), "lat", lat, "lng", lon, "sun_alt", sun[0], "azimuth_from_north", sun[1],
                    "bearing_from_north", bearing, "sun_east_west", sun[1] < 180 ? "east" : "west",
                    "sun_side", isRight ? "right" : "left", "tod", tod));
        }
        return o("flight_points", points, "flight_stats", o("total_point", count, "percent_left", 100f * left / count,
                "percent_right", 100f * right / count, "percent_night", 100f * night / count));
    }

    /** Altitude and azimuth (degrees) of the sun at a place and a UTC time. */
    static double[] sun(double lat, double lon, LocalDateTime utc) {
        double decl = Math.toRadians(-23.44 * Math.cos(Math.toRadians(360.0 / 365 * (utc.getDayOfYear() + 10))));
        double solarHours = utc.toEpochSecond(ZoneOffset.UTC) % 86400 / 3600.0 + lon / 15;
        double h = Math.toRadians(15 * (solarHours - 12)), phi = Math.toRadians(lat);
        double alt = Math.asin(Math.sin(phi) * Math.sin(decl) + Math.cos(phi) * Math.cos(decl) * Math.cos(h));
        double az = Math.atan2(Math.sin(h), Math.cos(h) * Math.sin(phi) - Math.tan(decl) * Math.cos(phi));
        return new double[] {Math.toDegrees(alt), (Math.toDegrees(az) + 180) % 360};
    }

    /** The legs of an order's record (one trip's legs). */
    static List<Data.Seg> record(Data.Order o, int index) {
        if (index < 0 || index >= o.v.trips.size()) throw new Backend.Fail("requestFormat", "no record " + index);
        return o.v.trips.get(index);
    }

    /** Seats taken on a leg by the extras orders of all bookings. */
    private List<String> taken(String legId) {
        List<String> taken = new ArrayList<>();
        for (Data.Order o : bk.orders.values()) {
            for (JsonObject it : o.allExtras().stream().flatMap(x -> x.items.stream()).toList()) {
                JsonObject target = obj(obj(obj(it, "product"), "offer_position"), "target");
                if (legId.equals(s(target, "leg_id")) && !"deleted".equals(s(it, "order_item_status")))
                    taken.add(s(obj(obj(obj(it, "product"), "description"), "seat"), "row") + s(obj(obj(obj(it, "product"), "description"), "seat"), "position"));
            }
        }
        return taken;
    }

    /** A plane's rows of seats (A-F) on a leg. */
    static int rows(Data.Seg leg) {
        return "SU9".equals(leg.equipment()) ? 24 : 30;
    }

    /** Whether the airline sells this seat (row and letter, such as 12C) on the leg: two in three. */
    static boolean sold(Data.Seg leg, String seat) {
        return Math.abs((leg.id() + seat).hashCode()) % 3 != 0;
    }

    private Object planeSeats(Backend.Req r) {
        Data.Order order = bk.order(r.s("token"));
        JsonArray maps = new JsonArray();
        for (Data.Seg leg : record(order, (int) n(r.body, "record_index", 0))) {
            if (leg.train()) continue;
            int rows = rows(leg);
            List<String> taken = taken(leg.id());
            JsonArray schema = new JsonArray();
            for (int row = 1; row <= rows; row++) {
                JsonArray cells = new JsonArray();
                for (char col : "ABC DEF".toCharArray()) {
                    if (col == ' ') {
                        cells.add(o("type", "aisle"));
                        continue;
                    }
                    String name = row + "" + col;
                    boolean free = !taken.contains(name) && sold(leg, name);
                    cells.add(o("type", "seat", "position", String.valueOf(col), "window", col == 'A' || col == 'F',
                            "available", free, "name", name));
                }
                schema.add(o("row", row, "seats", cells));
            }
            maps.add(o("seat_characteristics", o("exit_rows", a(12, 13), "wing_rows", a(10, 16), "decks", a(1)), "schema", schema));
        }
        return ok("data", maps);
    }

    private Object trainSeats(Backend.Req r) {
        Data.Order order = bk.order(r.s("token"));
        JsonArray trains = new JsonArray();
        for (Data.Seg leg : record(order, (int) n(r.body, "record_index", 0))) {
            if (!leg.train()) continue;
            List<String> taken = taken(leg.id());
            JsonArray cars = new JsonArray();
            String[][] kinds = CARS;
            for (int c = 0; c < kinds.length; c++) {
                String kind = kinds[c][0];
                long price = Data.in(carriagePrice(leg, kind), order.currency);
                JsonArray compartments = new JsonArray(), all = new JsonArray();
                for (int k = 0; k < 9; k++) {
                    int per = Integer.parseInt(kinds[c][2]);
                    JsonArray places = new JsonArray();
                    for (int p = 1; p <= per; p++) {
                        String seat = String.format("%03d", k * per + p);
                        if (taken.contains(seat) || !onMap(leg, c, seat)) continue;
                        String type = kind.equals("sedentary") ? "usual" : p % 2 == 1 ? "lower" : "upper";
                        places.add(o("seat", seat, "seats_range", a(seat), "car_place_type", type,
                                "price", o("min_amount", price, "max_amount", price, "provider_currency", order.currency, "service", 0)));
                        all.add(seat);
                    }
                    compartments.add(o("compartment_number", String.valueOf(k + 1), "gender", kind.equals("compartment") ? "mixed" : null,
                            "service_class", serviceClass(kind),
                            "place_reservation_type", "usual", "services", a("bedclothes", "wifi"), "discounts", new JsonArray(),
                            "places", places, "has_non_refundable_tariff", false, "only_non_refundable_tariff", false));
                }
                cars.add(o("car_type", kind, "is_two_storey", false, "car_number", String.format("%02d", c + 1),
                        "car_description", "", "carrier_name", Data.AIRLINES.get(Data.RAIL), "has_electronic_registration", true,
                        "is_child_tariff_type_allowed", true, "is_bedding_selection_possible", !kind.equals("sedentary"),
                        "car_schemes", null, "places", all, "compartments", compartments,
                        "arrival_time", leg.arr().toString().replace('T', ' ')));
            }
            trains.add(o("road", "Main line", "carrier_name", Data.AIRLINES.get(Data.RAIL), "train_number", leg.number(),
                    "train_name", leg.number().endsWith("N") ? "Night" : "Express", "cars", cars));
        }
        return ok("data", o("seats", trains));
    }
}
