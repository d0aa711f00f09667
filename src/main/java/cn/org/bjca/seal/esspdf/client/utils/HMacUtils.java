/*
 * Computes keyed message authentication codes (HMAC) over strings or bytes, checks supplied Base64
 * signatures against them, and builds sorted key strings from maps. Each verifier maps the
 * algorithm name to the enum, recomputes the MAC from plain text and key, Base64-encodes it, and
 * hands both strings to signatureEquals. The SM3 variant runs through Bouncy Castle's HMac with
 * SM3Digest, while every other variant uses javax.crypto.Mac with the enum's name as the JCA
 * algorithm name. An unknown algorithm name, a failed computation or a null signature makes a
 * verifier return false rather than throw.
 */
package cn.org.bjca.seal.esspdf.client.utils;

import cn.org.bjca.seal.esspdf.client.logging.Logger;
import cn.org.bjca.seal.esspdf.client.logging.LoggerFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.IOUtils;
import org.bouncycastle.crypto.Mac;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * hamc系列算法-工具类<br>
 */
public class HMacUtils {
    private static final Logger logger = LoggerFactory.getLogger(HMacUtils.class);

    /**
     * hmac-md5.<br>
     * Sign base64<br>
     *
     * @param message    正文
     * @param secret     密钥
     * @param signatures 签名值
     * @return 验签结果
     * @throws Exception codec error
     */
    public static boolean hmacMd5Decode(String message, String secret, String signatures) throws Exception {
        // String.getBytes() here and in the other String-based encoders uses the platform default
        // charset, so non-ASCII text can give different MACs on JVMs with different defaults.
        byte[] bytes = hmacMd5Encode(message, secret);
        if (null == bytes) {
            return false;
        }
        return signatureEquals(Base64.encodeBase64String(bytes), signatures);
    }

    /**
     * Encode Sha256.<br>
     * Sign base64
     *
     * @param message    正文body
     * @param secret     密钥
     * @param signatures 验签
     * @return Verify result
     * @throws Exception codec error
     */
    public static boolean hmacSha256Decode(String message, String secret, String signatures) throws Exception {
        byte[] bytes = hmacSha256Encode(message, secret);
        if (null == bytes) return false;
        return signatureEquals(Base64.encodeBase64String(bytes), signatures);
    }

    /**
     * 验签<br>
     * <p>
     *
     * @param plain      原文
     * @param signatures 签名原文
     * @param signAlg    签名算法
     * @param secretKey  密钥
     * @return true or false
     */
    public static boolean signVerify(String plain,
                                     String signatures,
                                     String signAlg,
                                     String secretKey) {
        // Unknown or null names yield null, which the first branch below turns into false.
        Algorithm algorithm = Algorithm.name(signAlg);

        String signaturesInServer = "";
        try {
            if (null == algorithm) {
                return false;
            } else if (algorithm == Algorithm.HMACSHASM3) {
                //SM3 sign.
                signaturesInServer = Base64.encodeBase64String(hmacShaSM3Encode(plain.getBytes(), secretKey.getBytes()));
            } else {
                signaturesInServer = Base64.encodeBase64String(hmacShaEncode(plain.getBytes(), secretKey.getBytes(), algorithm));
            }
        } catch (Exception e) {
            // After a failure signaturesInServer stays empty, so the check below returns false.
            logger.error("sign Verify is error.", e);
        }
        if (null == signaturesInServer || "".equalsIgnoreCase(signaturesInServer.trim())) {
            return false;
        }

        return signatureEquals(signaturesInServer, signatures);
    }


    /**
     * 原始字符串已经base64格式的<br>
     * hmac signature verification<br>.
     * <p>
     * Base64 format -- Signature verification
     *
     * @param plainBase64 原文 base64
     * @param signatures  签名原文
     * @param signAlg     签名算法
     * @param secretKey   密钥
     * @return Verify result
     */
    public static boolean signVerifyBase64(String plainBase64,
                                           String signatures,
                                           String signAlg,
                                           String secretKey) {
        // The algorithm is checked before the plain text is decoded, so an unknown name costs no
        // decoding.
        Algorithm hmacAlgorithm = Algorithm.name(signAlg);
        if (null == hmacAlgorithm) return false;

        // Unlike signVerify, the MAC is taken over the decoded bytes, not over the Base64 text
        // itself.
        byte[] bytPlain = Base64.decodeBase64(plainBase64);
        byte[] bytSecretKey = secretKey.getBytes();
        String signaturesInServer = "";

        try {
            if (hmacAlgorithm == Algorithm.HMACSHASM3) {
                signaturesInServer = Base64.encodeBase64String(hmacShaSM3Encode(bytPlain, bytSecretKey));
            } else {
                signaturesInServer = Base64.encodeBase64String(hmacShaEncode(bytPlain, bytSecretKey, hmacAlgorithm));
            }
        } catch (Exception e) {
            logger.error("The original base64 format signature verification failed.", e);
        }

        return signatureEquals(signaturesInServer, signatures);
    }

