package cn.org.bjca.seal.esspdf.client.utils;

import org.apache.commons.codec.binary.Hex;

/**
 * Bytes to text, two lower-case hex digits a byte.
 */
public class HexConvertor {

    public static String bytesToHexString(byte[] bty) {
        return Hex.encodeHexString(bty);
    }
}
