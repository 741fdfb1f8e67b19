/*
 * Stand-in for the server the gallery downloads its demo images from (ai.prinolix.editor.download:
 * GET {base}demo/images/<fileName>, app.demo.DemoAssets.imageBaseUrl). It serves the bytes of the file of
 * that name in a folder: the system property "inference.demo.dir" names it (a test puts its images there),
 * else the app's bundled demo thumbnails (src/main/assets/demo/thumbnails) stand in for the full images.
 *   GET  an existing file -> 200 with its bytes; a missing file (or a name with a path in it) -> 404;
 *   another method -> 405.
 */
package inferenceserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

final class DemoImageHandler {

    static final String PATH = "/demo/images/";

    private DemoImageHandler() {
    }

    static void handle(HttpExchange exchange) throws IOException {
        try {
            String name = exchange.getRequestURI().getPath().substring(PATH.length());
            File file = new File(System.getProperty("inference.demo.dir", "src/main/assets/demo/thumbnails"), name);
            if (!"GET".equals(exchange.getRequestMethod())) {
                InferenceServer.send(exchange, 405, "text/plain", "Method not allowed".getBytes(StandardCharsets.UTF_8));
            } else if (name.isEmpty() || name.contains("/") || name.contains("..") || !file.isFile()) {
                InferenceServer.send(exchange, 404, "text/plain", ("Not found: " + name).getBytes(StandardCharsets.UTF_8));
            } else {
                String type = URLConnection.guessContentTypeFromName(name);
                InferenceServer.send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            InferenceServer.send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }
}
