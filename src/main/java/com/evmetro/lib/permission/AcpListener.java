package com.evmetro.lib.permission;

import java.util.List;

/**
 * The answer to {@link Acp#request}: all permissions granted, or the ones denied.
 */
public interface AcpListener {

    void onGranted();

    void onDenied(List<String> permissions);
}
