/*
 * Sends one framed request and reads the reply over a blocking Socket. The framing is a header
 * length, header, body length and body, with prefixes encoded by ChannelUtil. Callers set the
 * timeouts, call connect, and then call sendMessages once. sendMessages closes the socket when it
 * finishes, so a further exchange needs a new instance or a new socket passed through setSocket.
 */
package cn.org.bjca.seal.esspdf.client.channel;

import cn.org.bjca.seal.esspdf.client.ClientConstant;
import cn.org.bjca.seal.esspdf.client.message.ChannelMessage;
import cn.org.bjca.seal.esspdf.client.utils.ChannelUtil;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Description Socket 客户端封装
 */

public class SocketClient {
    /**
     * Starts as a new unconnected socket made by the constructor, and setSocket can replace it.
     */
    private Socket socket = null;
    /**
     * Connect wait in milliseconds; it is read only by connect, so it must be set before connect
     * is called.
     */
    private int timeout = 50000;
    /**
     * Read wait in milliseconds, applied as SO_TIMEOUT in connect. Any blocking read in
     * sendMessages that waits longer throws SocketTimeoutException.
     */
    private int respTimeout = 50000;
    private String ip;
    private int port;

    /**
     * 构造函数
     *
     * @param ip   指定Socket服务器IP地址
     * @param port Socket服务器端口
     */
    public SocketClient(String ip, int port) throws Exception {
        this.socket = new Socket();
        this.ip = ip;
        this.port = port;
    }

    /**
     * 指定Scoket连接超时时间
     *
     * @param timeout 超时时间，单位毫秒
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * 指定Scoket响应超时时间
     *
     * @param respTimeout 超时时间，单位毫秒
     */
    public void setRespTimeout(int respTimeout) {
        this.respTimeout = respTimeout;
    }

    /**
     * 指定Sccket
     */
    public void setSocket(Socket socket) {
        this.socket = socket;
    }

    /**
     * 连接Scoket服务器
     */
    public void connect() throws Exception {
        this.socket.connect(new InetSocketAddress(this.ip, this.port),
                this.timeout);
        // 设置响应超时时间
        this.socket.setSoTimeout(this.respTimeout);
    }

    /**
     * 向Socket服务器发送消息
     */
    public ChannelMessage sendMessages(ChannelMessage message)
            throws Exception {
        OutputStream outputStream = null;
        InputStream is = null;
        ChannelMessage messageObj = new ChannelMessage();
        try {
            outputStream = this.socket.getOutputStream();
            // 构造数据报格式数据
            byte[] headLengthBty = ChannelUtil.intToByte(message.getHead().length);
            byte[] headBty = ChannelUtil.byteToByte(message.getHead());
            byte[] bodyLengthBty = ChannelUtil.intToByte(message.getBodyLength());
            byte[] bodyBty = message.getBody();
            // The whole frame is built in one array and written with a single call. Each segment
            // starts where the previous ones end; for example, a 10-byte header makes the body
            // length prefix start at the prefix size plus 10.
            byte[] allBty = new byte[headLengthBty.length + headBty.length + bodyLengthBty.length + bodyBty.length];
            System.arraycopy(headLengthBty, 0, allBty, 0, headLengthBty.length);
            System.arraycopy(headBty, 0, allBty, headLengthBty.length, headBty.length);
            System.arraycopy(bodyLengthBty, 0, allBty, headLengthBty.length + headBty.length, bodyLengthBty.length);
            System.arraycopy(bodyBty, 0, allBty, headLengthBty.length + headBty.length + bodyLengthBty.length, bodyBty.length);

            outputStream.write(allBty);
            outputStream.flush();

            // 读取服务器端应答数据
            is = this.socket.getInputStream();

            byte[] bb = null;
            int n = 0;
            int headLength = 0;
            // Three ordered stages: i = 0 reads the header length, i = 1 the header, i = 2 the
            // body length. n carries the latest length into the next stage and then into the body
            // read after the loop.
            for (int i = 0; i < 3; i++) {
                // 读取数据头部长度值
                if (i == 0) {
                    bb = new byte[ClientConstant.CONTEXT_LENGTH_SIZE];
                    // readFully blocks until every prefix byte arrives or throws EOFException.
                    // Wrapping the stream anew each time adds no buffering, so no reply bytes are
                    // consumed ahead.
                    new DataInputStream(is).readFully(bb, 0, ClientConstant.CONTEXT_LENGTH_SIZE);
                    n = ChannelUtil.byteToInt(bb);
                    if (n < 0) {
                        throw new IOException("read server data error");
                    }
                    headLength = n;
                } else if (i == 1) {
                    // 读取头部数据
                    bb = new byte[headLength];
                    // A read may return fewer bytes than asked, so offset accumulates. For
                    // example, with n = 100, a first read of 60 sets offset to 60 and the next
                    // read asks for 40. With n = 0 the read returns 0 and an empty head is stored
                    // at once.
                    int offset = 0;
                    while (true) {
                        int len = is.read(bb, offset, n - offset);
                        if (len < 0) {
                            throw new EOFException("read server data error");
                        }
                        if (len + offset == n) {
                            messageObj.setHead(bb);
                            break;
                        }
                        offset = len + offset;
                    }
                } else if (i == 2) {
                    // 读取数据体部长度值
                    bb = new byte[ClientConstant.CONTEXT_LENGTH_SIZE];
                    new DataInputStream(is).readFully(bb, 0, ClientConstant.CONTEXT_LENGTH_SIZE);
                    n = ChannelUtil.byteToInt(bb);
                    messageObj.setBodyLength(n);
                }
            }
            // 读取数据体内容
            if (n > 0) {
                byte[] bty = new byte[n];
                int offset = 0;
                while (true) {
                    int len = is.read(bty, offset, n - offset);
                    if (len < 0) {
                        throw new EOFException("read server data error");
                    }
                    if (len + offset == n) {
                        messageObj.setBody(bty);
                        break;
                    }
                    offset = len + offset;
                }
            } else {
                messageObj = null;
            }
        } finally {
            // Closing the streams and the socket on every path leaves this instance unusable for
            // another exchange on the same socket.
            if (null != is) {
                is.close();
            }
            if (null != outputStream) {
                outputStream.close();
            }
            if (null != this.socket) {
                this.socket.close();
            }
        }
        return messageObj;
    }
}
