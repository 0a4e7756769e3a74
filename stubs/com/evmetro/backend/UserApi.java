// Stand-in for the app's server (not to be had): the user area ("user/info").
package com.evmetro.backend;

import com.google.gson.JsonObject;

/** The signed-in user's own data. */
final class UserApi {
    private UserApi() {
    }

    static void register(Backend b) {
        b.route("user/info", req -> {
            JsonObject user = b.store.user(Backend.requireUser(req)).deepCopy();
            user.remove("password");
            user.remove("token");
            return Backend.ok(user);
        });
    }
}
