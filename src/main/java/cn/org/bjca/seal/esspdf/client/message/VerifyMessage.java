/*
 * Holds the outcome of verifying one signature field: its name, status code, signing certificates,
 * certificate DNs, error texts, signing and timestamp times, and spare data. Every value is a
 * String or a String array, set and read through plain accessors with no validation.
 */
package cn.org.bjca.seal.esspdf.client.message;

import java.io.Serializable;

/**
 * 验签返回结果
 */
public class VerifyMessage implements Serializable {

	private static final long serialVersionUID = 361705588690244099L;
	/**
     * 验签域名称
     */
    private String fieldName;
    /**
     * 签章证书
     */
    private String[] signCerts;
    /**
     * 错误信息
     */
    private String[] errInfos;
    /**
     * 服务状态返回码 200 为成功
     */
    private String statusCode;
    
    /**
     * 证书DN列表
     */
    private String[] certDNs;
    
    /**
     * 签名时间
     */
    private String signDate;
    
    /**
     * 时间戳时间
     */
    private String timeStampDate;
    
    /**
     * 预留字段数据
     */
    private String extendsData;
    
    public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

	public String getSignDate() {
		return signDate;
	}

	public void setSignDate(String signDate) {
		this.signDate = signDate;
	}

	public String getTimeStampDate() {
		return timeStampDate;
	}

	public void setTimeStampDate(String timeStampDate) {
		this.timeStampDate = timeStampDate;
	}

	public String[] getSignCerts() {
		return signCerts;
	}

	/**
	 * Varargs lets callers pass certificates one by one or as an array; the array is stored as
	 * passed, and a call with no arguments stores an empty array rather than null.
	 */
	public void setSignCerts(String ... signCerts) {
		this.signCerts = signCerts;
	}

	public String[] getErrInfos() {
		return errInfos;
	}

	/**
	 * Follows the same varargs rule as setSignCerts: setErrInfos() stores an empty array, while a
	 * field never set stays null.
	 */
	public void setErrInfos(String ... errInfos) {
		this.errInfos = errInfos;
	}

	public String[] getCertDNs() {
		return certDNs;
	}

	/**
	 * Unlike the two setters above, this takes a plain array, so callers must build the array
	 * themselves.
	 */
	public void setCertDNs(String[] certDNs) {
		this.certDNs = certDNs;
	}

	public String getExtendsData() {
		return extendsData;
	}

	public void setExtendsData(String extendsData) {
		this.extendsData = extendsData;
	}
    
}