    /**
     * Returns false if either side is null; otherwise compares the UTF-8 bytes with
     * MessageDigest.isEqual, which is false on differing lengths and whose comparison time does
     * not depend on where the first differing byte sits.
     */
    private static boolean signatureEquals(String expected, String provided) {
        if (null == expected || null == provided) {
            return false;
        }
        return MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8),
                provided.getBytes(StandardCharsets.UTF_8));
    }


    /**
     * hmacMD5Encode
     *
     * @param message 原文
     * @param secret  密钥
     * @return byte[]
     */
    public static byte[] hmacMd5Encode(String message, String secret) throws Exception {
        return hmacShaEncode(message.getBytes(), secret.getBytes(), Algorithm.HMACMD5);
    }

    /**
     * Sha1.<p>
     * encode
     *
     * @param message String
     * @param secret  String
     * @return byte[]
     */
    public static byte[] hmacSha1Encode(String message, String secret) throws Exception {
        return hmacShaEncode(message.getBytes(), secret.getBytes(), Algorithm.HMACSHA1);
    }


    /**
     * Sha256.<p>
     * encode
     *
     * @param message String
     * @param secret  String
     * @return byte[]
     */
    public static byte[] hmacSha256Encode(String message, String secret) throws Exception {
        return hmacShaEncode(message.getBytes(), secret.getBytes(), Algorithm.HMACSHA256);
    }

    /**
     * Sha 512
     *
     * @param message String 正文
     * @param secret  密钥
     * @return byte[]
     */
    public static byte[] hmacSha512Encode(String message, String secret) throws Exception {
        return hmacShaEncode(message.getBytes(), secret.getBytes(), Algorithm.HMACSHA512);
    }

    /**
     * Hmac-SM3 sign
     *
     * @param bytPlain  正文
     * @param bytSecret 密钥
     * @return byte[]
     */
    public static byte[] hmacShaSM3Encode(byte[] bytPlain, byte[] bytSecret) throws Exception {
        InputStream data = null;
        // Bouncy Castle's HMac must be initialised with the key before any update, as done here.
        Mac mac = new HMac(new SM3Digest());
        mac.init(new KeyParameter(bytSecret));

        try {
            data = new ByteArrayInputStream(bytPlain);
            // Example: a 20000-byte plain text is fed in chunks of 8096, 8096 and 3808 bytes, then
            // read returns -1 and the loop ends.
            int bufferLength = 8096;
            byte[] buffer = new byte[bufferLength];

            for (int read = data.read(buffer, 0, bufferLength); read > -1; read = data.read(buffer, 0, bufferLength)) {
                mac.update(buffer, 0, read);
            }

            // For SM3 the MAC size is 32 bytes, the digest length.
            byte[] result = new byte[mac.getMacSize()];
            mac.doFinal(result, 0);

            return result;
        } catch (Exception e) {
            // Any failure is rethrown wrapped in a checked Exception, so callers see the cause
            // through getCause.
            throw new Exception(e);
        } finally {
            // Resetting clears the key-dependent state before the Mac is dropped; closeQuietly
            // ignores close errors and a null stream.
            mac.reset();
            IOUtils.closeQuietly(data);
        }
    }

    /**
     * Hmac sign
     *
     * @param bytMessage   原文
     * @param bytSecret    密钥
     * @param algorithm    签名算法
     * @return 签名原文
     */
    public static byte[] hmacShaEncode(byte[] bytMessage, byte[] bytSecret, Algorithm algorithm) throws Exception {
        // getInstance throws NoSuchAlgorithmException when no installed provider offers the name.
        javax.crypto.Mac mac = javax.crypto.Mac.getInstance(algorithm.getName());
        // SecretKeySpec throws IllegalArgumentException for a null or empty key, which the callers
        // above catch or propagate.
        SecretKeySpec secretKey = new SecretKeySpec(bytSecret, algorithm.getName());
        mac.init(secretKey);
        return mac.doFinal(bytMessage);
    }


    /**
     * Sort map
     *
     * @param map 待排序・map
     * @return Sort to str.
     */
    public static String sortMapToStr(Map<String, String> map) {
        // Entries are copied into a list so sorting leaves the map itself untouched.
        List<Map.Entry<String, String>> infoIds = new ArrayList<Map.Entry<String, String>>(map.entrySet());

        // sort key list
        Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                // String.valueOf turns a null key into "null" for ordering instead of throwing;
                // such keys are skipped in the loop below.
                return (String.valueOf(o1.getKey()).compareTo(String.valueOf(o2.getKey())));
            }
        });

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> item : infoIds) {
            if (null == item.getKey() || "".equalsIgnoreCase(item.getKey().trim())) {
                continue;
            }

            String key = item.getKey();
            String val = item.getValue();

            // Blank or null values drop the whole pair. Example: {b=2, a=1, c=" "} gives
            // "a=1&b=2".
            if (null != val && !"".equalsIgnoreCase(val.trim())) {
                sb.append(key + "=" + val + "&");
            }
        }
        String ret = "";
        if (sb.length() > 0) {
            // Removes the trailing "&"; an empty or fully filtered map yields "".
            ret = sb.substring(0, sb.length() - 1);
        }

        return ret;
    }

    /**
     * 计算hmac-shaxxx签名.
     *
     * @param plain     原文
     * @param secret    密钥
     * @param algorithm 签名算法
     * @return 签名值
     */
    public static String calByteSignature(byte[] plain, byte[] secret, Algorithm algorithm) {

        // Failures here are reported on standard error and signalled by a null return, so callers
        // must check for null.
        if (null == algorithm) {
            System.err.println("签名算法不支持");
            return null;
        }

        try {
            if (algorithm.equals(Algorithm.HMACSHASM3)) {
                return Base64.encodeBase64String(hmacShaSM3Encode(plain, secret));
            } else {
                // HMACSHASM3 is routed above to the Bouncy Castle path; the rest go through the
                // JCA.
                return Base64.encodeBase64String(hmacShaEncode(plain, secret, algorithm));
            }
        } catch (Exception e) {
            System.err.println("计算签名值错误：" + e.getMessage());
        }

        return null;
    }

    /**
     * Joins only the keys, in natural string order, with "&"; values are ignored. Example: {b=1,
     * a=2} gives "a&b", and an empty map gives "".
     */
    public static String sort(HashMap<String, Object> map) {
        Collection<String> keySet = map.keySet();
        List<String> list = new ArrayList<>(keySet);
        Collections.sort(list);
        StringBuilder paramStr = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i != list.size() - 1) {
                paramStr.append(list.get(i) + "&");
            } else {
                paramStr.append(list.get(i));
            }
        }
        return paramStr.toString();
    }
    /**
     * 签名算法<p>
     *
     */
    public enum Algorithm {
        /**
         * The name strings double as JCA algorithm names for every constant except HMACSHASM3,
         * which is handled through Bouncy Castle.
         */
        HMACSHASM3("HmacSHASM3"),
        HMACMD5("HmacMD5"),
        HMACSHA1("HmacSHA1"),
        HMACSHA256("HmacSHA256"),
        HMACSHA512("HmacSHA512");

        public String getName() {
            return name;
        }

        /**
         * Read by name(String) and getName; set once per constant.
         */
        final String name;

        Algorithm(String name) {
            this.name = name;
        }

        /**
         * 按名称查找签名算法（忽略大小写）
         *
         * @param name String 签名算法名称
         * @return Algorithm 签名算法
         */
        public static Algorithm name(String name) {
            // Linear scan with case-insensitive match, so "hmacsha256" resolves to HMACSHA256; a
            // null or unmatched name returns null.
            Algorithm[] values = Algorithm.values();
            for (Algorithm algorithm : values) {
                if (algorithm.name.equalsIgnoreCase(name)) {
                    return algorithm;
                }
            }
            return null;
        }

    }

}
