// Stub API server: a stand-in for the app's backend, for local runs and tests. The invoices tab: bills by
// place, invoice details, tariffs and requisites, a contract's payment schedule, payment pages, payment by
// QR code, payment history, autopayment settings with saved cards, and the tab's banner page.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stub.State.fileUrl;
import static stub.State.obj;
import static stub.State.s;

/**
 * Bills are built here for the seed places: place 100 (a flat) has monthly housing bills (account
 * 5001, shown as a calendar of 2025-2026, October and November 2026 unpaid) and a capital-repair
 * bill; place 101 (a parking space) has a monthly bill and a contract (9001) paid by a schedule.
 * Any other place gets one monthly bill. Paying (the payment page's button) marks bills paid and
 * adds a payment to the history; all of it lives in memory until the seed is reloaded (_stub/reset).
 *
 * GET sections/invoices?placeId=&buildingId= -> {isAvailable, items, debtTitle, title, debtSubTitle,
 *     hasPaymentButton, paymentButtonTitle, paymentButtonLink, isPaymentHistoryAvailable, hasQrButton,
 *     firstPaymentCreatedAt, tooltip, banner}
 * GET invoices/{id} | invoices/{id}/calendar (account) | contracts/{id}/paymentschedule ?scopeId=&scopeTypeId=
 * GET invoices/{id}/costs -> {sections: [{title, items: [{title, value, childSections}]}]}
 * GET invoices/{id}/requisites -> {items: [{title, items: [{title, value}]}]}; GET invoices/{id}/paper -> PDF
 * POST invoices/qrcode?placeId=&buildingId= {qr: "ST00012|Name=...|..."} -> payment details with paymentLink
 * GET invoices/payment?invoiceIds=|placeId=|placeIds=|qrId=, customerId= (the payer) -> HTML page; its button POSTs invoices/payment/confirm
 *     (same query) and hands the answer {status, statusMessage, description, sum, buttons} to
 *     NativeAndroidCallback.payment(json)
 * GET payments?placeId=&buildingId=&start=&end=&fromRow= -> {items, nextRow (-1 at the end)}, 30 a page
 * GET|POST autopayment, DELETE autopayment/tokens/{scopeId}; GET autopayment/card -> HTML page binding a card
 *     (its button POSTs autopayment/card/confirm and calls NativeAndroidCallback.payment)
 * GET sections/invoices/banner -> {images, title, notes, description, buttonTitle, buttonLink}
 */
public class InvoicesApi {
    private static final String BASE = "https://customer-api.example/";
    private static final ZoneId ZONE = ZoneId.of("Europe/Moscow");
    private static final int PAGE = 30;
    private static final String[] MONTHS = {"январь", "февраль", "март", "апрель", "май", "июнь", "июль",
            "август", "сентябрь", "октябрь", "ноябрь", "декабрь"};
    private static final String[] SHORT = {"янв", "фев", "мар", "апр", "май", "июн", "июл", "авг", "сен", "окт", "ноя", "дек"};
    /** scopeTypeId of a bill, of a housing account (calendar), of a contract */
    private static final String SCOPE_INVOICE = "1", SCOPE_ACCOUNT = "2", SCOPE_CONTRACT = "3";
    /** one instalment of contract 9001, kopecks */
    private static final long INSTALMENT = 15_000_000;

    /** One bill: lines are section title -> (row title -> sum in kopecks). */
    private static class Bill {
        String id, placeId, kind, title, account;
        int year, month;
        boolean paid;
        final Map<String, Map<String, Long>> lines = new LinkedHashMap<>();

        long total() {
            long t = 0;
            for (Map<String, Long> rows : lines.values()) for (long v : rows.values()) t += v;
            return t;
        }
    }

    private final State state;
    private JsonObject seedSeen;
    private final Map<String, Bill> bills = new LinkedHashMap<>();
    /** placeId -> payments, newest first */
    private final Map<String, List<JsonObject>> payments = new HashMap<>();
    /** contract 9001's instalments */
    private final List<JsonObject> schedule = new ArrayList<>();
    /** qrId -> {placeId, sum, ...} */
    private final Map<String, JsonObject> qrPayments = new HashMap<>();
    /** customerId -> autopayment settings */
    private final Map<String, JsonObject> autopayments = new HashMap<>();
    private long nextPayment = 90000, nextQr = 1, nextCard = 501;

    public InvoicesApi(State state) {
        this.state = state;
    }

    public void register(Router r) {
        r.on("GET", "sections/invoices", this::section);
        r.on("GET", "sections/invoices/banner", this::banner);
        r.on("GET", "sections/invoices/banner/terms", call -> html("Условия автоплатежа", "<p>Автоплатёж списывает сумму счёта "
                + "с привязанной карты в день выставления, если она не больше лимита. Отключить его можно в любой момент.</p>"));
        r.on("POST", "invoices/qrcode", this::qrcode);
        r.on("GET", "invoices/payment", this::paymentPage);
        r.on("POST", "invoices/payment/confirm", this::paymentConfirm);
        r.on("GET", "invoices/{id}", call -> invoice(call, bill(call.param("id"))));
        r.on("GET", "invoices/{id}/calendar", this::calendar);
        r.on("GET", "invoices/{id}/costs", this::costs);
        r.on("GET", "invoices/{id}/requisites", this::requisites);
        r.on("GET", "invoices/{id}/paper", this::paper);
        r.on("GET", "contracts/{id}/paymentschedule", this::paymentSchedule);
        // The app asks for "//contracts/{id}/paymentschedule"; the JDK reads "//contracts" as an authority,
        // so the path arrives as "/{id}/paymentschedule".
        r.on("GET", "{id}/paymentschedule", this::paymentSchedule);
        r.on("GET", "payments", this::paymentList);
        r.on("GET", "autopayment", call -> autopayment(state.requireCustomer(call)));
        r.on("POST", "autopayment", this::saveAutopayment);
        r.on("DELETE", "autopayment/tokens/{scopeId}", this::deleteCard);
        r.on("GET", "autopayment/card", this::cardPage);
        r.on("POST", "autopayment/card/confirm", this::cardConfirm);
    }

