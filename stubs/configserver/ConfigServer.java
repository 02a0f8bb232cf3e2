// Stand-in for the app's remote config and agreement server (the hosts Constant's PROXY_SERVER_*
// fields name), which can't be had. It serves the JSON documents kept beside this file
// (agreement.json, config.json) over HTTP on 127.0.0.1, "{server}" in them replaced by its own
// address, and counts the requests for each path. The start command and the tests point Constant's
// URL fields at it.
package configserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import fi.iki.elonen.NanoHTTPD;

public class ConfigServer extends NanoHTTPD {
    private final File mDir;
    private final Map<String, AtomicInteger> mHits = new ConcurrentHashMap<>();

    /**
     * Serves the documents of stubs/configserver under the project directory, on a free port.
     */
    public ConfigServer() {
        this(new File(System.getProperty("user.dir"), "stubs/configserver"));
    }

    public ConfigServer(File dir) {
        super("127.0.0.1", 0);
        this.mDir = dir;
    }

    /**
     * The address of a document, e.g. url("config.json").
     */
    public String url(String name) {
        return "http://127.0.0.1:" + getListeningPort() + "/" + name;
    }

    /**
     * How many requests asked for this document (answered or not).
     */
    public int hits(String name) {
        AtomicInteger count = mHits.get("/" + name);
        return count == null ? 0 : count.get();
    }

    @Override
    public Response serve(String uri, Method method, Map<String, String> headers, Map<String, String> parms, Map<String, String> files) {
        mHits.computeIfAbsent(uri, k -> new AtomicInteger()).incrementAndGet();
        File file = new File(mDir, uri.substring(1));
        if (!Method.GET.equals(method) || !uri.endsWith(".json") || uri.contains("..") || !file.isFile()) {
            return new Response(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not Found");
        }
        try {
            String body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                    .replace("{server}", "http://127.0.0.1:" + getListeningPort());
            return new Response(Response.Status.OK, "application/json; charset=utf-8", body);
        } catch (IOException e) {
            return new Response(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.toString());
        }
    }
}
