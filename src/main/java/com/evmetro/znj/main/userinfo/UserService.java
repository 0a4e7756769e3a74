package com.evmetro.znj.main.userinfo;

/**
 * The server's endpoints of the signed-in user (profile, orders, authentication).
 */
public interface UserService {
}
