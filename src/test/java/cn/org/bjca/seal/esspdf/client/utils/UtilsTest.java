/*
 * Checks the HMAC helpers and the local MessageDigest wrapper by comparing their output with fixed
 * expected digests. The encoders return raw bytes, which HexConvertor turns into the lowercase hex
 * these constants use. The verify and calByteSignature helpers work in Base64 instead, so each hex
 * constant is first converted with base64. One key and one message feed every HMAC case, so a
 * single wrong constant fails several tests. Parameter sorting and digest-name lookup are checked
 * separately on small inputs.
 */
package cn.org.bjca.seal.esspdf.client.utils;

import cn.org.bjca.seal.esspdf.client.utils.HMacUtils.Algorithm;
import org.apache.commons.codec.binary.Base64;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** HMacUtils and utils.MessageDigest against published known-answer values. */
class UtilsTest {

	// RFC 2202 and RFC 4231, test case 2; HMAC-SM3 as OpenSSL computes it for the same input.
	static final String KEY = "Jefe";
	static final String DATA = "what do ya want for nothing?";
	static final String MD5 = "750c783e6ab0b503eaa86e310a5db738";
	static final String SHA1 = "effcdf6ae5eb2fa2d27416d5f184df9c259a7c79";
	static final String SHA256 = "5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843";
	static final String SHA512 = "164b7a7bfcf819e2e395fbe73b56e0a387bd64222e831fd610270cd7ea250554"
			+ "9758bf75c05a994a6d034f65f8f0e6fdcaeab1a34d4a6b4b636e070a38bce737";
	static final String SM3 = "2e87f1d16862e6d964b50a5200bf2b10b764faa9680a296a2405f24bec39f882";

	/**
	 * Converts a hex constant into the Base64 text the verify and signature helpers deal in.
	 * decodeHex throws on odd-length or non-hex input, hence the throws clause.
	 */
	static String base64(String hex) throws Exception {
		return Base64.encodeBase64String(org.apache.commons.codec.binary.Hex.decodeHex(hex));
	}

	@Test
	void hmacMatchesKnownAnswers() throws Exception {
		// The byte[] overloads (SM3 and calByteSignature) take UTF-8 bytes, while the String
		// overloads take DATA and KEY as text. Every call passes the data first and the key
		// second.
		byte[] key = KEY.getBytes(StandardCharsets.UTF_8);
		byte[] data = DATA.getBytes(StandardCharsets.UTF_8);
		assertEquals(MD5, HexConvertor.bytesToHexString(HMacUtils.hmacMd5Encode(DATA, KEY)));
		assertEquals(SHA1, HexConvertor.bytesToHexString(HMacUtils.hmacSha1Encode(DATA, KEY)));
		assertEquals(SHA256, HexConvertor.bytesToHexString(HMacUtils.hmacSha256Encode(DATA, KEY)));
		assertEquals(SHA512, HexConvertor.bytesToHexString(HMacUtils.hmacSha512Encode(DATA, KEY)));
		assertEquals(SM3, HexConvertor.bytesToHexString(HMacUtils.hmacShaSM3Encode(data, key)));
		assertTrue(HMacUtils.hmacMd5Decode(DATA, KEY, base64(MD5)));
		assertTrue(HMacUtils.hmacSha256Decode(DATA, KEY, base64(SHA256)));
		// A well-formed Base64 MAC from the wrong algorithm must give false, not an exception.
		assertFalse(HMacUtils.hmacSha256Decode(DATA, KEY, base64(SHA1)));
		assertEquals(base64(SM3), HMacUtils.calByteSignature(data, key, Algorithm.HMACSHASM3));
		assertEquals(base64(SHA512), HMacUtils.calByteSignature(data, key, Algorithm.HMACSHA512));
		// A null algorithm yields null rather than throwing.
		assertNull(HMacUtils.calByteSignature(data, key, null));
	}

	@ParameterizedTest
	@CsvSource({ "hmacsha1, " + SHA1, "HmacSHA256, " + SHA256, "HMACSHASM3, " + SM3 })
	void signVerifyLooksTheAlgorithmUpIgnoringCase(String algorithm, String hex) throws Exception {
		assertTrue(HMacUtils.signVerify(DATA, base64(hex), algorithm, KEY));
		String plainBase64 = Base64.encodeBase64String(DATA.getBytes(StandardCharsets.UTF_8));
		assertTrue(HMacUtils.signVerifyBase64(plainBase64, base64(hex), algorithm, KEY));
		// One extra character in the data must make the check fail.
		assertFalse(HMacUtils.signVerify(DATA + ".", base64(hex), algorithm, KEY));
	}

	@Test
	void signVerifyRefusesAnUnknownAlgorithm() {
		// HmacSHA384 and "none" are both outside the accepted names, so each call must return
		// false instead of throwing, whatever MAC is passed.
		assertFalse(HMacUtils.signVerify(DATA, base64Quiet(MD5), "HmacSHA384", KEY));
		assertFalse(HMacUtils.signVerifyBase64(DATA, base64Quiet(MD5), "none", KEY));
	}

	/**
	 * Wraps the checked exception so it can be used in a test method that declares none.
	 */
	private static String base64Quiet(String hex) {
		try {
			return base64(hex);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	void sortsParameters() {
		// Insertion order b, c, a is unsorted, so the output proves sorting. The blank value of c,
		// the space key and the null value of d are all expected to be dropped, which leaves
		// a=1&b=2.
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("b", "2");
		map.put("c", " ");
		map.put("a", "1");
		map.put(" ", "3");
		map.put("d", null);
		assertEquals("a=1&b=2", HMacUtils.sortMapToStr(map));
		// An empty map gives an empty string, not null.
		assertEquals("", HMacUtils.sortMapToStr(new HashMap<String, String>()));
		// sort joins only the keys, in order, and keeps m even though its value is null.
		HashMap<String, Object> keys = new HashMap<String, Object>();
		keys.put("z", 1);
		keys.put("m", null);
		keys.put("a", "x");
		assertEquals("a&m&z", HMacUtils.sort(keys));
	}

	@ParameterizedTest
	@CsvSource({ "SHA1, a9993e364706816aba3e25717850c26c9cd0d89d", "SHA-1, a9993e364706816aba3e25717850c26c9cd0d89d",
			"SHA256, ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
			"sha-256, ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
			"MD5, 900150983cd24fb0d6963f7d28e17f72" })
	void digestsKnownAnswers(String algorithm, String hex) throws Exception {
		// The data goes to getInstance, and digest(null) must return its hash. Names are accepted
		// with or without the dash and in lower case.
		byte[] abc = "abc".getBytes(StandardCharsets.UTF_8);
		assertEquals(hex, HexConvertor.bytesToHexString(MessageDigest.getInstance(algorithm, abc).digest(null)));
	}

	@ParameterizedTest
	@ValueSource(strings = { "SM3", "sm3", "SHA-512" })
	void digestRefusesOtherAlgorithms(String algorithm) {
		// Although the JDK itself provides SHA-512, the wrapper must refuse it, and SM3 in either
		// case, with NoSuchAlgorithmException.
		assertThrows(NoSuchAlgorithmException.class, () -> MessageDigest.getInstance(algorithm, new byte[1]).digest(null));
	}
}
