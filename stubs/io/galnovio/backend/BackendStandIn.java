/*
 * Stand-in for the maker's back-end, which can't be had here: a small working server on this
 * machine's loopback that answers the app's own clients from the data it holds (data/*.json and
 * files/ next to this class) and what they posted before. One server plays every part the app's
 * data names: the main back-end (/viewer, /userws, /app, /push, /group, /style, /global and the
 * files), the data servers that the app structure points at (urlMS = this server: questions,
 * resources, planner, check-in, forms, safety, chat over Socket.IO) and the indoor-map API (v1/...).
 *
 * Start: BackendStandIn.start(port) (0 = any free port) returns the base URL to hand to the app;
 * stop() ends it. From the command line: main [port] prints the base URL and serves until killed.
 * sendPush(appId, title, message) sends a public push as the app's back-office does.
 * Tokens live for the system property galnovio.backend.tokenTtl seconds (default 3600).
 */
package io.galnovio.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class BackendStandIn {

    interface Api {
        void handle(Call call) throws IOException;
    }

    private static HttpServer server;
    private static String baseUrl;
    private static MainApi main;
    private static Store store;

    private BackendStandIn() {
    }

    /** The port of the last start: a start with 0 takes it again, so clients built before a restart still reach it. */
    private static int lastPort;

    /** Starts the server on the loopback port (0: any free one) and returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        if (server != null) {
            return baseUrl;
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port == 0 ? lastPort : port), 0);
        lastPort = http.getAddress().getPort();
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        Store store = new Store(base, Long.getLong("galnovio.backend.tokenTtl", 3600));
        Map<String, Api> routes = new LinkedHashMap<>();
        MainApi main = new MainApi(store);
        BackendStandIn.main = main;
        BackendStandIn.store = store;
        routes.put("/viewer/", main::viewer);
        routes.put("/push/viewerRegistration", main::viewer);
        routes.put("/userws/", new UserApi(store)::handle);
        routes.put("/app/", main::app);
        routes.put("/push/", main::app);
        routes.put("/group/", main::app);
        routes.put("/style/", main::app);
        routes.put("/global/", main::app);
        routes.put("/files/", main::files);
        routes.put("/api/questions", new QuestionsApi(store)::handle);
        ResourcesApi resources = new ResourcesApi(store);
        PlannerApi planner = new PlannerApi(store, resources);
        routes.put("/api/auth", resources::auth);
        routes.put("/api/resources", resources::resources);
        routes.put("/api/types", resources::resources);
        routes.put("/api/reachabilities", resources::resources);
        routes.put("/api/planner/v2/", planner::plannerV2);
        routes.put("/api/calendars", planner::calendars);
        routes.put("/api/checkin/v1/", planner::checkin);
        routes.put("/api/v1/form/record/", new FormsApi(store)::handle);
        SafetyApi safety = new SafetyApi(store);
        routes.put("/api/v1/crise/", safety::handle);
        routes.put("/api/v1/mobile/", safety::handle);
        routes.put("/v1/", new MapApi(store)::handle);
        http.createContext("/", exchange -> {
            Call call = new Call(exchange);
            try {
                Api api = null;
                for (Map.Entry<String, Api> route : routes.entrySet()) {
                    if (call.path.startsWith(route.getKey())) {
                        api = route.getValue();
                        break;
                    }
                }
                if (api == null) {
                    throw Call.refuse(404, "no such path " + call.path);
                }
                // One request at a time: the store is plain JSON trees.
                synchronized (store) {
                    api.handle(call);
                }
            } catch (Call.Refusal refusal) {
                JsonObject error = new JsonObject();
                error.addProperty("success", false);
                error.addProperty("code", refusal.status);
                error.addProperty("error", refusal.getMessage());
                call.send(refusal.status, error);
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
                JsonObject error = new JsonObject();
                error.addProperty("success", false);
                error.addProperty("error", String.valueOf(e));
                call.send(500, error);
            }
        });
        // Socket.IO long polls wait outside the store's lock: the chat has a context of its own.
        http.createContext("/socket.io/", new ChatApi(store)::handle);
        http.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
        server = http;
        baseUrl = base;
        return base;
    }

    /** What the running server holds now of the safety server's data: the crises and the answers and sensor readings posted to it. */
    public static synchronized String safetyRecords() {
        synchronized (store) {
            return store.safety.toString();
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            baseUrl = null;
        }
    }

    /**
     * Sends a public push of the app, as its back-office does (see MainApi.sendPush): returns the
     * data that Firebase would deliver to the app's devices.
     */
    public static synchronized Map<String, String> sendPush(long appId, String title, String message) {
        synchronized (store) {
            return main.sendPush(appId, title, message);
        }
    }

    /** The base URL of the running server, or null. */
    public static synchronized String baseUrl() {
        return baseUrl;
    }

    public static void main(String[] args) throws IOException {
        String base = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("back-end stand-in listening on " + base);
        System.out.println("accounts: viewer viewer@galnovio.test / viewer, user user@galnovio.test / user");
    }
}
