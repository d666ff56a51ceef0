/*
 * Stand-in for the game's online score server (SubmitScore.asp and ShowScore.asp under /wapsite/),
 * a game's server that cannot be had: an HTTP server on 127.0.0.1 that keeps the names and scores
 * it is sent and answers ShowScore with the best `top` of them, highest first, as
 * name~~score~~name~~score. The game reaches it through the JVM's http.proxyHost and http.proxyPort.
 * Start: java stubs/scores/ScoreServer.java PORT
 */
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ScoreServer
{
	public static HttpServer start(int port) throws IOException
	{
		List<Object[]> scores = new ArrayList<>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/wapsite/", exchange -> {
			Map<String, String> q = new HashMap<>();
			String query = exchange.getRequestURI().getQuery();
			for(String pair : (query == null ? "" : query).split("&"))
				q.put(pair.substring(0, Math.max(pair.indexOf('='), 0)), pair.substring(pair.indexOf('=') + 1));
			String path = exchange.getRequestURI().getPath(), body = "";
			int code = 200;
			synchronized(scores)
			{
				if(path.equals("/wapsite/SubmitScore.asp"))
					scores.add(new Object[] { q.get("name"), Integer.valueOf(q.get("score")) });
				else if(path.equals("/wapsite/ShowScore.asp"))
					body = scores.stream()
						.sorted(Comparator.comparing((Object[] s) -> (Integer) s[1]).reversed())
						.limit(Integer.parseInt(q.get("top")))
						.map(s -> s[0] + "~~" + s[1])
						.collect(Collectors.joining("~~"));
				else
					code = 404;
			}
			byte[] b = body.getBytes("UTF-8");
			exchange.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
			try(OutputStream out = exchange.getResponseBody())
			{
				out.write(b);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException
	{
		start(Integer.parseInt(args[0]));
	}
}
