/*
 * Top-level verification reply pairing one overall status code with a list of per-field
 * VerifyMessage results.
 */
package cn.org.bjca.seal.esspdf.client.message;

import cn.org.bjca.seal.esspdf.client.ErrorCode;

import java.io.Serializable;
import java.util.List;

/**
 * 验签返回json类
 */
public class VerifyResult implements Serializable {
	private static final long serialVersionUID = -8146421685708348933L;
	/**
	 * Starts at ErrorCode.SUCCESS, so a result reads as successful unless a caller sets another
	 * code; the message list stays null until set.
	 */
	private String statusCode=ErrorCode.SUCCESS;
	private List<VerifyMessage> message;

	
	public VerifyResult() {
		
	}
	
	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public List<VerifyMessage> getMessage() {
		return message;
	}

	public void setMessage(List<VerifyMessage> message) {
		this.message = message;
	}

}
