package cn.org.bjca.seal.esspdf.client.utils;

import java.util.Arrays;

/**
 * Byte array joining and slicing.
 */
public class ArrayUtil {

    public static byte[] mergeArray(byte[] a, byte[] b) {
        byte[] all = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    /**
     * Bytes from index from up to, not including, index to.
     */
    public static byte[] subArray(byte[] src, int from, int to) {
        return Arrays.copyOfRange(src, from, to);
    }
}
