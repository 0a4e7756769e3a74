// Stand-in for the app's server (not to be had): one endpoint's handler.
package com.evmetro.backend;

/**
 * Answers one api call. The result is an {@link Envelope} (see {@link Envelope#ok} / {@link Envelope#fail}),
 * a {@link Raw} body (HTML page, file bytes), or any other object, which is sent as {@code ok(result)}.
 * A thrown {@link ApiException} becomes {@code fail(code, message)}; any other exception {@code fail(500, message)}.
 */
@FunctionalInterface
public interface Handler {
    Object handle(Request req) throws Exception;
}
