// Stand-in for the app's search and parse servers (search.example and parser.example, port
// 10086), which can't be had here: one small HTTP server on 127.0.0.1:10086 that answers from a
// catalogue file and serves the thumbnail and video files its answers name. The hosts file in
// stubs/ points both names at this machine.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchServer {
	public static final int PORT = 10086;

	private final List<String[]> videos = new ArrayList<String[]>();
	private final File mediaDir;
	private final HttpServer server;

	/**
	 * Reads the catalogue, a tab-separated file whose first line names the columns id, title,
	 * thumbnail, video, type and time; thumbnail and video name files in mediaDir.
	 */
	public SearchServer(File catalogue, File mediaDir) throws IOException {
		List<String> lines = Files.readAllLines(catalogue.toPath(), StandardCharsets.UTF_8);
		for (String line : lines.subList(1, lines.size())) {
			if (!line.trim().isEmpty()) {
				videos.add(line.split("\t"));
			}
		}
		this.mediaDir = mediaDir;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/youku/search.php", this::search);
		server.createContext("/youku/parser.php", this::parse);
		server.createContext("/media/", this::media);
		server.start();
	}

	/** The server over the catalogue and media files in stubs/. */
	public static SearchServer standard() throws IOException {
		return new SearchServer(new File("stubs/catalogue.tsv"), new File("stubs/media"));
	}

	public void stop() {
		server.stop(0);
	}

	/** index is the 1-based page number and count the page size. */
	private void search(HttpExchange exchange) throws IOException {
		Map<String, String> query = query(exchange);
		int count = Integer.parseInt(query.getOrDefault("count", "20"));
		int first = (Integer.parseInt(query.getOrDefault("index", "1")) - 1) * count;
		StringBuilder page = new StringBuilder();
		for (int i = Math.max(first, 0); i < Math.min(first + count, videos.size()); i++) {
			String[] video = videos.get(i);
			page.append(page.length() == 0 ? "" : ",").append("{\"id\":").append(quote(video[0]))
					.append(",\"title\":").append(quote(video[1])).append(",\"thumbnail\":")
					.append(quote("http://search.example:" + PORT + "/media/" + video[2])).append("}");
		}
		send(exchange, 200, ("{\"total\":" + videos.size() + ",\"videos\":[" + page + "]}")
				.getBytes(StandardCharsets.UTF_8));
	}

	private void parse(HttpExchange exchange) throws IOException {
		String vid = query(exchange).get("vid");
		for (String[] video : videos) {
			if (video[0].equals(vid)) {
				String file = "{\"url\":" + quote("http://parser.example:" + PORT + "/media/" + video[3])
						+ ",\"ftype\":" + quote(video[4])
						+ ",\"size\":\"" + new File(mediaDir, video[3]).length() + "\""
						+ ",\"time\":" + quote(video[5]) + "}";
				send(exchange, 200, ("{\"title\":" + quote(video[1])
						+ ",\"files\":[{\"quality\":\"normal\",\"files\":[" + file + "]}]}")
						.getBytes(StandardCharsets.UTF_8));
				return;
			}
		}
		send(exchange, 404, "no such video".getBytes(StandardCharsets.UTF_8));
	}

	private void media(HttpExchange exchange) throws IOException {
		File file = new File(mediaDir, new File(exchange.getRequestURI().getPath()).getName());
		if (file.isFile()) {
			send(exchange, 200, Files.readAllBytes(file.toPath()));
		} else {
			send(exchange, 404, "no such file".getBytes(StandardCharsets.UTF_8));
		}
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> values = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					values.put(pair.substring(0, eq),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return values;
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		if (!exchange.getRequestURI().getPath().startsWith("/media/")) {
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		}
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
