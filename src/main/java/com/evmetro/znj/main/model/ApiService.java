package com.evmetro.znj.main.model;

/**
 * The server's common endpoints (verify codes, uploads, time).
 */
public interface ApiService {
}
