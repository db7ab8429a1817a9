package com.torsalia.cric;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Downloads the XML feeds and reads values out of them.
 */
public final class XmlFetcher {

	/**
	 * Returns the body of an HTTP GET as a String; an error status throws.
	 */
	public static String fetchXml(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url)
				.openConnection();
		try {
			// HttpURLConnection throws here on an error status (400 and up), so an error page is
			// never returned as XML.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read blocks until at least one byte arrives or the stream ends (-1), so the loop
			// stops only at end of stream.
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			// The body is decoded as UTF-8 whatever charset the server declares.
			return out.toString("UTF-8");
		} finally {
			// Runs on both success and failure, so no connection is left open.
			connection.disconnect();
		}
	}

	public static Document parseDocument(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml)));
	}

	/**
	 * The text of the element's first descendant with that tag, or null when it has none.
	 */
	public static String getValue(Element element, String tag) {
		NodeList nodes = element.getElementsByTagName(tag);
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
	}
}
