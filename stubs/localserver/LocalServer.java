/*
 * Stands in for the app's server: a local replacement of the API host behind OkGoManager.API_URL
 * and of the plain-HTTP download, page and image hosts the app names. This class is the HTTP side
 * (request decoding, sign check, files); ServerApi holds the data and answers the api= names.
 */
package localserver;

import com.google.gson.JsonObject;
import com.quavizo.qfish.utils.chuyou.AppConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class LocalServer {

    private static final Pattern GU_DOWNLOAD = Pattern.compile("/index/download/id/([^/]+)");
    private static final Pattern BT_DOWNLOAD = Pattern.compile("/index/down/gameid/([^/]+)");
    private static final Pattern H5_PAGE = Pattern.compile("/gameinfo/gameid/([^/]+)|/play/([^/]+)");
    // The fields the client URL-encodes before signing, per api (api.md §0.5); no other is decoded.
    private static final Map<String, String[]> ENCODED = new HashMap<>();

    static {
        ENCODED.put("register", new String[]{"password", "repassword"});
        ENCODED.put("login", new String[]{"password"});
        ENCODED.put("gamecenter", new String[]{"kw"});
        ENCODED.put("cardgamelist", new String[]{"kw"});
        ENCODED.put("btgamelist", new String[]{"gamename"});
        ENCODED.put("btgamesqjl", new String[]{"jueseming", "youxiqufu"});
        ENCODED.put("get_gu", new String[]{"plat_user"});
    }

    private static final byte[] PNG = png(64, 64, 0x4A90D9);

    private final HttpServer server;
    private volatile ServerApi api = new ServerApi();
    private volatile Set<String> failing = Collections.emptySet();

    private LocalServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on the port (0 = a free port). */
    public static LocalServer start(int port) {
        try {
            return new LocalServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The reward applications (btgamesqjl) the server has stored. */
    public List<JsonObject> rewards() {
        return api.rewards();
    }

    /** Goes back to the state of the catalogue (its users, orders and gift codes), as at start. */
    public void reset() {
        api = new ServerApi();
        failing = Collections.emptySet();
    }

    /** Until reset(), answers these api names with an HTTP error (503), as a failing server would. */
    public void fail(String... apis) {
        failing = new HashSet<>(Arrays.asList(apis));
    }

    public static void main(String[] args) {
        LocalServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("local server: http://127.0.0.1:" + s.port() + "/index.php/Api"
                + " (use it as http.proxyHost=127.0.0.1 http.proxyPort=" + s.port() + " too)");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            if ("POST".equals(ex.getRequestMethod())) {
                byte[] body = readAll(ex.getRequestBody());
                String answer = post(new String(body, StandardCharsets.UTF_8));
                if (answer == null) {
                    send(ex, 503, "text/plain; charset=utf-8", "unavailable".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
                }
            } else {
                get(ex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", "server error".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Decodes the form field data, checks sign and answers the api it names (null: a failing api). */
    private String post(String body) throws Exception {
        String data = formDecode(body).get("data");
        if (data == null) {
            return api.err("参数错误");
        }
        String plain;
        try {
            plain = decrypt(data);
        } catch (Exception e) {
            return api.err("数据错误");
        }
        Map<String, String> map = new TreeMap<>();
        for (String pair : plain.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) {
                map.put(pair, "");
            } else {
                map.put(pair.substring(0, i), pair.substring(i + 1));
            }
        }
        if (failing.contains(map.get("api"))) {
            return null;
        }
        String sign = map.remove("sign");
        if (sign == null || !sign.equals(md5(mapToString(map) + AppConfig.signKey))) {
            return api.err("sign error");
        }
        String[] encoded = ENCODED.get(map.get("api"));
        if (encoded != null) {
            for (String key : encoded) {
                if (map.containsKey(key)) {
                    map.put(key, URLDecoder.decode(map.get(key), "UTF-8"));
                }
            }
        }
        return api.handle(map);
    }

    /** The plain-HTTP hosts: any host, answered by path. */
    private void get(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = null;
        Matcher m;
        if ((m = GU_DOWNLOAD.matcher(path)).find()) {
            name = api.guFileName(m.group(1));
        } else if ((m = BT_DOWNLOAD.matcher(path)).find()) {
            name = api.btFileName(m.group(1));
        } else if (path.equals(api.updatePath())) {
            name = "qfish-update";
        } else if ((m = H5_PAGE.matcher(path)).find()) {
            String game = api.gameName(m.group(1) != null ? m.group(1) : m.group(2));
            if (game != null) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + game
                        + "</title></head><body><h1>" + game + "</h1><p>H5游戏页面</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
        } else if (path.endsWith(".png")) {
            // Every path ending in .png gets this same 64 by 64 solid-colour image, whatever
            // picture the path names, whereas a real image host returns the picture stored under
            // that path.
            send(ex, 200, "image/png", PNG);
            return;
        }
        if (name == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            // The body is the text from apk(): the game's name padded with dots to 4 KB. It is
            // labelled as an Android package archive but cannot be installed, whereas a real
            // download host sends the game's actual package file.
            send(ex, 200, "application/vnd.android.package-archive", apk(name));
        }
    }

    /** A small file naming the game, padded to 4 KB. */
    private static byte[] apk(String name) {
        byte[] text = ("local stand-in package: " + name + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[Math.max(4096, text.length)];
        System.arraycopy(text, 0, out, 0, text.length);
        for (int i = text.length; i < out.length; i++) {
            out[i] = '.';
        }
        return out;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> formDecode(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                form.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return form;
    }

    /** The reverse of Des.encode: Base64, then DES/CBC/PKCS5Padding with key = IV = AppConfig.key. */
    static String decrypt(String data) throws Exception {
        byte[] key = AppConfig.key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DES"), new IvParameterSpec(key));
        byte[] raw = Base64.getDecoder().decode(data.replaceAll("\\s", ""));
        return new String(cipher.doFinal(raw), StandardCharsets.UTF_8);
    }

    /** As AppUtils.MapToString: key=value joined by &, in key order. */
    static String mapToString(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    /** Upper-case hex MD5 of the text's default-charset bytes, as AppUtils.MD5 takes them. */
    static String md5(String s) {
        try {
            byte[] md = MessageDigest.getInstance("MD5").digest(s.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : md) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A solid-colour RGB PNG. */
    private static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(raw);
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    z.write(rgb >> 16);
                    z.write(rgb >> 8);
                    z.write(rgb);
                }
            }
            z.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
