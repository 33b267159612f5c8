/*
 * Stands in for the public speed-test service and its test mirrors, on this machine only: an HTTPS
 * server on 127.0.0.1 with a self-signed certificate (for 127.0.0.1 and localhost) that keytool
 * makes at every start. It serves
 *   /speedtest-config.php          the client's position (<client lat lon>),
 *   /speedtest-servers-static.php  a list of servers at different coordinates, in list order
 *                                  (the app keys them 0, 1, 2): only the one nearest the client
 *                                  points at this server, the others at closed loopback ports,
 *   /speedtest/randomWxH.jpg       a download file of W*H bytes,
 *   /speedtest/upload.php          an upload sink that reads POST bodies of any size.
 * Start it with: java stubs/src/main/java/speedserver/SpeedTestServer.java PORT
 * Tests start it in-process and trust it through clientContext; the app itself trusts nothing
 * extra, and its ServerListLoader.baseUrl is pointed at baseUrl().
 */
package speedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class SpeedTestServer {
  private static final char[] PASSWORD = "speedserver".toCharArray();
  private static final Pattern FILE = Pattern.compile("/speedtest/random(\\d+)x(\\d+)\\.jpg");

  /** The client's position: Paris. */
  public static final double CLIENT_LAT = 48.8566;
  public static final double CLIENT_LON = 2.3522;

  public final int port;
  /** An SSLContext that trusts this server's certificate, for the side that connects to it. */
  public final SSLContext clientContext;
  /** Bytes sent as download files and bytes received by the upload sink. */
  public final AtomicLong downloadedBytes = new AtomicLong();
  public final AtomicLong uploadedBytes = new AtomicLong();

  private final HttpsServer server;
  private final ExecutorService executor = Executors.newCachedThreadPool();

  private SpeedTestServer(int port) throws Exception {
    Path dir = Files.createTempDirectory("speedserver");
    Path keyStoreFile = dir.resolve("server.p12");
    Process keytool = new ProcessBuilder(
        Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
        "-genkeypair", "-alias", "speedserver", "-keyalg", "RSA", "-keysize", "2048",
        "-validity", "2", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost",
        "-storetype", "PKCS12", "-keystore", keyStoreFile.toString(),
        "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD))
        .redirectErrorStream(true).start();
    String keytoolOutput = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    if (keytool.waitFor() != 0) {
      throw new IOException("keytool failed: " + keytoolOutput);
    }
    KeyStore keyStore = KeyStore.getInstance("PKCS12");
    try (InputStream in = Files.newInputStream(keyStoreFile)) {
      keyStore.load(in, PASSWORD);
    }
    Files.delete(keyStoreFile);
    Files.delete(dir);

    KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    keys.init(keyStore, PASSWORD);
    SSLContext serverContext = SSLContext.getInstance("TLS");
    serverContext.init(keys.getKeyManagers(), null, null);

    KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
    trusted.load(null, null);
    trusted.setCertificateEntry("speedserver", keyStore.getCertificate("speedserver"));
    TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    trust.init(trusted);
    clientContext = SSLContext.getInstance("TLS");
    clientContext.init(null, trust.getTrustManagers(), null);

    server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
    server.setHttpsConfigurator(new HttpsConfigurator(serverContext));
    server.setExecutor(executor);
    server.createContext("/speedtest-config.php", exchange -> send(exchange, config()));
    server.createContext("/speedtest-servers-static.php", exchange -> send(exchange, serverList()));
    server.createContext("/speedtest/", this::mirror);
    server.start();
    this.port = server.getAddress().getPort();
  }

  /** Starts a server on the port given; 0 takes a free one. */
  public static SpeedTestServer start(int port) throws Exception {
    return new SpeedTestServer(port);
  }

  public String baseUrl() {
    return "https://127.0.0.1:" + port + "/";
  }

  public void stop() {
    server.stop(0);
    executor.shutdownNow();
  }

  private String config() {
    return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<settings>\n"
        + "<client ip=\"127.0.0.1\" lat=\"" + CLIENT_LAT + "\" lon=\"" + CLIENT_LON
        + "\" isp=\"Loopback\" />\n</settings>\n";
  }

  // Key 0 is far away (New York), key 1 is the nearest (Paris) and the only one served here.
  private String serverList() {
    return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<settings>\n<servers>\n"
        + server("127.0.0.2", "40.7128", "-74.0060", "New York", "United States", "US", "Far Loopback", 1)
        + server("127.0.0.1", "48.8584", "2.2945", "Paris", "France", "FR", "Local Loopback", 2)
        + server("127.0.0.3", "35.6762", "139.6503", "Tokyo", "Japan", "JP", "Other Loopback", 3)
        + "</servers>\n</settings>\n";
  }

  private String server(String host, String lat, String lon, String name, String country,
      String cc, String sponsor, int id) {
    return "<server url=\"http://" + host + ":" + port + "/speedtest/upload.php\" lat=\"" + lat
        + "\" lon=\"" + lon + "\" name=\"" + name + "\" country=\"" + country + "\" cc=\"" + cc
        + "\" sponsor=\"" + sponsor + "\" id=\"" + id + "\" host=\"" + host + ":8080\" />\n";
  }

  private void mirror(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    Matcher file = FILE.matcher(path);
    if (exchange.getRequestMethod().equals("POST") && path.equals("/speedtest/upload.php")) {
      long size = 0;
      byte[] buffer = new byte[64 * 1024];
      try (InputStream in = exchange.getRequestBody()) {
        for (int read; (read = in.read(buffer)) >= 0; ) {
          size += read;
        }
      }
      uploadedBytes.addAndGet(size);
      send(exchange, "size=" + size);
    } else if (exchange.getRequestMethod().equals("GET") && file.matches()) {
      long size = Long.parseLong(file.group(1)) * Long.parseLong(file.group(2));
      byte[] chunk = new byte[64 * 1024];
      exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
      exchange.sendResponseHeaders(200, size);
      try (OutputStream out = exchange.getResponseBody()) {
        for (long left = size; left > 0; left -= chunk.length) {
          int n = (int) Math.min(left, chunk.length);
          out.write(chunk, 0, n);
          downloadedBytes.addAndGet(n);
        }
      }
    } else {
      exchange.sendResponseHeaders(404, -1);
      exchange.close();
    }
  }

  private static void send(HttpExchange exchange, String body) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(200, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  public static void main(String[] args) throws Exception {
    SpeedTestServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    System.out.println("Speed-test server at " + server.baseUrl() + " (self-signed certificate)");
  }
}
