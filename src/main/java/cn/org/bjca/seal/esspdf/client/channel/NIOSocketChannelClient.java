/*
 * Sends one request and reads one reply over a non-blocking socket channel. Each message is framed
 * as a header length prefix, the header bytes, a body length prefix and the body bytes.
 * sendMessages opens a selector and a channel and writes through handleWrite once the connection
 * is complete, either at once or from handleConnected. It then waits for readability and parses
 * the reply with handleRead, which pulls each field through readFull. The four preallocated direct
 * buffers are instance state shared by writing and reading, so calls on one instance must not
 * overlap.
 */
package cn.org.bjca.seal.esspdf.client.channel;

import cn.org.bjca.seal.esspdf.client.ClientConstant;
import cn.org.bjca.seal.esspdf.client.message.ChannelMessage;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Set;
import java.util.concurrent.TimeoutException;

/**
 * 采用NIO socket 客户端交互
 */
public class NIOSocketChannelClient {

    /**
     * 服务器IP地址.
     */
    private final String ip;
    /**
     * 服务器端口号.
     */
    private final int port;
    /**
     * Wait in milliseconds for every selector.select call, both while waiting for the connection
     * or reply and for each stalled read inside readFull.
     */
    private int timeout = 3000;

    /**
     * Reused buffer sizes: headers up to 1024 bytes and bodies up to 1 MiB reuse these buffers,
     * and larger ones get a new direct buffer for that call only.
     */
    private static final int HEADER_DEFAULT_SIZE = 1024;
    private static final int BODY_DEFAULT_SIZE = 1024 * 1024;

    private final ByteBuffer headerLenPreAlloc = ByteBuffer.allocateDirect(ClientConstant.CONTEXT_LENGTH_SIZE);

    private final ByteBuffer headerPreAlloc = ByteBuffer
            .allocateDirect(HEADER_DEFAULT_SIZE);

    private final ByteBuffer bodyLenPreAlloc = ByteBuffer.allocateDirect(ClientConstant.CONTEXT_LENGTH_SIZE);

    private final ByteBuffer bodyPreAlloc = ByteBuffer
            .allocateDirect(BODY_DEFAULT_SIZE);

    /**
     * Uses the default 3000 ms wait.
     */
    public NIOSocketChannelClient(String ip, int port) {
        this(ip, port, 3000);
    }

    public NIOSocketChannelClient(String ip, int port, int timeout) {
        this.ip = ip;
        this.port = port;
        this.timeout = timeout;
    }

    /**
     * Description 发送消息.
     */
    public ChannelMessage sendMessages(ChannelMessage message) throws Exception {
        // Both start as null so the finally block closes only what was actually opened.
        Selector selector = null;
        SocketChannel sc = null;
        try {
            //选择器轮询多个channel的异步事件，包括连接、失败等.
            selector = Selector.open();
            //客户端连接请求.
            sc = SocketChannel.open(new InetSocketAddress(ip,
                    port));
            // 设置非阻塞.
            sc.configureBlocking(false);

            // SocketChannel.open(address) connects in blocking mode before blocking is switched
            // off, so this normally succeeds and the request is written right away. The OP_CONNECT
            // branch leaves writing to handleConnected.
            if (sc.finishConnect()) {
                //注册关注的事件.
                sc.register(selector, SelectionKey.OP_READ);
                handleWrite(message, sc);
            } else {
                sc.register(selector, SelectionKey.OP_CONNECT);
            }

            // Each pass waits up to timeout for a ready key. Zero ready keys raises
            // TimeoutException with the "connected timeout" message, even while waiting for the
            // reply.
            while (true) {
                //默认阻塞.
                int select = selector.select(timeout);
                if (select == 0) {
                    throw new TimeoutException("connected timeout");
                }
                Set<SelectionKey> selectedKeys = selector.selectedKeys();
                for (SelectionKey key : selectedKeys) {
                    // 判断key是不是连接状态.
                    if (key.isConnectable()) {
                        handleConnected(message, key, selector);
                    } else if (key.isReadable()) {
                        // The first readable key yields the whole reply, and returning exits the
                        // loop so the finally block closes the selector and channel.
                        return handleRead(key);
                    }
                }
            }
        } finally {
            // Both are closed on every path, including exceptions, so each call uses its own fresh
            // connection.
            if (selector != null) {
                selector.close();
            }
            if (sc != null) {
                sc.close();
            }
        }
    }

