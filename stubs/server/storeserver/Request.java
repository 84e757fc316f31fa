// Part of a stand-in for the store's REST server (and FCM's send endpoint), for running and
// testing the app here: reads one request's form-encoded or multipart body.
package storeserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The text fields and uploaded files of one request, by field name. */
final class Request {

    /** One file part of a multipart body. */
    static final class Upload {
        final String filename;
        final String contentType;
        final byte[] bytes;

        Upload(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final Map<String, String> params = new HashMap<>();
    final Map<String, Upload> files = new HashMap<>();

    /** Reads the whole body: multipart/form-data by its boundary, anything else as a URL-encoded form. */
    static Request read(HttpExchange ex) throws IOException {
        Request r = new Request();
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = type == null ? null : attr(type, "boundary");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data") && boundary != null) {
            r.multipart(body, boundary);
        } else {
            r.form(new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** name=value pairs joined by '&', with '+' for a space and %XX for UTF-8 bytes. */
    private void form(String body) {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s; // a malformed %XX is kept as it came
        }
    }

    /** Parts sit between "--boundary" lines; the last delimiter is "--boundary--". */
    private void multipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            if (start < body.length && body[start] == '\r') start++;
            if (start < body.length && body[start] == '\n') start++;
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int end = next;
            if (end > start && body[end - 1] == '\n') end--;
            if (end > start && body[end - 1] == '\r') end--;
            part(Arrays.copyOfRange(body, start, end));
            pos = next;
        }
    }

    private void part(byte[] part) {
        int split = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        if (split < 0) return;
        String name = null, filename = null, contentType = null;
        for (String line : new String(part, 0, split, StandardCharsets.UTF_8).split("\r\n")) {
            String lower = line.toLowerCase(Locale.ROOT);
            if (lower.startsWith("content-disposition:")) {
                name = attr(line, "name");
                filename = attr(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                contentType = line.substring("content-type:".length()).trim();
            }
        }
        if (name == null) return;
        byte[] content = Arrays.copyOfRange(part, split + 4, part.length);
        if (filename != null) files.put(name, new Upload(filename, contentType, content));
        else params.put(name, new String(content, StandardCharsets.UTF_8));
    }

    /** The value of key="value" or key=value in a header such as Content-Type or Content-Disposition. */
    private static String attr(String header, String key) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + key + "=(?:\"([^\"]*)\"|([^;\\s]*))", Pattern.CASE_INSENSITIVE).matcher(header);
        if (!m.find()) return null;
        return m.group(1) != null ? m.group(1) : m.group(2);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
