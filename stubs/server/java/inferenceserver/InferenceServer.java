/*
 * Stand-in for the app's inference server (no real server can be had). It answers what the client
 * (app.dispatch.InferenceApi) posts, computing every answer from the request:
 *   POST {base}{model}, multipart: "model_version", "image" (JPEG), optional "mask" (JPEG, bright = marked)
 *   galnorio      -> PNG of the image with the marked pixels filled in from their surroundings
 *   enhance*      -> PNG of the image at twice its size
 *   segmentation  -> JSON {"bboxs": [[l, t, r, b], ...], "masks": ["<Base64 PNG>", ...]}: the regions
 *                    that stand out from the image's border colour, white on black, image-sized
 *   lines         -> PNG mask (white on black) of thin high-contrast strokes
 *   no image part -> 400, an image that does not decode -> 415, a failure while computing -> 500,
 *   an unknown model -> 404, another method than POST -> 405.
 *   GET demo/images/<fileName> -> the demo image of that name (DemoImageHandler).
 * main([port]) serves on 127.0.0.1 until stopped; start(port) does the same in-process (port 0 picks
 * a free port) and returns the server, whose address tells the port.
 */
package inferenceserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.MultipartReader;
import okio.BufferedSource;
import okio.Okio;

public final class InferenceServer {

    public static final int DEFAULT_PORT = 8765;

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    private InferenceServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : Integer.getInteger("inference.port", DEFAULT_PORT);
        HttpServer server = start(port);
        System.out.println("inference server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts the server on 127.0.0.1 at [port] (0: a free port); stop it with {@code server.stop(0)}. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", InferenceServer::handle);
        server.createContext(DemoImageHandler.PATH, DemoImageHandler::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "inference-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    // ===== request handling =====

    private static final class HttpError extends Exception {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                throw new HttpError(405, "Method not allowed");
            }
            String path = exchange.getRequestURI().getPath();
            String model = path.substring(path.lastIndexOf('/') + 1);
            Map<String, byte[]> parts = readParts(exchange);
            byte[] imageBytes = parts.get("image");
            if (imageBytes == null || imageBytes.length == 0) {
                throw new HttpError(400, "No image provided");
            }
            BufferedImage image = decode(imageBytes);
            byte[] maskBytes = parts.get("mask");
            BufferedImage mask = maskBytes == null || maskBytes.length == 0 ? null : decode(maskBytes);
            byte[] answer;
            String type = "image/png";
            try {
                if (model.equals("galnorio")) {
                    if (mask == null) {
                        throw new HttpError(400, "No mask provided");
                    }
                    answer = png(fill(image, mask));
                } else if (model.startsWith("enhance")) {
                    answer = png(upscale(image, 2));
                } else if (model.equals("segmentation")) {
                    answer = segment(image).getBytes(StandardCharsets.UTF_8);
                    type = "application/json";
                } else if (model.equals("lines")) {
                    answer = png(lines(image));
                } else {
                    throw new HttpError(404, "Unknown model: " + model);
                }
            } catch (RuntimeException e) {
                throw new HttpError(500, "Internal server error");
            }
            send(exchange, 200, type, answer);
        } catch (HttpError e) {
            send(exchange, e.code, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static Map<String, byte[]> readParts(HttpExchange exchange) throws HttpError {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = BOUNDARY.matcher(contentType == null ? "" : contentType);
        if (contentType == null || !contentType.startsWith("multipart/") || !boundary.find()) {
            throw new HttpError(400, "No image provided");
        }
        Map<String, byte[]> parts = new HashMap<>();
        try (InputStream in = exchange.getRequestBody();
             BufferedSource source = Okio.buffer(Okio.source(in));
             MultipartReader reader = new MultipartReader(source, boundary.group(1))) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = part.headers().get("Content-Disposition");
                Matcher name = PART_NAME.matcher(disposition == null ? "" : disposition);
                byte[] body = part.body().readByteArray();
                if (name.find()) {
                    parts.put(name.group(1), body);
                }
            }
        } catch (IOException e) {
            throw new HttpError(400, "No image provided");
        }
        return parts;
    }

    private static BufferedImage decode(byte[] bytes) throws HttpError {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
            if (image == null) {
                throw new HttpError(415, "Invalid image extension");
            }
            return image;
        } catch (IOException e) {
            throw new HttpError(415, "Invalid image extension");
        }
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ===== image work =====

