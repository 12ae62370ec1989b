/*
 * Part of the back-end stand-in (see StandInServer): learning results. learn/commit keeps the
 * result of a learned story (scene group, story, stars, read-aloud score) with the learner's id in
 * the list "learn_scores".
 */
package standin.server;

final class LearnRoutes {

    static void register(StandInServer server) {
        server.route("learn/commit", (body, userId) -> {
            if (!body.has("storyId")) throw new StandInServer.ApiError(400, "缺少图景");
            body.addProperty("user_id", userId);
            synchronized (server.store) {
                server.store.list("learn_scores").add(body);
            }
            return null;
        });
    }
}
