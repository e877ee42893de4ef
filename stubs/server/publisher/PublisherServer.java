// Stand-in for the publisher's file server, which can't be had here. It answers by path, so a client
// whose http.proxyHost and http.proxyPort point at it reaches it under the publisher's own addresses.
// Run: java stubs/server/publisher/PublisherServer.java PORT stubs/server/data
package publisher;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Serves, from a data folder: the promoted apps of apps.tsv (a header line of keys, then one app a
 * line) as a JSON array, their images from apps/, and a zip of the images in slides/.
 */
public class PublisherServer {

	private static final String APPS = "/admin/our_other_apps/";
	private static final String SLIDES_ZIP = "/admin/allah_names/slide_show_imgs.zip";

	public static HttpServer start(int port, File data) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			File image = new File(data, "apps/" + (path.startsWith(APPS) ? path.substring(APPS.length()) : ""));
			if (path.equals(APPS + "our_other_apps_process.php")
					&& "action=Ads2".equals(exchange.getRequestURI().getQuery())) {
				send(exchange, "application/json", appsJson(new File(data, "apps.tsv")));
			} else if (image.isFile()) {
				// a stream type: the app reads the image through URL.getContent() as an InputStream
				send(exchange, "application/octet-stream", Files.readAllBytes(image.toPath()));
			} else if (path.equals(SLIDES_ZIP)) {
				send(exchange, "application/zip", zip(new File(data, "slides")));
			} else {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Whole numbers go out as JSON numbers, anything else as strings; an empty field is left out. */
	static byte[] appsJson(File tsv) throws IOException {
		List<String> lines = Files.readAllLines(tsv.toPath(), StandardCharsets.UTF_8);
		String[] keys = lines.get(0).split("\t");
		StringBuilder json = new StringBuilder("[");
		for (String line : lines.subList(1, lines.size())) {
			String[] fields = line.split("\t");
			json.append(json.length() > 1 ? ",{" : "{");
			String comma = "";
			for (int i = 0; i < fields.length && i < keys.length; i++) {
				if (!fields[i].isEmpty()) {
					String value = fields[i].matches("-?\\d+") ? fields[i]
							: "\"" + fields[i].replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
					json.append(comma).append('"').append(keys[i]).append("\":").append(value);
					comma = ",";
				}
			}
			json.append('}');
		}
		return json.append(']').toString().getBytes(StandardCharsets.UTF_8);
	}

	static byte[] zip(File folder) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			File[] files = folder.listFiles();
			Arrays.sort(files);
			for (File file : files) {
				zip.putNextEntry(new ZipEntry(file.getName()));
				zip.write(Files.readAllBytes(file.toPath()));
				zip.closeEntry();
			}
		}
		return bytes.toByteArray();
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("publisher stand-in on 127.0.0.1:" + args[0]);
	}
}
