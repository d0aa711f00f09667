/*
 * Drives NIOSocketChannelClient end to end. One test runs against SignServerStandIn with a body
 * over 1 MB. The other runs against PieceServer, whose reply arrives in delayed pieces and which
 * then reports whether the client closed its end.
 */
package cn.org.bjca.seal.esspdf.client.channel;

import cn.org.bjca.seal.esspdf.client.message.ChannelMessage;
import org.junit.jupiter.api.Test;
import stubs.SignServerStandIn;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** One framed request and reply over the NIO client, with a document over 1 MB. */
class NIOSocketChannelClientTest {

	@Test
	void sendsAFramedRequestAndReadsTheReply() throws Exception {
		// Port 0 lets the OS pick a free port, which is read back with getPort.
		SignServerStandIn server = new SignServerStandIn("127.0.0.1", 0);
		server.start();
		// 1536 × 1024 = 1,572,864 bytes, so both the request and the echoed reply carry more than
		// 1 MB.
		byte[] document = new byte[1536 * 1024];
		Arrays.fill(document, (byte) 'd');
		ChannelMessage request = new ChannelMessage(document);
		request.setHead("{\"type\":\"1\",\"ruleNum\":\"R1\"}".getBytes(StandardCharsets.UTF_8));
		ChannelMessage reply = new NIOSocketChannelClient("127.0.0.1", server.getPort()).sendMessages(request);
		assertEquals("200", new String(reply.getHead(), StandardCharsets.UTF_8));
		// The body comes back unchanged, followed by one line naming the type and ruleNum taken
		// from the head JSON.
		assertEquals(new String(document, StandardCharsets.UTF_8) + "%STAND-IN SIGNED type=1 ruleNum=R1\n", new String(reply.getBody(), StandardCharsets.UTF_8));
	}

	@Test
	void readsAReplyInPiecesAndClosesTheChannel() throws Exception {
		PieceServer server = new PieceServer();
		ChannelMessage request = new ChannelMessage("pdf".getBytes(StandardCharsets.UTF_8));
		request.setHead("{\"type\":\"1\"}".getBytes(StandardCharsets.UTF_8));
		// There is no connect call here; the NIO client is used straight after it is built.
		ChannelMessage reply = new NIOSocketChannelClient("127.0.0.1", server.server.getLocalPort()).sendMessages(request);
		assertEquals("signed", new String(reply.getBody(), StandardCharsets.UTF_8));
		// Waits up to 5 s for PieceServer to read end of stream.
		assertTrue(server.closedByClient.get(5, TimeUnit.SECONDS));
	}
}