    /**
     * Reads the reply in frame order. A short length prefix or short header gives IOException, a
     * short body gives IllegalStateException, and a negative length gives IOException.
     */
    private ChannelMessage handleRead(SelectionKey key) throws IOException {

        // Clearing resets position and limit left over from the previous write or read on these
        // shared buffers.
        headerLenPreAlloc.clear();
        bodyLenPreAlloc.clear();

        int readCount = readFull(key, headerLenPreAlloc);
        if (readCount < ClientConstant.CONTEXT_LENGTH_SIZE) {
            throw new IOException("read server data error");
        }

        // Flip makes the bytes just read readable, and getInt decodes them in ByteBuffer's default
        // big-endian order.
        headerLenPreAlloc.flip();

        int headerLength = headerLenPreAlloc.getInt();
        if (headerLength < 0) {
            throw new IOException("read server data error");
        }

        ByteBuffer headerBf = null;
        // For example, a header length of 200 reuses the 1024-byte buffer with limit 200, so
        // readFull stops after exactly 200 bytes and leaves the body length prefix in the socket.
        // A length of 5000 gets its own buffer.
        if (headerLength <= headerPreAlloc.capacity()) {
            headerPreAlloc.clear();
            headerPreAlloc.limit(headerLength);
            headerBf = headerPreAlloc;
        } else {
            headerBf = ByteBuffer.allocateDirect(headerLength);
        }

        readCount = readFull(key, headerBf);

        if (readCount < headerLength) {
            throw new IOException("read server data error");
        }
        headerBf.flip();

        readCount = readFull(key, bodyLenPreAlloc);
        if (readCount < ClientConstant.CONTEXT_LENGTH_SIZE) {
            throw new IOException("read server data error");
        }
        bodyLenPreAlloc.flip();

        int bodyLength = bodyLenPreAlloc.getInt();
        if (bodyLength < 0) {
            throw new IOException("read server data error");
        }

        ByteBuffer bodyBf = null;
        // Same choice for the body: lengths up to 1 MiB reuse bodyPreAlloc with its limit set to
        // the length, and anything longer is allocated.
        if (bodyLength <= bodyPreAlloc.capacity()) {
            bodyPreAlloc.clear();
            bodyPreAlloc.limit(bodyLength);
            bodyBf = bodyPreAlloc;
        } else {
            bodyBf = ByteBuffer.allocateDirect(bodyLength);
        }

        readCount = readFull(key, bodyBf);

        if (readCount < bodyLength) {
            throw new IllegalStateException("server data is not full.");
        }

        bodyBf.flip();

        // Bytes are copied into fresh arrays because the preallocated buffers are overwritten by
        // the next call.
        ChannelMessage message = new ChannelMessage();
        byte[] header = new byte[headerLength];
        headerBf.get(header);
        message.setHead(header);
        byte[] body = new byte[bodyLength];
        bodyBf.get(body);
        message.setBody(body);

        return message;
    }

    /**
     * 读满缓冲区：数据未到时按超时等待，通道关闭时返回已读字节数.
     */
    private int readFull(SelectionKey key, ByteBuffer bf) throws IOException {
        // Loops until bf has no room left. A read of -1 stops early, and the caller detects the
        // shortfall by comparing the returned count. A read of 0 means no data yet, so it waits
        // for readability.
        SocketChannel sc = (SocketChannel) key.channel();
        int readCount = 0;
        while (bf.hasRemaining()) {
            int count = sc.read(bf);
            if (count < 0) {
                break;
            }
            readCount += count;
            if (count == 0) {
                // The selected-key set is emptied first so the same key can be selected and
                // counted again by the next select.
                key.selector().selectedKeys().clear();
                // Zero ready keys within timeout means the server stopped sending mid-frame,
                // reported as SocketTimeoutException.
                if (key.selector().select(timeout) == 0) {
                    throw new SocketTimeoutException("read timeout");
                }
            }
        }
        return readCount;
    }

    /**
     * Completes a pending connect, sends the request, then switches the key's interest to OP_READ.
     * If finishConnect returns false here, the connection is treated as failed.
     */
    private void handleConnected(ChannelMessage message, SelectionKey key,
                                 Selector selector) throws IOException {
        SocketChannel sc = (SocketChannel) key.channel();
        if (sc.finishConnect()) {
            handleWrite(message, sc);
            //连接成功后，注册接收服务器消息的事件.
            sc.register(selector, SelectionKey.OP_READ);
        } else {
            throw new IOException("Connected Error..");
        }
    }

    /**
     * Fills the four buffers and sends them with one gathering write per pass, in the order header
     * length, header, body length, body.
     */
    private void handleWrite(ChannelMessage message, SocketChannel sc)
            throws IOException {

        ByteBuffer headerBf = null;
        ByteBuffer bodyBf = null;

        // 复用的缓冲区可能残留上次读写的位置
        headerLenPreAlloc.clear();
        bodyLenPreAlloc.clear();

        // The header buffer's limit is set to the exact header length, so the flip after put
        // exposes exactly those bytes.
        if (message.getHead().length <= headerPreAlloc.capacity()) {
            headerPreAlloc.clear();
            headerPreAlloc.limit(message.getHead().length);
            headerBf = headerPreAlloc;
        } else {
            headerBf = ByteBuffer.allocateDirect(message.getHead().length);
        }

        // The body buffer is sized from getBodyLength(), so put throws BufferOverflowException if
        // getBody() holds more bytes than that.
        if (message.getBodyLength() <= bodyPreAlloc.capacity()) {
            bodyPreAlloc.clear();
            bodyPreAlloc.limit(message.getBodyLength());
            bodyBf = bodyPreAlloc;
        } else {
            bodyBf = ByteBuffer.allocateDirect(message.getBodyLength());
        }

        // putInt followed by flip leaves each buffer positioned at zero with its limit at the end
        // of its data, ready to be drained.
        headerLenPreAlloc.putInt(message.getHead().length).flip();
        headerBf.put(message.getHead()).flip();

        bodyLenPreAlloc.putInt(message.getBodyLength()).flip();
        bodyBf.put(message.getBody()).flip();

        ByteBuffer[] byteBuffers = new ByteBuffer[]{headerLenPreAlloc,
                headerBf, bodyLenPreAlloc, bodyBf};
        // A non-blocking write may send only part of the data. Writes are repeated back to back,
        // and since buffers drain in array order, an empty body length prefix and body mean the
        // whole frame is out.
        do {
            sc.write(byteBuffers);
        } while (bodyLenPreAlloc.hasRemaining() || bodyBf.hasRemaining());
    }
}
