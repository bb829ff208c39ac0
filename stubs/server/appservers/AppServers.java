/*
 * Small replacement of the app's two servers, which can't be had here: the settings server
 * (/json/?app=NAME, answered from data/NAME.json) and the store status feed
 * (/listenenglishfullaudio/?app=NAME, answered from data/NAME.xml). An app without a data file,
 * or any other path, gets 404. It listens on 127.0.0.1 at the JVM's http.proxyPort, so the app
 * reaches it through its proxy setting and the URLs in the code stay as they are.
 */
package appservers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class AppServers {
	public static final File DATA = new File("stubs/server/data");

	private AppServers() {
	}

	public static HttpServer start(File data) throws IOException {
		HttpServer server = HttpServer.create(
				new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort")), 0);
		server.createContext("/json/", exchange -> answer(exchange, data, ".json", "application/json"));
		server.createContext("/listenenglishfullaudio/", exchange -> answer(exchange, data, ".xml", "application/xml"));
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, File data, String extension, String type) throws IOException {
		String app = null;
		String query = exchange.getRequestURI().getQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			if (pair.startsWith("app=")) {
				app = pair.substring(4);
			}
		}
		File file = new File(data, app + extension);
		boolean known = app != null && app.matches("[A-Za-z0-9_]+") && file.isFile()
				&& exchange.getHttpContext().getPath().equals(exchange.getRequestURI().getPath());
		byte[] body = known ? Files.readAllBytes(file.toPath()) : ("unknown: " + exchange.getRequestURI()).getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", known ? type : "text/plain");
		exchange.sendResponseHeaders(known ? HttpURLConnection.HTTP_OK : HttpURLConnection.HTTP_NOT_FOUND, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
