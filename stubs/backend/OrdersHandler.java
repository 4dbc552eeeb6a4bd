package backend;

import static backend.Backend.a;
import static backend.Backend.b;
import static backend.Backend.n;
import static backend.Backend.o;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Backend.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Orders and after-sale: the account's order list and order details, ticket PDFs, refund
 * (calculated from what was paid and the fare's rules), void, exchange and other support
 * tickets, schedule changes, file attachments (uploads, boarding passes).
 */
final class OrdersHandler {
    private final Backend bk;
    /** Uploaded files by uuid. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    OrdersHandler(Backend bk) {
        this.bk = bk;
    }

    void register() {
        bk.route(this::list, "v4/account/orders/page.json");
        bk.route(this::details, "v4/account/booking/get.json");
        bk.route(this::pdf, "additions/*", "tickets.json", "policies.json", "bso.json", "price_certificate.json", "cyrovia.json");
        bk.route(r -> refundAnswer(bk.order(r.s("token")), b(r.body, "compelled")), "account/booking/post_processing/calculate_refund.json");
        bk.route(this::executeRefund, "account/booking/post_processing/execute_refund.json");
        bk.route(this::voidOrder, "account/booking/post_processing/void.json");
        bk.route(this::actions, "helpcenter/available_actions.json");
        bk.route(r -> ok("tickets", Backend.list(paidOrder(r).tickets)), "helpcenter/tickets.json");
        bk.route(this::grouped, "v2/helpcenter/grouped_tickets.json");
        bk.route(this::createTicket, "helpcenter/create_ticket.json");
        bk.route(r -> ok("operation", paidOrder(r).changes.isEmpty() ? null : "acknowledge", "changes", Backend.list(paidOrder(r).changes)),
                "account/queues/get_changes.json");
        bk.route(r -> {
            // Acknowledged, the change is no longer pending: the queue empties and the order's details stop listing it.
            paidOrder(r).changes.clear();
            paidOrder(r).scheduleChanges.clear();
            return ok();
        }, "account/queues/acknowledge_changes.json", "confirm_segments");
        bk.route(this::upload, "file_storage/attachments.json");
        bk.route(this::attachment, "account/file_attachments/get.json");
        bk.route(r -> {
            byte[] f = files.get(r.path.substring("files/".length()));
            return f == null ? new Backend.Raw(404, "text/plain", new byte[0]) : new Backend.Raw(200, "application/octet-stream", f);
        }, "files/*");
    }

    /** The order of a helpdesk/after-sale request, which must belong to the signed-in account. */
    private Data.Order paidOrder(Backend.Req r) {
        String token = r.s("booking_token") != null ? r.s("booking_token") : r.s("token");
        Data.Order o = bk.order(token);
        Data.Account acc = bk.requireAccount(r.s("auth_token"));
        if (o.authToken != null && !o.authToken.equals(acc.authToken) && !acc.email.equalsIgnoreCase(String.valueOf(o.email)))
            throw new Backend.Fail("unauthorized", "not your order");
        return o;
    }

    static boolean archived(Data.Order o) {
        List<Data.Seg> last = o.v.trips.get(o.v.trips.size() - 1);
        return o.action.equals("canceled") || o.refunded > 0 || last.get(last.size() - 1).arr().isBefore(LocalDateTime.now());
    }

    /** The signed-in account's orders, newest first, active or archived, one page at a time. */
    private Object list(Backend.Req r) {
        Data.Account acc = bk.requireAccount(r.s("auth_token"));
        boolean wantArchived = "archived".equalsIgnoreCase(r.s("category"));
        List<Data.Order> mine = new ArrayList<>();
        for (Data.Order o : bk.orders.values()) {
            boolean own = acc.authToken.equals(o.authToken) || acc.email.equalsIgnoreCase(String.valueOf(o.email));
            if (own && o.payDevice != null && (r.s("category") == null || archived(o) == wantArchived)) mine.add(o);
        }
        mine.sort((x, y) -> y.created.compareTo(x.created));
        int offset = (int) n(r.body, "next_page_token", 0), limit = (int) Math.max(1, n(r.body, "limit", 20));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(mine.size(), offset + limit); i++) {
            Data.Order o = mine.get(i);
            JsonObject d = BookingHandler.doc(bk, o);
            d.addProperty("id", o.number);
            d.addProperty("booking_created_at", o.created.toString().replaceFirst("\\.\\d+Z$", "Z"));
            // The deadline with its offset as the list's status reads it (yyyy-MM-dd'T'HH:mm:ssZ).
            d.addProperty("booked_until", o.expires.atOffset(java.time.ZoneOffset.UTC).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx")));
            d.addProperty("payment_type", "acquiring");
            d.addProperty("status", o.action.equals("canceled") ? "canceled" : o.isPaid() ? "completed" : o.declined() ? "not_paid" : "booked");
            page.add(d);
        }
        String next = offset + limit < mine.size() ? String.valueOf(offset + limit) : "";
        return ok("data", o("orders_count", mine.size(), "count", page.size(), "limit", limit,
                "category", r.s("category") == null ? null : wantArchived ? "ARCHIVED" : "ACTUAL", "next_page_token", next, "orders", page));
    }

    /** One order with its passengers' tickets and prices. */
    private Object details(Backend.Req r) {
        Data.Order o = bk.order(r.s("token"));
        JsonObject d = BookingHandler.doc(bk, o);
        JsonArray passengers = new JsonArray();
        for (JsonElement e : o.passengers) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            String number = s(p, "ticket_number");
            String status = o.refunded > 0 ? o.refundState : number == null ? null : "issued";
            // A train's ticket is numbered by segment, its status the railway's electronic registration.
            JsonArray bySegment = new JsonArray();
            for (int i = 0; number != null && o.v.trips.get(0).get(0).train() && i < o.v.trips.get(0).size(); i++)
                bySegment.add(o("segment_index", i, "ticket_number", i == 0 ? number : number + i, "status", o.refunded > 0 ? "returned" : "electronic_registration_present"));
            p.add("tickets", number == null ? new JsonArray() : a(o("ticket_number", number, "status", status, "ticket_numbers", bySegment.size() == 0 ? null : bySegment)));
            p.add("price", o("total", o.fare(s(p, "like"))));
            passengers.add(p);
        }
        d.add("passengers", passengers);
        d.addProperty("changed_tickets", !o.changes.isEmpty());
        d.add("boarding_passes", boardingPasses(o));
        return d;
    }

    /**
     * The boarding passes of an issued order that bought online check-in: one a passenger, checked in on
     * its flights, its PDF kept as a file attachment (account/file_attachments/get.json gives its address).
     */
    private JsonArray boardingPasses(Data.Order o) {
        JsonArray out = new JsonArray();
        if (!"completed".equals(o.action) || o.refunded > 0 || !(o.onlineReg || o.item("online_registration"))) return out;
        for (int i = 0; i < o.passengers.size(); i++) {
            JsonObject p = o.passengers.get(i).getAsJsonObject();
            String uuid = "boarding-" + o.token + "-" + i, name = s(p, "last_name") + " " + s(p, "first_name");
            List<String> lines = new ArrayList<>(List.of("BOARDING PASS  order " + o.number, name + "  ticket " + s(p, "ticket_number", "-")));
            for (List<Data.Seg> trip : o.v.trips) for (Data.Seg seg : trip) lines.add(seg.carrier() + seg.number() + "  " + seg.from() + " " + seg.dep() + " -> " + seg.to());
            files.computeIfAbsent(uuid, k -> pdf(lines));
            out.add(o("name", name, "file_attachment_uuid", uuid, "created_at", o.paidAt.toString()));
        }
        return out;
    }

    // ---- PDF ----

    /** A one-page PDF with the given lines (Helvetica, no compression). */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL\n");
        for (String line : lines) text.append('(').append(line.replaceAll("[()\\\\]", "").replaceAll("[^\\x20-\\x7e]", "?")).append(") Tj T*\n");
        text.append("ET");
        String[] objs = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder doc = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(doc.length());
            doc.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = doc.length();
        doc.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) doc.append(String.format("%010d 00000 n \n", off));
        doc.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        out.writeBytes(doc.toString().getBytes(StandardCharsets.ISO_8859_1));
        return out.toByteArray();
    }

    /** Tickets, insurance policies, receipts and extras documents of a paid order. */
    private Object pdf(Backend.Req r) {
        String kind = r.path.substring(r.path.lastIndexOf('/') + 1).replace(".json", "");
        String anc = r.s("order_token");
        Data.Order o = null;
        if (anc != null) {
            for (Data.Order x : bk.orders.values()) if (x.allExtras().stream().anyMatch(e -> anc.equals(e.token))) o = x;
        } else {
            o = bk.orders.get(String.valueOf(r.s("token")));
        }
        if (o == null || !o.isPaid() || (kind.equals("policies") && o.insurance.isEmpty()))
            return new Backend.Raw(404, "application/json", "{\"status\":\"fail\",\"error\":\"notFound\"}".getBytes(StandardCharsets.UTF_8));
        List<String> lines = new ArrayList<>();
        lines.add(kind.replace('_', ' ').toUpperCase() + "  order " + o.number);
        for (List<Data.Seg> trip : o.v.trips) {
            for (Data.Seg s : trip) lines.add(s.carrier() + s.number() + "  " + s.from() + " " + s.dep() + " -> " + s.to() + " " + s.arr());
        }
        for (JsonElement p : o.passengers) {
            JsonObject ps = p.getAsJsonObject();
            lines.add(s(ps, "last_name") + " " + s(ps, "first_name") + "  ticket " + s(ps, "ticket_number", "-") + "  fare " + o.fare(s(ps, "like")) / 100.0);
        }
        if (kind.equals("policies")) lines.add("Insurance: " + String.join(", ", o.insurance));
        if (kind.equals("cyrovia")) {
            for (Data.Extras x : o.allExtras()) for (JsonObject it : x.items) lines.add(s(obj(it, "product"), "title") + "  " + s(it, "order_item_status"));
        }
        lines.add("Total paid: " + o.paid / 100.0 + " " + o.currency + (o.refunded > 0 ? "  refunded: " + o.refunded / 100.0 : ""));
        return new Backend.Raw(200, "application/pdf", pdf(lines));
    }

    // ---- refund and void ----

    /** What a refund returns: fare by the fare's rules (all of it when compelled), less the discount and bonus that paid part of it. */
    static long refundSum(Data.Order o, boolean compelled) {
        long fares = o.fares();
        long fareBack = compelled ? fares : o.flex ? Math.max(0, fares - Data.in(Data.SERVICE_FEE, o.currency) * o.people()) : fares * 20 / 100;
        long paidShare = fares == 0 ? 0 : fareBack * (fares - o.discount() - o.bonusUsed) / fares;
        return Math.max(0, Math.min(o.paid, paidShare));
    }

    static boolean voidable(Data.Order o) {
        return o.isPaid() && o.refunded == 0 && o.paidAt != null && Duration.between(o.paidAt, Instant.now()).toHours() < 24
                && o.v.trips.get(0).get(0).dep().isAfter(LocalDateTime.now().plusHours(24));
    }

    static long voidPenalty(Data.Order o) {
        return o.paid * 2 / 100;
    }

    /** A compelled refund is granted where the airline changed the order's flights; else it is answered as voluntary (no changes found). */
    private JsonObject refundAnswer(Data.Order o, boolean compelled) {
        if (!o.isPaid()) throw new Backend.Fail("notAvailable", "the order is not paid");
        if (o.refunded > 0) throw new Backend.Fail("notAvailable", "the order is refunded already");
        boolean granted = compelled && !o.scheduleChanges.isEmpty();
        return ok("refunded_total", refundSum(o, granted), "compelled", granted, "ticket", null);
    }

    private JsonObject ticket(Data.Order o, String category, JsonObject data, String description) {
        JsonObject t = o("id", bk.newId("t"), "status", "created", "category", category, "data", data, "description", description,
                "created_at", Instant.now().toString());
        o.tickets.add(t);
        return t;
    }

    private Object executeRefund(Backend.Req r) {
        Data.Order o = paidOrder(r);
        JsonObject calc = refundAnswer(o, b(r.body, "compelled"));
        boolean compelled = b(calc, "compelled");
        long sum = n(calc, "refunded_total", 0);
        JsonObject t = ticket(o, "refund", o("autorefund", true, "money", true, "cause", compelled ? "compelled" : "voluntary"), "automatic refund");
        t.addProperty("status", "processed");
        o.refunded = sum;
        o.refundState = "refunded";
        o.action = "canceled";
        return ok("refund", "success", "ticket", "not_created", "refunded_total", sum);
    }

    private Object voidOrder(Backend.Req r) {
        Data.Order o = paidOrder(r);
        if (!voidable(o)) throw new Backend.Fail("notAvailable", "void is possible within 24 hours of payment and before departure");
        JsonObject t = ticket(o, "void", o("autorefund", true, "money", true), "void");
        t.addProperty("status", "processed");
        o.refunded = o.paid - voidPenalty(o);
        o.refundState = "voided";
        o.action = "canceled";
        return ok("void", "success", "ticket", "not_created", "refunded_total", o.refunded);
    }

    private Object actions(Backend.Req r) {
        Data.Order o = paidOrder(r);
        boolean open = o.isPaid() && o.refunded == 0 && !archived(o);
        JsonObject options = o("compelled", open, "voluntary", open);
        JsonObject simple = o("ticket", o("available", open));
        return ok("actions", o(
                "void", o("ticket", o("available", voidable(o)), "automatic", o("available", voidable(o),
                        "refunded_total", voidable(o) ? o.paid - voidPenalty(o) : 0, "acquiring_penalty", voidPenalty(o), "service_penalty", 0)),
                "refund", o("ticket", o("available", open, "options", options), "automatic", o("available", open, "options", options)),
                "exchange", o("ticket", o("available", open && o.flex, "options", options)),
                "additional_services", simple, "additional_ticket", simple, "passenger_info_change", simple, "pets", simple));
    }

    private Object grouped(Backend.Req r) {
        Data.Order o = paidOrder(r);
        JsonArray records = new JsonArray();
        for (int t = 0; t < o.v.trips.size(); t++) {
            List<Data.Seg> trip = o.v.trips.get(t);
            JsonArray perPassenger = new JsonArray();
            for (JsonElement e : o.passengers) {
                JsonObject p = e.getAsJsonObject();
                JsonArray legs = new JsonArray();
                for (int i = 0; i < trip.size(); i++) {
                    Data.Seg s = trip.get(i);
                    legs.add(o("passenger", s(p, "last_name") + " " + s(p, "first_name"), "birthday", s(p, "birthday", ""),
                            "segment_index", i, "status", o.refunded > 0 ? "refunded" : o.isPaid() ? "issued" : "booked",
                            "expired", s.dep().isBefore(LocalDateTime.now()), "refundable", o.flex,
                            "fare_key", (o.flex ? "flex-" : "basic-") + t, "departure_city", Data.city(s.from()).name(),
                            "arrival_city", Data.city(s.to()).name(), "departure_time", BookingHandler.TIME.format(s.dep()),
                            "arrival_time", BookingHandler.TIME.format(s.arr()), "trip_index", t, "record_locator", o.number.substring(2)));
                }
                perPassenger.add(legs);
            }
            records.add(o("type", trip.get(0).train() ? "train" : "avia", "record_index", t, "tickets", perPassenger));
        }
        return ok("records", records, "codes", BookingHandler.codes(o.v.trips));
    }

    /** A support ticket: refund, exchange, pets, extra services, passenger data changes. */
    private Object createTicket(Backend.Req r) {
        Data.Order o = paidOrder(r);
        String category = r.s("category");
        if (category == null) throw new Backend.Fail("requestFormat", "category is required");
        if ((category.equals("refund") || category.equals("exchange")) && (!o.isPaid() || o.refunded > 0))
            throw new Backend.Fail("notAvailable", category + " needs a paid order");
        ticket(o, category, obj(r.body, "data"), r.s("description"));
        if (category.equals("refund")) o.refundState = "requested";
        return ok();
    }

    private Object upload(Backend.Req r) {
        String uuid = java.util.UUID.randomUUID().toString();
        files.put(uuid, r.raw);
        return ok("token", uuid);
    }

    private Object attachment(Backend.Req r) {
        bk.requireAccount(r.s("auth_token"));
        String uuid = r.s("file_attachment_uuid");
        if (uuid == null || !files.containsKey(uuid)) throw new Backend.Fail("notFound", "no such file");
        return ok("data", o("file_attachment", o("uuid", uuid, "expires_at", Instant.now().plusSeconds(3600).toString(),
                "url", bk.baseUrl() + "files/" + uuid)));
    }
}
