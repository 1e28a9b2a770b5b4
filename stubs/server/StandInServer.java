// Stand-in for the game's servers, which cannot be had here: stats.remotevars.example (remote variables, HTTPS),
// data.cardgame.example (game reports to post.php, the global score lists) and stats.example (friends' scores,
// scores.php). One program serves what the app asks for and no more, from the folder it is given:
//   https  /variables/<name>.txt                          the file variables/<name>.txt (type line, value line)
//   http   /high-scores/<app>/<daily|weekly|monthly>.xml  the file high-scores/<app>/<list>.xml
//   https  /post.php                                      stores each report it receives as reports/<n>.txt
//   http   /scores.php                                    "id:score" lines for the ids asked (users, app_id): each id's
//                                                         best total_points among the stored reports with that
//                                                         facebook_id and app_id
// It listens on ports 80 and 443 of every address; the host names reach it through a hosts file (stubs/server/hosts).
// HTTPS uses a key made at its start (keytool); the certificate goes to trust.p12 (password "standin") in the folder,
// for the JVM that is to trust it. Start: java stubs/server/StandInServer.java <folder>
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
	private static final char[] PASSWORD = "standin".toCharArray();

	private final File folder;

	private StandInServer(File folder) {
		this.folder = folder;
	}

	public static void main(String[] args) throws Exception {
		start(new File(args[0]));
		System.out.println("Stand-in server on ports 80 and 443, serving " + args[0]);
	}

	/** Starts the server on ports 80 and 443 for the given folder. */
	public static void start(File folder) throws Exception {
		StandInServer server = new StandInServer(folder);
		HttpsServer https = HttpsServer.create(new InetSocketAddress(443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(server.makeKey()));
		https.createContext("/variables/", server.new StoredFile());
		HttpServer http = HttpServer.create(new InetSocketAddress(80), 0);
		https.createContext("/post.php", server.new Report());
		http.createContext("/high-scores/", server.new StoredFile());
		http.createContext("/scores.php", server.new Scores());
		https.start();
		http.start();
	}

	// A new key and certificate for the three host names; the certificate alone is written to trust.p12.
	private SSLContext makeKey() throws Exception {
		File key = new File(folder, "standin-key.p12");
		key.delete();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-dname", "CN=stand-in",
				"-ext", "SAN=dns:stats.remotevars.example,dns:data.cardgame.example,dns:stats.example",
				"-storetype", "PKCS12", "-keystore", key.getPath(), "-storepass", "standin").inheritIO().start();
		if (keytool.waitFor() != 0)
			throw new IOException("keytool failed");
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(key)) {
			keys.load(in, PASSWORD);
		}
		KeyStore trust = KeyStore.getInstance("PKCS12");
		trust.load(null, null);
		trust.setCertificateEntry("standin", keys.getCertificate("standin"));
		try (OutputStream out = new FileOutputStream(new File(folder, "trust.p12"))) {
			trust.store(out, PASSWORD);
		}
		KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		factory.init(keys, PASSWORD);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(factory.getKeyManagers(), null, null);
		return context;
	}

	private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
		System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + status);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private static Map<String, String> form(String text) throws IOException {
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : text.split("&")) {
			String[] parts = pair.split("=", 2);
			if (pair.length() > 0)
				fields.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length == 2 ? URLDecoder.decode(parts[1], "UTF-8") : "");
		}
		return fields;
	}

	private static String body(HttpExchange exchange) throws IOException {
		return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** Answers a GET with the file of the same path in the folder. */
	private final class StoredFile implements HttpHandler {
		@Override
		public void handle(HttpExchange exchange) throws IOException {
			File file = new File(folder, exchange.getRequestURI().getPath());
			if (file.isFile())
				answer(exchange, 200, Files.readAllBytes(file.toPath()));
			else
				answer(exchange, 404, new byte[0]);
		}
	}

	/** post.php: stores the report, one "name=value" line a field. */
	private final class Report implements HttpHandler {
		@Override
		public void handle(HttpExchange exchange) throws IOException {
			StringBuilder report = new StringBuilder();
			for (Map.Entry<String, String> field : form(body(exchange)).entrySet())
				report.append(field.getKey()).append('=').append(field.getValue()).append('\n');
			synchronized (StandInServer.this) {
				File reports = new File(folder, "reports");
				reports.mkdirs();
				Files.write(new File(reports, reports.list().length + 1 + ".txt").toPath(),
						report.toString().getBytes(StandardCharsets.UTF_8));
			}
			answer(exchange, 200, "OK".getBytes(StandardCharsets.UTF_8));
		}
	}

	/** scores.php: the best stored total_points of each Facebook id asked, for the app asked. */
	private final class Scores implements HttpHandler {
		@Override
		public void handle(HttpExchange exchange) throws IOException {
			Map<String, String> query = form(body(exchange));
			Map<String, Long> best = new HashMap<String, Long>();
			File[] reports = new File(folder, "reports").listFiles();
			for (int n = 0; reports != null && n < reports.length; n++) {
				Map<String, String> report = new HashMap<String, String>();
				for (String line : Files.readAllLines(reports[n].toPath(), StandardCharsets.UTF_8))
					report.put(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
				String id = report.get("facebook_id");
				if (id != null && report.containsKey("total_points") && String.valueOf(query.get("app_id")).equals(report.get("app_id"))) {
					long points = Long.parseLong(report.get("total_points"));
					if (!best.containsKey(id) || best.get(id) < points)
						best.put(id, points);
				}
			}
			StringBuilder answer = new StringBuilder();
			for (String id : String.valueOf(query.get("users")).split(","))
				if (best.containsKey(id))
					answer.append(id).append(':').append(best.get(id)).append('\n');
			answer(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
		}
	}
}
