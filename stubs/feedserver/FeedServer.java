// Stand-in for the feed host that the app names (updates.example), which can't be had here: it
// serves the files under a folder by request path on 127.0.0.1:80, and 404 for anything else.
// stubs/hosts points the host's name at this machine.
package feedserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class FeedServer {

	public static HttpServer start(File folder) throws IOException {
		// Backlog 0 lets the system pick its default queue length.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> {
			File file = new File(folder, exchange.getRequestURI().getPath());
			byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
			// A length of -1 tells HttpServer that no body follows. A length of 0 would mean a
			// chunked body of unknown size.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null)
				exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}
}
