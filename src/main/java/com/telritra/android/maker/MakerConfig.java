/*
 * Builds small value objects from the logged-in user for other parts of the app.
 */
package com.telritra.android.maker;

import com.telritra.android.maker.data.bean.network.User;

/**
 * Settings the app derives for its parts, such as the speech settings of a user.
 */
public class MakerConfig {

    /** The speech settings for one user: who speaks, in which role. */
    public static class UserConfig {
        public final String userId;
        public final int role;

        UserConfig(String userId, int role) {
            this.userId = userId;
            this.role = role;
        }
    }

    public UserConfig getUserConfig(User user) {
        // The user must not be null; its id and type are copied into the new UserConfig.
        return new UserConfig(user.id, user.type);
    }

    /** The client the app runs as: its type is the role it logged in (1 student, 2 teacher, 3 parent). */
    public static class Client {
        public final int type;

        Client(int type) {
            this.type = type;
        }
    }

    /** Type 0 while nobody is logged in. */
    public Client getClient() {
        // The user is read on each call, so the client follows the current login rather than the
        // one at start.
        User user = MakerApp.getInstance().getUserManager().getUser();
        return new Client(user == null ? 0 : user.type);
    }
}
