package backend;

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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Account: sign-up and its confirmation, sign-in and out, password restore and change, profile,
 * saved passengers and cards, bonus, features and products, social network sign-in, push tokens,
 * notification topics and price subscriptions. Mails the stand-in would send (confirmation and
 * password reset tokens) go to the account's outbox, which tests read with Backend.outbox.
 */
final class AccountHandler {
    static final List<String> TOPICS = List.of("order_updates", "price_drops", "news");
    private final Backend bk;

    AccountHandler(Backend bk) {
        this.bk = bk;
    }

    void register() {
        bk.route(this::signUp, "v4/account/sign_up.json");
        bk.route(this::confirm, "account/confirm.json");
        bk.route(this::signIn, "account/sign_in.json");
        bk.route(r -> {
            bk.requireAccount(r.s("auth_token")).authToken = null;
            return ok();
        }, "v4/account/sign_out.json");
        bk.route(this::reset, "password/reset.json");
        bk.route(this::setPassword, "password/set.json");
        bk.route(this::updatePassword, "password/update.json");
        bk.route(r -> ok("data", o("profile", profile(bk.requireAccount(r.s("auth_token"))))), "profile/get.json");
        bk.route(this::updateProfile, "profile/update.json");
        bk.route(r -> ok("data", o("passengers", bk.requireAccount(r.s("auth_token")).passengers)), "account/passengers/all.json");
        bk.route(this::updatePassengers, "account/passengers/update.json");
        bk.route(r -> ok("data", o("bonus", bonus(bk.requireAccount(r.s("auth_token"))))), "v4/account/bonus/get.json");
        bk.route(r -> ok("data", o("percent", 1, "max_per_order_percent", 50, "min_real_amount", 1000_00, "use_atomicity", 100_00, "referral_invite_bonus", 300_00)),
                "v4/account/bonus/get_variables.json");
        bk.route(this::bonusLog, "v4/account/bonus/log/page.json");
        bk.route(r -> ok("features", o("priority_support", prioritySupport(bk.requireAccount(r.s("auth_token"))))),
                "account/features/get.json");
        bk.route(this::products, "account/products/all.json");
        bk.route(this::closeSubscription, "account/subscriptions/close.json");
        bk.route(this::addCard, "account/cards/add.json");
        bk.route(this::deleteCard, "account/cards/delete.json");
        bk.route(this::socialAuthorize, "social_network/authorize.json", "social_network/link.json", "social_network/specify_email.json");
        bk.route(r -> ok("data", o("social_networks", socialList(bk.requireAccount(r.s("auth_token"))))), "account/social_networks/get.json");
        bk.route(r -> {
            Data.Account acc = bk.requireAccount(r.s("auth_token"));
            acc.social.remove(s(r.body, "social_network_id", s(r.body, "social_network")));
            return ok();
        }, "social_network/unlink.json");
        // The networks a client signs in with, each by its platform with the app id (VK's a number) the network knows the app by.
        bk.route(r -> {
            JsonArray list = new JsonArray();
            for (String net : List.of("vk", "fb", "google")) {
                list.add(o("platform", net, "app_id", net.equals("vk") ? "5123456" : net + "-" + s(r.body, "client_name", "android"), "redirect_uri", bk.baseUrl() + "social/" + net));
            }
            return ok("data", o("social_networks", list));
        }, "social_network/list.json");
        bk.route(r -> {
            Data.Account acc = bk.requireAccount(r.s("auth_token"));
            acc.country = s(r.body, "country", acc.country);
            acc.lang = s(r.body, "lang", acc.lang);
            acc.currency = s(r.body, "currency", acc.currency);
            return ok("country", acc.country, "lang", acc.lang, "currency", acc.currency, "unsubscription", new JsonArray());
        }, "account/locale/update.json");
        bk.route(this::pushToken, "account/register_push_token.json", "account/unregister_push_token.json");
        bk.route(this::topics, "galvenor/subscriptions/list.json", "galvenor/update_subscriptions.json");
        bk.route(this::priceSubscription, "v3/add", "v3/delete", "v3/get");
    }

