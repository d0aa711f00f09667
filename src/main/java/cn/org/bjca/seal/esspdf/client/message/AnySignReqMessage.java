/*
 * Holds a single encrypted byte package; unlike its sibling messages it is not Serializable.
 */
package cn.org.bjca.seal.esspdf.client.message;

public class AnySignReqMessage {
	private byte[] encPackage;//加密包

	public byte[] getEncPackage() {
		return encPackage;
	}

	public void setEncPackage(byte[] encPackage) {
		this.encPackage = encPackage;
	}
}
