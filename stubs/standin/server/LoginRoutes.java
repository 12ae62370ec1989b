/*
 * Part of the back-end stand-in (see StandInServer): sign-in and what comes with it.
 */
package standin.server;

final class LoginRoutes {

    static void register(StandInServer server) {
    }
}
