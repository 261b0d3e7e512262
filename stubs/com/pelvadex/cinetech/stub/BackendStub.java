/*
 * A stand-in for the cinema's HTTP backend, used by the tests and the README's start command.
 * It answers every endpoint of ApiService on 127.0.0.1 from stubs/backend.json and from what
 * earlier calls changed (baskets, reservations, users, contact messages).
 */
package com.pelvadex.cinetech.stub;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelvadex.cinetech.util.helper.ConfigReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class BackendStub {

    private static final Path DATA_FILE = Paths.get("stubs", "backend.json");
    private static final Path IMAGE_DIR = Paths.get("stubs", "img");
    private static final String JSON = "application/json; charset=utf-8";
    private static final Locale TR = new Locale("tr", "TR");
    // Java field "cinemaBranchId" <-> JSON "CinemaBranchId", as in the data file and the app's models
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).disableHtmlEscaping().create();

    private static HttpServer server;
    private static Data data;
    // sessionId -> seats held in that session's basket
    private static final Map<String, Set<Hold>> baskets = new HashMap<>();
    private static final List<Map<String, String>> contacts = new ArrayList<>();
    private static volatile boolean paying;
    private static final Set<String> failing = ConcurrentHashMap.newKeySet();
    private static int reservationCount;

    private BackendStub() {
    }

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        reset();
        int port = URI.create(ConfigReader.readConfig("baseUrl")).getPort();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port == -1 ? 80 : port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", BackendStub::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    public static synchronized void reset() {
        try {
            data = GSON.fromJson(new String(Files.readAllBytes(DATA_FILE), StandardCharsets.UTF_8), Data.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        baskets.clear();
        contacts.clear();
        paying = false;
        failing.clear();
        reservationCount = 0;
    }

    public static void setPaying(boolean paying) {
        BackendStub.paying = paying;
    }

    // Tests call this to see the app when the backend has no news or campaigns
    public static synchronized void clearNews() {
        data.news.clear();
    }

    // Tests call this to see the app when these endpoints answer with a server error
    public static void fail(String... endpoints) {
        failing.addAll(List.of(endpoints));
    }

    // Tests read what the contact form sent
    public static synchronized List<Map<String, String>> contacts() {
        return new ArrayList<>(contacts);
    }

    public static void main(String[] args) {
        start();
        System.out.println("Backend stub listening on " + ConfigReader.readConfig("baseUrl"));
    }

    // ---- HTTP ----

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().substring(1);
            if (!"GET".equals(ex.getRequestMethod())) {
                send(ex, 405, JSON, error("Only GET is supported"));
            } else if (path.startsWith("img/")) {
                Path file = IMAGE_DIR.resolve(path.substring(4));
                if (path.matches("img/[A-Za-z0-9_-]+\\.png") && Files.isRegularFile(file)) {
                    send(ex, 200, "image/png", Files.readAllBytes(file));
                } else {
                    send(ex, 404, JSON, error("No such image: " + path));
                }
            } else if (failing.contains(path)) {
                send(ex, 500, JSON, error("Server error"));
            } else {
                int code = 200;
                byte[] body;
                try {
                    body = GSON.toJson(route(path, query(ex.getRequestURI().getRawQuery())))
                            .getBytes(StandardCharsets.UTF_8);
                } catch (HttpError e) {
                    code = e.code;
                    body = error(e.getMessage());
                } catch (RuntimeException e) {
                    code = 500;
                    body = error(e.toString());
                }
                send(ex, code, JSON, body);
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] error(String message) {
        return GSON.toJson(obj("Message", message)).getBytes(StandardCharsets.UTF_8);
    }

    // Each name and value is decoded once; '+' means space. The first of repeated names wins.
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    q.putIfAbsent(URLDecoder.decode(name, StandardCharsets.UTF_8),
                            URLDecoder.decode(value, StandardCharsets.UTF_8));
                } catch (IllegalArgumentException e) {
                    throw new HttpError(400, "Badly encoded query: " + pair);
                }
            }
        }
        return q;
    }

    private static String s(Map<String, String> q, String name) {
        return q.getOrDefault(name, "");
    }

    private static int n(Map<String, String> q, String name) {
        try {
            return Integer.parseInt(s(q, name).trim());
        } catch (NumberFormatException e) {
            throw new HttpError(400, "Parameter " + name + " must be a number");
        }
    }

    // ---- endpoints ----

    // All shared state is read and changed under the class lock
    private static synchronized Object route(String path, Map<String, String> q) {
        return switch (path) {
            case "get_branch_information" -> data.branches;
            case "get_vision_cinetech" -> data.films.stream().filter(f -> f.inVision)
                    .map(f -> obj("Id", f.id, "ImageUrl", f.imageUrl, "Name", f.name, "SeoUrl", f.seoUrl)).toList();
            case "get_next_program" -> data.films.stream().filter(f -> !f.inVision)
                    .map(f -> obj("Id", f.id, "Name", f.name, "ImageUrl", f.imageUrl, "SeoUrl", f.seoUrl,
                            "VisionDate", f.visionDate)).toList();
            case "get_news" -> news(s(q, "isCampaing"));
            case "get_film_detail" -> filmDetail(n(q, "filmId"));
            case "get_next_program_seans" -> seances(n(q, "filmId")).filter(atBranch(n(q, "cinemaId"))).count();
            case "get_film_city_cinetech" -> seances(n(q, "filmId")).map(se -> branchOf(se).cityId)
                    .distinct().sorted().map(id -> find(data.cities, c -> c.id == id)).toList();
            case "get_film_date" -> days(seances(n(q, "filmId")).filter(inCity(n(q, "cityId"))));
            case "get_film_date_branch" -> days(seances(n(q, "filmId")).filter(atBranch(n(q, "cinemabranchId"))));
            case "get_ozdilek_branch" -> data.seances.stream().filter(atBranch(n(q, "cinemaBranchId")))
                    .map(se -> se.filmId).distinct().sorted().map(id -> find(data.films, f -> f.id == id))
                    .map(f -> obj("Id", f.id, "Text", f.name)).toList();
            case "get_seances_cinetech" -> seanceList(n(q, "filmId"), n(q, "cityId"), s(q, "seanceDate").trim());
            case "get_seats" -> seats(n(q, "seanceId"));
            case "add_to_basket" -> addToBasket(n(q, "seatId"), n(q, "seanceId"), s(q, "sessionId"));
            case "delete_from_basket" -> deleteFromBasket(new Hold(n(q, "seanceId"), n(q, "seatId")));
            case "delete_from_basket_multiple" -> {
                baskets.remove(s(q, "sessionId"));
                yield true;
            }
            case "get_ticket_types" -> ticketTypes(s(q, "sessionId"), s(q, "select").trim());
            case "get_payment_summary" -> paymentSummary(q);
            case "payment_process" -> pay(s(q, "sessionId"));
            case "contact" -> contact(q);
            case "add_user" -> addUser(q);
            case "login_user" -> login(s(q, "email"), s(q, "password"));
            case "lost_password" -> obj("Status", userByEmail(s(q, "email")) != null);
            case "get_user" -> user(n(q, "userId"));
            case "update_user" -> updateUser(q);
            default -> throw new HttpError(404, "Unknown endpoint: " + path);
        };
    }

    private static Object news(String flag) {
        if (!flag.equalsIgnoreCase("true") && !flag.equalsIgnoreCase("false")) {
            throw new HttpError(400, "Parameter isCampaing must be true or false");
        }
        boolean campaign = Boolean.parseBoolean(flag);
        return data.news.stream().filter(x -> x.isCampaign == campaign)
                .map(x -> obj("Banner", x.banner)).toList();
    }

    private static Object filmDetail(int filmId) {
        Film f = find(data.films, x -> x.id == filmId);
        if (f == null) {
            throw new HttpError(404, "Unknown film: " + filmId);
        }
        // A null Fragman is left out of the JSON, so the app reads it as null
        return obj("Name", f.name, "ImageUrl", f.imageUrl, "FilmTypes", f.filmTypes, "Description", f.description,
                "SmartMarkers", f.smartMarkers, "Actors", f.actors, "Directors", f.directors,
                "Fragman", f.fragman, "Time", f.time);
    }

    // Distinct days of the given seances, in order
    private static Object days(Stream<Seance> seances) {
        return seances.map(se -> se.seanceDate.substring(0, 10)).distinct().sorted()
                .map(day -> obj("SeanceDate", day + "T00:00:00", "SeanceDate2", day)).toList();
    }

    // The film's seances in the city on the day ("yyyy-MM-dd"), by time
    private static Object seanceList(int filmId, int cityId, String day) {
        return seances(filmId).filter(inCity(cityId)).filter(se -> se.seanceDate.startsWith(day + "T"))
                .sorted(Comparator.comparing(se -> se.seanceDate)).map(se -> {
                    Saloon sa = saloon(se.saloonId);
                    Branch br = branchOf(se);
                    return obj("SeanceId", se.seanceId, "SeanceDate", se.seanceDate,
                            "CinemaBranchId", br.cinemaBranchId, "CinemaBranchName", br.cinemaBranchName,
                            "SaloonId", sa.saloonId, "SaloonName", sa.saloonName,
                            "FilmVersionName", se.filmVersionName);
                }).toList();
    }

    // One "type*number*seatId*isBooked,..." string per row of the seance's saloon
    private static Object seats(int seanceId) {
        Seance se = find(data.seances, x -> x.seanceId == seanceId);
        List<Object> rows = new ArrayList<>();
        if (se != null) {
            for (List<String> row : data.layouts.get(saloon(se.saloonId).layout)) {
                rows.add(obj("Seats", row.stream()
                        .map(seat -> seat + "*" + (booked(se, Integer.parseInt(seat.split("\\*")[2])) ? 1 : 0))
                        .collect(Collectors.joining(","))));
            }
        }
        return rows;
    }

    private static boolean booked(Seance se, int seatId) {
        Hold hold = new Hold(se.seanceId, seatId);
        return se.reserved.contains(seatId) || baskets.values().stream().anyMatch(b -> b.contains(hold));
    }

    private static boolean addToBasket(int seatId, int seanceId, String sessionId) {
        Seance se = find(data.seances, x -> x.seanceId == seanceId);
        if (se == null || sessionId.isEmpty()) {
            return false;
        }
        for (List<String> row : data.layouts.get(saloon(se.saloonId).layout)) {
            for (String seat : row) {
                String[] part = seat.split("\\*");
                if (Integer.parseInt(part[2]) == seatId) {
                    if (part[0].equals("4") || part[1].equals("NULL") || booked(se, seatId)) {
                        return false;
                    }
                    baskets.computeIfAbsent(sessionId, k -> new LinkedHashSet<>()).add(new Hold(seanceId, seatId));
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean deleteFromBasket(Hold hold) {
        for (Set<Hold> basket : baskets.values()) {
            if (basket.remove(hold)) {
                return true;
            }
        }
        return false;
    }

    private static Object ticketTypes(String sessionId, String select) {
        int[] counts = select.isEmpty() ? new int[data.ticketTypes.size()] : counts(select, "select");
        if (select.isEmpty() && counts.length > 0) {
            counts[0] = baskets.getOrDefault(sessionId, Set.of()).size();
        }
        List<Object> types = new ArrayList<>();
        for (int i = 0; i < data.ticketTypes.size(); i++) {
            TicketType t = data.ticketTypes.get(i);
            types.add(obj("SeatName", t.seatName, "SeatDetail", t.seatDetail, "Selected", String.valueOf(counts[i])));
        }
        return types;
    }

    // "2,0,1" -> a count per ticket type, in type order; missing entries count 0
    private static int[] counts(String csv, String name) {
        int[] counts = new int[data.ticketTypes.size()];
        String[] parts = csv.trim().isEmpty() ? new String[0] : csv.split(",");
        for (int i = 0; i < parts.length && i < counts.length; i++) {
            String part = parts[i].trim();
            if (!part.matches("\\d{0,4}")) {
                throw new HttpError(400, "Parameter " + name + " must hold counts joined by commas");
            }
            counts[i] = part.isEmpty() ? 0 : Integer.parseInt(part);
        }
        return counts;
    }

    private static Object paymentSummary(Map<String, String> q) {
        n(q, "cinemaBranchId");
        n(q, "saloonId");
        int[] counts = counts(s(q, "ticketTypeId"), "ticketTypeId");
        double tickets = 0;
        double fee = 0;
        for (int i = 0; i < counts.length; i++) {
            tickets += counts[i] * data.ticketTypes.get(i).price;
            fee += counts[i] * data.serviceFee;
        }
        return obj("TicketAmountFixed", money(tickets), "ServiceFeeFixed", money(fee),
                "TotalAmountFixed", money(tickets + fee));
    }

    private static String money(double amount) {
        return String.format(TR, "%,.2f TL", amount);
    }

    // Billing stand-in: refuses unless a test switched paying on
    private static Object pay(String sessionId) {
        if (!paying) {
            return obj("Status", false,
                    "Message", "Ödeme alınamadı. Lütfen kart bilgilerinizi kontrol edip tekrar deneyiniz.");
        }
        Set<Hold> basket = baskets.remove(sessionId);
        if (basket == null || basket.isEmpty()) {
            return obj("Status", false, "Message", "Sepetinizde koltuk bulunmuyor. Lütfen koltuk seçiniz.");
        }
        for (Hold hold : basket) {
            find(data.seances, x -> x.seanceId == hold.seanceId()).reserved.add(hold.seatId());
        }
        String number = String.valueOf(100000 + ++reservationCount);
        return obj("Status", true, "ReservationNumber", number,
                "Message", "Ödemeniz alındı. Rezervasyon numaranız: " + number);
    }

    private static Object contact(Map<String, String> q) {
        if (Stream.of("nameLastName", "email", "message").anyMatch(name -> s(q, name).isBlank())) {
            return obj("Status", false, "Message", "Lütfen ad soyad, e-posta ve mesaj alanlarını doldurunuz.");
        }
        contacts.add(new HashMap<>(q));
        return obj("Status", true, "Message", "Mesajınız bize ulaştı, teşekkür ederiz.");
    }

    private static Object addUser(Map<String, String> q) {
        int refId = n(q, "refId");
        if (userByEmail(s(q, "email")) != null || find(data.branches, b -> b.cinemaBranchId == refId) == null) {
            return obj("Status", false);
        }
        User u = new User();
        u.userId = data.users.stream().mapToInt(x -> x.userId).max().orElse(0) + 1;
        fill(u, q);
        data.users.add(u);
        return obj("Status", true, "UserId", u.userId);
    }

    private static Object login(String email, String password) {
        User u = userByEmail(email);
        if (u == null || !u.password.equals(password)) {
            return obj("Status", false);
        }
        return obj("Status", true, "UserId", u.userId, "NameLastName", u.name + " " + u.lastName);
    }

    private static Object user(int userId) {
        User u = find(data.users, x -> x.userId == userId);
        if (u == null) {
            return obj("Status", false);
        }
        return obj("Name", u.name, "LastName", u.lastName, "Gsm", u.gsm, "Email", u.email, "Status", true);
    }

    private static Object updateUser(Map<String, String> q) {
        int userId = n(q, "userId");
        User u = find(data.users, x -> x.userId == userId);
        User owner = userByEmail(s(q, "email"));
        if (u == null || owner != null && owner != u) {
            return obj("Status", false);
        }
        fill(u, q);
        return obj("Status", true);
    }

    private static void fill(User u, Map<String, String> q) {
        u.name = s(q, "name");
        u.lastName = s(q, "lastName");
        u.gsm = s(q, "gsm");
        u.email = s(q, "email");
        u.password = s(q, "password");
    }

    // ---- lookups ----

    private static <T> T find(List<T> list, Predicate<T> test) {
        return list.stream().filter(test).findFirst().orElse(null);
    }

    private static Stream<Seance> seances(int filmId) {
        return data.seances.stream().filter(se -> se.filmId == filmId);
    }

    private static Predicate<Seance> atBranch(int branchId) {
        return se -> branchOf(se).cinemaBranchId == branchId;
    }

    private static Predicate<Seance> inCity(int cityId) {
        return se -> branchOf(se).cityId == cityId;
    }

    private static Saloon saloon(int saloonId) {
        return find(data.saloons, x -> x.saloonId == saloonId);
    }

    private static Branch branchOf(Seance se) {
        int branchId = saloon(se.saloonId).cinemaBranchId;
        return find(data.branches, b -> b.cinemaBranchId == branchId);
    }

    private static User userByEmail(String email) {
        return find(data.users, u -> u.email.equalsIgnoreCase(email.trim()));
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    // ---- data (field names map to the data file's keys, e.g. seanceDate <-> SeanceDate) ----

    private static class Data {
        List<City> cities;
        List<Branch> branches;
        List<Film> films;
        Map<String, List<List<String>>> layouts; // layout name -> rows of "typeId*number*seatId"
        List<Saloon> saloons;
        List<Seance> seances;
        List<TicketType> ticketTypes;
        double serviceFee;
        List<News> news;
        List<User> users;
    }

    private static class City { int id; String text; }

    private static class Branch {
        int cinemaBranchId, cityId;
        String cinemaBranchName, address, phone, phone2, imageUrl, latitude, longitude;
    }

    private static class Film {
        int id;
        boolean inVision;
        String name, seoUrl, imageUrl, visionDate, filmTypes, time, description, fragman;
        List<Marker> smartMarkers;
        List<Person> actors, directors;
    }

    private static class Marker { String imageUrl; }
    private static class Person { String firstName, lastName, imageUrl; }
    private static class Saloon { int saloonId, cinemaBranchId; String saloonName, layout; }

    private static class Seance {
        int seanceId, filmId, saloonId;
        String seanceDate, filmVersionName;
        Set<Integer> reserved = new LinkedHashSet<>(); // seatIds already sold
    }

    private static class TicketType { int id; String seatName, seatDetail; double price; }
    private static class News { int id; String banner; boolean isCampaign; }
    private static class User { int userId; String name, lastName, gsm, email, password; }
    private record Hold(int seanceId, int seatId) { }

    private static class HttpError extends RuntimeException {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