    // ---- seed ----

    /** Builds the bills and the history again whenever the seed was (re)loaded. */
    private void ensureSeed() {
        if (seedSeen == state.seed) return;
        seedSeen = state.seed;
        bills.clear();
        payments.clear();
        schedule.clear();
        qrPayments.clear();
        autopayments.clear();
        for (JsonObject p : state.places.values()) {
            String pid = s(p, "id");
            if (pid.equals("100")) {
                for (int y = 2024; y <= 2026; y++) {
                    for (int m = 1; m <= 12 && !(y == 2026 && m > 11); m++) {
                        Bill b = housing(pid, y, m);
                        b.paid = !(y == 2026 && m >= 10);
                        if (b.paid) addPayment(pid, paidAt(y, m), List.of(b), m % 4 == 0 ? 4 : 1);
                    }
                }
                Bill cap = bill(pid, "7101", "capital", "Капитальный ремонт", "200012345", 2026, 11);
                cap.lines.put("Взнос на капитальный ремонт", rows("Взнос за ноябрь 2026", 123456L));
            } else if (pid.equals("101")) {
                Bill park = bill(pid, "7201", "parking", "Содержание машиноместа", "300000777", 2026, 11);
                park.lines.put("Содержание", rows("Уборка паркинга", 45000L, "Охрана", 40000L));
                addPayment(pid, paidAt(2026, 9), List.of(), 1).addProperty("paidSum", money(85000));
                long[] paidShare = {100, 100, 100, 40, 0, 0};
                for (int i = 0; i < paidShare.length; i++) {
                    LocalDate d = LocalDate.of(2026, 7, 1).plusMonths(i);
                    schedule.add(obj("id", String.valueOf(9101 + i), "date", d.getDayOfMonth() + " " + genitive(d.getMonthValue()) + " " + d.getYear(),
                            "note", i == 3 ? "Оплачено частично" : "", "ordering", String.valueOf(i + 1),
                            "debtTitle", money(INSTALMENT), "debtSubTitle", paidShare[i] == 100 ? "Оплачено" : "Осталось " + money(INSTALMENT * (100 - paidShare[i]) / 100),
                            "currency", "₽", "progress", (double) paidShare[i]));
                }
            } else {
                Bill b = bill(pid, "7" + pid, "zhku", "Жилищно-коммунальные услуги", "9" + pid, 2026, 11);
                b.lines.put("Содержание", rows("Управление", 60000L, "Уборка", 80000L));
            }
        }
    }

    private Bill bill(String placeId, String id, String kind, String title, String account, int year, int month) {
        Bill b = new Bill();
        b.id = id;
        b.placeId = placeId;
        b.kind = kind;
        b.title = title;
        b.account = account;
        b.year = year;
        b.month = month;
        bills.put(id, b);
        return b;
    }

    /** A monthly housing bill of place 100; the usage lines change with the month. */
    private Bill housing(String placeId, int year, int month) {
        Bill b = bill(placeId, String.valueOf(year * 100 + month), "zhku", "Жилищно-коммунальные услуги", "100012345", year, month);
        b.lines.put("Содержание жилого помещения", rows("Управление", 60000L, "Уборка мест общего пользования", 80000L, "Текущий ремонт", 75000L));
        boolean winter = month <= 4 || month >= 10;
        b.lines.put("Коммунальные услуги", rows("Холодная вода", 41250L + month * 310L, "Горячая вода", 98730L + month * 540L,
                "Электроэнергия", 65410L + (winter ? 12000L : 0), "Отопление", winter ? 187640L : 0L));
        return b;
    }