    static JsonObject accountData(Data.Account a) {
        return o("auth_token", a.authToken, "email", a.email, "account_id", a.accountId);
    }

    private Data.Account byEmail(String email) {
        return email == null ? null : bk.accounts.get(email.toLowerCase());
    }

    private Object signUp(Backend.Req r) {
        String email = r.s("email"), password = r.s("password");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Backend.Fail("invalidEmail", "e-mail is not valid");
        if (password == null || password.length() < 6) throw new Backend.Fail("invalidPassword", "password needs 6 characters or more");
        if (byEmail(email) != null) throw new Backend.Fail(13, "emailTaken", "an account with this e-mail exists");
        Data.Account a = new Data.Account();
        a.email = email.toLowerCase();
        a.password = password;
        a.accountId = bk.newId("acc");
        a.country = s(r.body, "country", "RU");
        a.lang = s(r.body, "lang", "ru");
        a.currency = s(r.body, "currency", "RUB");
        a.confirmToken = bk.newId("confirm");
        a.outbox.add(a.confirmToken);
        a.profile = o("email", a.email, "account_id", a.accountId, "newsletter", false);
        a.addBonus(500_00, "welcome bonus");
        bk.accounts.put(a.email, a);
        return ok("data", o("profile", o("account_id", a.accountId)));
    }

    private Object confirm(Backend.Req r) {
        String token = r.s("confirmation_token");
        for (Data.Account a : bk.accounts.values()) {
            if (token != null && token.equals(a.confirmToken)) {
                a.confirmed = true;
                a.confirmToken = null;
                a.authToken = bk.newId("auth");
                return ok("data", accountData(a));
            }
        }
        throw new Backend.Fail(18, "invalidToken", "confirmation link is not valid");
    }

    private Object signIn(Backend.Req r) {
        Data.Account a = byEmail(r.s("email"));
        if (a == null || !a.password.equals(r.s("password"))) throw new Backend.Fail(14, "invalidCredentials", "wrong e-mail or password");
        if (a.authToken == null) a.authToken = bk.newId("auth");
        return ok("data", accountData(a));
    }

    private Object reset(Backend.Req r) {
        Data.Account a = byEmail(r.s("email"));
        if (a == null) throw new Backend.Fail(12, "emailNotFound", "no account with this e-mail");
        a.resetToken = bk.newId("reset");
        a.outbox.add(a.resetToken);
        return ok();
    }

    private Object setPassword(Backend.Req r) {
        String token = r.s("password_reset_token"), password = r.s("new_password");
        for (Data.Account a : bk.accounts.values()) {
            if (token != null && token.equals(a.resetToken)) {
                if (password == null || password.length() < 6) throw new Backend.Fail("invalidPassword", "password needs 6 characters or more");
                a.password = password;
                a.resetToken = null;
                a.authToken = bk.newId("auth");
                return ok("data", o("auth_token", a.authToken));
            }
        }
        throw new Backend.Fail(19, "invalidToken", "reset link is not valid");
    }

    private Object updatePassword(Backend.Req r) {
        Data.Account a = bk.requireAccount(r.s("auth_token"));
        if (!a.password.equals(r.s("password"))) throw new Backend.Fail(14, "invalidCredentials", "wrong password");
        String next = r.s("new_password");
        if (next == null || next.length() < 6) throw new Backend.Fail("invalidPassword", "password needs 6 characters or more");
        a.password = next;
        a.authToken = bk.newId("auth");
        return ok("data", o("auth_token", a.authToken));
    }

    static JsonObject profile(Data.Account a) {
        JsonObject p = a.profile.deepCopy();
        p.addProperty("email", a.email);
        p.addProperty("account_id", a.accountId);
        p.addProperty("confirmed", a.confirmed);
        p.add("passengers", a.passengers.deepCopy());
        p.add("cards", list(a.cards));
        return p;
    }

