// Stand-in for the app's server (not to be had): one file part of a multipart/form-data request.
package com.evmetro.backend;

/** A file sent in a multipart body: its file name, content type and bytes. */
public final class Upload {
    public final String filename;
    public final String contentType;
    public final byte[] bytes;

    public Upload(String filename, String contentType, byte[] bytes) {
        this.filename = filename;
        this.contentType = contentType;
        this.bytes = bytes;
    }
}
