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

    static void register(Backend b) {
        b.route("gdmmStore/list", req -> Backend.ok(state(b.store).getAsJsonArray("shops")));
        b.route("gdmmUser/badgeCount", req -> {
            int userId = Backend.requireUser(req);
            JsonObject state = state(b.store);
            int unread = 0;
            for (JsonElement e : state.getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("userId").getAsInt() == userId && !m.get("read").getAsBoolean()) unread++;
            }
            int cartLines = 0;
            for (JsonElement e : state.getAsJsonArray("cart")) {
                if (e.getAsJsonObject().get("userId").getAsInt() == userId) cartLines++;
            }
            JsonObject counts = new JsonObject();
            counts.addProperty("notReadMessageNum", unread);
            counts.addProperty("cartNum", cartLines);
            return Backend.ok(counts);
        });
    }
}
