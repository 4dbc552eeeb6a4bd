package backend;

import static backend.Backend.a;
import static backend.Backend.arr;
import static backend.Backend.n;
import static backend.Backend.o;
import static backend.Backend.ok;
import static backend.Backend.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Configuration (remote configs and their versions), static texts, app reviews, analytics events and the
 * geo look-up (both post to their host's root: a body with "endpoint" is a geo look-up).
 */
final class SupportHandler {
    private final Backend bk;
    /** Remote configs: name, version, timestamp and value; the app asks for those settings/versions lists. */
    final List<JsonObject> configs = new ArrayList<>();
    final List<JsonObject> reviews = new ArrayList<>();
    final List<JsonElement> events = new ArrayList<>();
    /** Static texts by key (key, format, content); the app asks for those it shows, in its language. */
    final Map<String, JsonObject> texts = new LinkedHashMap<>();

    SupportHandler(Backend bk) {
        this.bk = bk;
        long now = System.currentTimeMillis() / 1000;
        configs.add(config("cyrovia", 3, now, o("meal", o("max_products", 2),
                "online_registration", o("airlines_with_paid_online_registration", a("NB")))));
        configs.add(config("search", 2, now, o("flexible_dates", o("amount_of_days", 3, "interval_between_dates", 7))));
        configs.add(config("galvenor_subscriptions", 1, now, o("available_marketing_email_currencies", a("RUB"),
                "available_marketing_push_currencies", a("RUB"), "available_price_sub_currencies", a("RUB"))));
        // What's new: an object keyed by app version (the app's own is 2024.6.1), each an array of items
        // with snake-case keys; the app keeps the items of its brand.
        texts.put("general.whatsnew.android", o("key", "general.whatsnew.android", "format", "json", "content", o(
                "2024.6.1", a(
                        o("title", "Seats in the booking", "sub_title", "Choose your seat while booking",
                                "descriptions", a("The seat map opens from the passengers step", "Paid seats show their price"),
                                "app_brand", "zenvinex"),
                        o("title", "Refunds in a few taps", "sub_title", "Ask for a refund from the order screen",
                                "descriptions", a("Voluntary and involuntary refunds", "The amount is shown before you confirm"),
                                "app_brand", "zenvinex")),
                "2024.5.0", a(
                        o("title", "Train tickets", "sub_title", "Search trains next to flights",
                                "descriptions", a("Railway search from the main screen"), "app_brand", "zenvinex")))));
        // The connection guarantee's description, which step 2's guarantee row takes its title from (camel-case keys).
        texts.put("flights.order.guarantee_apps_popup.json", o("key", "flights.order.guarantee_apps_popup.json", "format", "json", "content", o(
                "mainTitle", "Connection guarantee", "mainDescription", "If a delay makes you miss your connection, we rebook you for free.",
                "blockOne", o("title", "Save on changes", "description", "A new ticket on the next flight at no extra cost."),
                "blockTwo", o("title", "Arrive in time", "description", "We find the quickest way to your destination."),
                "blockThree", o("title", "Stay in plus", "description", "A hotel and meals while you wait for the next flight."))));
        // Step 2's insurance products (snake-case keys), by the codes a booking's insurances offer, and what the insurance is (HTML): its sheet shows both.
        texts.put("flights.order.insurance.products", o("key", "flights.order.insurance.products", "format", "json", "content", a(
                o("code", "insurance_cancel", "name", "Trip cancellation", "description", "Covers a cancelled trip", "type_description", "", "short_description", ""),
                o("code", "insurance_delay", "name", "Flight delay", "description", "Covers a delayed flight", "type_description", "", "short_description", ""))));
        texts.put("flights.order.insurance.about.v3", o("key", "flights.order.insurance.about.v3", "format", "html", "content", "<p>Insurance for your trip, bought with the ticket.</p>"));
        // The VIP status's card on step 2 (its price put for %s) and its sheet (camel-case keys; buttons by type).
        JsonArray vipButtons = a(o("type", "toggle", "textOn", "VIP chosen", "textOff", "Add VIP"), o("type", "default", "text", "More about VIP"));
        texts.put("flights.order.newvip_apps_widget.json", o("key", "flights.order.newvip_apps_widget.json", "format", "json", "content", o(
                "mainTitle", "VIP status", "mainDescription", "VIP status", "textOne", "A year of VIP for %s", "buttons", vipButtons)));
        texts.put("flights.order.newvip_apps_popup.json", o("key", "flights.order.newvip_apps_popup.json", "format", "json", "content", o(
                "mainTitle", "VIP status", "textOne", "VIP status for a year", "textTwo", "For %s", "buttons", vipButtons,
                "listContent", a(o("text", "Your questions answered first", "hasCheckIcon", true)), "rules", o("title", "VIP rules", "url", "https://vip.example/rules"))));
        // Priority support's texts, which its sheet shows by the trip's transport (plane, train or both): its header, each
        // tariff's items (camel-case keys; "standart" as the app spells it) and each tariff's about text (HTML).
        JsonObject fares = new JsonObject();
        for (String[] t : new String[][] {{"plane", "flight"}, {"train", "train"}, {"planeTrain", "trip"}})
            fares.add(t[0], o("maximum", a(o("id", "reply", "name", "Your " + t[1] + "'s questions answered within 5 minutes", "description", "", "isPositive", true)),
                    "standart", a(o("id", "reply", "name", "Your " + t[1] + "'s questions answered within 15 minutes", "description", "", "isPositive", true)),
                    "minimum", a(o("id", "reply", "name", "Your " + t[1] + "'s questions answered within an hour", "description", "", "isPositive", true))));
        texts.put("general.priority_support.json", o("key", "general.priority_support.json", "format", "json", "content", o(
                "header", a(o("id", "header", "name", "Priority support", "description", "Your questions answered first", "isPositive", true)), "fares", fares)));
        for (String key : List.of("flights.priority_support.tariff_maximum.about", "flights.priority_support.tariff_standart.about",
                "flights.priority_support.tariff_minimum.about", "railways_priority_support.tariff_about"))
            texts.put(key, o("key", key, "format", "html", "content", "<p>Answers by chat and phone.</p>"));
        // The flight coverage's texts, which its sheet shows (each content an array, its first item read): its header and a block per covered case.
        for (String[] t : new String[][] {{"header", "Flight coverage", "Money back if your flight is late or cancelled"}, {"replacement", "Another flight", "A seat on the next flight"},
                {"delay", "Delay", "Paid for a delay of three hours or more"}, {"cancelled", "Cancellation", "The fare back if the flight is cancelled"}})
            texts.put("flights.insurance.alfa_" + t[0] + ".json", o("key", "flights.insurance.alfa_" + t[0] + ".json", "format", "json", "content", a(o("name", t[1], "description", t[2]))));
        // What online check-in is, which its sheets show (v4 the sheet, v3 the older one).
        for (String key : List.of("flights.order.online_reg_service.about.v4", "flights.order.online_reg_service.about.v3"))
            texts.put(key, o("key", key, "format", "html", "content", "<p>We check you in as soon as check-in opens, at the seat you prefer.</p>"));
        // What a smart route is, which its block on the itinerary opens (camel-case keys; "addtionalContent" as the app spells it).
        texts.put("smart.route.benefits_web_mobile_popup.json", o("key", "smart.route.benefits_web_mobile_popup.json", "format", "json", "content", o(
                "mainTitle", "Smart route", "mainDescription", "A flight and a train on separate tickets, joined into one trip.",
                "textOne", "<b>Why it pays", "listContent", a(o("text", "Often cheaper than flights alone", "hasCheckIcon", true),
                        o("text", "Reaches cities without an airport", "hasCheckIcon", true)),
                "textTwo", "<b>Good to know", "addtionalContent", a(o("text", "You change between the airport and the station yourself", "hasCheckIcon", true)),
                "card", o("title", "Two tickets", "description", "If the first leg is late, the ticket for the second is not changed for free."))));
        // The user agreement (with the railway terms where trains are sold) and the privacy policy: HTML the agreement screen shows.
        for (String[] t : new String[][] {{"general.agreement", "User agreement"}, {"general.agreement.railway", "User agreement"}, {"general.confidentiality", "Privacy policy"}})
            texts.put(t[0], o("key", t[0], "format", "html", "content", "<h1>" + t[1] + "</h1><p>The terms of using the service.</p>"));
        // The note the refund screens pass to their result screen (an order's request was received).
        texts.put("flights.order.request.results.popup.json", o("key", "flights.order.request.results.popup.json", "format", "json",
                "content", o("description", "We have received your request and will answer it by e-mail within a day.")));
        // Each airline's fares table, which a flight's tariff link opens: a header row of the search's fares, then a row
        // an item, a cell a fare (text, or where it has none an icon, ticked or not).
        for (String code : Data.AIRLINES.keySet()) if (!code.equals(Data.RAIL)) {
            String key = "flights.additional_fares.table." + code;
            texts.put(key, o("key", key, "format", "json", "content", o("title", Data.AIRLINES.get(code) + " fares", "table", a(
                    o("title", "", "cols", a(o("text", "Basic"), o("text", "Flex"))),
                    o("title", "Checked bag", "cols", a(o("icon", code.equals("SK")), o("icon", true))),
                    o("title", "Hand luggage", "cols", a(o("text", "10 kg"), o("text", "10 kg")))))));
        }
    }

    private static JsonObject config(String name, int version, long time, JsonObject value) {
        return o("name", name, "version", version, "timestamp", time, "active", true, "value", value);
    }

    void register() {
        bk.route(this::getConfigs, "settings/get_configs.json");
        bk.route(r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : configs) list.add(o("name", s(c, "name"), "version", n(c, "version", 0), "timestamp", n(c, "timestamp", 0)));
            return ok("configs", list);
        }, "settings/versions");
        bk.route(this::review, "reviews/send_review");
        bk.route(r -> {
            JsonArray out = new JsonArray();
            for (JsonElement key : arr(r.body, "keys")) if (texts.containsKey(key.getAsString())) out.add(texts.get(key.getAsString()));
            return out;
        }, "texts");
        bk.route(this::root, "");
    }

    /** The configs the app names at a version held here (as settings/versions listed them), or all when it names none. */
    private Object getConfigs(Backend.Req r) {
        JsonArray wanted = arr(r.body, "configs"), out = new JsonArray();
        for (JsonObject c : configs) {
            boolean send = wanted.size() == 0;
            for (JsonElement w : wanted) {
                JsonObject want = w.getAsJsonObject();
                if (s(c, "name").equals(s(want, "name")) && n(want, "version", 0) <= n(c, "version", 0)) send = true;
            }
            if (send) out.add(c);
        }
        return ok("configs", out);
    }

    private Object review(Backend.Req r) {
        long score = n(r.body, "score", -1);
        if (score < 1 || score > 5) throw new Backend.Fail("requestFormat", "score is 1 to 5");
        reviews.add(r.body);
        return ok();
    }

    /** Root: a geo look-up (the city of the caller's address; loopback and unknown give the first city) or an analytics event. */
    private Object root(Backend.Req r) {
        if (r.body.has("endpoint")) {
            Data.City c = Data.CITIES.values().iterator().next();
            return ok("data", o("geo", o("lat", c.lat(), "lng", c.lon()),
                    "city", o("code", c.code(), "country_code", c.country(), "name", o("en", c.name(), "ru", c.name(), "ru_genetive", c.from())),
                    "country", o("code", c.country(), "name", o("en", c.countryName(), "ru", c.countryName()))));
        }
        if (r.raw.length == 0) throw new Backend.Fail("requestFormat", "empty event");
        events.add(r.body);
        return new Backend.Raw(200, "application/json", new byte[0]);
    }
}
