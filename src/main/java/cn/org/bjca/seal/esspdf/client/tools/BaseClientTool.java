/*
 * Shared base for the signing client tools: subclasses fill ip and port, or set isConnections so
 * that connect() picks from the shared InetAddressSingle map, then build a ReqMessage and call
 * tcpTransport. That method opens a fresh SocketClient, sends the JSON head with the byte body and
 * turns the reply head into a status code. The check methods compare inputs against limits read
 * from SysConfigSingle and return true when a limit is exceeded. multiFileMessagedo splits a
 * multi-file reply body, and gbkConvertToUTF8 re-encodes GBK text.
 */
package cn.org.bjca.seal.esspdf.client.tools;

import cn.org.bjca.anysign.components.bean.message.MessageBodyReference;
import cn.org.bjca.anysign.components.bean.message.MessageBodyReferences;
import cn.org.bjca.seal.esspdf.client.ClientConstant;
import cn.org.bjca.seal.esspdf.client.ErrorCode;
import cn.org.bjca.seal.esspdf.client.channel.SocketClient;
import cn.org.bjca.seal.esspdf.client.commons.InetAddressSingle;
import cn.org.bjca.seal.esspdf.client.comparator.MessageBodyReferenceComparator;
import cn.org.bjca.seal.esspdf.client.message.ChannelMessage;
import cn.org.bjca.seal.esspdf.client.message.ReqMessage;
import cn.org.bjca.seal.esspdf.client.pools.ConnectionThreadPool;
import cn.org.bjca.seal.esspdf.client.utils.ArrayUtil;
import cn.org.bjca.seal.esspdf.client.utils.ClientUtil;
import cn.org.bjca.seal.esspdf.client.utils.JsonMapper;
import cn.org.bjca.seal.esspdf.client.utils.SysConfigSingle;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.SocketTimeoutException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BaseClientTool {

	/**
	 * Replaced by every connect() call; tcpTransport sends on the client opened by its own
	 * connect() just before.
	 */
	SocketClient socketClient;
	/**
	 * Both timeouts are in milliseconds; connect() passes them to SocketClient only when greater
	 * than zero, so zero or a negative value keeps SocketClient's own setting.
	 */
	int timeout = 500000;
	int respTimeout = 500000;
	String ip;
	int port;
	/**
	 * When true, connect() ignores ip and port and picks among the addresses in the shared map.
	 */
	boolean isConnections = false;

	public static final int FILETYPE_PDF = 1;
	public static final int FILETYPE_ENCPACKAGE = 2;

	/**
	 * 设置连接超时时间
	 * 
	 * @param timeout
	 *            连接超时时间，单位毫秒
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * 设置响应超时时间
	 * 
	 * @param respTimeout
	 *            响应超时时间，单位毫秒
	 */
	public void setRespTimeout(int respTimeout) {
		this.respTimeout = respTimeout;
	}

	void connect() throws Exception {
		if (isConnections) {
			while (true) {
				Map<String, Integer> addressMap = InetAddressSingle.getInstance("").getAddressMap();
				List<String> listKey = new ArrayList<String>();
				Iterator<String> it = addressMap.keySet().iterator();
				while (it.hasNext()) {
					String key = it.next();
					listKey.add(key);
				}
				// A fresh random pick on each pass spreads connections over the live addresses; an
				// empty map makes nextInt(0) throw IllegalArgumentException.
				int index = new SecureRandom().nextInt(listKey.size());
				String selectedIp = listKey.get(index);
				int selectedPort = addressMap.get(listKey.get(index));
				try {
					socketClient = new SocketClient(selectedIp, selectedPort);
					if (timeout > 0) {
						socketClient.setTimeout(timeout);
					}
					if (respTimeout > 0) {
						socketClient.setRespTimeout(respTimeout);
					}
					socketClient.connect();
				} catch (Exception ex) {
					// With only one address left the failure is rethrown; otherwise the address
					// leaves the map, a ConnectionThreadPool thread is started to put it back once
					// it answers again, and the loop retries the rest. Example: with A and B in
					// the map and A failing, A is removed and the next pass can only pick B.
					if (listKey.size() == 1) {
						throw new Exception(ex);
					}
					System.out.println("******Server connection error,ip is " + selectedIp + ", port is " + selectedPort);
					addressMap.remove(selectedIp);
					new ConnectionThreadPool(selectedIp, selectedPort).start();
					continue;
				}
				break;
			}
		} else {
			socketClient = new SocketClient(ip, port);
			if (timeout > 0) {
				socketClient.setTimeout(timeout);
			}
			if (respTimeout > 0) {
				socketClient.setRespTimeout(respTimeout);
			}
			socketClient.connect();
		}
	}

	/**
	 * Does not throw on a failed connect but returns a message whose status is
	 * CONNECT_TIMEOUT_ERROR. A reply head containing "{" is a JSON head and means SUCCESS; any
	 * other head is trimmed and taken as the status code itself. A SocketTimeoutException maps to
	 * REQUEST_TIMEOUT_ERROR, while other exceptions propagate to the caller.
	 */
	ChannelMessage tcpTransport(ReqMessage reqMessage, byte[] paramBty) throws Exception {
		ChannelMessage message = new ChannelMessage();
		try {
			this.connect();
		} catch (Exception ex) {
			ex.printStackTrace();
			message.setStatusCode(ErrorCode.CONNECT_TIMEOUT_ERROR);
			return message;
		}
		try {
			JsonMapper mapper = JsonMapper.nonEmptyMapper();
			String headJson = mapper.toJson(reqMessage);
			message = new ChannelMessage(paramBty);
			message.setHead(headJson.getBytes(ClientConstant.CODING));
			message = socketClient.sendMessages(message);
			// A null reply is returned as is, with no status code set.
			if (message != null) {
				String headStr = new String(message.getHead(), ClientConstant.CODING);
				if (headStr.indexOf("{") != -1) {
					message.setStatusCode(ErrorCode.SUCCESS);
				} else {
					message.setStatusCode(new String(message.getHead()).trim());
				}
			}
		} catch (SocketTimeoutException ex) {
			ex.printStackTrace();
			// If sendMessages timed out, message still holds the outgoing request built from
			// paramBty, and only its status is changed.
			message.setStatusCode(ErrorCode.REQUEST_TIMEOUT_ERROR);
		}
		return message;
	}

	/**
	 * Used on a reply whose head is JSON listing the files in the body; an empty head or one
	 * without "{" leaves the message untouched.
	 */
	ChannelMessage multiFileMessagedo(ChannelMessage channelMessage) throws UnsupportedEncodingException {

		byte[] headBty = channelMessage.getHead();
		if (headBty == null || headBty.length <= 0) {
			return channelMessage;
		}
		String headStr = new String(headBty, ClientConstant.CODING);
		if (headStr.indexOf("{") != -1) {
			JsonMapper mapper = JsonMapper.nonDefaultMapper();
			MessageBodyReferences messageBodyReferences = mapper.fromJson(headStr, MessageBodyReferences.class);
			List<MessageBodyReference> messageBodyReferenceList = messageBodyReferences.getMessageBodyReferences();
			// Slices are taken in sorted order, so this order must be the order in which the files
			// lie in the body. Example: sizes 100 and 50 give the byte ranges 0 to 100 and 100 to
			// 150.
			Collections.sort(messageBodyReferenceList, new MessageBodyReferenceComparator());
			int offset = 0;
			byte[] pdfBty = null;
			for (MessageBodyReference messageBodyReference : messageBodyReferenceList) {
				pdfBty = ArrayUtil.subArray(channelMessage.getBody(), offset, offset + messageBodyReference.getFileSize());
				messageBodyReference.setFileBty(pdfBty);
				offset = offset + messageBodyReference.getFileSize();
			}
			channelMessage.setMessageBodyReferenceList(messageBodyReferenceList);
			// After splitting, the head carries the status code text instead of the JSON and the
			// body is emptied, so the file bytes are reachable only through the reference list.
			channelMessage.setHead(channelMessage.getStatusCode().getBytes(ClientConstant.CODING));
			channelMessage.setBody("".getBytes());
		}
		return channelMessage;

	}

	/**
	 * 检查文件大小
	 * 
	 * @param fileBty
	 * @return false： 未超过最大限制<br>
	 *         true： 超过最大限制
	 * @throws Exception
	 */
	@Deprecated
	boolean checkMaxFileSizeLimit(byte[] fileBty) throws Exception {
		SysConfigSingle single = SysConfigSingle.getInstance();
		String maxFileSize = single.getSysConfigInfo("maxFileSize");
		// The limit is in megabytes; the length is divided by 1,048,576 and rounded up to two
		// decimals. Example: 1,048,577 bytes gives 1.01, which exceeds a limit of 1, while exactly
		// 1,048,576 bytes gives 1.00 and passes.
		float fileSize = Float.parseFloat(maxFileSize);
		BigDecimal filesize = new BigDecimal(fileBty.length);
		BigDecimal megabyte = new BigDecimal(1024 * 1024);
		float currSize = filesize.divide(megabyte, 2, BigDecimal.ROUND_UP).floatValue();
		if (fileSize < currSize) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 检查文件大小
	 * 
	 * @param fileBty
	 * @param fileType
	 *            文件类型，1:PDF等文件,2:加密组件包
	 * @return false： 未超过最大限制<br>
	 *         true： 超过最大限制
	 * @throws Exception
	 */
	boolean checkMaxFileSizeLimit(byte[] fileBty, int fileType) throws Exception {
		SysConfigSingle single = SysConfigSingle.getInstance();
		String maxFileSize = null;
		// Only FILETYPE_ENCPACKAGE reads maxEncryptPackageSize; FILETYPE_PDF and any other value
		// read maxAnyWriteFileSize.
		if (FILETYPE_ENCPACKAGE == fileType) {
			maxFileSize = single.getSysConfigInfo("maxEncryptPackageSize");
		} else {
			maxFileSize = single.getSysConfigInfo("maxAnyWriteFileSize");
		}
		float fileSize = Float.parseFloat(maxFileSize);
		BigDecimal filesize = new BigDecimal(fileBty.length);
		BigDecimal megabyte = new BigDecimal(1024 * 1024);
		float currSize = filesize.divide(megabyte, 2, BigDecimal.ROUND_UP).floatValue();
		if (fileSize < currSize) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 检查二维码信息大小
	 * 
	 * @param contents
	 * @return
	 * @throws Exception
	 */
	boolean checkBarcodeSizeLimit(String contents) throws Exception {
		SysConfigSingle single = SysConfigSingle.getInstance();
		String barcodeMaxSize = single.getSysConfigInfo("barcodeMaxSize");
		int maxSize = Integer.parseInt(barcodeMaxSize);
		// Compares the character count, so contents exactly at the limit pass.
		if (maxSize < contents.length()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 字符串类型参数长度校验
	 * 
	 * @param params
	 * @return
	 */
	boolean checkCommonsStringSizeLimit(String... params) throws Exception {
		SysConfigSingle single = SysConfigSingle.getInstance();
		String commonsMaxStringSize = single.getSysConfigInfo("commonsMaxStringSize");
		int maxSize = Integer.parseInt(commonsMaxStringSize);
		// Returns true at the first parameter longer than the limit; with no parameters the result
		// is false.
		for(String param:params){
			if (maxSize < param.length()){
				return true;
			}
		}
		return false;
	}

	/**
	 * 数字类型参数长度校验
	 * 
	 * @param params
	 * @return
	 */
	boolean checkCommonsNumSizeLimit(String... params) throws Exception {
		SysConfigSingle single = SysConfigSingle.getInstance();
		String commonsMaxNumSize = single.getSysConfigInfo("commonsMaxNumSize");
		int maxSize = Integer.parseInt(commonsMaxNumSize);
		// Checks the string length of each number against commonsMaxNumSize, not its numeric
		// value.
		for(String param:params){
			if (maxSize < param.length()){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 批量签章批量上限校验
	 * @param batchSize
	 * @return
	 */
	boolean checkAnyWriteBatchSizeLimit(int batchSize) {
		SysConfigSingle single = SysConfigSingle.getInstance();
		int maxAnyWriteBatchSize = Integer.parseInt(single.getSysConfigInfo("maxAnyWriteBatchSize"));
		if (batchSize > maxAnyWriteBatchSize){
			return true;
		}
		return false;
	}

	/**
	 * Decodes the bytes as GBK, rewrites a GBK encoding declaration to UTF-8 and then encodes the
	 * text by hand in the one to three byte UTF-8 forms.
	 */
	public byte[] gbkConvertToUTF8(byte[] gbkBty) throws Exception {
		String gbkStr = new String(gbkBty, "GBK");

		String codingTyp = getCodingType(gbkStr);
		// Only the first variant found by getCodingType is rewritten, though every occurrence of
		// that exact variant is replaced.
		if (ClientUtil.isNotBlank(codingTyp)) {
			gbkStr = gbkStr.replaceAll(codingTyp, "encoding=\"UTF-8\"");
		}

		int len = gbkStr.length();
		// Each char takes one byte below 128, two below 0x800 and three otherwise, so 3 * len is an
		// upper bound and the result is trimmed to pos. Example: U+00B7 becomes C2 B7, U+4E2D E4 B8 AD.
		byte[] utfBytes = new byte[3 * len];
		int pos = 0;
		for (int i = 0; i < len; i++) {
			int ch = gbkStr.charAt(i);
			if (ch < 128 && ch >= 0) {
				utfBytes[pos++] = (byte) ch;
			} else if (ch < 0x800) {
				utfBytes[pos++] = (byte) (0xc0 | ch >> 6);
				utfBytes[pos++] = (byte) (0x80 | (ch & 0x3f));
			} else {
				utfBytes[pos++] = (byte) (0xe0 | ch >> 12);
				utfBytes[pos++] = (byte) (0x80 | (ch >> 6 & 0x3f));
				utfBytes[pos++] = (byte) (0x80 | (ch & 0x3f));
			}
		}
		// Copies into an exact-size array unless every character took three bytes.
		if (pos < utfBytes.length) {
			byte[] tmp = new byte[pos];
			System.arraycopy(utfBytes, 0, tmp, 0, pos);
			return tmp;
		} else {
			return utfBytes;
		}
	}

	/**
	 * Checks four spellings in a fixed order and returns the first one present, or null when none
	 * is.
	 */
	private String getCodingType(String gbkStr) {
		if (gbkStr.contains("encoding=\"gbk\"")) {
			return "encoding=\"gbk\"";
		} else if (gbkStr.contains("encoding=\"GBK\"")) {
			return "encoding=\"GBK\"";
		} else if (gbkStr.contains("encoding=\"gbk2312\"")) {
			return "encoding=\"gbk2312\"";
		} else if (gbkStr.contains("encoding=\"GBK2312\"")) {
			return "encoding=\"GBK2312\"";
		}
		return null;
	}

}