    private static int[] rgb(BufferedImage image) {
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    private static BufferedImage image(int[] pixels, int w, int h) {
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        out.setRGB(0, 0, w, h, pixels, 0, w);
        return out;
    }

    private static int luma(int c) {
        return (((c >> 16) & 255) * 299 + ((c >> 8) & 255) * 587 + (c & 255) * 114) / 1000;
    }

    /** Marked pixels of [mask] (bright), scaled to w x h and widened by one pixel for JPEG edges. */
    private static boolean[] marked(BufferedImage mask, int w, int h) {
        int mw = mask.getWidth();
        int mh = mask.getHeight();
        int[] m = rgb(mask);
        boolean[] on = new boolean[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = m[(y * mh / h) * mw + (x * mw / w)];
                on[y * w + x] = luma(c) > 127;
            }
        }
        boolean[] wide = on.clone();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (!on[y * w + x]) continue;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int nx = x + dx, ny = y + dy;
                        if (nx >= 0 && ny >= 0 && nx < w && ny < h) wide[ny * w + nx] = true;
                    }
                }
            }
        }
        return wide;
    }

    /** Object removal: marked pixels take the mean of their already-known neighbours, ring by ring from the edge inwards. */
    static BufferedImage fill(BufferedImage source, BufferedImage mask) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] px = rgb(source);
        boolean[] unknown = marked(mask, w, h);
        int[] ring = new int[w * h];
        int[] queue = new int[w * h];
        int head = 0, tail = 0;
        Arrays.fill(ring, -1);
        for (int i = 0; i < w * h; i++) {
            if (!unknown[i]) ring[i] = 0;
        }
        for (int i = 0; i < w * h; i++) {
            if (unknown[i] && hasNeighbour(ring, i, w, h, 0)) {
                ring[i] = 1;
                queue[tail++] = i;
            }
        }
        while (head < tail) {
            int i = queue[head++];
            int x = i % w, y = i / w;
            long r = 0, g = 0, b = 0, n = 0;
            for (int dy = -1; dy <= 1; dy++) {
                for (int dx = -1; dx <= 1; dx++) {
                    int nx = x + dx, ny = y + dy;
                    if ((dx == 0 && dy == 0) || nx < 0 || ny < 0 || nx >= w || ny >= h) continue;
                    int j = ny * w + nx;
                    if (ring[j] >= 0 && ring[j] < ring[i]) {
                        int c = px[j];
                        r += (c >> 16) & 255;
                        g += (c >> 8) & 255;
                        b += c & 255;
                        n++;
                    } else if (ring[j] < 0) {
                        ring[j] = ring[i] + 1;
                        queue[tail++] = j;
                    }
                }
            }
            if (n > 0) {
                px[i] = 0xFF000000 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
            }
        }
        return image(px, w, h);
    }

    private static boolean hasNeighbour(int[] ring, int i, int w, int h, int value) {
        int x = i % w, y = i / w;
        for (int dy = -1; dy <= 1; dy++) {
            for (int dx = -1; dx <= 1; dx++) {
                int nx = x + dx, ny = y + dy;
                if (nx >= 0 && ny >= 0 && nx < w && ny < h && ring[ny * w + nx] == value) return true;
            }
        }
        return false;
    }

    static BufferedImage upscale(BufferedImage source, int factor) {
        int w = source.getWidth() * factor;
        int h = source.getHeight() * factor;
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = out.createGraphics();
        g.setRenderingHint(java.awt.RenderingHints.KEY_INTERPOLATION, java.awt.RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(source, 0, 0, w, h, null);
        g.dispose();
        return out;
    }

    /** Median colour of the image's outermost pixels, per channel. */
    private static int borderColour(int[] px, int w, int h) {
        List<Integer> border = new ArrayList<>();
        for (int x = 0; x < w; x++) {
            border.add(px[x]);
            border.add(px[(h - 1) * w + x]);
        }
        for (int y = 1; y < h - 1; y++) {
            border.add(px[y * w]);
            border.add(px[y * w + w - 1]);
        }
        int[] r = new int[border.size()], g = new int[border.size()], b = new int[border.size()];
        for (int i = 0; i < border.size(); i++) {
            int c = border.get(i);
            r[i] = (c >> 16) & 255;
            g[i] = (c >> 8) & 255;
            b[i] = c & 255;
        }
        Arrays.sort(r);
        Arrays.sort(g);
        Arrays.sort(b);
        int m = border.size() / 2;
        return r[m] << 16 | g[m] << 8 | b[m];
    }

    /** Segmentation: 4-connected regions whose colour differs from the border colour. */
    static String segment(BufferedImage source) throws IOException {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] px = rgb(source);
        int bg = borderColour(px, w, h);
        boolean[] fg = new boolean[w * h];
        for (int i = 0; i < w * h; i++) {
            int c = px[i];
            int d = Math.max(Math.abs(((c >> 16) & 255) - ((bg >> 16) & 255)),
                    Math.max(Math.abs(((c >> 8) & 255) - ((bg >> 8) & 255)), Math.abs((c & 255) - (bg & 255))));
            fg[i] = d > 48;
        }
        int minArea = Math.max(25, w * h / 5000);
        int[] label = new int[w * h];
        int[] queue = new int[w * h];
        StringBuilder boxes = new StringBuilder();
        StringBuilder masks = new StringBuilder();
        int next = 0;
        for (int start = 0; start < w * h; start++) {
            if (!fg[start] || label[start] != 0) continue;
            next++;
            int head = 0, tail = 0;
            queue[tail++] = start;
            label[start] = next;
            int left = w, top = h, right = 0, bottom = 0;
            while (head < tail) {
                int i = queue[head++];
                int x = i % w, y = i / w;
                left = Math.min(left, x);
                top = Math.min(top, y);
                right = Math.max(right, x);
                bottom = Math.max(bottom, y);
                int[] around = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1};
                for (int j : around) {
                    if (j >= 0 && fg[j] && label[j] == 0) {
                        label[j] = next;
                        queue[tail++] = j;
                    }
                }
            }
            if (tail < minArea) continue;
            int[] m = new int[w * h];
            for (int k = 0; k < tail; k++) m[queue[k]] = 0xFFFFFF;
            if (boxes.length() > 0) {
                boxes.append(',');
                masks.append(',');
            }
            boxes.append('[').append(left).append(".0,").append(top).append(".0,")
                    .append(right + 1).append(".0,").append(bottom + 1).append(".0]");
            masks.append('"').append(Base64.getEncoder().encodeToString(png(image(m, w, h)))).append('"');
        }
        return "{\"bboxs\":[" + boxes + "],\"masks\":[" + masks + "]}";
    }

    /** Lines: pixels far from their neighbourhood's mean brightness that an opening of 7 px removes (thin strokes). */
    static BufferedImage lines(BufferedImage source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] px = rgb(source);
        int[] lum = new int[w * h];
        for (int i = 0; i < w * h; i++) lum[i] = luma(px[i]);
        long[] sum = new long[(w + 1) * (h + 1)];
        for (int y = 0; y < h; y++) {
            long row = 0;
            for (int x = 0; x < w; x++) {
                row += lum[y * w + x];
                sum[(y + 1) * (w + 1) + x + 1] = sum[y * (w + 1) + x + 1] + row;
            }
        }
        int r = 7;
        boolean[] contrast = new boolean[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int x0 = Math.max(0, x - r), y0 = Math.max(0, y - r), x1 = Math.min(w, x + r + 1), y1 = Math.min(h, y + r + 1);
                long s = sum[y1 * (w + 1) + x1] - sum[y0 * (w + 1) + x1] - sum[y1 * (w + 1) + x0] + sum[y0 * (w + 1) + x0];
                long mean = s / ((long) (x1 - x0) * (y1 - y0));
                contrast[y * w + x] = Math.abs(lum[y * w + x] - mean) > 40;
            }
        }
        boolean[] opened = dilate(erode(contrast, w, h, 3), w, h, 3);
        int[] out = new int[w * h];
        for (int i = 0; i < w * h; i++) {
            out[i] = contrast[i] && !opened[i] ? 0xFFFFFF : 0;
        }
        return image(out, w, h);
    }

    private static boolean[] erode(boolean[] in, int w, int h, int r) {
        boolean[] out = new boolean[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean all = true;
                for (int dy = -r; dy <= r && all; dy++) {
                    for (int dx = -r; dx <= r && all; dx++) {
                        int nx = x + dx, ny = y + dy;
                        all = nx >= 0 && ny >= 0 && nx < w && ny < h && in[ny * w + nx];
                    }
                }
                out[y * w + x] = all;
            }
        }
        return out;
    }

    private static boolean[] dilate(boolean[] in, int w, int h, int r) {
        boolean[] out = new boolean[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (!in[y * w + x]) continue;
                for (int dy = -r; dy <= r; dy++) {
                    for (int dx = -r; dx <= r; dx++) {
                        int nx = x + dx, ny = y + dy;
                        if (nx >= 0 && ny >= 0 && nx < w && ny < h) out[ny * w + nx] = true;
                    }
                }
            }
        }
        return out;
    }
}
