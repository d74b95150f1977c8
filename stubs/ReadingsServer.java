// Stand-in for the readings site that MainActivity downloads, which can't be reached here. It
// answers every GET, proxied or not, with a page built from the readings file as it is then:
// a header row and one row of td cells a station. Run: java stubs/ReadingsServer.java FILE PORT
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class ReadingsServer
{
	public static void main(String[] args) throws Exception
	{
		Path file = Path.of(args[0]);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[1])), 0);
		server.createContext("/", exchange -> {
			List<String> lines = Files.readAllLines(file);
			StringBuilder page = new StringBuilder("<title>" + lines.get(0) + "</title><table>");
			page.append(row("区县,监测点,更新时间,PM2.5,PM10,二氧化硫,二氧化氮,臭氧1小时,臭氧8小时,一氧化碳"));
			for (String line : lines.subList(1, lines.size()))
				if (!line.isBlank())
					page.append(row(line));
			byte[] body = page.append("</table>").toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	static String row(String line)
	{
		return "<tr><td>" + String.join("</td><td>", line.split(",", -1)) + "</td></tr>";
	}
}
