// Stand-in for the app's server (not to be had): a non-JSON answer (HTML page, served file bytes),
// and the placeholder media it serves.
package com.evmetro.backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * A body sent as is, with its own content type and HTTP status; and the placeholder media the
 * stand-in serves where it has no real file (a one-second WAV tone, a one-colour PNG).
 */
public final class Raw {
    public final int status;
    public final String contentType;
    public final byte[] body;

    public Raw(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** e.g. {@code Raw.of("audio/mpeg", bytes)}, {@code Raw.of("image/png", bytes)}. */
    public static Raw of(String contentType, byte[] body) {
        return new Raw(200, contentType, body);
    }

    public static Raw html(String html) {
        return of("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** One second of a 440 Hz tone: 8 kHz, 8-bit mono PCM in a WAV container. */
    public static byte[] wav() {
        int rate = 8000;
        byte[] data = new byte[44 + rate];
        String[] tags = {"RIFF", "WAVE", "fmt ", "data"};
        int[] at = {0, 8, 12, 36};
        for (int t = 0; t < tags.length; t++) {
            for (int i = 0; i < 4; i++) data[at[t] + i] = (byte) tags[t].charAt(i);
        }
        int[][] fields = {{4, 36 + rate, 4}, {16, 16, 4}, {20, 1, 2}, {22, 1, 2}, {24, rate, 4}, {28, rate, 4},
                {32, 1, 2}, {34, 8, 2}, {40, rate, 4}};
        for (int[] f : fields) {
            for (int i = 0; i < f[2]; i++) data[f[0] + i] = (byte) (f[1] >> (8 * i));
        }
        for (int i = 0; i < rate; i++) {
            data[44 + i] = (byte) (128 + 100 * Math.sin(2 * Math.PI * 440 * i / rate));
        }
        return data;
    }

    /** A 64×64 PNG of one colour picked by seed. */
    public static byte[] png(int seed) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((seed * 0.17f) % 1f, 0.6f, 0.9f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) image.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
