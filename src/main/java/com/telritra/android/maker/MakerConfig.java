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
        return new UserConfig(user.id, user.type);
    }
}
