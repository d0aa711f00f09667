/*
 * Serializable holder of authentication credentials, business user and system codes and a
 * certificate serial; every field starts as null and is set only through plain setters.
 */
package cn.org.bjca.seal.esspdf.client.message;

import java.io.Serializable;

public class AuthBean implements Serializable{
	
	private static final long serialVersionUID = 5768381505351753438L;
	
	private String authName;//鉴权名称
	/**
	 * Kept as a plain String field, so default Java serialization writes it out together with the
	 * rest of the object.
	 */
	private String authPwd;//鉴权密码
	private String bizUserCode;
	private String bizSystemCode;
	private String certSN;
	
	
	public String getCertSN() {
		return certSN;
	}
	public void setCertSN(String certSN) {
		this.certSN = certSN;
	}
	public String getAuthName() {
		return authName;
	}
	public void setAuthName(String authName) {
		this.authName = authName;
	}
	public String getAuthPwd() {
		return authPwd;
	}
	public void setAuthPwd(String authPwd) {
		this.authPwd = authPwd;
	}
	public String getBizUserCode() {
		return bizUserCode;
	}
	public void setBizUserCode(String bizUserCode) {
		this.bizUserCode = bizUserCode;
	}
	public String getBizSystemCode() {
		return bizSystemCode;
	}
	public void setBizSystemCode(String bizSystemCode) {
		this.bizSystemCode = bizSystemCode;
	}
}
