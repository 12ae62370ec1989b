/*
 * Part of the back-end stand-in (see StandInServer): crash reports. crash/report keeps what the
 * app's crash handler sends (time, app version, device, stack text, lesson) in the list "crashes".
 */
package standin.server;

final class CrashRoutes {

    static void register(StandInServer server) {
        server.route("crash/report", (body, userId) -> {
            body.addProperty("user_id", userId);
            synchronized (server.store) {
                server.store.list("crashes").add(body);
            }
            return null;
        });
    }
}