    private static Map<String, Long> rows(Object... kv) {
        Map<String, Long> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], (Long) kv[i + 1]);
        return m;
    }

    /** The 10th of the month after the bill's, 12:00 Moscow time, in unix seconds. */
    private static long paidAt(int year, int month) {
        return LocalDate.of(year, month, 10).plusMonths(1).atTime(12, 0).atZone(ZONE).toEpochSecond();
    }

    /** Records a payment of the bills (newest first); method 1 = card, 2 = QR code, 4 = autopayment. */
    private JsonObject addPayment(String placeId, long at, List<Bill> paid, int method) {
        JsonArray items = new JsonArray();
        long sum = 0;
        for (Bill b : paid) {
            items.add(obj("invoiceTypeTitle", b.title + " за " + period(b), "totalSum", number(b.total()), "currency", "₽"));
            sum += b.total();
        }
        JsonObject p = obj("id", String.valueOf(nextPayment++), "createdAt", String.valueOf(at), "paidSum", number(sum),
                "currency", "₽", "paymentMethodIcon", method == 4 ? "⟳" : method == 2 ? "▦" : "▭",
                "paymentMethodText", method == 4 ? "Автоплатёж" : method == 2 ? "По QR-коду" : "Банковская карта •• 4242",
                "paymentMethodId", method);
        p.add("invoiceItems", items);
        List<JsonObject> list = payments.computeIfAbsent(placeId, k -> new ArrayList<>());
        list.add(p);
        list.sort((a, b) -> Long.compare(Long.parseLong(s(b, "createdAt")), Long.parseLong(s(a, "createdAt"))));
        return p;
    }

    // ---- helpers ----

    private Bill bill(String id) {
        ensureSeed();
        Bill b = bills.get(id);
        if (b == null) throw new Router.Fail(404, "Не найдено", "Счёт не найден");
        return b;
    }

    /** A bill, or for the housing account (5001, the calendar's id) its latest bill: tariffs and requisites. */
    private Bill billOrLatest(String id) {
        if (!id.equals("5001")) return bill(id);
        ensureSeed();
        Bill last = null;
        for (Bill b : billsOf("100")) if (b.account.equals("100012345")) last = b;
        return last;
    }

    /** The customer's place from the query (placeId), or 403 when it is not theirs. */
    private JsonObject place(Router.Call call, String placeId) {
        JsonObject c = state.requireCustomer(call);
        ensureSeed();
        for (JsonElement e : c.getAsJsonArray("places")) {
            if (s(e.getAsJsonObject(), "placeId").equals(placeId)) return state.places.get(placeId);
        }
        throw new Router.Fail(403, "Нет доступа", "Помещение не найдено среди ваших");
    }

    private void own(Router.Call call, Bill b) {
        place(call, b.placeId);
    }

    private List<Bill> billsOf(String placeId) {
        List<Bill> list = new ArrayList<>();
        for (Bill b : bills.values()) if (b.placeId.equals(placeId)) list.add(b);
        return list;
    }

    private List<Bill> unpaid(List<Bill> list) {
        List<Bill> out = new ArrayList<>();
        for (Bill b : list) if (!b.paid) out.add(b);
        return out;
    }

    private static long sum(List<Bill> list) {
        long t = 0;
        for (Bill b : list) t += b.total();
        return t;
    }

    /** 451230 -> "4 512,30" */
    static String number(long kopecks) {
        return String.format(Locale.ROOT, "%,d", kopecks / 100).replace(',', ' ') + String.format(Locale.ROOT, ",%02d", kopecks % 100);
    }

    static String money(long kopecks) {
        return number(kopecks) + " ₽";
    }

    private static String period(Bill b) {
        return MONTHS[b.month - 1] + " " + b.year;
    }

    private static String genitive(int month) {
        return new String[]{"января", "февраля", "марта", "апреля", "мая", "июня", "июля", "августа", "сентября",
                "октября", "ноября", "декабря"}[month - 1];
    }

    private JsonObject company(String placeId) {
        return state.companies.get(s(state.buildings.get(s(state.places.get(placeId), "buildingId")), "companyId"));
    }

    /** The payment page of the caller (a bank's page has no session: the link names the payer). */
    private String payLink(Router.Call call, String query) {
        return BASE + "invoices/payment?" + query + "&customerId=" + s(state.requireCustomer(call), "id");
    }

    private static String join(List<Bill> list) {
        StringBuilder sb = new StringBuilder();
        for (Bill b : list) sb.append(sb.length() == 0 ? "" : ",").append(b.id);
        return sb.toString();
    }

    // ---- the tab ----

    private JsonObject section(Router.Call call) {
        String placeId = call.query.getOrDefault("placeId", "");
        place(call, placeId);
        List<Bill> all = billsOf(placeId);
        JsonArray items = new JsonArray();
        Map<String, List<Bill>> groups = new LinkedHashMap<>();
        for (Bill b : all) groups.computeIfAbsent(b.account, k -> new ArrayList<>()).add(b);
        for (List<Bill> g : groups.values()) {
            Bill last = g.get(g.size() - 1);
            List<Bill> open = unpaid(g);
            boolean calendar = g.size() > 1;
            String id = calendar ? "5001" : last.id;
            items.add(obj("id", id, "title", last.title, "value", open.isEmpty() ? "Оплачено" : money(sum(open)),
                    "valueTitle", open.isEmpty() ? "Задолженности нет" : "К оплате " + money(sum(open)) + " за "
                            + (open.size() == 1 ? period(open.get(0)) : open.size() + " мес."),
                    "image", fileUrl("seed/invoice-" + last.kind + ".png"), "infoAction", calendar ? "invoice-calendar" : "invoice",
                    "hasSuccessBadge", open.isEmpty(), "scopeId", id, "scopeTypeId", calendar ? SCOPE_ACCOUNT : SCOPE_INVOICE,
                    "hasAutoPaymentBadge", autopaymentOn(call, placeId, last.kind)));
        }
        if (placeId.equals("101")) {
            items.add(obj("id", "9001", "title", "Договор купли-продажи м/м 7", "value", money(scheduleDebt()),
                    "valueTitle", "Осталось по графику", "image", fileUrl("seed/invoice-contract.png"), "infoAction", "payment-schedule",
                    "hasSuccessBadge", false, "scopeId", "9001", "scopeTypeId", SCOPE_CONTRACT, "hasAutoPaymentBadge", false));
        }
        List<Bill> open = unpaid(all);
        List<JsonObject> history = payments.getOrDefault(placeId, List.of());
        JsonObject data = obj("isAvailable", true,
                "debtTitle", open.isEmpty() ? "" : money(sum(open)),
                "title", open.isEmpty() ? "Все счета оплачены" : "Задолженность по помещению",
                "debtSubTitle", open.isEmpty() ? "" : "Неоплаченных счетов: " + open.size(),
                "hasPaymentButton", !open.isEmpty(), "paymentButtonTitle", "Оплатить всё",
                "paymentButtonLink", open.isEmpty() ? "" : payLink(call, "placeId=" + placeId),
                "isPaymentHistoryAvailable", !history.isEmpty(), "hasQrButton", placeId.equals("100"),
                "firstPaymentCreatedAt", history.isEmpty() ? "" : s(history.get(history.size() - 1), "createdAt"),
                "tooltip", "Счета выставляются до 1 числа следующего месяца.");
        data.add("items", items);
        data.add("banner", placeId.equals("100") ? obj("image", fileUrl("seed/invoices-banner.png")) : null);
        return data;
    }

    private JsonObject banner(Router.Call call) {
        state.requireCustomer(call);
        JsonArray images = new JsonArray();
        images.add(obj("url", fileUrl("seed/banner-autopay-1.png")));
        images.add(obj("url", fileUrl("seed/banner-autopay-2.png")));
        JsonObject o = obj("title", "Автоплатёж без комиссии", "notes", "Акция действует до 31 декабря 2026 года",
                "description", "<p>Подключите <b>автоплатёж</b> за жилищно-коммунальные услуги: счета оплачиваются сами в день выставления, "
                        + "а вы получаете чек на почту.</p><p>Комиссия за автоплатёж не взимается.</p>",
                "buttonTitle", "Подробнее об условиях", "buttonLink", BASE + "sections/invoices/banner/terms");
        o.add("images", images);
        return o;
    }

    // ---- one bill ----

    /** The fields every bill screen reads (the calendar and the single bill). */
    private JsonObject common(Router.Call call, Bill b, String id, String scopeTypeId, List<Bill> open) {
        JsonObject co = company(b.placeId);
        JsonObject o = obj("id", id, "scopeId", id, "scopeTypeId", scopeTypeId, "image", fileUrl(s(co, "typeIcon")),
                "title", b.title, "accountNumberTitle", "Лицевой счёт № " + b.account,
                "debtTitle", open.isEmpty() ? "" : money(sum(open)),
                "debtSubTitle", open.isEmpty() ? "Задолженности нет" : "К оплате до 25 числа",
                "hasPaperButton", true, "paperButtonFileName", "schet-" + b.id, "paperButtonFileExt", "pdf",
                "paperButtonLink", BASE + "invoices/" + b.id + "/paper",
                "hasRequisitesButton", true, "hasCostsButton", !b.kind.equals("capital"),
                "paymentAutomaticallyTitle", autopaymentOn(call, b.placeId, b.kind) ? "Подключён автоплатёж" : "",
                "hasPaymentButton", !open.isEmpty(), "paymentButtonTitle", "Оплатить " + money(sum(open)),
                "paymentButtonLink", open.isEmpty() ? "" : payLink(call, "invoiceIds=" + join(open)));
        return o;
    }

    private JsonObject invoice(Router.Call call, Bill b) {
        own(call, b);
        JsonObject o = common(call, b, b.id, SCOPE_INVOICE, b.paid ? List.of() : List.of(b));
        o.addProperty("periodTitle", period(b));
        o.addProperty("debtSubTitle", b.paid ? "Оплачено" : "К оплате до 25 " + genitive(b.month % 12 + 1));
        JsonArray sections = new JsonArray();
        for (Map.Entry<String, Map<String, Long>> e : b.lines.entrySet()) {
            JsonArray children = new JsonArray();
            long t = 0;
            for (Map.Entry<String, Long> row : e.getValue().entrySet()) {
                if (row.getValue() == 0) continue;
                children.add(obj("title", row.getKey(), "value", money(row.getValue())));
                t += row.getValue();
            }
            sections.add(obj("title", e.getKey(), "value", money(t), "childSections", children));
        }
        o.add("sections", sections);
        return o;
    }

    /** The housing account of place 100 (id 5001): its bills by year and month. */
    private JsonObject calendar(Router.Call call) {
        ensureSeed();
        if (!call.param("id").equals("5001")) throw new Router.Fail(404, "Не найдено", "Лицевой счёт не найден");
        List<Bill> all = new ArrayList<>();
        for (Bill b : billsOf("100")) if (b.account.equals("100012345")) all.add(b);
        Bill last = all.get(all.size() - 1);
        own(call, last);
        JsonObject o = common(call, last, "5001", SCOPE_ACCOUNT, unpaid(all));
        JsonArray years = new JsonArray();
        for (int y = 2025; y <= 2026; y++) {
            JsonArray months = new JsonArray();
            for (int m = 1; m <= 12; m++) {
                Bill b = bills.get(String.valueOf(y * 100 + m));
                months.add(obj("id", y + "-" + m, "title", MONTHS[m - 1] + " " + y, "shortTitle", SHORT[m - 1],
                        "isAvailable", b != null, "isPaid", b != null && b.paid, "invoiceId", b == null ? "" : b.id,
                        "scopeId", b == null ? null : b.id, "scopeTypeId", b == null ? null : SCOPE_INVOICE));
            }
            JsonObject year = obj("year", String.valueOf(y));
            year.add("months", months);
            years.add(year);
        }
        o.add("calendar", years);
        return o;
    }

    /** What is left of contract 9001: the unpaid share of each instalment. */
    private long scheduleDebt() {
        long left = 0;
        for (JsonObject row : schedule) left += INSTALMENT * (100 - row.get("progress").getAsLong()) / 100;
        return left;
    }

    private JsonObject paymentSchedule(Router.Call call) {
        place(call, "101");
        ensureSeed();
        if (!call.param("id").equals("9001")) throw new Router.Fail(404, "Не найдено", "Договор не найден");
        JsonObject o = obj("title", "Договор купли-продажи м/м 7", "debtTitle", money(scheduleDebt()),
                "image", fileUrl(s(company("101"), "typeIcon")));
        JsonArray items = new JsonArray();
        schedule.forEach(items::add);
        o.add("items", items);
        return o;
    }

    private JsonObject costs(Router.Call call) {
        Bill b = billOrLatest(call.param("id"));
        own(call, b);
        JsonArray sections = new JsonArray();
        if (!b.kind.equals("capital")) {
            JsonArray rows = new JsonArray();
            for (Map.Entry<String, Long> row : b.lines.getOrDefault("Коммунальные услуги", Map.of()).entrySet()) {
                String[] t = switch (row.getKey()) {
                    case "Холодная вода" -> new String[]{"52,14 ₽ за м³", "Норматив 4,8 м³ на человека"};
                    case "Горячая вода" -> new String[]{"243,15 ₽ за м³", "Подогрев 0,06 Гкал на м³"};
                    case "Электроэнергия" -> new String[]{"6,43 ₽ за кВт·ч", "День 7,28 ₽, ночь 2,79 ₽"};
                    default -> new String[]{"2 987,56 ₽ за Гкал", "Площадь 54,3 м²"};
                };
                rows.add(obj("title", row.getKey(), "value", t[0], "childSections", List.of(obj("title", "Пояснение", "value", t[1]))));
            }
            if (rows.size() > 0) sections.add(obj("title", "Коммунальные услуги", "items", rows));
            JsonArray upkeep = new JsonArray();
            for (Map.Entry<String, Map<String, Long>> e : b.lines.entrySet()) {
                if (e.getKey().equals("Коммунальные услуги")) continue;
                for (Map.Entry<String, Long> row : e.getValue().entrySet()) {
                    upkeep.add(obj("title", row.getKey(), "value", money(row.getValue()) + " в месяц", "childSections", new JsonArray()));
                }
            }
            sections.add(obj("title", "Содержание", "items", upkeep));
        }
        return obj("sections", sections);
    }

    private JsonObject requisites(Router.Call call) {
        Bill b = billOrLatest(call.param("id"));
        own(call, b);
        JsonObject co = company(b.placeId);
        JsonArray items = new JsonArray();
        items.add(obj("title", "Получатель", "items", List.of(obj("title", "Наименование", "value", legalName(co)),
                obj("title", "ИНН", "value", inn(co)), obj("title", "КПП", "value", "770101001"))));
        items.add(obj("title", "Банк", "items", List.of(obj("title", "Банк", "value", "ПАО «Пример-Банк»"),
                obj("title", "БИК", "value", "044525000"), obj("title", "Расчётный счёт", "value", "40702810900000000001"),
                obj("title", "Корр. счёт", "value", "30101810400000000225"))));
        items.add(obj("title", "Плательщик", "items", List.of(obj("title", "Лицевой счёт", "value", b.account),
                obj("title", "Назначение", "value", b.title + " за " + period(b)))));
        return obj("items", items);
    }

    private static String legalName(JsonObject co) {
        return s(co, "title").replace("УК ", "ООО ");
    }

    private static String inn(JsonObject co) {
        return "77012345" + String.format("%02d", Integer.parseInt(s(co, "id")) % 100);
    }

    /** A one-page PDF receipt naming the bill and its total. */
    private Router.Raw paper(Router.Call call) {
        Bill b = bill(call.param("id"));
        own(call, b);
        String text = "Schet " + b.id + " za " + b.month + "." + b.year + ": " + number(b.total()).replace(' ', '.') + " RUB";
        String stream = "BT /F1 14 Tf 40 780 Td (" + text + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) pdf.append(String.format("%010d 00000 n \n", o));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return new Router.Raw(200, "application/pdf", pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    // ---- paying ----

    /** ST00012|Name=...|PersonalAcc=...|BankName=...|BIC=...|PayeeINN=...|PersAcc=...|Sum=(kopecks)|Purpose=... */
    private JsonObject qrcode(Router.Call call) throws Exception {
        String placeId = call.query.getOrDefault("placeId", "");
        place(call, placeId);
        String qr = call.field("qr").trim();
        String[] parts = qr.split("\\|");
        if (!parts[0].startsWith("ST0001")) throw new Router.Fail(400, "QR-код не распознан", "Это не QR-код платёжного документа");
        Map<String, String> f = new HashMap<>();
        for (int i = 1; i < parts.length; i++) {
            String[] kv = parts[i].split("=", 2);
            if (kv.length == 2) f.put(kv[0].trim(), kv[1].trim());
        }
        List<String> missing = new ArrayList<>();
        for (String k : new String[]{"Name", "PersonalAcc", "BankName", "BIC", "PayeeINN", "PersAcc", "Sum"}) {
            if (f.getOrDefault(k, "").isEmpty()) missing.add(k);
        }
        if (!missing.isEmpty()) throw new Router.Fail(400, "QR-код не распознан", "В QR-коде нет полей: " + String.join(", ", missing));
        long sum;
        try {
            sum = Long.parseLong(f.get("Sum"));
        } catch (NumberFormatException e) {
            throw new Router.Fail(400, "QR-код не распознан", "Сумма в QR-коде указана неверно");
        }
        List<Bill> own = new ArrayList<>();
        for (Bill b : billsOf(placeId)) if (b.account.equals(f.get("PersAcc"))) own.add(b);
        if (own.isEmpty()) {
            throw new Router.Fail(400, "Оплата невозможна", "Лицевой счёт " + f.get("PersAcc") + " не относится к выбранному помещению");
        }
        String qrId = String.valueOf(nextQr++);
        qrPayments.put(qrId, obj("placeId", placeId, "account", f.get("PersAcc"), "sum", sum));
        return obj("companyLegalName", f.get("Name"), "companyINN", f.get("PayeeINN"), "bankName", f.get("BankName"),
                "bankBIC", f.get("BIC"), "companyBankAccount", f.get("PersonalAcc"), "customerAccountNumber", f.get("PersAcc"),
                "totalSum", money(sum), "paymentLink", payLink(call, "qrId=" + qrId));
    }

    /** The bills a payment link stands for: listed ids, all unpaid of a place, or a scanned QR's account. */
    private List<Bill> billsToPay(Router.Call call) {
        ensureSeed();
        List<Bill> list = new ArrayList<>();
        String ids = call.query.getOrDefault("invoiceIds", "");
        String placeId = call.query.getOrDefault("placeId", "");
        String qrId = call.query.getOrDefault("qrId", "");
        if (!ids.isEmpty()) {
            for (String id : ids.split(",")) list.add(bill(id));
        } else if (!placeId.isEmpty()) {
            list.addAll(unpaid(billsOf(placeId)));
        } else if (!call.query.getOrDefault("placeIds", "").isEmpty()) {
            for (String id : call.query.get("placeIds").split(",")) list.addAll(unpaid(billsOf(id)));
        } else if (qrPayments.containsKey(qrId)) {
            JsonObject q = qrPayments.get(qrId);
            for (Bill b : unpaid(billsOf(s(q, "placeId")))) if (b.account.equals(s(q, "account"))) list.add(b);
        } else {
            throw new Router.Fail(404, "Не найдено", "Платёж не найден");
        }
        return list;
    }

    private long amount(Router.Call call, List<Bill> list) {
        JsonObject q = qrPayments.get(call.query.getOrDefault("qrId", ""));
        return q != null ? q.get("sum").getAsLong() : sum(unpaid(list));
    }

    private Object paymentPage(Router.Call call) {
        List<Bill> list = billsToPay(call);
        long total = amount(call, list);
        StringBuilder rows = new StringBuilder();
        for (Bill b : unpaid(list)) rows.append("<li>").append(b.title).append(" за ").append(period(b)).append(": ").append(money(b.total())).append("</li>");
        String query = call.query.entrySet().stream().filter(e -> !e.getKey().startsWith("x"))
                .map(e -> e.getKey() + "=" + e.getValue()).reduce((a, b) -> a + "&" + b).orElse("");
        if (total == 0) return html("Оплата", "<p>Счета уже оплачены.</p>");
        return html("Оплата счетов", "<ul>" + rows + "</ul><p>Итого: <b>" + money(total) + "</b></p>"
                + "<p>Карта •• 4242</p><button id=\"pay\" onclick=\"pay()\">Оплатить " + money(total) + "</button>"
                + "<script>function pay(){fetch('/invoices/payment/confirm?" + query + "',{method:'POST'})"
                + ".then(function(r){return r.text();}).then(function(t){NativeAndroidCallback.payment(t);});}</script>");
    }

    /** Marks the bills paid, records the payment and answers the result the app shows (raw JSON). */
    private Object paymentConfirm(Router.Call call) {
        List<Bill> list = billsToPay(call);
        long total = amount(call, list);
        List<Bill> open = unpaid(list);
        JsonObject result;
        if (total == 0) {
            result = obj("status", false, "statusMessage", "Платёж не выполнен", "description", "Счета уже оплачены", "sum", "",
                    "buttons", new JsonArray());
        } else {
            for (Bill b : open) b.paid = true;
            String placeId = open.isEmpty() ? s(qrPayments.get(call.query.get("qrId")), "placeId") : open.get(0).placeId;
            JsonObject p = addPayment(placeId, System.currentTimeMillis() / 1000, open, call.query.containsKey("qrId") ? 2 : 1);
            p.addProperty("paidSum", number(total));
            JsonObject c = state.customers.getOrDefault(call.query.getOrDefault("customerId", ""), new JsonObject());
            boolean auto = !open.isEmpty() && autopaymentOn(s(c, "id"), placeId, open.get(0).kind);
            JsonArray buttons = new JsonArray();
            if (!auto) buttons.add(obj("title", "Подключить автоплатёж", "name", "automatically", "active", true, "paymentLink", "", "paymentContext", ""));
            result = obj("status", true, "statusMessage", "Оплата прошла успешно",
                    "description", open.isEmpty() ? "Платёж принят" : "Оплачено счетов: " + open.size() + "."
                            + (s(c, "email").isEmpty() ? "" : " Чек отправлен на " + s(c, "email")),
                    "sum", money(total), "buttons", buttons);
            Main.log("paid " + money(total) + " for " + join(open));
        }
        return new Router.Raw(200, "application/json; charset=utf-8", State.GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
    }

    private static Router.Raw html(String title, String body) {
        String html = "<!DOCTYPE html><html lang=\"ru\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
        return new Router.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- history ----

    private JsonObject paymentList(Router.Call call) {
        String placeId = call.query.getOrDefault("placeId", "");
        place(call, placeId);
        long start = num(call.query.get("start"), Long.MIN_VALUE);
        // The end is the first second of the last chosen day: the whole day counts.
        long end = num(call.query.get("end"), Long.MAX_VALUE - 86400) + 86400;
        int from = (int) num(call.query.get("fromRow"), 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : payments.getOrDefault(placeId, List.of())) {
            long at = Long.parseLong(s(p, "createdAt"));
            if (at >= start && at < end) found.add(p);
        }
        JsonArray items = new JsonArray();
        for (int i = Math.max(from, 0); i < found.size() && i < from + PAGE; i++) items.add(found.get(i));
        return obj("items", items, "nextRow", from + PAGE < found.size() ? from + PAGE : -1);
    }

    private static long num(String v, long otherwise) {
        try {
            return v == null || v.isEmpty() ? otherwise : Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw new Router.Fail(400, "Ошибка", "Неверное число: " + v);
        }
    }

    // ---- autopayment ----

    private JsonObject settings(JsonObject c) {
        ensureSeed();
        return autopayments.computeIfAbsent(s(c, "id"), k -> {
            JsonArray places = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("places")) {
                JsonObject p = state.places.get(s(e.getAsJsonObject(), "placeId"));
                JsonObject b = state.buildings.get(s(p, "buildingId"));
                JsonArray types = new JsonArray();
                types.add(type("zhku", "Жилищно-коммунальные услуги", true, null));
                types.add(type("insurance", "Страхование квартиры", s(p, "id").equals("100"),
                        obj("title", "Страхование", "description", "Взнос добавляется к счёту ЖКУ и оплачивается вместе с ним", "buttonTitle", "Понятно")));
                types.add(type("capital", "Капитальный ремонт", s(p, "id").equals("100"), null));
                places.add(obj("id", s(p, "id"), "title", s(p, "typeTitle") + ", " + s(p, "title"), "address", s(b, "address"),
                        "description", "Оплата в день выставления счёта", "enabled", false, "types", types));
            }
            JsonArray tokens = new JsonArray();
            tokens.add(obj("title", "Новая карта", "info", "Привязать карту", "icon", "", "type", "new", "isDefault", false,
                    "scopeId", 0, "scopeTypeId", 0, "paymentLink", BASE + "autopayment/card?customerId=" + s(c, "id")));
            // the card the seed's payments were made with, saved then
            tokens.add(obj("title", "Карта •• 4242", "info", "Привязана 2024-01-10", "icon", fileUrl("seed/card.png"), "type", "save",
                    "isDefault", true, "scopeId", 500, "scopeTypeId", 7, "paymentLink", ""));
            JsonObject o = obj("description", "Счета будут оплачиваться автоматически в день выставления. "
                            + "<a href=\"" + BASE + "sections/invoices/banner/terms\">Условия</a>",
                    "limit", obj("title", "Лимит платежа", "value", "10000", "currency", "₽",
                            "description", "Счёт больше лимита придётся оплатить вручную"),
                    "email", obj("value", s(c, "email"), "description", "На этот адрес придут чеки"),
                    "buttons", List.of(obj("title", "Сохранить", "name", "save", "active", true, "paymentLink", "", "paymentContext", "")),
                    "successSaveMessage", "Настройки автоплатежа сохранены");
            o.add("places", places);
            o.add("tokens", tokens);
            return o;
        });
    }

    private static JsonObject type(String name, String title, boolean visible, JsonObject description) {
        JsonObject o = obj("name", name, "title", title, "enabled", false, "visible", visible);
        o.add("description", description);
        return o;
    }

    private JsonObject autopayment(JsonObject c) {
        return settings(c).deepCopy();
    }

    /** Whether the customer's autopayment covers this kind of bill of the place. */
    private boolean autopaymentOn(Router.Call call, String placeId, String kind) {
        return autopaymentOn(s(state.requireCustomer(call), "id"), placeId, kind);
    }

    private boolean autopaymentOn(String customerId, String placeId, String kind) {
        JsonObject set = autopayments.get(customerId);
        if (set == null) return false;
        String name = kind.equals("capital") ? "capital" : "zhku";
        for (JsonElement e : set.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            if (!s(p, "id").equals(placeId) || !State.bool(p, "enabled")) continue;
            for (JsonElement t : p.getAsJsonArray("types")) {
                if (s(t.getAsJsonObject(), "name").equals(name)) return State.bool(t.getAsJsonObject(), "enabled");
            }
        }
        return false;
    }

    private JsonObject saveAutopayment(Router.Call call) throws Exception {
        JsonObject c = state.requireCustomer(call);
        JsonObject set = settings(c);
        JsonObject body = call.json();
        String email = call.field("email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Router.Fail(400, "Ошибка", "Укажите e-mail для чеков");
        String limit = call.field("limit").replaceAll("\\s", "");
        if (!limit.matches("\\d+") || Long.parseLong(limit) <= 0) throw new Router.Fail(400, "Ошибка", "Лимит должен быть положительным числом");
        String scopeId = call.field("scopeId");
        JsonObject card = null;
        for (JsonElement e : set.getAsJsonArray("tokens")) {
            JsonObject t = e.getAsJsonObject();
            if (s(t, "type").equals("save") && s(t, "scopeId").equals(scopeId)) card = t;
        }
        boolean anyOn = false;
        JsonArray sent = body.has("places") && body.get("places").isJsonArray() ? body.getAsJsonArray("places") : new JsonArray();
        for (JsonElement e : set.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            for (JsonElement se : sent) {
                JsonObject sp = se.getAsJsonObject();
                if (!s(sp, "id").equals(s(p, "id"))) continue;
                p.addProperty("enabled", State.bool(sp, "enabled"));
                for (JsonElement t : p.getAsJsonArray("types")) {
                    JsonObject type = t.getAsJsonObject();
                    JsonArray sentTypes = sp.has("types") && sp.get("types").isJsonArray() ? sp.getAsJsonArray("types") : new JsonArray();
                    for (JsonElement st : sentTypes) {
                        if (s(st.getAsJsonObject(), "name").equals(s(type, "name"))) {
                            type.addProperty("enabled", State.bool(type, "visible") && State.bool(st.getAsJsonObject(), "enabled"));
                        }
                    }
                    anyOn |= State.bool(p, "enabled") && State.bool(type, "enabled");
                }
            }
        }
        if (anyOn && card == null) throw new Router.Fail(400, "Ошибка", "Выберите сохранённую карту для автоплатежа");
        for (JsonElement e : set.getAsJsonArray("tokens")) {
            JsonObject t = e.getAsJsonObject();
            t.addProperty("isDefault", t == card);
        }
        set.getAsJsonObject("limit").addProperty("value", limit);
        set.getAsJsonObject("email").addProperty("value", email);
        Main.log("autopayment of customer " + s(c, "id") + " saved: card " + scopeId + ", limit " + limit);
        return autopayment(c);
    }

    private JsonObject deleteCard(Router.Call call) {
        JsonObject c = state.requireCustomer(call);
        JsonArray tokens = settings(c).getAsJsonArray("tokens");
        for (int i = 0; i < tokens.size(); i++) {
            JsonObject t = tokens.get(i).getAsJsonObject();
            if (s(t, "type").equals("save") && s(t, "scopeId").equals(call.param("scopeId"))) {
                tokens.remove(i);
                if (State.bool(t, "isDefault")) tokens.get(0).getAsJsonObject().addProperty("isDefault", true);
                return autopayment(c);
            }
        }
        throw new Router.Fail(404, "Не найдено", "Карта не найдена");
    }

    private Object cardPage(Router.Call call) {
        ensureSeed();
        String customerId = call.query.getOrDefault("customerId", "");
        if (!state.customers.containsKey(customerId)) throw new Router.Fail(404, "Не найдено", "Страница не найдена");
        return html("Привязка карты", "<p>Номер карты</p><input id=\"pan\" value=\"4000 0000 0000 0002\">"
                + "<button id=\"bind\" onclick=\"bind()\">Привязать</button>"
                + "<script>function bind(){fetch('/autopayment/card/confirm?customerId=" + customerId + "&pan='"
                + "+encodeURIComponent(document.getElementById('pan').value),{method:'POST'})"
                + ".then(function(r){return r.text();}).then(function(t){NativeAndroidCallback.payment(t);});}</script>");
    }

    /** Saves the card (its last four digits) as the default one; answers the result of the binding. */
    private Object cardConfirm(Router.Call call) {
        ensureSeed();
        JsonObject c = state.customers.get(call.query.getOrDefault("customerId", ""));
        String pan = State.digits(call.query.getOrDefault("pan", ""));
        if (c == null) throw new Router.Fail(404, "Не найдено", "Страница не найдена");
        JsonObject result;
        if (pan.length() < 13) {
            result = obj("status", false, "statusMessage", "Карта не привязана", "description", "Неверный номер карты", "sum", "", "buttons", new JsonArray());
        } else {
            JsonArray tokens = settings(c).getAsJsonArray("tokens");
            for (JsonElement e : tokens) e.getAsJsonObject().addProperty("isDefault", false);
            long id = nextCard++;
            tokens.add(obj("title", "Карта •• " + pan.substring(pan.length() - 4), "info", "Привязана " + LocalDate.now(ZONE),
                    "icon", fileUrl("seed/card.png"), "type", "save", "isDefault", true, "scopeId", id, "scopeTypeId", 7, "paymentLink", ""));
            result = obj("status", true, "statusMessage", "Карта привязана", "description", "Карта •• " + pan.substring(pan.length() - 4),
                    "sum", "", "buttons", new JsonArray());
        }
        return new Router.Raw(200, "application/json; charset=utf-8", State.GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
    }
}
