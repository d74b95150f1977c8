/*
 * One static helper that fetches a URL through HttpURLConnection and returns the whole body as a
 * string.
 */
package com.example.mongercat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Util
{
	/**
	 * Downloads the page at url and decodes it with the charset the response declares, UTF-8 when
	 * it declares none. An unreachable server or an error status throws IOException.
	 */
	public static String HttpGet(String url) throws IOException
	{
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try
		{
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads 4 KB at a time until read returns -1, so the whole body is buffered before it
			// is decoded.
			for (int n; (n = in.read(buffer)) != -1;)
				body.write(buffer, 0, n);
			String charset = "UTF-8";
			String type = conn.getContentType();
			// For text/html; charset="utf-8" the text after charset= is taken with its quotes
			// removed, giving utf-8; if several parts name a charset, the last one wins.
			if (type != null)
				for (String part : type.split(";"))
					if (part.trim().toLowerCase().startsWith("charset="))
						charset = part.trim().substring(8).replace("\"", "");
			return body.toString(charset);
		}
		finally
		{
			conn.disconnect();
		}
	}
}
