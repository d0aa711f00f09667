/*
 * Computes a hash of data fixed when the object is created, for an algorithm name also fixed then,
 * through the JCA MessageDigest of the BouncyCastle provider "BC". The constructor registers that
 * provider, so it is installed before digest asks for it by name. digest accepts SHA1, SHA-1,
 * SHA256, SHA-256 and MD5 in any letter case. SM3 and every other name fail with
 * NoSuchAlgorithmException.
 */
package cn.org.bjca.seal.esspdf.client.utils;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class MessageDigest
{
  public static final String SHA1 = "SHA1";
  public static final String SHA_1 = "SHA-1";
  public static final String SHA256 = "SHA256";
  public static final String SHA_256 = "SHA-256";
  public static final String MD5 = "MD5";
  public static final String SM3 = "SM3";
  private String algorithm;
  private byte[] data;

  private MessageDigest(String algorithm, byte[] data)
  {
    this.algorithm = algorithm;
    this.data = data;
    // Security.addProvider returns -1 and changes nothing when a provider of that name is already
    // installed, so creating many instances does not stack duplicate providers.
    Security.addProvider(new BouncyCastleProvider());
  }

  public static MessageDigest getInstance(String algorithm, byte[] data)
  {
    return new MessageDigest(algorithm, data);
  }

  // Digests the data given to getInstance; the argument is not used.
  public byte[] digest(byte[] publicKey) throws NoSuchAlgorithmException, IOException, NoSuchProviderException {
    java.security.MessageDigest localMessageDigest;
    // SM3 is rejected before the general check, with its own message, even though it is one of the
    // declared names.
    if (SM3.equalsIgnoreCase(this.algorithm))
      throw new NoSuchAlgorithmException("尚不支持哈希算法"+this.algorithm);
      if ((SHA_1.equalsIgnoreCase(this.algorithm)) || 
              (SHA_256.equalsIgnoreCase(this.algorithm)) || 
              (SHA1.equalsIgnoreCase(this.algorithm)) || 
              (SHA256.equalsIgnoreCase(this.algorithm)) || 
              (MD5.equalsIgnoreCase(this.algorithm))){
              // The name is passed on exactly as given, for example "sha-256", and is resolved by
              // the BC provider lookup.
              localMessageDigest = java.security.MessageDigest.getInstance(this.algorithm, "BC");
          localMessageDigest.update(this.data);
      return localMessageDigest.digest();
    }
    else{
        throw new NoSuchAlgorithmException("不支持哈希算法"+this.algorithm);
    }

  }
}