    private Object updateProfile(Backend.Req r) {
        Data.Account a = bk.requireAccount(r.s("auth_token"));
        for (Map.Entry<String, JsonElement> e : obj(r.body, "profile").entrySet()) {
            if (!e.getKey().equals("email") && !e.getValue().isJsonNull()) a.profile.add(Backend.snake(e.getKey()), e.getValue());
        }
        boolean full = a.profile.has("first_name") && a.profile.has("last_name") && a.profile.has("phone_number") && a.profile.has("birth_date");
        if (full && a.bonusLog.stream().noneMatch(l -> "full profile".equals(s(l, "description")))) a.addBonus(200_00, "full profile");
        return ok();
    }

    /** Replaces the saved passengers; new ones get an id. */
    private Object updatePassengers(Backend.Req r) {
        Data.Account a = bk.requireAccount(r.s("auth_token"));
        JsonArray saved = new JsonArray();
        for (JsonElement e : arr(r.body, "passengers")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject doc = arr(p, "documents").size() > 0 ? arr(p, "documents").get(0).getAsJsonObject() : new JsonObject();
            String id = s(p, "id");
            saved.add(o("id", id == null || id.isEmpty() ? bk.newId("ap") : id, "type", s(p, "type", "adult"), "gender", s(p, "gender"),
                    "first_name", s(p, "first_name"), "last_name", s(p, "last_name"), "middle_name", s(p, "middle_name"),
                    "birthday", s(p, "birthday"), "country", s(p, "country"), "passport_number", s(doc, "passport_number"),
                    "passport_expdate", s(doc, "passport_expdate"), "document_type", s(p, "document_type"),
                    "mileage_cards", arr(p, "mileage_cards")));
        }
        a.passengers = saved;
        return ok("data", o("passengers", saved));
    }

    /** Bonus balance in kopecks (the app strips them); waiting = what unpaid bookings would bring; limits as the program's variables say; the account's referral code, a code of its own. */
    private JsonObject bonus(Data.Account a) {
        long waiting = 0;
        boolean bought = false;
        for (Data.Order o : bk.orders.values()) {
            if (!a.authToken.equals(o.authToken)) continue;
            if (o.isPaid()) bought = true;
            else if (o.payDevice != null) waiting += o.total() / 100;
        }
        return o("amount", a.bonus, "amount_waiting", waiting, "total_spent", a.spent, "min_real_amount", 1000_00, "percent", 0.01,
                "account_type", "regular", "max_per_order", 50_000_00, "use_atomicity", 100_00, "use_threshold", 100_00, "min_per_order", 100_00,
                "is_first_buy", !bought, "has_completed_order", bought, "first_buy_bonus", 300_00, "mobile_install_bonus", 500_00,
                "full_profile_bonus", 200_00, "referral_invite_bonus", 300_00, "referral_code", "INV" + a.accountId.toUpperCase(), "bonus_version", 2, "type_settings", o("regular", level(1, 0), "gold", level(3, 50_000), "platinum", level(5, 150_000)),
                "full_profile_bonus_activated", a.bonusLog.stream().anyMatch(l -> "full profile".equals(s(l, "description"))),
                "mobile_app_install_activated", true);
    }

    /** A card level's terms: the share of a price it returns and the spending (roubles, as the app reads it) that reaches it. */
    private static JsonObject level(double percent, long threshold) { return o("human_percent", percent, "spend_amount_threshold", threshold); }

    private Object bonusLog(Backend.Req r) {
        Data.Account a = bk.requireAccount(r.s("auth_token"));
        int offset = (int) n(r.body, "offset", 0), limit = (int) Math.max(1, n(r.body, "limit", 20));
        List<JsonObject> page = a.bonusLog.subList(Math.min(offset, a.bonusLog.size()), Math.min(a.bonusLog.size(), offset + limit));
        return ok("data", o("logs_count", a.bonusLog.size(), "limit", limit, "offset", offset, "logs", list(page)));
    }

