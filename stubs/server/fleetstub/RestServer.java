// Stand-in for the fleet REST API (every URL in retrofit/ApiConstant, called through ApiAuthService):
// an in-memory server on the JDK's HttpServer, seeded from stubs/server/seed.json; writes change later reads.
package fleetstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class RestServer {
    private static final String API = "api/driverconsole/";
    private static final String DENIED = "Invalid customer id or api key";
    private static final int PAGE_SIZE = 5;
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] VEHICLE_FIELDS = {"vehicle_type", "vehicle_number", "vehicle_reg_no", "chaise_no",
            "engine_no", "model_no", "model_make", "seat_capacity", "vehicle_mode", "fuel_type", "insurance_start_date",
            "insurance_end_date", "permit_start_date", "permit_end_date", "tax_start_date", "tax_end_date", "status",
            "odometer", "sim_card_no", "sim_telephone_no"};
    private static final String[] PROFILE_FIELDS = {"user_name", "user_last_name", "user_email", "user_mobile",
            "user_city", "user_gender", "user_nationality", "user_address", "user_dob"};

    /** One uploaded offline-signal file (multipart part data_file). */
    public record Upload(String fileName, String customerId, String signalDate, byte[] data) {}

    private record Part(String fileName, byte[] data) {}

    private record Reply(int status, String type, byte[] data) {}

    private static class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String detail) {
            super(detail);
            this.status = status;
        }
    }

    private final HttpServer http;
    private final JsonObject state;
    private final JsonObject customer;
    private final JsonObject settings;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, JsonObject> resetTokens = new HashMap<>();
    private final List<Upload> uploads = new ArrayList<>();
    private final Random random = new Random();
    private String lastResetToken;
    private int nextId = 1001;

    private RestServer(int port, int trackingPort) throws IOException {
        state = JsonParser.parseString(Files.readString(Path.of("stubs/server/seed.json"))).getAsJsonObject();
        customer = state.getAsJsonObject("customer");
        settings = customer.getAsJsonObject("settings");
        if (trackingPort > 0)
            state.getAsJsonObject("tracking_server").addProperty("port", trackingPort);
        // Seed times are relative to now.
        for (JsonElement e : array("notifications")) {
            JsonObject n = e.getAsJsonObject();
            n.addProperty("notification_date", LocalDate.now().minusDays(n.remove("days_ago").getAsLong()).toString());
        }
        for (JsonElement m : array("messages")) {
            for (JsonElement e : m.getAsJsonObject().getAsJsonArray("chat")) {
                JsonObject c = e.getAsJsonObject();
                c.add("message_id", m.getAsJsonObject().get("message_id"));
                c.addProperty("message_date_time", LocalDateTime.now().minusMinutes(c.remove("minutes_ago").getAsLong()).format(STAMP));
            }
        }
        for (JsonElement e : array("announcements"))
            files.put(audioPath(e.getAsString()), Files.readAllBytes(Path.of("stubs/server/announcements", e.getAsString())));
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on port (0 = a free one); the TM login names trackingPort (if > 0, else the seed's) as tracking port. */
    public static RestServer start(int port, int trackingPort) throws IOException {
        return new RestServer(port, trackingPort);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The token made by the last forgot-password request (also printed to the log). */
    public synchronized String getLastResetToken() {
        return lastResetToken;
    }

    public synchronized List<Upload> getUploads() {
        return new ArrayList<>(uploads);
    }

    /** The live state: the seed as changed by writes (customer.vehicles, drivers, trip_history, fuel_expenses, messages...). */
    public JsonObject getState() {
        return state;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = exchange.getRequestBody().readAllBytes();
        Reply reply;
        synchronized (this) {
            try {
                reply = route(exchange.getRequestMethod(), path, exchange.getRequestHeaders().getFirst("Content-Type"), body);
            } catch (HttpError e) {
                reply = error(e.status, e.getMessage());
            } catch (RuntimeException e) {
                reply = error(400, "Malformed request: " + e);
            }
        }
        System.out.println("[rest] " + exchange.getRequestMethod() + " /" + path + " -> " + reply.status());
        exchange.getResponseHeaders().set("Content-Type", reply.type());
        exchange.sendResponseHeaders(reply.status(), reply.data().length);
        exchange.getResponseBody().write(reply.data());
        exchange.close();
    }

    private Reply route(String method, String path, String contentType, byte[] body) {
        if (method.equals("GET")) {
            if (path.equals("privacypolicy"))
                return new Reply(200, "text/html; charset=utf-8", ("<html><body><h1>Privacy policy</h1><p>"
                        + customer.get("school_name").getAsString() + " keeps trip and location data for fleet operation only."
                        + "</p></body></html>").getBytes(UTF_8));
            byte[] file = files.get(path);
            if (file == null)
                throw new HttpError(404, "File not found");
            return new Reply(200, path.endsWith(".mp3") ? "audio/mpeg" : "image/jpeg", file);
        }
        if (!method.equals("POST") || !path.startsWith(API))
            throw new HttpError(404, "Not found");
        String name = path.substring(API.length());
        JsonObject req = name.equals("signal/sync") ? null : JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject();
        JsonObject out = switch (name) {
            case "login" -> tmLogin(req);
            case "user/forgotpassword" -> forgotPassword(req);
            case "user/resetpassword" -> resetPassword(req);
            case "driver/assigned_list" -> driverList(req);
            case "login/driver" -> driverLogin(req, false);
            case "login/driver_with_card" -> driverLogin(req, true);
            case "route/predefined" -> predefinedRoute(req);
            case "route/instant" -> instantRoute(req);
            case "triphistory/start" -> startTrip(req);
            case "triphistory/end" -> endTrip(req);
            case "vehicle/dc_update" -> updateVehicle(req);
            case "fuelexpense/new" -> fuelExpense(req);
            case "config/cctv" -> updateCctv(req);
            case "user/view" -> profile(req);
            case "user/update" -> updateProfile(req);
            case "user/changepassword_by_id" -> changePassword(req);
            case "user/resend_verification_code" -> sendVerification(req);
            case "user/verify_email" -> verifyEmail(req);
            case "notification/user_history" -> notifications(req);
            case "notification/bulk_delete" -> deleteNotifications(req);
            case "message/list" -> messageThreads(req);
            case "user/list" -> messageUsers(req);
            case "message/new" -> newMessage(req);
            case "message/detail" -> chat(req);
            case "message/reply" -> reply(req);
            case "audio/mp3list" -> announcements(req);
            case "signal/sync" -> signalSync(multipart(contentType, body));
            default -> throw new HttpError(404, "Not found");
        };
        return new Reply(200, "application/json; charset=utf-8", out.toString().getBytes(UTF_8));
    }

    // ---- transport manager and vehicle ----

    private JsonObject tmLogin(JsonObject req) {
        JsonObject manager = find("managers", "username", s(req, "username"));
        if (manager == null || !s(manager, "password").equals(s(req, "password")))
            return result(false, "Invalid username or password");
        // The device (its id) is bound to a vehicle: its own, else a free one, else it replaces the first
        // vehicle's device.
        String imei = s(req, "device_id");
        JsonObject vehicle = vehicleOf(imei);
        if (vehicle == null)
            vehicle = find("vehicles", "vehicle_imei", "");
        if (vehicle == null && !array("vehicles").isEmpty())
            vehicle = array("vehicles").get(0).getAsJsonObject();
        if (vehicle == null || imei.isEmpty())
            return result(false, "No vehicle for this device");
        vehicle.addProperty("vehicle_imei", imei);
        JsonObject r = result(true, "Login successful");
        for (String k : new String[] {"customer_id", "api_key", "school_name", "customer_last_name", "customer_latitude",
                "customer_longitude", "customer_latitude_direction", "customer_longitude_direction", "logos", "vehicle_type"})
            r.add(k, customer.get(k));
        JsonObject tracking = state.getAsJsonObject("tracking_server");
        r.add("customer_server", tracking.get("ip"));
        r.addProperty("customer_port", s(tracking, "port"));
        r.add("user_id", manager.get("user_id"));
        r.add("vehicle", vehicle);
        r.add("cctv", vehicle.get("cctv"));
        return r;
    }

    private JsonObject updateVehicle(JsonObject req) {
        if (!authorized(req))
            return result(false, DENIED);
        JsonObject vehicle = vehicleOf(s(req, "imei"));
        if (vehicle == null)
            return result(false, "This device is not registered to a vehicle");
        if (s(req, "vehicle_number").isEmpty() || s(req, "vehicle_reg_no").isEmpty())
            return result(false, "Vehicle number and registration number are required");
        if (find("vehicle_type", "vehicle_type_id", s(req, "vehicle_type")) == null)
            return result(false, "Unknown vehicle type");
        for (String k : VEHICLE_FIELDS)
            if (req.has(k))
                vehicle.add(k.equals("sim_card_no") ? "vehicle_simcard_no" : k.startsWith("vehicle_") ? k : "vehicle_" + k, req.get(k));
        JsonObject r = result(true, "Vehicle details updated");
        r.add("vehicle_id", vehicle.get("vehicle_id"));
        return r;
    }

    private JsonObject fuelExpense(JsonObject req) {
        if (!authorized(req))
            return result(false, DENIED);
        JsonObject vehicle = find("vehicles", "vehicle_id", s(req, "vehicle_id"));
        if (vehicle == null)
            return result(false, "Vehicle not found");
        if (!positive(s(req, "amount")) || !positive(s(req, "quantity")))
            return result(false, "Enter a valid amount and quantity");
        JsonObject expense = new JsonObject();
        for (String k : new String[] {"vehicle_id", "amount", "quantity", "current_odometer_reading"})
            expense.add(k, req.get(k));
        expense.addProperty("date", LocalDate.now().toString());
        array("fuel_expenses").add(expense);
        if (!s(req, "current_odometer_reading").isEmpty())
            vehicle.add("vehicle_odometer", req.get("current_odometer_reading"));
        return result(true, "Fuel expense saved");
    }

    // The app does not read this reply's result, so failures are HTTP errors with a "detail".
    private JsonObject updateCctv(JsonObject req) {
        if (!authorized(req))
            throw new HttpError(401, DENIED);
        JsonObject vehicle = vehicleOf(s(req, "imei"));
        if (vehicle == null)
            throw new HttpError(404, "This device is not registered to a vehicle");
        if (s(req, "ip").isEmpty() || !positive(s(req, "port")))
            throw new HttpError(400, "Enter a valid IP address and port");
        JsonObject cctv = new JsonObject();
        for (String k : new String[] {"ip", "port", "username", "password", "sdk"})
            cctv.add("settings_cctv_" + k, req.get(k));
        vehicle.add("cctv", cctv);
        return result(true, "CCTV details updated");
    }

    // ---- passwords ----

    private JsonObject forgotPassword(JsonObject req) {
        String email = s(req, "email");
        JsonObject account = email.isEmpty() ? null
                : find("managers", "user_email", email) != null ? find("managers", "user_email", email) : find("drivers", "user_email", email);
        if (account == null)
            return result(false, "No account is registered with this email");
        resetTokens.values().removeIf(a -> a == account);
        // No mail is sent: the six-digit token is only printed below and kept for
        // getLastResetToken, though the reply says it was sent.
        lastResetToken = String.format("%06d", random.nextInt(1_000_000));
        resetTokens.put(lastResetToken, account);
        System.out.println("[rest] password reset token for " + email + ": " + lastResetToken);
        return result(true, "A reset token has been sent to " + email);
    }

    // The app takes any HTTP 200 as success here, so failures are HTTP errors with a "detail".
    private JsonObject resetPassword(JsonObject req) {
        JsonObject account = resetTokens.get(s(req, "token"));
        String email = s(req, "email");
        if (account == null || !email.isEmpty() && !email.equalsIgnoreCase(s(account, "user_email")))
            throw new HttpError(400, "Invalid or expired token");
        if (s(req, "new_password").isEmpty())
            throw new HttpError(400, "Enter a new password");
        resetTokens.remove(s(req, "token"));
        account.add("password", req.get("new_password"));
        return result(true, "Password reset successfully");
    }

    private JsonObject changePassword(JsonObject req) {
        if (!authorized(req))
            return result(false, DENIED);
        JsonObject driver = find("drivers", "id", s(req, "user_id"));
        if (driver == null)
            return result(false, "User not found");
        if (!s(driver, "password").equals(s(req, "current_password")))
            return result(false, "Current password is incorrect");
        if (s(req, "new_password").isEmpty())
            return result(false, "Enter a new password");
        driver.add("password", req.get("new_password"));
        return result(true, "Password changed successfully");
    }

    // ---- drivers and trips ----

    private JsonObject driverList(JsonObject req) {
        if (!authorized(req))
            return result(false, DENIED);
        if (vehicleOf(s(req, "imei")) == null)
            return result(false, "This device is not registered to a vehicle");
        JsonArray list = new JsonArray();
        // Every seeded driver is listed, whichever vehicle the device is bound to; the vehicle
        // lookup above only decides whether a list is given at all.
        for (JsonElement e : array("drivers")) {
            JsonObject d = e.getAsJsonObject(), o = new JsonObject();
            o.add("driver_id", d.get("id"));
            o.add("id", d.get("id"));
            for (String k : new String[] {"name", "last_name", "mobile", "email", "profile_pic", "nationality"})
                o.add("driver_" + k, d.get("user_" + k));
            list.add(o);
        }
        JsonObject r = result(true, list.isEmpty() ? "No drivers are assigned to this vehicle" : "Drivers");
        r.add("list", list);
        r.add("driver_attendance", settings.get("driver_card"));
        r.add("subscription_plan", settings.get("subscription_plan"));
        return r;
    }

    // Password login takes the email or mobile as username; card login sends the card id as password.
    private JsonObject driverLogin(JsonObject req, boolean card) {
        if (!authorized(req))
            return result(false, DENIED);
        if (card && !s(settings, "driver_card").equals("1"))
            return result(false, "Card login is not enabled");
        String user = s(req, "username"), secret = s(req, "password");
        JsonObject driver = null;
        for (JsonElement e : array("drivers")) {
            JsonObject d = e.getAsJsonObject();
            if (card ? !secret.isEmpty() && secret.equalsIgnoreCase(s(d, "card_id"))
                    : !user.isEmpty() && (user.equalsIgnoreCase(s(d, "user_email")) || user.equals(s(d, "user_mobile")))
                    && secret.equals(s(d, "password")))
                driver = d;
        }
        if (driver == null)
            return result(false, card ? "This card is not registered to any driver" : "Invalid username or password");
        driver.add("device_token", req.get("device_token")); // where pushes for this driver go
        JsonObject r = result(true, "Login successful");
        r.add("driver_id", driver.get("id"));
        r.add("driver_first_name", driver.get("user_name"));
        r.add("driver_last_name", driver.get("user_last_name"));
        r.add("speed_limit", settings.get("speed_limit"));
        r.add("settings_trip_card", settings.get("trip_card"));
        r.add("settings_duration_allowed_totrip_start", settings.get("duration_allowed_totrip_start"));
        JsonArray trips = new JsonArray();
        for (JsonElement e : array("trips")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject run = find("trip_history", "trip_id", s(t, "trip_id"));
            if (s(t, "driver_id").equals(s(driver, "id")) && (run == null || s(run, "end_time").isEmpty()))
                trips.add(tripEntry(t));
        }
        r.add("driver_trip_list", trips);
        return r;
    }

    private static JsonObject tripEntry(JsonObject trip) {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"trip_id", "driver_id", "trip_type", "trip_direction", "trip_name", "route_id",
                "route_name", "shift_name", "trip_card_id"})
            o.add(k, trip.get(k));
        String start = clock(trip.get("start_offset_min").getAsInt()), end = clock(trip.get("end_offset_min").getAsInt());
        o.addProperty("trip_start_time", start);
        o.addProperty("trip_end_time", end);
        o.addProperty("shift_start_time", start);
        o.addProperty("shift_end_time", end);
        o.addProperty("trip_time", start.substring(0, 5) + " - " + end.substring(0, 5));
        return o;
    }

    /** Now plus the offset as HH:mm:00, kept inside today, as the app compares times of day only. */
    private static String clock(int offsetMinutes) {
        int minute = LocalTime.now().toSecondOfDay() / 60 + offsetMinutes;
        return LocalTime.ofSecondOfDay(Math.max(0, Math.min(1439, minute)) * 60L) + ":00";
    }

    private JsonObject predefinedRoute(JsonObject req) {
        if (!authorized(req))
            return result(false, DENIED);
        JsonArray ids = req.getAsJsonArray("trip_id");
        JsonObject trip = ids == null || ids.isEmpty() ? null : find("trips", "trip_id", ids.get(0).getAsString());
        JsonObject route = trip == null ? null : find("routes", "route_id", s(trip, "route_id"));
        if (route == null || !s(trip, "trip_type").equals("scheduled"))
            return result(false, "No route found for this trip");
        JsonObject r = routeReply();
        r.add("customer_geofence", settings.get("customer_geofence"));
        r.add("pickup_geofence", settings.get("pickup_geofence"));
        JsonObject details = new JsonObject();
        for (String k : new String[] {"trip_start_point", "trip_start_latitude", "trip_start_longitude", "trip_end_point",
                "trip_end_latitude", "trip_end_longitude"})
            details.add(k, route.get(k));
        JsonObject entry = tripEntry(trip);
        details.add("trip_start_time", entry.get("trip_start_time"));
        details.add("trip_end_time", entry.get("trip_end_time"));
        r.add("trip", details);
        r.add("route_points", route.get("pickup_points"));
        return r;
    }

    private JsonObject instantRoute(JsonObject req) {
        if (!authorized(req))
            return result(false, DENIED);
        JsonObject trip = find("trips", "trip_id", s(req, "trip_id"));
        if (trip == null || !s(trip, "trip_type").equals("instant"))
            return result(false, "No route found for this trip");
        JsonObject r = routeReply();
        r.add("route_points", trip.get("route_points"));
        return r;
    }

    private JsonObject routeReply() {
        JsonObject r = result(true, "Route found");
        r.add("speed_limit", settings.get("speed_limit"));
        JsonObject source = new JsonObject();
        for (String k : new String[] {"customer_address", "customer_latitude", "customer_longitude"})
            source.add(k, customer.get(k));
        JsonArray sources = new JsonArray();
        sources.add(source);
        r.add("source_point", sources);
        return r;
    }

    private JsonObject startTrip(JsonObject req) {
        if (!authorized(req))
            return result(false, DENIED);
        JsonObject trip = find("trips", "trip_id", s(req, "trip_id"));
        if (trip == null || !s(trip, "driver_id").equals(s(req, "driver_id")))
            return result(false, "This trip is not assigned to you");
        JsonObject run = find("trip_history", "trip_id", s(req, "trip_id"));
        if (run != null)
            return result(false, s(run, "end_time").isEmpty() ? "This trip has already started" : "This trip is already completed");
        run = new JsonObject();
        run.addProperty("current_trip_id", nextId++);
        for (String k : new String[] {"trip_id", "driver_id", "trip_type", "start_date", "start_time"})
            run.add(k, req.get(k));
        array("trip_history").add(run);
        JsonObject r = result(true, "Trip started");
        r.add("current_trip_id", run.get("current_trip_id"));
        return r;
    }

    private JsonObject endTrip(JsonObject req) {
        if (!authorized(req))
            return result(false, DENIED);
        JsonObject run = find("trip_history", "current_trip_id", s(req, "current_trip_id"));
        if (run == null || !s(run, "end_time").isEmpty())
            return result(false, "No running trip with this id");
        for (String k : new String[] {"end_date", "end_time", "km"})
            run.add(k, req.get(k));
        return result(true, "Trip completed");
    }

    // ---- driver profile ----

    private JsonObject profile(JsonObject req) {
        if (!authorized(req))
            return result(false, DENIED);
        JsonObject driver = find("drivers", "id", s(req, "user_id"));
        if (driver == null)
            return result(false, "User not found");
        JsonObject r = result(true, "Profile");
        r.add("driver_info", userInfo(driver));
        return r;
    }

    private JsonObject updateProfile(JsonObject req) {
        if (!authorized(req))
            return result(false, DENIED);
        JsonObject driver = find("drivers", "id", s(req, "user_id"));
        if (driver == null)
            return result(false, "User not found");
        if (s(req, "user_name").isEmpty() || s(req, "user_mobile").isEmpty())
            return result(false, "Name and mobile number are required");
        JsonObject owner = s(req, "user_email").isEmpty() ? null : find("drivers", "user_email", s(req, "user_email"));
        if (owner != null && owner != driver)
            return result(false, "This email is used by another user");
        if (!s(req, "user_email").equalsIgnoreCase(s(driver, "user_email")))
            driver.addProperty("user_email_verification", "Not verified");
        for (String k : PROFILE_FIELDS)
            if (req.has(k))
                driver.add(k, req.get(k));
        // The photo comes as Base64; it is kept as a file that the app loads from the base URL.
        String picture = s(req, "user_profile_pic");
        if (!picture.isEmpty()) {
            String path = "uploads/" + s(customer, "customer_id") + "/profile/" + s(driver, "id") + "_" + nextId++ + ".jpg";
            // The picture is kept only in this server's memory, so the stored path serves nothing
            // once the server is stopped and started again.
            files.put(path, Base64.getMimeDecoder().decode(picture));
            driver.addProperty("user_profile_pic", path);
        }
        JsonObject r = result(true, "Profile updated successfully");
        r.add("userData", userInfo(driver));
        return r;
    }

    private static JsonObject userInfo(JsonObject driver) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : driver.entrySet())
            if (e.getKey().startsWith("user_"))
                o.add(e.getKey(), e.getValue());
        return o;
    }

    private JsonObject sendVerification(JsonObject req) {
        JsonObject driver = authorized(req) ? find("drivers", "id", s(req, "user_id")) : null;
        if (driver == null || s(driver, "user_email").isEmpty())
            return result(false, "User not found");
        String code = String.format("%06d", random.nextInt(1_000_000));
        // The code is only printed, not mailed, though the reply says it was sent; it stays on the
        // driver until verifyEmail gets the same code.
        driver.addProperty("verification_code", code);
        System.out.println("[rest] verification code for " + s(driver, "user_email") + ": " + code);
        return result(true, "A verification code has been sent to " + s(driver, "user_email"));
    }

    private JsonObject verifyEmail(JsonObject req) {
        JsonObject driver = authorized(req) ? find("drivers", "id", s(req, "user_id")) : null;
        if (driver == null || s(req, "token").isEmpty() || !s(req, "token").equals(s(driver, "verification_code")))
            return result(false, "Invalid verification code");
        driver.remove("verification_code");
        driver.addProperty("user_email_verification", "Verified");
        return result(true, "Email verified");
    }

    // ---- notifications ----

    private JsonObject notifications(JsonObject req) {
        if (!authorized(req))
            return result(false, DENIED);
        List<JsonElement> mine = new ArrayList<>();
        for (JsonElement e : array("notifications"))
            if (s(e.getAsJsonObject(), "user_id").equals(s(req, "user_id")))
                mine.add(e);
        int page = s(req, "page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(s(req, "page")));
        JsonArray list = new JsonArray();
        mine.stream().skip((page - 1L) * PAGE_SIZE).limit(PAGE_SIZE).forEach(list::add);
        JsonObject r = result(true, mine.isEmpty() ? "No notifications" : "Notifications");
        r.add("notification_list", list);
        r.addProperty("next_page", page * PAGE_SIZE < mine.size() ? String.valueOf(page + 1) : "false");
        return r;
    }

    private JsonObject deleteNotifications(JsonObject req) {
        if (!authorized(req))
            return result(false, DENIED);
        Set<String> ids = new HashSet<>();
        for (JsonElement e : req.getAsJsonArray("notification_ids"))
            ids.add(e.getAsString());
        int before = array("notifications").size();
        array("notifications").asList().removeIf(e -> s(e.getAsJsonObject(), "user_id").equals(s(req, "user_id"))
                && ids.contains(s(e.getAsJsonObject(), "notification_id")));
        int removed = before - array("notifications").size();
        return removed == 0 ? result(false, "No such notifications") : result(true, removed + " notification(s) deleted");
    }

    // ---- messages ----

    private JsonObject messageThreads(JsonObject req) {
        JsonArray list = new JsonArray();
        String me = s(req, "user_id");
        for (JsonElement e : authorized(req) ? array("messages") : new JsonArray()) {
            JsonObject m = e.getAsJsonObject();
            String other = me.equals(s(m, "message_from_id")) ? s(m, "message_to_id")
                    : me.equals(s(m, "message_to_id")) ? s(m, "message_from_id") : null;
            if (other == null)
                continue;
            JsonArray chat = m.getAsJsonArray("chat");
            JsonObject person = person(other), o = new JsonObject();
            o.add("message_id", m.get("message_id"));
            o.add("message_subject", m.get("message_subject"));
            o.addProperty("message_to_id", other);
            o.add("message_date_time", chat.get(chat.size() - 1).getAsJsonObject().get("message_date_time"));
            o.addProperty("receiver_name", person == null ? "" : s(person, "name"));
            o.addProperty("receiver_profile_pic", person == null ? "" : s(person, "profile_image"));
            list.add(o);
        }
        JsonObject r = result(!list.isEmpty(), !authorized(req) ? DENIED : list.isEmpty() ? "No messages" : "Messages");
        r.add("messagelist", list);
        return r;
    }

    // Staff the driver can write to. The app does not read a result here, so failures are HTTP errors.
    private JsonObject messageUsers(JsonObject req) {
        if (!authorized(req))
            throw new HttpError(401, DENIED);
        JsonObject r = result(true, "Users");
        r.add("list", array("message_users"));
        return r;
    }

    private JsonObject newMessage(JsonObject req) {
        if (!authorized(req))
            throw new HttpError(401, DENIED);
        if (person(s(req, "message_to_id")) == null || person(s(req, "message_from_id")) == null)
            throw new HttpError(404, "Recipient not found");
        if (s(req, "message_subject").isBlank() || s(req, "message_content").isBlank())
            throw new HttpError(400, "Enter a subject and a message");
        JsonObject m = new JsonObject();
        m.addProperty("message_id", String.valueOf(nextId++));
        for (String k : new String[] {"message_subject", "message_from_id", "message_to_id"})
            m.add(k, req.get(k));
        m.add("chat", new JsonArray());
        addChat(m, s(req, "message_from_id"), s(req, "message_to_id"), s(req, "message_content"));
        array("messages").add(m);
        JsonObject r = result(true, "Message sent");
        r.add("message_id", m.get("message_id"));
        return r;
    }

    private JsonObject chat(JsonObject req) {
        if (!authorized(req))
            return result(false, DENIED);
        JsonObject m = thread(s(req, "message_id"), s(req, "user_id"));
        if (m == null)
            return result(false, "Message not found");
        JsonObject r = result(true, "Messages");
        r.add("list", m.get("chat"));
        return r;
    }

    // The app sends the reply URL-encoded.
    private JsonObject reply(JsonObject req) {
        if (!authorized(req))
            return result(false, DENIED);
        JsonObject m = thread(s(req, "message_parent_id"), s(req, "message_from_id"));
        if (m == null)
            return result(false, "Message not found");
        String content = URLDecoder.decode(s(req, "message_content"), UTF_8);
        if (content.isBlank())
            return result(false, "Enter a message");
        addChat(m, s(req, "message_from_id"), s(req, "message_to_id"), content);
        return result(true, "Reply sent");
    }

    private JsonObject thread(String id, String user) {
        JsonObject m = find("messages", "message_id", id);
        return m != null && (user.equals(s(m, "message_from_id")) || user.equals(s(m, "message_to_id"))) ? m : null;
    }

    private static void addChat(JsonObject thread, String from, String to, String content) {
        JsonObject c = new JsonObject();
        c.add("message_id", thread.get("message_id"));
        c.addProperty("message_from_id", from);
        c.addProperty("message_to_id", to);
        c.addProperty("message_content", content);
        c.addProperty("message_date_time", LocalDateTime.now().format(STAMP));
        thread.getAsJsonArray("chat").add(c);
    }

    /** A message user, or a driver as {name, profile_image}; null if neither. */
    private JsonObject person(String id) {
        JsonObject user = id.isEmpty() ? null : find("message_users", "user_id", id);
        JsonObject driver = id.isEmpty() ? null : find("drivers", "id", id);
        if (user != null || driver == null)
            return user;
        JsonObject o = new JsonObject();
        o.addProperty("name", s(driver, "user_name") + " " + s(driver, "user_last_name"));
        o.add("profile_image", driver.get("user_profile_pic"));
        return o;
    }

    // ---- announcements and offline signals ----

    // Lists the audio paths (downloaded by GET from the base URL) that the app does not have yet.
    private JsonObject announcements(JsonObject req) {
        if (!authorized(req))
            return result(false, DENIED);
        JsonArray have = req.getAsJsonArray("avalilable_mp3_list");
        JsonArray list = new JsonArray();
        for (JsonElement e : array("announcements")) {
            String path = audioPath(e.getAsString());
            if (have == null || !have.contains(new JsonPrimitive(path)))
                list.add(path);
        }
        JsonObject r = result(true, list.isEmpty() ? "No new announcements" : "Announcements");
        r.add("mp3_list", list);
        return r;
    }

    private String audioPath(String name) {
        return "uploads/" + s(customer, "customer_id") + "/audio/" + name;
    }

    // Parts data_file (Signal_<date>.json: a list of {signal_date, signals, driver_registor}), customer_id, api_key.
    private JsonObject signalSync(Map<String, Part> parts) {
        JsonObject fields = new JsonObject();
        for (String k : new String[] {"customer_id", "api_key"})
            if (parts.containsKey(k))
                fields.addProperty(k, new String(parts.get(k).data(), UTF_8));
        if (!authorized(fields))
            return result(false, DENIED);
        Part file = parts.get("data_file");
        if (file == null || file.fileName() == null || !file.fileName().matches("Signal_.+\\.json"))
            return result(false, "Upload a Signal_<date>.json file as data_file");
        String date = file.fileName().substring(7, file.fileName().length() - 5);
        int signals = 0;
        for (JsonElement day : JsonParser.parseString(new String(file.data(), UTF_8)).getAsJsonArray()) {
            JsonArray list = day.getAsJsonObject().getAsJsonArray("signals");
            signals += list == null ? 0 : list.size();
        }
        uploads.add(new Upload(file.fileName(), s(fields, "customer_id"), date, file.data()));
        JsonObject r = result(true, signals + " signals of " + date + " synced");
        r.addProperty("signal_date", date);
        return r;
    }

    /** Splits a multipart/form-data body into its parts by form name. */
    private static Map<String, Part> multipart(String contentType, byte[] body) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!boundary.find())
            throw new HttpError(400, "Expected multipart/form-data");
        String text = new String(body, ISO_8859_1); // one char per byte, so indexes are byte offsets
        String delimiter = "--" + boundary.group(1);
        Map<String, Part> parts = new HashMap<>();
        for (int at = text.indexOf(delimiter); at >= 0 && !text.startsWith("--", at + delimiter.length()); ) {
            int headersStart = text.indexOf("\r\n", at) + 2;
            int headersEnd = text.indexOf("\r\n\r\n", headersStart);
            int next = text.indexOf("\r\n" + delimiter, headersEnd);
            String headers = text.substring(headersStart, headersEnd);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find())
                parts.put(name.group(1), new Part(file.find() ? file.group(1) : null, Arrays.copyOfRange(body, headersEnd + 4, next)));
            at = next + 2;
        }
        return parts;
    }

    // ---- helpers ----

    private boolean authorized(JsonObject req) {
        return s(req, "customer_id").equals(s(customer, "customer_id")) && s(req, "api_key").equals(s(customer, "api_key"));
    }

    private JsonObject vehicleOf(String imei) {
        return imei.isEmpty() ? null : find("vehicles", "vehicle_imei", imei);
    }

    /** The customer's list of that name, made empty when the seed has none. */
    private JsonArray array(String name) {
        if (!customer.has(name))
            customer.add(name, new JsonArray());
        return customer.getAsJsonArray(name);
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : array(list))
            if (s(e.getAsJsonObject(), key).equalsIgnoreCase(value))
                return e.getAsJsonObject();
        return null;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean positive(String number) {
        try {
            return Double.parseDouble(number) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static JsonObject result(boolean ok, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", ok);
        o.addProperty("message", message);
        return o;
    }

    private static Reply error(int status, String detail) {
        JsonObject o = new JsonObject();
        o.addProperty("detail", detail);
        return new Reply(status, "application/json; charset=utf-8", o.toString().getBytes(UTF_8));
    }
}
