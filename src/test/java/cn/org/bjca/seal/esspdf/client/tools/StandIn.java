package cn.org.bjca.seal.esspdf.client.tools;

import cn.org.bjca.seal.esspdf.client.message.ChannelMessage;
import stubs.SignServerStandIn;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The stand-in server, started once in this JVM on a free loopback port, and the checks the tests
 * share.
 */
final class StandIn {

	static final int PORT = start("127.0.0.1");
	static final byte[] PDF = bytes("%PDF-1.4\nstand-in test\n%%EOF\n");

	private StandIn() {
	}

	static int start(String host) {
		try {
			SignServerStandIn server = new SignServerStandIn(host, 0);
			server.start();
			return server.getPort();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** A port on which nothing listens. */
	static int deadPort() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	static byte[] bytes(String text) {
		return text.getBytes(StandardCharsets.UTF_8);
	}

	/** The text the stand-in appended after doc. */
	static String lineAfter(byte[] body, byte[] doc) {
		assertArrayEquals(doc, Arrays.copyOf(body, doc.length));
		return new String(body, doc.length, body.length - doc.length, StandardCharsets.UTF_8);
	}

	/** A 200 reply whose body is doc followed by one signature line naming each part. */
	static String assertSigned(ChannelMessage reply, byte[] doc, String... parts) {
		assertEquals("200", reply.getStatusCode());
		String line = lineAfter(reply.getBody(), doc);
		assertTrue(line.startsWith("%STAND-IN SIGNED type=") && line.endsWith("\n"), line);
		for (String part : parts) {
			assertTrue(line.contains(part), line + " lacks " + part);
		}
		return line;
	}
}