    /** Products: priority support is on when a paid order of the account bought it; the VIP status a paid order took is a year's subscription from its payment. */
    private Object products(Backend.Req r) {
        Data.Account a = bk.requireAccount(r.s("auth_token"));
        JsonObject vip = null;
        prioritySupport(a);
        for (Data.Order o : bk.orders.values()) {
            if (a.authToken.equals(o.authToken) && o.isPaid() && o.vip && !a.closedSubscriptions.contains(o.token)) vip = o("token", o.token, "status", "active", "pay_device", o.payDevice,
                    "expire_date", o.paidAt.plus(365, java.time.temporal.ChronoUnit.DAYS).truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
        }
        JsonArray list = new JsonArray();
        for (String type : List.of("priority_support")) list.add(o("type", type, "enabled", a.products.contains(type), "subscription", null));
        if (vip != null) list.add(o("type", "vip", "enabled", true, "subscription", vip));
        return ok("data", o("products", list));
    }

    /** Priority support is on once a paid order of the account bought it (its flag or an extras item). */
    private boolean prioritySupport(Data.Account a) {
        for (Data.Order o : bk.orders.values())
            if (a.authToken.equals(o.authToken) && o.isPaid() && (o.priority || o.allExtras().stream().anyMatch(x -> x.holds("support"))) && !a.products.contains("priority_support")) a.products.add("priority_support");
        return a.products.contains("priority_support");
    }

    private Object closeSubscription(Backend.Req r) {
        Data.Account a = bk.requireAccount(r.s("auth_token"));
        // A VIP status is closed by its subscription's token (its order's); other products by type.
        Data.Order vip = bk.orders.get(s(r.body, "subscription_token", ""));
        if (vip != null && a.authToken.equals(vip.authToken) && vip.vip) {
            a.closedSubscriptions.add(vip.token);
            return ok();
        }
        if (!a.products.remove(s(r.body, "type", "priority_support"))) throw new Backend.Fail("notFound", "no such subscription");
        return ok();
    }

    private Object addCard(Backend.Req r) {
        Data.Account a = bk.requireAccount(r.s("auth_token"));
        JsonObject card = obj(r.body, "card");
        String pan = s(card, "pan");
        if (!BookingHandler.luhn(pan)) throw new Backend.Fail("invalidCard", "card number is not valid");
        a.cards.add(o("id", bk.newId("card"), "cardholder", s(card, "cardholder"), "pan", pan.substring(0, 6) + "******" + pan.substring(pan.length() - 4),
                "exp_date_year", s(card, "exp_date_year"), "exp_date_month", s(card, "exp_date_month")));
        return ok("data", o("cards", list(a.cards)));
    }

    private Object deleteCard(Backend.Req r) {
        Data.Account a = bk.requireAccount(r.s("auth_token"));
        String id = r.s("id");
        if (!a.cards.removeIf(c -> s(c, "id").equals(id))) throw new Backend.Fail("notFound", "no such card");
        return ok("data", o("cards", list(a.cards)));
    }

    private static JsonArray socialList(Data.Account a) {
        JsonArray out = new JsonArray();
        a.social.forEach((net, user) -> out.add(o("social_network_id", net, "user_id", user, "user_name", a.email)));
        return out;
    }

    /**
     * Social sign-in: a linked network signs its account in; an unknown one asks for an e-mail;
     * with an e-mail it is linked to that account (made new when none has the e-mail).
     */
    private Object socialAuthorize(Backend.Req r) {
        String net = s(r.body, "social_network_id", s(r.body, "social_network", s(r.body, "provider", "social")));
        String user = s(r.body, "user_id", String.valueOf(Math.abs(String.valueOf(s(r.body, "access_token", s(r.body, "raw_payload"))).hashCode())));
        Data.Account signedIn = bk.account(r.s("auth_token"));
        Data.Account linked = null;
        for (Data.Account a : bk.accounts.values()) if (user.equals(a.social.get(net))) linked = a;
        boolean isNew = false;
        if (linked == null) {
            String email = r.s("email");
            linked = signedIn != null ? signedIn : byEmail(email);
            String password = r.s("password");
            // The account's password is asked for; a wrong one is refused as the plain sign-in refuses it.
            if (signedIn == null && linked != null && password == null)
                return ok("data", o("status", "need_auth", "auth_data", o("email", linked.email)));
            if (signedIn == null && linked != null && !password.equals(linked.password)) throw new Backend.Fail(14, "invalidCredentials", "wrong e-mail or password");
            // The network's session the e-mail is then given for.
            if (linked == null && email == null) return ok("data", o("status", "need_email", "auth_data", o("access_token", bk.newId("social"))));
            if (linked == null) {
                linked = new Data.Account();
                linked.email = email.toLowerCase();
                linked.password = bk.newId("pw");
                linked.accountId = bk.newId("acc");
                linked.confirmed = true;
                linked.profile = o("email", linked.email, "account_id", linked.accountId);
                bk.accounts.put(linked.email, linked);
                isNew = true;
            }
            linked.social.put(net, user);
        }
        if (linked.authToken == null) linked.authToken = bk.newId("auth");
        return ok("data", o("status", "authorized", "auth_data", o("email", linked.email, "account_id", linked.accountId,
                "auth_token", linked.authToken, "access_token", linked.authToken, "is_new_account", isNew)));
    }

    private Object pushToken(Backend.Req r) {
        Data.Account a = bk.requireAccount(r.s("auth_token"));
        String token = s(obj(r.body, "fcm"), "registration_id", r.s("registration_id"));
        if (token == null) throw new Backend.Fail("requestFormat", "registration_id is required");
        if (r.path.contains("unregister")) a.pushTokens.remove(token);
        else if (!a.pushTokens.contains(token)) a.pushTokens.add(token);
        return ok();
    }

    /** Notification topics of a device (or account): listed, or changed from the request's entries. */
    private Object topics(Backend.Req r) {
        String device = r.q("galvenor_device_uuid");
        Data.Account a = bk.account(r.s("auth_token"));
        Map<String, Boolean> topics = a != null ? a.topics : bk.deviceTopics.computeIfAbsent(String.valueOf(device), k -> new java.util.LinkedHashMap<>());
        for (JsonElement e : arr(r.body, "subscriptions")) {
            JsonObject sub = e.getAsJsonObject();
            topics.put(s(sub, "topic") + "/" + s(sub, "pointOfContact", "push"), b(sub, "isSubscribed"));
        }
        JsonArray list = new JsonArray();
        for (String topic : TOPICS) {
            for (String point : List.of("push", "email")) {
                list.add(o("isSubscribed", topics.getOrDefault(topic + "/" + point, !topic.equals("news")), "pointOfContact", point, "topic", topic));
            }
        }
        return r.path.contains("update") ? ok("customer", o("subscriptions", list)) : ok("subscriptions", list);
    }

    /** Price subscriptions per subscriber: add (a device's push ones, type android, are confirmed at once; others wait), delete, list. */
    private Object priceSubscription(Backend.Req r) {
        JsonObject data = obj(r.body, "data");
        JsonObject subscriber = obj(data, "subscriber");
        // The list request names its subscriber subscriber_type / subscriber_value, add and delete type / value.
        String who = s(subscriber, "type", s(subscriber, "subscriber_type")) + ":" + s(subscriber, "value", s(subscriber, "subscriber_value"));
        List<JsonObject> subs = bk.priceSubs.computeIfAbsent(who, k -> new ArrayList<>());
        if (r.path.endsWith("add")) {
            if (arr(obj(obj(data, "data"), "request"), "search_parts").size() == 0) throw new Backend.Fail("requestFormat", "search_parts are required");
            String id = s(data, "search_id", bk.newId("ps"));
            subs.removeIf(x -> id.equals(s(x, "search_id")));
            subs.add(o("search_id", id, "subscriber", subscriber, "data", obj(data, "data")));
            return o("data", o("search_id", id, "subscriber", subscriber, "confirmed", "android".equals(s(subscriber, "type"))), "error", null);
        }
        if (r.path.endsWith("delete")) {
            String id = s(data, "search_id");
            if (!subs.removeIf(x -> s(x, "search_id").equals(id)))
                return o("data", null, "error", o("type", "notFound", "cause", o("message", "no subscription " + id, "cause", null)));
            // Done: no data (the app takes a delete as done, and drops the subscription from its list, only on an answer without data).
            return o("data", null, "error", null);
        }
        return o("data", o("list", list(subs)), "error", null);
    }
}
