// Stand-in for the app's server (not to be had): the local-life home's shops and the signed-in
// user's badge counts (unread messages, cart lines), from stubs/data/locallife.json.
package com.evmetro.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Endpoints of the local-life and mine tabs. */
final class LocalLifeApi {
    private LocalLifeApi() {
    }

    /** The area's state: "shops", "messages" (userId, read) and "cart" (userId) arrays, mutable. */
    static JsonObject state(Store store) {
        return store.area("locallife", () -> store.load("locallife").getAsJsonObject());
    }

    /** The number of the user's unread messages (also the news area's count). */
    static int unreadMessages(Store store, int userId) {
        int unread = 0;
        for (JsonElement e : state(store).getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("userId").getAsInt() == userId && !m.get("read").getAsBoolean()) unread++;
        }
        return unread;
    }

    static void register(Backend b) {
        b.route("gdmmStore/list", req -> Backend.ok(state(b.store).getAsJsonArray("shops")));
        b.route("gdmmUser/badgeCount", req -> {
            int userId = Backend.requireUser(req);
            int cartLines = 0;
            for (JsonElement e : state(b.store).getAsJsonArray("cart")) {
                if (e.getAsJsonObject().get("userId").getAsInt() == userId) cartLines++;
            }
            JsonObject counts = new JsonObject();
            counts.addProperty("notReadMessageNum", unreadMessages(b.store, userId));
            counts.addProperty("cartNum", cartLines);
            return Backend.ok(counts);
        });
    }
}
