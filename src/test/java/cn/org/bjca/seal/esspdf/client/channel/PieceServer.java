package cn.org.bjca.seal.esspdf.client.channel;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Serves one connection: reads one framed request, answers head "200" and body "signed" in pieces
 * that split both length fields, then reports whether the client closed its end.
 */
final class PieceServer {

	final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
	final Future<Boolean> closedByClient = Executors.newSingleThreadExecutor().submit(this::answer);

	PieceServer() throws Exception {
	}

	private boolean answer() throws Exception {
		try (ServerSocket listening = server; Socket socket = listening.accept()) {
			socket.setTcpNoDelay(true);
			DataInputStream in = new DataInputStream(socket.getInputStream());
			in.readFully(new byte[in.readInt()]);
			in.readFully(new byte[in.readInt()]);
			OutputStream out = socket.getOutputStream();
			byte[][] pieces = {{0, 0}, {0, 3, '2', '0', '0', 0, 0}, {0, 6, 's', 'i', 'g', 'n', 'e', 'd'}};
			for (byte[] piece : pieces) {
				out.write(piece);
				out.flush();
				Thread.sleep(200);
			}
			socket.setSoTimeout(3000);
			return in.read() == -1;
		}
	}
}
