/*
 * Client for the OFD document requests: a constructor sets either one address or multi-address
 * mode. Each public method rejects blank or empty inputs with PARAMETER_ERROR and over-limit
 * inputs with FILE_SIZE_EXCEED_LIMIT before any connection is made. It then fills a ReqMessage
 * with a request type and fields and sends it with the OFD bytes through tcpTransport.
 * Configuration errors and transport exceptions other than timeouts still reach the caller.
 */
package cn.org.bjca.seal.esspdf.client.tools;

import cn.org.bjca.seal.esspdf.client.ClientConstant;
import cn.org.bjca.seal.esspdf.client.ErrorCode;
import cn.org.bjca.seal.esspdf.client.commons.InetAddressSingle;
import cn.org.bjca.seal.esspdf.client.message.ChannelMessage;
import cn.org.bjca.seal.esspdf.client.message.ReqMessage;
import cn.org.bjca.seal.esspdf.client.utils.ClientUtil;

public class ESSOFDClientTool extends BaseClientTool {

	public ESSOFDClientTool(String ip, int port) throws Exception {
		this.ip = ip;
		this.port = port;
	}

	/**
	 * 连接多个应用
	 * 
	 * @param inetAddress
	 *            构造方法中传入的参数为：ip1:port1,ip2:port2
	 * @throws Exception
	 */
	public ESSOFDClientTool(String... inetAddress) throws Exception {
		// Two or more entries are registered with InetAddressSingle and one is picked at random
		// per request; a single entry such as host:9000 is split at ":" into ip host and port
		// 9000. With no entries, inetAddress[0] throws ArrayIndexOutOfBoundsException.
		if (inetAddress.length > 1) {
			InetAddressSingle.getInstance(inetAddress);
			isConnections = true;
		} else {
			String[] parts = inetAddress[0].split(":");
			this.ip = parts[0];
			this.port = Integer.valueOf(parts[1]);
		}
	}

	/**
	 * OFD签章
	 * 
	 * @param ruleNum
	 * @param ofdBty
	 * @return
	 * @throws Exception
	 */
	public ChannelMessage ofdSign(String ruleNum, byte[] ofdBty) throws Exception {

		// The four-argument form skips null seal and policy numbers, so neither is sent.
		return this.ofdSign(ruleNum, null, null, ofdBty);
	}

	/**
	 * OFD签章
	 * 
	 * @param ruleNum
	 * @param serverSealNum
	 * @param signPolicyNum
	 * @param ofdBty
	 * @return
	 * @throws Exception
	 */
	public ChannelMessage ofdSign(String ruleNum, String serverSealNum, String signPolicyNum, byte[] ofdBty) throws Exception {
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(ruleNum) || ofdBty == null || ofdBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		// The rule number's length check shares FILE_SIZE_EXCEED_LIMIT with the file check, which
		// here is the one-argument form reading maxFileSize.
		if (checkCommonsNumSizeLimit(ruleNum) || checkMaxFileSizeLimit(ofdBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(ruleNum);

		// Optional fields are set only when not blank and stay unset in the request otherwise.
		if (ClientUtil.isNotBlank(serverSealNum)) {
			reqMessage.setServerSealNum(serverSealNum);
		}
		if (ClientUtil.isNotBlank(signPolicyNum)) {
			reqMessage.setSignPolicyNum(signPolicyNum);
		}
		reqMessage.setType(ClientConstant.REQUEST_TYPE_OFDSIGN);
		return this.tcpTransport(reqMessage, ofdBty);
	}

	/**
	 * OFD验证
	 * 
	 * @param ofdSignBty
	 * @return
	 * @throws Exception
	 */
	public ChannelMessage ofdVerify(byte[] ofdSignBty) throws Exception {
		ChannelMessage message = new ChannelMessage();
		if (ofdSignBty == null || ofdSignBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		// No rule number is involved, so only the file size is checked.
		if (checkMaxFileSizeLimit(ofdSignBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setType(ClientConstant.REQUEST_TYPE_OFDVERIFIY);
		return this.tcpTransport(reqMessage, ofdSignBty);
	}

	/**
	 * 生成二维码信息到OFD
	 * 
	 * @param ruleNum
	 * @param contents
	 * @param ofdBty
	 * @return
	 * @throws Exception
	 */
	public ChannelMessage genBarcodeAndOFD(String ruleNum, String contents, byte[] ofdBty) throws Exception {
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(ruleNum) || ClientUtil.isBlank(contents) || ofdBty == null || ofdBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		// The checks run in order and stop at the first exceeded limit; all three report the same
		// status.
		if (checkCommonsNumSizeLimit(ruleNum) || checkBarcodeSizeLimit(contents)
				|| checkMaxFileSizeLimit(ofdBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(ruleNum);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_BARCODE_OFD);
		reqMessage.setContents(contents);
		return this.tcpTransport(reqMessage, ofdBty);
	}

	/**
	 * 生成二维码及签章
	 * 
	 * @param barcodeRuleNum
	 * @param signSealRuleNum
	 * @param contents
	 * @param ofdBty
	 * @return
	 * @throws Exception
	 */
	public ChannelMessage genBarcodeAndSign(String barcodeRuleNum, String signSealRuleNum, String contents, byte[] ofdBty)
			throws Exception {
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(barcodeRuleNum) || ClientUtil.isBlank(signSealRuleNum) || ClientUtil.isBlank(contents)
				|| ofdBty == null || ofdBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		if (checkCommonsNumSizeLimit(barcodeRuleNum, signSealRuleNum) || checkBarcodeSizeLimit(contents)
				|| checkMaxFileSizeLimit(ofdBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		// The barcode rule travels as ruleNum and the seal rule as templateNum.
		reqMessage.setRuleNum(barcodeRuleNum);
		reqMessage.setTemplateNum(signSealRuleNum);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_BARCODE_SIGN_OFD);
		reqMessage.setContents(contents);
		return this.tcpTransport(reqMessage, ofdBty);
	}

}
