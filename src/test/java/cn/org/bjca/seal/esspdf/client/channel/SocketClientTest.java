/*
 * Checks that SocketClient reassembles a reply whose 4-byte big-endian length fields PieceServer
 * splits across writes 200 ms apart, and that the client closes its end afterwards.
 */
package cn.org.bjca.seal.esspdf.client.channel;

import cn.org.bjca.seal.esspdf.client.message.ChannelMessage;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SocketClientTest {

	@Test
	void readsAReplyWhoseLengthFieldsArriveInPieces() throws Exception {
		PieceServer server = new PieceServer();
		SocketClient client = new SocketClient("127.0.0.1", server.server.getLocalPort());
		// Unlike the NIO client, SocketClient is connected explicitly before sendMessages.
		client.connect();
		ChannelMessage request = new ChannelMessage("pdf".getBytes(StandardCharsets.UTF_8));
		request.setHead("{\"type\":\"1\"}".getBytes(StandardCharsets.UTF_8));
		ChannelMessage reply = client.sendMessages(request);
		// The head length 3 arrives as bytes 0,0 and then 0,3, and the body length 6 as 0,0 and
		// then 0,6, so each length needs two reads.
		assertEquals("200", new String(reply.getHead(), StandardCharsets.UTF_8));
		assertEquals("signed", new String(reply.getBody(), StandardCharsets.UTF_8));
		assertTrue(server.closedByClient.get(5, TimeUnit.SECONDS));
	}
}
