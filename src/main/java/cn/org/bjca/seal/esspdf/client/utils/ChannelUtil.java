package cn.org.bjca.seal.esspdf.client.utils;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Frame helpers: lengths travel as 4 bytes, big-endian, as NIOSocketChannelClient's ByteBuffer
 * writes them.
 */
public class ChannelUtil {

    public static byte[] intToByte(int value) {
        return ByteBuffer.allocate(4).putInt(value).array();
    }

    public static int byteToInt(byte[] bty) {
        return ByteBuffer.wrap(bty).getInt();
    }

    public static byte[] byteToByte(byte[] bty) {
        return Arrays.copyOf(bty, bty.length);
    }
}
