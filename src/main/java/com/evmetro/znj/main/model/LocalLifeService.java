package com.evmetro.znj.main.model;

/**
 * The server's local-life endpoints (shops, messages, cart).
 */
public interface LocalLifeService {
}
