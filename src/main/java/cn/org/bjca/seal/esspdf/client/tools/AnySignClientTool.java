/*
 * Client API for a remote document-signing service. Most public methods check their arguments
 * locally, build a ReqMessage whose type constant selects the server operation, and pass it with
 * one byte payload to the inherited tcpTransport, returning the ChannelMessage it produces. When a
 * check fails, no request is sent; the caller gets a fresh ChannelMessage holding only an error
 * status such as PARAMETER_ERROR or FILE_SIZE_EXCEED_LIMIT. Multi-file operations join every file
 * into one body and record each file's sequence number and length on its ClientSignMessage.
 * Several of them then cut the reply body back into per-file ClientSignBean objects, guided by
 * JSON in the reply head. The constructor fills the inherited connection fields before any request
 * method is used.
 */
package cn.org.bjca.seal.esspdf.client.tools;

import cn.org.bjca.anysign.components.bean.message.AnyWriteChallengeCodeReqMessage;
import cn.org.bjca.anysign.components.bean.message.AnyWriteDataReqMessage;
import cn.org.bjca.anysign.components.bean.message.ChallengeCodePDFInfo;
import cn.org.bjca.anysign.components.bean.message.EhcacheConfigBean;
import cn.org.bjca.anysign.components.bean.message.ExternalAnyWriteInfo;
import cn.org.bjca.anysign.components.bean.message.ExternalEncryptPackageInfo;
import cn.org.bjca.anysign.terminal.model.AttachmentInfo;
import cn.org.bjca.anysign.terminal.model.USignInfo;
import cn.org.bjca.anysign.terminal.model.cacertmodel.BioFeature;
import cn.org.bjca.anysign.terminal.model.cacertmodel.CertOID;
import cn.org.bjca.anysign.terminal.model.cacertmodel.DocumentArrayInfo;
import cn.org.bjca.anysign.terminal.model.cacertmodel.OtherArrayInfo;
import cn.org.bjca.anysign.terminal.model.cacertmodel.PhotoArrayInfo;
import cn.org.bjca.anysign.terminal.model.cacertmodel.PlainData;
import cn.org.bjca.anysign.terminal.model.cacertmodel.SoundArrayInfo;
import cn.org.bjca.anysign.terminal.model.cacertmodel.VideoArrayInfo;
import cn.org.bjca.common.model.GeneratePDFInfo;
import cn.org.bjca.seal.esspdf.client.ClientConstant;
import cn.org.bjca.seal.esspdf.client.ErrorCode;
import cn.org.bjca.seal.esspdf.client.commons.InetAddressSingle;
import cn.org.bjca.seal.esspdf.client.comparator.ServerDigestMessageComparator;
import cn.org.bjca.seal.esspdf.client.enumeration.EnumFontFamily;
import cn.org.bjca.seal.esspdf.client.enumeration.TimeTagFromat;
import cn.org.bjca.seal.esspdf.client.message.AcrossPageBean;
import cn.org.bjca.seal.esspdf.client.message.AuthBean;
import cn.org.bjca.seal.esspdf.client.message.ChannelMessage;
import cn.org.bjca.seal.esspdf.client.message.ClientSignBean;
import cn.org.bjca.seal.esspdf.client.message.ClientSignMessage;
import cn.org.bjca.seal.esspdf.client.message.ExtentionBean;
import cn.org.bjca.seal.esspdf.client.message.FieldBean;
import cn.org.bjca.seal.esspdf.client.message.KeywordBean;
import cn.org.bjca.seal.esspdf.client.message.MessageBean;
import cn.org.bjca.seal.esspdf.client.message.RectangleBean;
import cn.org.bjca.seal.esspdf.client.message.ReqMessage;
import cn.org.bjca.seal.esspdf.client.message.ServerDigestMessage;
import cn.org.bjca.seal.esspdf.client.message.ServerDigestMessages;
import cn.org.bjca.seal.esspdf.client.message.SignRuleBean;
import cn.org.bjca.seal.esspdf.client.message.SignSealImageBean;
import cn.org.bjca.seal.esspdf.client.utils.ArrayUtil;
import cn.org.bjca.seal.esspdf.client.utils.ClientUtil;
import cn.org.bjca.seal.esspdf.client.utils.HexConvertor;
import cn.org.bjca.seal.esspdf.client.utils.JsonMapper;
import cn.org.bjca.seal.esspdf.client.utils.MessageDigest;
import cn.org.bjca.seal.esspdf.client.utils.SysConfigSingle;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bouncycastle.util.encoders.Base64;

/**
 * Inherits ip, port, isConnections and the helpers tcpTransport, multiFileMessagedo and the
 * check*Limit methods from BaseClientTool. Every check*Limit call here is treated as returning
 * true when a limit is exceeded, because each true result leads straight to an error return. Each
 * request method builds its own ReqMessage and ChannelMessage, so the methods share no per-call
 * state beyond the connection fields.
 */
public class AnySignClientTool extends BaseClientTool {

	/**
	 * Targets one server. The ip and port are stored as given, without validation, and
	 * isConnections is not touched by this constructor.
	 */
	public AnySignClientTool(String ip, int port) throws Exception {
		this.ip = ip;
		this.port = port;
	}

	public AnySignClientTool(String... inetAddress) throws Exception {
		if (inetAddress.length > 1) {
			InetAddressSingle.getInstance(inetAddress);
			this.isConnections = true;
		} else {
			String[] parts = inetAddress[0].split(":");
			this.ip = parts[0];
			this.port = Integer.valueOf(parts[1]);
		}
	}

	/**
	 * AnyWrite安全文档服务-客户端上传加密数据包
	 * 
	 * @param encDataBty
	 *            加密数据包
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage anyWriteEncPackage(byte[] encDataBty) throws Exception {
		// Null or empty input returns PARAMETER_ERROR, and a package over the FILETYPE_ENCPACKAGE
		// limit returns FILE_SIZE_EXCEED_LIMIT; in both cases nothing is sent. The size check only
		// runs once the package is known to be non-empty, so the limit helper never sees null
		// here.
		ChannelMessage message = new ChannelMessage();
		if (encDataBty == null || encDataBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		} else {
			if(checkMaxFileSizeLimit(encDataBty, FILETYPE_ENCPACKAGE)){
				message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
				return message;
			}
		}
		// The request carries only the operation type; the encrypted package itself becomes the
		// body.
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setType(ClientConstant.REQUEST_TYPE_ANYWRITE_PDF_ENCPACKAGE);
		message = tcpTransport(reqMessage, encDataBty);
		// The reply passes through multiFileMessagedo before it is returned, as it also does for
		// the hash-sign, facade-sign and challenge-code-sign calls. anyWriteDataSign and the other
		// data-sign variants return the transport reply directly.
		multiFileMessagedo(message);
		return message;
	}

	/**
	 * Only a null bean is rejected and no size check applies. The cache configuration rides inside
	 * the ReqMessage, so the body is an empty byte array encoded with the platform charset.
	 */
	public ChannelMessage anyWriteEhcacheConfig(EhcacheConfigBean configBean) throws Exception {
		ChannelMessage message = new ChannelMessage();
		if (configBean == null) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setEhcacheConfigBean(configBean);
		reqMessage.setType(ClientConstant.XSS_EHCACHE_CONFIG);
		message = tcpTransport(reqMessage, "".getBytes());
		return message;
	}

	/**
	 * A null or empty list gives PARAMETER_ERROR, and a list the batch limit rejects gives
	 * FILE_COUNT_EXCEED_LIMIT. Unlike anyWritePDFSignFacade, the entries themselves are not
	 * inspected or rewritten; they are sent inside the ReqMessage with an empty body.
	 */
	public ChannelMessage anyWriteHashSign(List<ExternalAnyWriteInfo> externalAnyWriteInfoList) throws Exception {
		ChannelMessage message = new ChannelMessage();
		if (externalAnyWriteInfoList == null || externalAnyWriteInfoList.size() == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}else{
			if(checkAnyWriteBatchSizeLimit(externalAnyWriteInfoList.size())){
				message.setStatusCode(ErrorCode.FILE_COUNT_EXCEED_LIMIT);
				return message;
			}
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setType(ClientConstant.XSS_HASH_SIGN);
		reqMessage.setExternalAnyWriteInfoList(externalAnyWriteInfoList);
		message = tcpTransport(reqMessage, "".getBytes());
		multiFileMessagedo(message);
		return message;
	}

	/**
	 * AnyWrite安全文档服务-pdf生成和签名
	 *
	 * @param externalAnyWriteInfoList
	 *            加密数据包，多个pdf以及签名信息等数据集合
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	@Deprecated
	public ChannelMessage anyWritePDFSignFacade(List<ExternalAnyWriteInfo> externalAnyWriteInfoList)
			throws Exception {
		// Each call gets a new random UUID string as its task id, so repeated calls with the same
		// list are not expected to share an id.
		return anyWritePDFSignFacade(externalAnyWriteInfoList, UUID.randomUUID().toString());
	}

	public ChannelMessage anyWritePDFSignFacade(List<ExternalAnyWriteInfo> externalAnyWriteInfoList, String taskId)
			throws Exception {
		// The whole batch is validated before anything is sent, and the call returns on the first
		// failing item. For each ExternalAnyWriteInfo in order it checks the list count, then the
		// encrypted packages and their evidence, then the PDF list, then the biometric hashes.
		// Evidence entries are rewritten in place on the caller's objects. An info processed
		// before a later failure therefore keeps those changes even though no request went out.
		ChannelMessage message = new ChannelMessage();
		if (externalAnyWriteInfoList == null || externalAnyWriteInfoList.size() == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}else{
			if(checkAnyWriteBatchSizeLimit(externalAnyWriteInfoList.size())){
				message.setStatusCode(ErrorCode.FILE_COUNT_EXCEED_LIMIT);
				return message;
			}
		}
		ExternalAnyWriteInfo externalAnyWriteInfo = null;
		List<GeneratePDFInfo> generatePDFInfos = null;
		List<ExternalEncryptPackageInfo> encryptPackageInfos = null;
		GeneratePDFInfo generatePDFInfo = null;
		ExternalEncryptPackageInfo encryptPackageInfo = null;
		List<USignInfo> uSignInfoList = null;
		int size = externalAnyWriteInfoList.size();
		for (int i = 0; i < size; i++) {
			externalAnyWriteInfo = externalAnyWriteInfoList.get(i);
			encryptPackageInfos = externalAnyWriteInfo.getEncryptPackageInfoList();
			// A null package list is allowed; it skips both the package size checks and the
			// evidence handling for this info.
			if (encryptPackageInfos != null) {
				int encryptPackageSize = encryptPackageInfos.size();
				for (int j = 0; j < encryptPackageSize; j++) {
					encryptPackageInfo = encryptPackageInfos.get(j);
					// Each package's encrypted bytes are checked against the FILETYPE_ENCPACKAGE
					// limit, and the first oversized package ends the call with
					// FILE_SIZE_EXCEED_LIMIT. A null entry in the package list would throw
					// NullPointerException here.
					if(checkMaxFileSizeLimit(encryptPackageInfo.getEncData(), FILETYPE_ENCPACKAGE)){
						message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
						return message;
					}
					Map<Integer, List<AttachmentInfo>> evidenceMap = encryptPackageInfo.getEvidenceList();
					// Only the map's values are walked; the Integer keys play no part in
					// validation. Null or empty lists inside the map are skipped.
					if (null != evidenceMap && evidenceMap.size() > 0) {
						for (List<AttachmentInfo> evidenceList : evidenceMap.values()){
							if (evidenceList != null && !evidenceList.isEmpty()) {
								for (int n = 0; n < evidenceList.size(); n++) {
									AttachmentInfo evidence = evidenceList.get(n);
									String hash = evidence.getPointHash();
									String data = evidence.getData();
									// Every evidence item must end up with a pointHash and no
									// data. An item with neither is rejected with
									// ANYWRITE_EVIDENCE_HASH_EMPTY_ERROR. An item with only data
									// gets its hash computed here. An item that already has a hash
									// has its data dropped without any comparison between the two.
									if (ClientUtil.isBlank(hash)) {
										if (ClientUtil.isBlank(data)) {
											message.setStatusCode(ErrorCode.ANYWRITE_EVIDENCE_HASH_EMPTY_ERROR);// 证据不能hash和data都为空
											return message;
										} else {
											// The data field is taken as base64 text. Its decoded
											// bytes go to the project's MessageDigest helper under
											// the name "SHA1", and HexConvertor turns the digest
											// result into the string stored as pointHash. Text
											// that is not valid base64 makes Base64.decode throw,
											// which propagates out of this method.
											MessageDigest md = MessageDigest.getInstance("SHA1", Base64.decode(data));
											hash = HexConvertor.bytesToHexString(md.digest(null));
											evidence.setPointHash(hash);
											// Clearing data once the hash is stored means the
											// evidence content itself is no longer on the object
											// that is later placed in the request.
											evidence.setData(null);
										}
									}else{
										// When the caller already supplied a hash, it is trusted
										// as given and only the data is removed.
										evidence.setData(null);
									}
								}
							}
						}
					}
				}
			}
			// Each info's PDF list is counted against the same batch limit as the outer list, so
			// the limit applies to each info separately, not to the total across infos. Each
			// document's content is then checked against the FILETYPE_PDF size limit.
			generatePDFInfos = externalAnyWriteInfo.getGeneratePDFInfoList();
			if(generatePDFInfos!=null){
				int packageSize = generatePDFInfos.size();
				if(checkAnyWriteBatchSizeLimit(packageSize)){
					message.setStatusCode(ErrorCode.FILE_COUNT_EXCEED_LIMIT);
					return message;
				}
				for (int j = 0; j < packageSize; j++) {
					generatePDFInfo = generatePDFInfos.get(j);
					if(checkMaxFileSizeLimit(generatePDFInfo.getDocContent(), FILETYPE_PDF)){
						message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
						return message;
					}
				}
			}
			// Biometric attachments are not hashed here. Every non-null photo, sound, video,
			// document and "other" entry must already carry a non-blank hash, or the call returns
			// ANYWRITE_EVIDENCE_HASH_EMPTY_ERROR. Null signature infos, points, certificate OIDs,
			// features, arrays or array entries are skipped at each level.
			uSignInfoList = externalAnyWriteInfo.getuSignInfoList();
			if (null != uSignInfoList && uSignInfoList.size() > 0) {
				for (USignInfo uSignInfo : uSignInfoList) {
					if (null != uSignInfo) {
						PlainData points = uSignInfo.getPoints();
						if (null != points) {
							CertOID cert = points.getCertOID();
							if (null != cert) {
								BioFeature bio = cert.getBioFeature();
								if (null != bio) {
									List<PhotoArrayInfo> photoArray = bio.getPhotoArray();
									List<SoundArrayInfo> soundArray = bio.getSoundArray();
									List<VideoArrayInfo> videoArray = bio.getVideoArray();
									List<OtherArrayInfo> otherArray = bio.getOtherArray();
									List<DocumentArrayInfo> documentArray = bio.getDocumentArray();
									if (null != photoArray && photoArray.size() > 0) {
										for (PhotoArrayInfo photoArrayInfo : photoArray) {
											if (null != photoArrayInfo) {
												String hash = photoArrayInfo.getHash();
												if (ClientUtil.isBlank(hash)) {
													message.setStatusCode(ErrorCode.ANYWRITE_EVIDENCE_HASH_EMPTY_ERROR);
													return message;
												}
											}
										}
									}
									if (null != soundArray && soundArray.size() > 0) {
										for (SoundArrayInfo soundArrayInfo : soundArray) {
											if (null != soundArrayInfo) {
												String hash = soundArrayInfo.getHash();
												if (ClientUtil.isBlank(hash)) {
													message.setStatusCode(ErrorCode.ANYWRITE_EVIDENCE_HASH_EMPTY_ERROR);
													return message;
												}
											}
										}
									}
									if (null != videoArray && videoArray.size() > 0) {
										for (VideoArrayInfo videoArrayInfo : videoArray) {
											if (null != videoArrayInfo) {
												String hash = videoArrayInfo.getHash();
												if (ClientUtil.isBlank(hash)) {
													message.setStatusCode(ErrorCode.ANYWRITE_EVIDENCE_HASH_EMPTY_ERROR);
													return message;
												}
											}
										}
									}
									if (null != documentArray && documentArray.size() > 0) {
										for (DocumentArrayInfo documentArrayInfo : documentArray) {
											if (null != documentArrayInfo) {
												String hash = documentArrayInfo.getHash();
												if (ClientUtil.isBlank(hash)) {
													message.setStatusCode(ErrorCode.ANYWRITE_EVIDENCE_HASH_EMPTY_ERROR);
													return message;
												}
											}
										}
									}
									if (null != otherArray && otherArray.size() > 0) {
										for (OtherArrayInfo otherArrayInfo : otherArray) {
											if (null != otherArrayInfo) {
												String hash = otherArrayInfo.getHash();
												if (ClientUtil.isBlank(hash)) {
													message.setStatusCode(ErrorCode.ANYWRITE_EVIDENCE_HASH_EMPTY_ERROR);
													return message;
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// The request is built only after every item has passed. It carries the caller's task id
		// and the list with any rewritten evidence. The body is an empty array encoded with
		// ClientConstant.CODING.
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setTaskID(taskId);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_ANYWRITE_PDF_FACADE_SIGN);
		reqMessage.setExternalAnyWriteInfoList(externalAnyWriteInfoList);
		message = tcpTransport(reqMessage, "".getBytes(ClientConstant.CODING));
		multiFileMessagedo(message);
		return message;
	}

	/**
	 * AnyWrite安全文档服务-客户端上传加密数据包
	 *
	 * @param encPackage
	 *            加密数据包,签名需要的数据，业务生成的xml等数据
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage anyWriteDataSign(byte[] encPackage) throws Exception {
		// Uses the same null, empty and FILETYPE_ENCPACKAGE size checks as anyWriteEncPackage, but
		// a different request type. The reply comes back without multiFileMessagedo.
		ChannelMessage message = new ChannelMessage();
		if (encPackage == null || encPackage.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		} else {
			if(checkMaxFileSizeLimit(encPackage, FILETYPE_ENCPACKAGE)){
				message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
				return message;
			}
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setType(ClientConstant.REQUEST_TYPE_ANYWRITE_DATA_ENCPACKAGE);

		message = tcpTransport(reqMessage, encPackage);
		return message;
	}

	/**
	 * AnyWrite安全文档服务-客户端上传加密数据包
	 *
	 * @param anyWriteDataReqMessage
	 *            封装请求数据参数
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */

	public ChannelMessage anyWriteExternalDataSign(AnyWriteDataReqMessage anyWriteDataReqMessage) throws Exception {
		// Only a null request object is rejected; nothing inside it is size-checked. The caller's
		// parameters travel in the ReqMessage, and the body is an empty array encoded with
		// ClientConstant.CODING.
		ChannelMessage channelMessage = new ChannelMessage();
		if (anyWriteDataReqMessage == null) {
			channelMessage.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return channelMessage;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setAnyWriteDataReqMessage(anyWriteDataReqMessage);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_ANYWRITE_DATA_EXTERNAL_DATA_SIGN);

		channelMessage = tcpTransport(reqMessage, "".getBytes(ClientConstant.CODING));
		return channelMessage;
	}

	/**
	 * AnyWrite安全文档服务-客户端客户端接收服务端签名加密数据包，进行验签
	 *
	 * @param signedPackage
	 *            服务端返回的签名加密数据包
	 * @param base64Plain
	 *            本地原文，base64后的数据
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */

	public ChannelMessage anyWriteDataVerify(byte[] signedPackage, String base64Plain) throws Exception {
		ChannelMessage message = new ChannelMessage();

		// Both the signed package and the base64 original are required. An empty string counts as
		// missing, but whitespace-only text passes this check. Only the package goes through the
		// size limit; the base64 text travels in contents with no length check.
		if ((signedPackage == null || signedPackage.length == 0) || (base64Plain == null || "".equals(base64Plain))) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}else{
			if(checkMaxFileSizeLimit(signedPackage, FILETYPE_ENCPACKAGE)){
				message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
				return message;
			}
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setContents(base64Plain);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_ANYWRITE_DATA_SIGNPACKAGE);

		// The signed package is the body, and the original text reaches the server separately
		// through the contents field.
		message = tcpTransport(reqMessage, signedPackage);
		return message;
	}

	/**
	 * AnyWrite安全文档服务-客户端生成PDFFile挑战码服务
	 *
	 * @param message
	 *            封装挑战码信息
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage anyWriteGenerateChallengeCode(AnyWriteChallengeCodeReqMessage message) throws Exception {
		// A request object is required, but its PDF list may be null; in that case the count and
		// size checks are skipped and the request is sent as is. With a list, the count is checked
		// first, then every PDF's content against the FILETYPE_PDF limit. A null list entry or a
		// null GeneratePDFInfo would throw NullPointerException in that loop.
		ChannelMessage channelMessage = new ChannelMessage();
		if (message == null) {
			channelMessage.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return channelMessage;
		}
		List<ChallengeCodePDFInfo> pdfInfos = message.getChallengeCodePDFInfos();
		if (pdfInfos != null) {
			int pdfInfoSize = pdfInfos.size();
			if (checkAnyWriteBatchSizeLimit(pdfInfoSize)) {
				channelMessage.setStatusCode(ErrorCode.FILE_COUNT_EXCEED_LIMIT);
				return channelMessage;
			}
			ChallengeCodePDFInfo pdfInfo = null;
			for (int i = 0; i < pdfInfoSize; i++) {
				pdfInfo = pdfInfos.get(i);
				if (checkMaxFileSizeLimit(pdfInfo.getGeneratePDFInfo().getDocContent(), FILETYPE_PDF)) {
					channelMessage.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
					return channelMessage;
				}
			}
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setAnyWriteChallengeCodeReqMessage(message);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_ANYWRITE_CHALLENGECODE_GENERATE);

		// The body is one space byte in the platform charset, not the empty array used by most
		// other parameter-only requests. All the real data travels inside the ReqMessage.
		channelMessage = tcpTransport(reqMessage, " ".getBytes());
		return channelMessage;
	}

	/**
	 * AnyWrite安全文档服务-客户端上传挑战码pdf进行服务端签名
	 *
	 * @param message
	 *            封装挑战码信息
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage anyWriteChallengeCodeSign(AnyWriteChallengeCodeReqMessage message) throws Exception {
		// Validation is identical to anyWriteGenerateChallengeCode, including the skip on a null
		// PDF list. Only the request type differs, and the reply passes through
		// multiFileMessagedo.
		ChannelMessage channelMessage = new ChannelMessage();
		if (message == null) {
			channelMessage.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return channelMessage;
		}
		List<ChallengeCodePDFInfo> pdfInfos = message.getChallengeCodePDFInfos();
		if (pdfInfos != null) {
			int pdfInfoSize = pdfInfos.size();
			if (checkAnyWriteBatchSizeLimit(pdfInfoSize)) {
				channelMessage.setStatusCode(ErrorCode.FILE_COUNT_EXCEED_LIMIT);
				return channelMessage;
			}
			ChallengeCodePDFInfo pdfInfo = null;
			for (int i = 0; i < pdfInfoSize; i++) {
				pdfInfo = pdfInfos.get(i);
				if (checkMaxFileSizeLimit(pdfInfo.getGeneratePDFInfo().getDocContent(), FILETYPE_PDF)) {
					channelMessage.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
					return channelMessage;
				}
			}
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setAnyWriteChallengeCodeReqMessage(message);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_ANYWRITE_CHALLENGECODE_SIGN);

		channelMessage = tcpTransport(reqMessage, " ".getBytes());
		multiFileMessagedo(channelMessage);
		return channelMessage;
	}


	/**
	 * PDF签名服务
	 *
	 * @param ruleNum
	 *            印章规则编号
	 * @param pdfBty
	 *            需要签章的PDF字节流
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage pdfSign(String ruleNum, byte[] pdfBty) throws Exception {
		// Null is passed for the server seal number and the sign policy. The four-argument
		// overload copies those only when non-blank, so the request sets neither field.
		return pdfSign(ruleNum, null, null, pdfBty);
	}

	/**
	 * pdf生成图片
	 *
	 * @param ruleNum
	 *            印章规则编号
	 * @param pdfBty
	 *            需要签章的PDF字节流
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage pdfSignImage(String ruleNum, byte[] pdfBty) throws Exception {
		// A blank rule number or empty bytes give PARAMETER_ERROR. A rule number that fails the
		// length check and a PDF over the size limit both give FILE_SIZE_EXCEED_LIMIT.
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(ruleNum) || pdfBty == null || pdfBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		if (checkCommonsNumSizeLimit(ruleNum) || checkMaxFileSizeLimit(pdfBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(ruleNum);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_PDFSIGNIMAGE);

		message = tcpTransport(reqMessage, pdfBty);
		return message;
	}

	/**
	 * pdf生成图片
	 *
	 * @param ruleNum
	 *            印章规则编号
	 * @param pdfBty
	 *            需要签章的PDF字节流
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage pdfSignImageByParam(String ruleNum, byte[] pdfBty, RectangleBean bean) throws Exception {
		// Uses the same request type and checks as pdfSignImage and additionally requires a
		// rectangle. The rectangle goes into contents as pageNo##left##top##right##bottom, each
		// value in its Java string form. If these fields are integers, page 2 with left 10, top
		// 20, right 110 and bottom 120 gives "2##10##20##110##120".
		ChannelMessage message = new ChannelMessage();
		if (pdfBty == null || pdfBty.length == 0 || ClientUtil.isBlank(ruleNum) || bean == null) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		if (checkCommonsNumSizeLimit(ruleNum) || checkMaxFileSizeLimit(pdfBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(ruleNum);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_PDFSIGNIMAGE);
		reqMessage.setContents("" + bean.getPageNo() + "##" + bean.getLeft() + "##" + bean.getTop() + "##"
				+ bean.getRight() + "##" + bean.getBottom());

		message = tcpTransport(reqMessage, pdfBty);
		return message;
	}

	/**
	 * PDF签名服务,输出word报告信息
	 *
	 * @param ruleNum
	 *            印章规则编号
	 * @param serverSealNum
	 *            签名模板
	 * @param signPolicyNum
	 *            签名策略
	 * @param pdfBty
	 *            需要签章的PDF字节流
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage pdfSign(String ruleNum, String serverSealNum, String signPolicyNum, byte[] pdfBty)
			throws Exception {
		// After the shared blank, length and size checks, serverSealNum and signPolicyNum are
		// copied into the request only when ClientUtil.isNotBlank accepts them. Passing null or
		// blank values leaves those ReqMessage fields as the ReqMessage constructor left them.
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(ruleNum) || pdfBty == null || pdfBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		if (checkCommonsNumSizeLimit(ruleNum) || checkMaxFileSizeLimit(pdfBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(ruleNum);
		if (ClientUtil.isNotBlank(serverSealNum)) {
			reqMessage.setServerSealNum(serverSealNum);
		}
		if (ClientUtil.isNotBlank(signPolicyNum)) {
			reqMessage.setSignPolicyNum(signPolicyNum);
		}
		reqMessage.setType(ClientConstant.REQUEST_TYPE_PDFSIGN);

		message = tcpTransport(reqMessage, pdfBty);
		return message;
	}

	/**
	 * PDF签名服务
	 *
	 * @param ruleNumList
	 *            印章规则编号集合
	 * @param pdfBty
	 *            需要签章的PDF字节流
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage pdfSign(List<String> ruleNumList, byte[] pdfBty) throws Exception {

		// The rule list must be non-empty. Unlike the single-rule overload, rule numbers are not
		// length-checked here; only the PDF size is limited. A one-element list sends that rule as
		// ruleNum together with an empty remaining list.
		ChannelMessage message = new ChannelMessage();
		if (ruleNumList == null || ruleNumList.size() == 0 || pdfBty == null || pdfBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		if (checkMaxFileSizeLimit(pdfBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		// The first rule number becomes ruleNum and is removed from a copy of the caller's list,
		// which then carries the remaining rules. For ["A","B","C"] the request has ruleNum "A" and list
		// ["B","C"]. The split is made on a copy, so the caller's list, fixed-size or not, is left
		// as it was.
		reqMessage.setRuleNum(ruleNumList.get(0));
		ruleNumList = new ArrayList<String>(ruleNumList);
		ruleNumList.remove(0);
		reqMessage.setRuleNumList(ruleNumList);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_PDFSIGN);
		message = tcpTransport(reqMessage, pdfBty);

		return message;
	}

	/**
	 * PDF签名服务
	 *
	 * @param pdfBty
	 *            需要签章的PDFbyte
	 * @param ruleNum
	 *            印章规则编号
	 * @param beans
	 *            二券盖章的位置以及生成印章的信息
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage pdfSignByParam(byte[] pdfBty, String ruleNum, List<RectangleBean> beans) throws Exception {

		// At least one rectangle, a rule number and a non-empty PDF are required, and only the PDF
		// size is checked. The single-rectangle overload uses the same request type, so the server
		// sees the extra rectangles only through the orgCode text.
		ChannelMessage message = new ChannelMessage();
		if (beans == null || beans.size() == 0 || ClientUtil.isBlank(ruleNum) || pdfBty == null || pdfBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		if (checkMaxFileSizeLimit(pdfBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(ruleNum);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_CLIENTPARAMBYSEALRULE);

		// The first rectangle goes in contents as "page##left##top##right##bottom", and the rest
		// go in orgCode separated by ";" with the trailing ";" removed. Beans for pages 1, 2 and 3
		// give contents for page 1 and orgCode "2##...;3##...". With a single bean, orgCode is "".
		// The first bean is removed from a copy of the caller's list.
		RectangleBean recbean = beans.get(0);
		reqMessage.setContents("" + recbean.getPageNo() + "##" + recbean.getLeft() + "##" + recbean.getTop() + "##"
				+ recbean.getRight() + "##" + recbean.getBottom());
		beans = new ArrayList<RectangleBean>(beans);
		beans.remove(0);
		String contents = "";
		for (RectangleBean bean : beans) {
			contents += "" + bean.getPageNo() + "##" + bean.getLeft() + "##" + bean.getTop() + "##" + bean.getRight()
					+ "##" + bean.getBottom() + ";";
		}
		if (contents.endsWith(";")) {
			contents = contents.substring(0, contents.length() - 1);
		}
		reqMessage.setOrgCode(contents);
		message = tcpTransport(reqMessage, pdfBty);
		return message;
	}

	/**
	 * word签名服务
	 *
	 * @param ruleNum
	 *            印章规则编号
	 * @param wordBty
	 *            需要签章的word流
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage pdfSignByWord(String ruleNum, byte[] wordBty) throws Exception {
		// Validation and shape match pdfSign(ruleNum, pdfBty), but the body is a Word document and
		// the request type selects Word signing.
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(ruleNum) || wordBty == null || wordBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		if (checkCommonsNumSizeLimit(ruleNum) || checkMaxFileSizeLimit(wordBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(ruleNum);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_WORDSIGN);

		message = tcpTransport(reqMessage, wordBty);
		return message;
	}

	/**
	 * 签名服务-先用图片盖章，先传pdf转图片的规则，在传前面规则盖章所用的Client端签名类型（二券或关键字签名）的签名参数
	 *
	 * @param ruleNumList
	 *            第一张图片传pdf转图片的规则，后面张表示传盖章的规则（二券签名和关键字签名）
	 * @param clientSignMessages
	 *            签名之前的pdf图片，二券或关键字需要签章的定位或关键字信息
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage pdfSignByImages(List<String> ruleNumList, List<ClientSignMessage> clientSignMessages)
			throws Exception {

		// Both lists must be non-empty, and no length or size limit is applied in this method.
		ChannelMessage message = new ChannelMessage();
		if (ruleNumList == null || ruleNumList.size() == 0 || clientSignMessages == null
				|| clientSignMessages.size() == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		byte[] allPdfBty = new byte[] {};
		int i = 1;
		// Each message is numbered from 1 in list order and given its byte length as fileSize, and
		// all bytes are joined into one body in that order. Sizes 100 and 250 give a 350-byte body
		// with file 2 starting at offset 100. num and fileSize are written onto the caller's
		// objects, and a message without pdfBty throws NullPointerException.
		for (ClientSignMessage clientSignMessage : clientSignMessages) {
			clientSignMessage.setNum(i++);
			clientSignMessage.setFileSize(clientSignMessage.getPdfBty().length);
			allPdfBty = ArrayUtil.mergeArray(allPdfBty, clientSignMessage.getPdfBty());
		}
		ReqMessage reqMessage = new ReqMessage();
		// Same split as pdfSign(List, byte[]): the first rule is the PDF-to-image rule and is
		// removed from a copy of the caller's list; the remaining rules are the stamping rules.
		reqMessage.setRuleNum(ruleNumList.get(0));
		ruleNumList = new ArrayList<String>(ruleNumList);
		ruleNumList.remove(0);
		reqMessage.setRuleNumList(ruleNumList);
		reqMessage.setClientSignMessages(clientSignMessages);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_IMAGESSIGN);

		message = tcpTransport(reqMessage, allPdfBty);
		return message;
	}

	/**
	 * 签名服务-给流水号签章，有流水号的才能签章，可以验证出整份pdf是否被改动，前面数字位是无规则异或的前一位数字,
	 * 后面2位是加密的规则编码
	 *
	 * @param ruleNum
	 *            印章规则编号
	 * @param pdfBty
	 *            需要签章的PDF字节流
	 * @param watermarkName
	 *            水印内容
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage pdfMultiPageSign(String ruleNum, byte[] pdfBty, String watermarkName) throws Exception {

		// Only the rule number and PDF are required. watermarkName may be null or blank and goes
		// to contents unchanged, and no size limit is applied.
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(ruleNum) || pdfBty == null || pdfBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(ruleNum);
		reqMessage.setContents(watermarkName);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_MULTIPAGE_PDFSIGN);

		message = tcpTransport(reqMessage, pdfBty);

		return message;
	}

	/**
	 * 加水印和加签章
	 *
	 * @param ruleNum
	 *            印章规则编号
	 * @param pdfBty
	 *            需要签章的PDF字节流
	 * @param watermarkName
	 *            水印内容
	 * @param waterMarkTemplate
	 *            水印模板编号
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage pdfAndWatermark(String ruleNum, byte[] pdfBty, String watermarkName,
			String waterMarkTemplate) throws Exception {

		// Unlike pdfMultiPageSign, the watermark template number is mandatory while the watermark
		// text stays optional. No length or size limits are applied.
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(ruleNum) || ClientUtil.isBlank(waterMarkTemplate) || pdfBty == null || pdfBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(ruleNum);
		reqMessage.setContents(watermarkName);
		reqMessage.setWaterMarkTemplate(waterMarkTemplate);
		reqMessage.setType(ClientConstant.REQUEST_WATERMARK_PDF);

		message = tcpTransport(reqMessage, pdfBty);

		return message;
	}

	/**
	 * 签名服务-给流水号签章，有流水号的才能签章，可以验证出整份pdf是否被改动，前面数字位是无规则异或的前一位数字,
	 * 后面2位是加密的规则编码
	 *
	 * @param ruleNum
	 *            印章规则编号
	 * @param clientSignMessages
	 *            签名之前的pdf图片，二券或关键字需要签章的定位或关键字信息
	 * @param watermarkName
	 *            水印内容
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage pdfMultiPageSignByImages(String ruleNum, List<ClientSignMessage> clientSignMessages,
			String watermarkName) throws Exception {

		// Combines the concatenation of pdfSignByImages with a single-rule multipage request.
		// Messages are numbered from 1, their bytes joined in list order with each length recorded
		// as fileSize, and the one rule number is sent without any list split.
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(ruleNum) || clientSignMessages == null || clientSignMessages.size() == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		byte[] allImgBty = new byte[] {};
		int i = 1;
		for (ClientSignMessage clientSignMessage : clientSignMessages) {
			clientSignMessage.setNum(i++);
			clientSignMessage.setFileSize(clientSignMessage.getPdfBty().length);
			allImgBty = ArrayUtil.mergeArray(allImgBty, clientSignMessage.getPdfBty());
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(ruleNum);
		reqMessage.setClientSignMessages(clientSignMessages);
		reqMessage.setContents(watermarkName);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_MULTIPAGE_IMAGESSIGN);

		message = tcpTransport(reqMessage, allImgBty);

		return message;
	}

	/**
	 * 快速盖章，服务端只返回签名数据，由客户端拼接到原PDF之后
	 *
	 * @param ruleNumList
	 *            印章规则编号
	 * @param pdfBty
	 *            需要签章的PDF流字节
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage pdfSpeedSign(List<String> ruleNumList, byte[] pdfBty) throws Exception {

		// Rule list checks and the first-rule split match pdfSign(List, byte[]); only the PDF size
		// is limited.
		ChannelMessage message = new ChannelMessage();
		if (ruleNumList == null || ruleNumList.size() == 0 || pdfBty == null || pdfBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		if (checkMaxFileSizeLimit(pdfBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		// Same split as pdfSign(List, byte[]): the first rule is removed from a copy of the list
		// and becomes ruleNum.
		reqMessage.setRuleNum(ruleNumList.get(0));
		ruleNumList = new ArrayList<String>(ruleNumList);
		ruleNumList.remove(0);
		reqMessage.setRuleNumList(ruleNumList);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_PDFSPEEDSIGN);

		message = tcpTransport(reqMessage, pdfBty);
		// On SUCCESS the reply body is treated as bytes to append. The new body is the original
		// PDF followed by the returned bytes, and bodyLength is updated to match, so a 1000-byte
		// PDF and a 300-byte reply give a 1300-byte body. On any other status the reply is
		// returned unchanged.
		if (ErrorCode.SUCCESS.equals(message.getStatusCode())) {
			int i = pdfBty.length;
			byte[] signDataBty = message.getBody();
			int j = signDataBty.length;
			byte[] all = new byte[i + j];
			System.arraycopy(pdfBty, 0, all, 0, i);
			System.arraycopy(signDataBty, 0, all, i, j);
			message.setBodyLength(all.length);
			message.setBody(all);
		}
		return message;
	}

	/**
	 * PDF验签服务(业务印章使用)
	 *
	 * @param orgCode
	 *            组织机构代码
	 * @param pdfSignBty
	 *            签过章的PDF字节流
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage pdfVerify(String orgCode, byte[] pdfSignBty) throws Exception {
		// An organisation code is required; it is length-checked with the rule-number limit and
		// sent in orgCode alongside the signed PDF.
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(orgCode) || pdfSignBty == null || pdfSignBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		if (checkCommonsNumSizeLimit(orgCode) || checkMaxFileSizeLimit(pdfSignBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setOrgCode(orgCode);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_PDFVERIFIY);

		message = tcpTransport(reqMessage, pdfSignBty);
		return message;
	}

	/**
	 * PDF验签服务(未传组织机构代码，业务印章使用)
	 *
	 * @param pdfSignBty
	 *            签过章的PDF字节流
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage pdfVerify(byte[] pdfSignBty) throws Exception {
		// Uses the same request type as the orgCode overload; the only difference is that orgCode
		// is left unset.
		ChannelMessage message = new ChannelMessage();
		if (pdfSignBty == null || pdfSignBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		if (checkMaxFileSizeLimit(pdfSignBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setType(ClientConstant.REQUEST_TYPE_PDFVERIFIY);

		message = tcpTransport(reqMessage, pdfSignBty);
		return message;
	}

	/**
	 * PDF验签服务
	 *
	 * @param pdfSignBty
	 *            签过章的PDF字节流
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage pdfVerifyWithAnysign(byte[] pdfSignBty) throws Exception {
		// Checks match pdfVerify(byte[]) but use a different verification request type.
		ChannelMessage message = new ChannelMessage();
		if (pdfSignBty == null || pdfSignBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		if (checkMaxFileSizeLimit(pdfSignBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setType(ClientConstant.REQEUST_TYPE_VERIFY_WITH_ANYSIGN);

		message = tcpTransport(reqMessage, pdfSignBty);
		return message;
	}

	/**
	 * PDF FORM域验签和获取值服务
	 *
	 * @param pdfSignBty
	 *            签过章的PDF字节流
	 * @param type
	 *            1:表单验签、2：获取表单值
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage pdfFormVerify(byte[] pdfSignBty, String type) throws Exception {
		// Whatever string the caller passes as type, including null, becomes the request type
		// unchanged. Only the PDF is validated and size-limited.
		ChannelMessage message = new ChannelMessage();
		if (pdfSignBty == null || pdfSignBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		if (checkMaxFileSizeLimit(pdfSignBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setType(type);

		message = tcpTransport(reqMessage, pdfSignBty);
		return message;
	}

	/**
	 * 根据模板生成PDF文档服务
	 *
	 * @param templateNum
	 *            模板编号
	 * @param dataBty
	 *            模板需要渲染的数据，XMl/XFA的字节流
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage genPDFDocument(String templateNum, byte[] dataBty) throws Exception {
		// Both template number and data are required. The template number goes through the common
		// length limit and the data through the file size limit.
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(templateNum) || dataBty == null || dataBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		if (checkCommonsNumSizeLimit(templateNum) || checkMaxFileSizeLimit(dataBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setTemplateNum(templateNum);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_TEMPLATE);

		message = tcpTransport(reqMessage, dataBty);
		return message;
	}

	/**
	 * 根据模板生成PDF文档并签名服务
	 *
	 * @param templateNum
	 *            模板编号
	 * @param ruleNum
	 *            印章规则编号
	 * @param dataBty
	 *            模板需要渲染的数据，XMl/XFA的字节流
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage genPDFDocumentAndSign(String templateNum, String ruleNum, byte[] dataBty) throws Exception {
		// Only the template number and the data are required. ruleNum goes to the length check
		// together with templateNum and then into the request as given.
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(templateNum) || dataBty == null || dataBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		if (checkCommonsNumSizeLimit(templateNum, ruleNum) || checkMaxFileSizeLimit(dataBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setTemplateNum(templateNum);
		reqMessage.setRuleNum(ruleNum);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_TEMPLATE_SIGN);

		message = tcpTransport(reqMessage, dataBty);
		return message;
	}

	/**
	 * 根据模板生成PDF文档并签名服务
	 *
	 * @param templateNum
	 *            模板编号
	 * @param ruleNumList
	 *            印章规则编号集合
	 * @param dataBty
	 *            模板需要渲染的数据，XMl/XFA的字节流
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage genPDFDocumentAndSign(String templateNum, List<String> ruleNumList, byte[] dataBty)
			throws Exception {
		// A non-empty rule list is required. The template number and data are limited, but the
		// rule numbers are not length-checked. The request type is the same as in the single-rule
		// overload, with the remaining rules in ruleNumList after the usual copy-and-remove split.
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(templateNum) || dataBty == null || dataBty.length == 0 || ruleNumList == null
				|| ruleNumList.size() == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		if (checkCommonsNumSizeLimit(templateNum) || checkMaxFileSizeLimit(dataBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setTemplateNum(templateNum);
		// Same split as pdfSign(List, byte[]): the first rule is removed from a copy of the list
		// and becomes ruleNum.
		reqMessage.setRuleNum(ruleNumList.get(0));
		ruleNumList = new ArrayList<String>(ruleNumList);
		ruleNumList.remove(0);
		reqMessage.setRuleNumList(ruleNumList);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_TEMPLATE_SIGN);

		message = tcpTransport(reqMessage, dataBty);
		return message;
	}

	/**
	 * 根据发票获取发票内容生成PDF文档并签名服务
	 *
	 * @param templateNum
	 *            模板编号
	 * @param ruleNum
	 *            印章规则编号
	 * @param fileName
	 *            文件名
	 * @param dataBty
	 *            模板需要渲染的数据，XMl/XFA的字节流
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage genPDFInvoiceAndSign(String templateNum, String ruleNum, String fileName, byte[] dataBty)
			throws Exception {
		// All four inputs are required, and the three strings share one length check. The file
		// name travels in the orgCode field.
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(templateNum) || ClientUtil.isBlank(ruleNum) || ClientUtil.isBlank(fileName)
				|| dataBty == null || dataBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		if (checkCommonsNumSizeLimit(templateNum, ruleNum, fileName) || checkMaxFileSizeLimit(dataBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setTemplateNum(templateNum);
		reqMessage.setRuleNum(ruleNum);
		reqMessage.setOrgCode(fileName);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_INVOICE_TEMPLATE_SIGN);

		message = tcpTransport(reqMessage, dataBty);
		return message;
	}

	/**
	 * 条形码生成服务
	 *
	 * @param ruleNum
	 *            条形码规则编号,规则编号前两位是加密的规则位，后面6位是规则编码
	 * @param contents
	 *            需要生成条形码的内容，字符串
	 * @param pdfBty
	 *            需要加条形码的PDF字节流
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage genBarcode(String ruleNum, String contents, byte[] pdfBty) throws Exception {
		// Barcode text goes through its own checkBarcodeSizeLimit in addition to the rule-number
		// and PDF limits, and any of the three failing gives FILE_SIZE_EXCEED_LIMIT. The
		// evaluation stops at the first limit that fails.
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(ruleNum) || ClientUtil.isBlank(contents) || pdfBty == null || pdfBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		if (checkCommonsNumSizeLimit(ruleNum) || checkBarcodeSizeLimit(contents) || checkMaxFileSizeLimit(pdfBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(ruleNum);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_BARCODE_PDF);
		reqMessage.setContents(contents);

		message = tcpTransport(reqMessage, pdfBty);
		return message;
	}

	/**
	 * 条形码生成并签名服务
	 *
	 * @param barcodeRuleNum
	 *            条形码规则编号，规则编号前两位是加密的规则位，后面6位是规则编码
	 * @param signSealRuleNum
	 *            印章规则编号
	 * @param contents
	 *            需要生成条形码的内容，字符串
	 * @param pdfBty
	 *            需要加条形码并签章的PDF字节流
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage genBarcodeAndSign(String barcodeRuleNum, String signSealRuleNum, String contents,
			byte[] pdfBty) throws Exception {
		// The barcode rule goes in ruleNum and the seal rule in templateNum; both rule numbers
		// share one length check and the barcode text has its own limit.
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(barcodeRuleNum) || ClientUtil.isBlank(signSealRuleNum) || ClientUtil.isBlank(contents)
				|| pdfBty == null || pdfBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		if (checkCommonsNumSizeLimit(barcodeRuleNum, signSealRuleNum) || checkBarcodeSizeLimit(contents)
				|| checkMaxFileSizeLimit(pdfBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(barcodeRuleNum);
		reqMessage.setTemplateNum(signSealRuleNum);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_BARCODE_SIGN_PDF);
		reqMessage.setContents(contents);
		message = tcpTransport(reqMessage, pdfBty);

		return message;
	}

	/**
	 * 条形码生成服务
	 *
	 * @param ruleNum
	 *            条形码规则编号
	 * @param xmlBty
	 *            XML字节流
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage genBarcode(String ruleNum, byte[] xmlBty) throws Exception {
		// Takes XML instead of barcode text plus a PDF. The request type differs and no contents
		// field is set.
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(ruleNum) || xmlBty == null || xmlBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		if (checkCommonsNumSizeLimit(ruleNum) || checkMaxFileSizeLimit(xmlBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(ruleNum);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_BARCODE_XML);

		message = tcpTransport(reqMessage, xmlBty);
		return message;
	}

	/**
	 * 根据规则生成图片条形码
	 *
	 * @param ruleNum
	 *            条形码规则编号
	 * @param contentBty
	 *            需要生成条形码的内容字节流
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage genBarcodeImage(String ruleNum, byte[] contentBty) throws Exception {
		// The content bytes become the body and are limited by the file size check, not by the
		// barcode text limit used for string contents.
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(ruleNum) || contentBty == null || contentBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		if (checkCommonsNumSizeLimit(ruleNum) || checkMaxFileSizeLimit(contentBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(ruleNum);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_BARCODE_IMG);

		message = tcpTransport(reqMessage, contentBty);
		return message;
	}

	/**
	 * 条形码生成并签名服务
	 *
	 * @param barcodeRuleNum
	 *            条形码规则编号
	 * @param signSealRuleNum
	 *            印章规则编号
	 * @param xmlBty
	 *            XML字节流
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage genBarcodeAndSign(String barcodeRuleNum, String signSealRuleNum, byte[] xmlBty)
			throws Exception {
		// Field placement matches the string-content genBarcodeAndSign, with the barcode rule in
		// ruleNum and the seal rule in templateNum. The XML is the body.
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(barcodeRuleNum) || ClientUtil.isBlank(signSealRuleNum) || xmlBty == null
				|| xmlBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		if (checkCommonsNumSizeLimit(barcodeRuleNum, signSealRuleNum) || checkMaxFileSizeLimit(xmlBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(barcodeRuleNum);
		reqMessage.setTemplateNum(signSealRuleNum);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_BARCODE_SIGN_XML);

		message = tcpTransport(reqMessage, xmlBty);
		return message;
	}

	/**
	 * 获取XML文档服务
	 *
	 * @param pdfBty
	 *            PDF字节流
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage exportXMLData(byte[] pdfBty) throws Exception {
		// Only the PDF is sent, and the request type selects XML export.
		ChannelMessage message = new ChannelMessage();
		if (pdfBty == null || pdfBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		if (checkMaxFileSizeLimit(pdfBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setType(ClientConstant.REQUEST_TYPE_EXPORTXMLDATA);

		message = tcpTransport(reqMessage, pdfBty);
		return message;
	}

	/**
	 * 获取XFA-XML文档服务
	 *
	 * @param pdfBty
	 *            PDF字节流
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage exportXFAXMLData(byte[] pdfBty) throws Exception {
		// Identical to exportXMLData except that the request type selects XFA XML export.
		ChannelMessage message = new ChannelMessage();
		if (pdfBty == null || pdfBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		if (checkMaxFileSizeLimit(pdfBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setType(ClientConstant.REQUEST_TYPE_EXPORTXFAXMLDATA);

		message = tcpTransport(reqMessage, pdfBty);
		return message;
	}

	/**
	 * 生成签名摘要
	 *
	 * @param clientSignMessages
	 *            需要签章的文件信息
	 * @param signCert
	 *            签名证书
	 * @param sealImg
	 *            印章图片
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage genClientSignDigest(List<ClientSignMessage> clientSignMessages, String signCert,
			String sealImg, float sealWidth, float sealHeight) throws Exception {
		// Only the message list is required. signCert and sealImg go together to the string length
		// check without a null check of their own, and the seal width and height are sent as
		// given.
		ChannelMessage message = new ChannelMessage();
		if (clientSignMessages == null || clientSignMessages.size() == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		if (checkCommonsStringSizeLimit(signCert, sealImg)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}

		// Builds the body as in pdfSignByImages: numbering from 1, fileSize set to each file's
		// length, and bytes appended in list order, all written onto the caller's messages. A
		// message without pdfBty throws NullPointerException.
		byte[] allPdfBty = new byte[] {};
		int i = 1;
		for (ClientSignMessage clientSignMessage : clientSignMessages) {
			clientSignMessage.setNum(i++);
			clientSignMessage.setFileSize(clientSignMessage.getPdfBty().length);
			allPdfBty = ArrayUtil.mergeArray(allPdfBty, clientSignMessage.getPdfBty());
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setSealImg(sealImg);
		reqMessage.setSignCert(signCert);
		reqMessage.setSealWidth(sealWidth);
		reqMessage.setSealHeight(sealHeight);
		reqMessage.setClientSignMessages(clientSignMessages);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_CLIENT_DIGEST);

		message = tcpTransport(reqMessage, allPdfBty);
		return message;
	}

	/**
	 * 客户端签名合成
	 *
	 * @param clientSignJson
	 *            客户端签名JSON
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage genClientSign(String clientSignJson) throws Exception {
		ChannelMessage message = new ChannelMessage();

		// The JSON text is required and length-checked, then sent as the body encoded with
		// ClientConstant.CODING.
		if (ClientUtil.isBlank(clientSignJson)) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		if (checkCommonsStringSizeLimit(clientSignJson)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setType(ClientConstant.REQUEST_TYPE_CLIENT_SIGN);

		message = tcpTransport(reqMessage, clientSignJson.getBytes(ClientConstant.CODING));

		// A head longer than 10 bytes is read as JSON listing one ServerDigestMessage per file; a
		// shorter head leaves the reply untouched. The entries are sorted with
		// ServerDigestMessageComparator, and the body is cut in that sorted order. Each file's
		// slice runs from the offset where the previous file ended to that offset plus its
		// fileSize, so sizes 500 and 700 give slices 0–500 and 500–1200.
		if (message.getHead().length > 10) {
			String signSealMessagesJson = new String(message.getHead(), ClientConstant.CODING);
			JsonMapper mapper = JsonMapper.nonDefaultMapper();
			ServerDigestMessages serverDigestMessages = mapper.fromJson(signSealMessagesJson, ServerDigestMessages.class);
			List<ServerDigestMessage> serverDigestMessageList = serverDigestMessages.getDigestMessages();
			Collections.sort(serverDigestMessageList, new ServerDigestMessageComparator());
			int n = 0;
			byte[] pdfBty = null;
			List<ClientSignBean> signList = new ArrayList<ClientSignBean>();
			ClientSignBean signObj = null;
			for (ServerDigestMessage messageObj : serverDigestMessageList) {
				signObj = new ClientSignBean();
				signObj.setSignUniqueId(messageObj.getFileUniqueId());
				pdfBty = ArrayUtil.subArray(message.getBody(), n, n + messageObj.getFileSize());
				signObj.setPdfBty(pdfBty);
				signList.add(signObj);
				n = n + messageObj.getFileSize();
			}
			// The per-file results replace the raw reply: the head becomes the SUCCESS code,
			// statusCode is read back from it, and the body is emptied. Callers then read the
			// signed files only from clientSignList.
			message.setClientSignList(signList);
			message.setHead(ErrorCode.SUCCESS.getBytes());
			message.setStatusCode(new String(message.getHead()).trim());
			message.setBody("".getBytes());
		}
		return message;
	}

	/**
	 * word签名服务
	 *
	 * @param barcodeRuleNum
	 *            条形码规则编号
	 * @param signSealRuleNum
	 *            印章规则编号
	 * @param contents
	 *            需要生成条形码的内容，字符串
	 * @param docBty
	 *            需要签章的word或pdf流
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage genBarcodeAndSignByWord(String barcodeRuleNum, String signSealRuleNum, String contents,
			byte[] docBty) throws Exception {
		// Checks and field placement match genBarcodeAndSign, with a Word or PDF document as the
		// body and a Word-specific request type.
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(barcodeRuleNum) || ClientUtil.isBlank(signSealRuleNum) || ClientUtil.isBlank(contents)
				|| docBty == null || docBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		if (checkCommonsNumSizeLimit(barcodeRuleNum, signSealRuleNum) || checkBarcodeSizeLimit(contents)
				|| checkMaxFileSizeLimit(docBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(barcodeRuleNum);
		reqMessage.setTemplateNum(signSealRuleNum);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_BARCODE_SIGN_WORD);
		reqMessage.setContents(contents);

		message = tcpTransport(reqMessage, docBty);

		return message;
	}

	/**
	 * 生成条形码加印章服务
	 *
	 * @param ruleNum
	 *            印章规则编号
	 * @param contentBty
	 *            需要生成条形码的数据
	 *
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage genBarcodeAndSeal(String ruleNum, byte[] contentBty, String dataSign, String usercert)
			throws Exception {
		// Only the rule number and the content are required, and no length or size limit is
		// applied. The optional signature and certificate are added only as a pair, so giving just
		// one of them sends the content alone.
		if (ClientUtil.isBlank(ruleNum) || contentBty == null || contentBty.length == 0) {
			ChannelMessage message = new ChannelMessage();
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(ruleNum);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_BARCODE_SEAL);

		// The MIME encoder inserts a line break every 76 output characters. dataSign and
		// usercert are appended as "&&dataSign&&usercert" only when both are non-blank; otherwise
		// only the base64 content is sent. The body uses the platform default charset.
		String contentStr = java.util.Base64.getMimeEncoder().encodeToString(contentBty);
		StringBuffer sb = new StringBuffer();
		sb.append(contentStr);
		if (ClientUtil.isNotBlank(dataSign) && ClientUtil.isNotBlank(usercert)) {
			sb.append("&&").append(dataSign).append("&&").append(usercert);
		}
		return tcpTransport(reqMessage, sb.toString().getBytes());
	}

	/**
	 * 验证和获取条形码图形内容服务
	 *
	 * @param content
	 *            需要验证的条形码内容(base64或者string)
	 *
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage barcodeVerify(String content) throws Exception {
		// The content string is length-checked with the barcode limit and sent as the body in the
		// platform default charset.
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(content)) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		if (checkBarcodeSizeLimit(content)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setType(ClientConstant.REQUEST_TYPE_BARCODE_VERIFY);

		message = tcpTransport(reqMessage, content.getBytes());

		return message;
	}

	/**
	 * PDF转图片服务
	 *
	 * @param pdfBty
	 *            需要转换的PDF流
	 * @param formatName
	 *            转图片的格式，例如：jpg,png,tiff
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage pdfToImages(byte[] pdfBty, String formatName) throws Exception {
		// The image format name travels in the ruleNum field and shares the rule-number length
		// limit.
		ChannelMessage message = new ChannelMessage();
		if (pdfBty == null || pdfBty.length == 0 || ClientUtil.isBlank(formatName)) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		if (checkCommonsNumSizeLimit(formatName) || checkMaxFileSizeLimit(pdfBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setType(ClientConstant.REQUEST_TYPE_PDF_TO_IMAGES);
		reqMessage.setRuleNum(formatName);

		message = tcpTransport(reqMessage, pdfBty);
		return message;
	}

	/**
	 * 查询pdf文件信息
	 *
	 * @param pdfBty
	 *            查询pdf的文件流
	 * @return ChannelMessage
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage queryPdfInfo(byte[] pdfBty) throws Exception {
		// Only the PDF is sent; it must be non-empty and within the size limit.
		ChannelMessage message = new ChannelMessage();
		if (pdfBty == null || pdfBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		if (checkMaxFileSizeLimit(pdfBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setType(ClientConstant.REQUEST_TYPE_QUERY_PDFINFO);

		message = tcpTransport(reqMessage, pdfBty);
		return message;
	}

	/**
	 * pdf盖普通印章
	 *
	 * @param pdfBty
	 *            需要加签的原文
	 * @param sealBty
	 *            需要加签的印章，base64编码或二进制流
	 * @param sealWidth
	 *            盖章的宽度
	 * @param sealHeight
	 *            盖章的高度
	 * @param bean
	 *            签章的坐标 pageNum##left##top##right##botto
	 * @return ChannelMessage
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage pdfSignByParam(byte[] pdfBty, byte[] sealBty, float sealWidth, float sealHeight,
			String certSN, boolean isPrintSeal, RectangleBean bean) throws Exception {
		// Requires the PDF, a non-empty seal image, a certificate number and a rectangle; only the
		// PDF size is limited. The rectangle goes into contents as
		// pageNo##left##top##right##bottom, and the seal width and height are sent as given.
		ChannelMessage message = new ChannelMessage();
		if (pdfBty == null || pdfBty.length == 0 || sealBty == null || sealBty.length == 0
				|| ClientUtil.isBlank(certSN) || bean == null) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		if (checkMaxFileSizeLimit(pdfBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}

		// 组报文
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(certSN);
		reqMessage.setSealWidth(sealWidth);
		reqMessage.setSealHeight(sealHeight);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_CLIENTPARAMSIGN);
		reqMessage.setTemplateNum("" + isPrintSeal);
		reqMessage.setContents("" + bean.getPageNo() + "##" + bean.getLeft() + "##" + bean.getTop() + "##"
				+ bean.getRight() + "##" + bean.getBottom());
		// The seal image is base64-encoded with the MIME encoder (line-wrapped every 76 characters)
		// into sealImg. isPrintSeal is sent as the text "true" or "false" in templateNum, and
		// certSN travels in ruleNum.
		reqMessage.setSealImg(java.util.Base64.getMimeEncoder().encodeToString(sealBty));

		message = tcpTransport(reqMessage, pdfBty);
		return message;
	}

	/**
	 * pdf盖普通印章
	 *
	 * @param pdfBty
	 *            需要加签的原文
	 * @param ruleNum
	 *            印章规则编号
	 * @return ChannelMessage
	 * @throws Exception
	 *             异常信息
	 */

	public ChannelMessage pdfSignByParam(byte[] pdfBty, String ruleNum, RectangleBean bean) throws Exception {
		// The seal is chosen by rule number rather than by image or certificate. The rectangle is
		// encoded in contents as elsewhere, and the request type is the same as in the
		// list-of-rectangles overload.
		ChannelMessage message = new ChannelMessage();
		if (pdfBty == null || pdfBty.length == 0 || ClientUtil.isBlank(ruleNum) || bean == null) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		if (checkMaxFileSizeLimit(pdfBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(ruleNum);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_CLIENTPARAMBYSEALRULE);
		reqMessage.setContents("" + bean.getPageNo() + "##" + bean.getLeft() + "##" + bean.getTop() + "##"
				+ bean.getRight() + "##" + bean.getBottom());
		message = tcpTransport(reqMessage, pdfBty);

		return message;
	}

	/**
	 * pdf盖普通印章
	 *
	 * @param pdfBty
	 *            需要加签的原文
	 * @param serverSealNum
	 *            签章模板
	 * @param certSN
	 *            证书编号
	 * @param bean
	 *            签章的坐标 pageNum##left##top##right##botto
	 *
	 * @return ChannelMessage
	 * @throws Exception
	 *             异常信息
	 */

	public ChannelMessage pdfSignByParam(byte[] pdfBty, String serverSealNum, String certSN, boolean isPrintSeal,
			RectangleBean bean) throws Exception {
		// Uses the same request type as the seal-image overload, but the seal comes from
		// serverSealNum, and no seal image or seal size is sent. The certificate number and print
		// flag are placed as in that overload.
		ChannelMessage message = new ChannelMessage();
		if (pdfBty == null || pdfBty.length == 0 || ClientUtil.isBlank(certSN) || ClientUtil.isBlank(serverSealNum)
				|| bean == null) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		if (checkMaxFileSizeLimit(pdfBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(certSN);
		reqMessage.setServerSealNum(serverSealNum);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_CLIENTPARAMSIGN);
		reqMessage.setTemplateNum("" + isPrintSeal);
		reqMessage.setContents("" + bean.getPageNo() + "##" + bean.getLeft() + "##" + bean.getTop() + "##"
				+ bean.getRight() + "##" + bean.getBottom());

		message = tcpTransport(reqMessage, pdfBty);
		return message;
	}

	/**
	 * pdf关键字盖普通签名
	 *
	 * @param pdfBty
	 *            需要加签的原文
	 * @param sealBty
	 *            需要加签的印章，base64编码或二进制流
	 * @param sealWidth
	 *            盖章的宽度
	 * @param sealHeight
	 *            盖章的高度
	 * @param bean
	 *            关键字定位信息，发送格式为“keyword##searchOrder##moveType##heightMoveSize##moveSize”
	 * @return ChannelMessage 基类
	 *
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage pdfSignByKeyword(byte[] pdfBty, byte[] sealBty, float sealWidth, float sealHeight,
			String certSN, boolean isPrintSeal, KeywordBean bean) throws Exception {
		// The keyword bean is flattened in the order keyword, searchOrder, moveType,
		// heightMoveSize, moveSize. The certificate goes in ruleNum, the print flag as text in
		// templateNum, and the seal image is MIME-base64 encoded into sealImg, as in the rectangle
		// overload.
		ChannelMessage message = new ChannelMessage();
		if (pdfBty == null || pdfBty.length == 0 || sealBty == null || ClientUtil.isBlank(certSN)
				|| sealBty.length == 0 || bean == null) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		if (checkMaxFileSizeLimit(pdfBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(certSN);
		reqMessage.setSealWidth(sealWidth);
		reqMessage.setSealHeight(sealHeight);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_CLIENTPARAMSIGNBYKEYWORD);
		reqMessage.setTemplateNum("" + isPrintSeal);
		reqMessage.setContents("" + bean.getKeyword() + "##" + bean.getSearchOrder() + "##" + bean.getMoveType() + "##"
				+ bean.getHeightMoveSize() + "##" + bean.getMoveSize());
		reqMessage.setSealImg(java.util.Base64.getMimeEncoder().encodeToString(sealBty));

		message = tcpTransport(reqMessage, pdfBty);
		return message;
	}

	/**
	 * 生成签章域
	 *
	 * @param pdfBty
	 *            需要加签的原文
	 * @param ruleNum
	 *            印章规则编号
	 * @param contents
	 *            签章域位置信息，定位:"pagenum##left##top##right##bottom",关键字定位"keyword##isSeqSearch##searchOrder##moveType##moveSize##heightMoveSize##isTextBgcolor##minLeft##backgroundWidth##backgroundHeight"
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage genSignField(String ruleNum, String contents, byte[] pdfBty) throws Exception {
		// The position text in contents is optional and unchecked; only the rule number and PDF
		// are validated and limited.
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(ruleNum) || pdfBty == null || pdfBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		if (checkCommonsNumSizeLimit(ruleNum) || checkMaxFileSizeLimit(pdfBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(ruleNum);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_GENSIGNFIELD_PDF);
		reqMessage.setContents(contents);

		message = tcpTransport(reqMessage, pdfBty);
		return message;
	}

	/**
	 * 生成签章域从xml
	 *
	 * @param ruleNum
	 *            印章规则编号
	 * @param dataBty
	 *            需要生成的签章域xml流
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage genSignFieldByXML(String ruleNum, byte[] dataBty) throws Exception {
		// The XML describing the fields is the body, and no contents are set.
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(ruleNum) || dataBty == null || dataBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		if (checkCommonsNumSizeLimit(ruleNum) || checkMaxFileSizeLimit(dataBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(ruleNum);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_GENSIGNFIELD_XML);

		message = tcpTransport(reqMessage, dataBty);
		return message;
	}

	/**
	 * 撤销签名
	 *
	 * @param pdfSignBty
	 *            加过签章的PDF流
	 *
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage clearSignature(byte[] pdfSignBty) throws Exception {
		// Only the signed PDF is sent; it must be non-empty and within the size limit.
		ChannelMessage message = new ChannelMessage();
		if (pdfSignBty == null || pdfSignBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		if (checkMaxFileSizeLimit(pdfSignBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setType(ClientConstant.REQUEST_TYPE_CLEARSIGNATURE);

		message = tcpTransport(reqMessage, pdfSignBty);
		return message;
	}

	/**
	 * 根据模板生成PDF文档并生成二维码加印章
	 *
	 * @param ruleNum
	 *            印章规则编号
	 * @param dataBty
	 *            模板需要渲染的数据，XMl/XFA的字节流
	 * @param content
	 *            需要生成条形码的内容，字符串
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage genPDFDocumentAndBarcodeAndSign(String ruleNum, byte[] dataBty, String content)
			throws Exception {
		// The one rule number is sent both as ruleNum and as templateNum. Only the data size is
		// limited; the content text and rule number get no length check here.
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(ruleNum) || ClientUtil.isBlank(content) || dataBty == null || dataBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		if (checkMaxFileSizeLimit(dataBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(ruleNum);
		reqMessage.setTemplateNum(ruleNum);
		reqMessage.setContents(content);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_TEMPLATE_BARCODE_SIGN);

		message = tcpTransport(reqMessage, dataBty);
		return message;
	}

	/**
	 * 关键字列表搜索
	 * 
	 * @param ruleNum
	 *            印章规则编号
	 * @param pdfBty
	 *            PDF字节流
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage pdfSignKeyWord(String ruleNum, byte[] pdfBty) throws Exception {
		// Delegates with null seal number and policy, so the four-argument overload sets neither
		// field.
		return pdfSignKeyWord(ruleNum, null, null, pdfBty);
	}

	/**
	 * 申请一次性证书
	 * 
	 * @param encP10Data
	 *            加密的P10数据
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage applyOnceCert(byte[] encP10Data) throws Exception {
		// Only emptiness is checked. The encrypted P10 data is sent as the body with no size
		// limit.
		if (encP10Data == null || encP10Data.length == 0) {
			ChannelMessage message = new ChannelMessage();
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setType(ClientConstant.REQUEST_TYPE_ANYWRITE_ONCE_CERT);
		return tcpTransport(reqMessage, encP10Data);
	}

	/**
	 * 申请时间戳
	 * 
	 * @param timeStampReqInfo
	 *            时间戳请求数据
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage applyTimeStamp(byte[] timeStampReqInfo) throws Exception {
		// The timestamp request bytes are sent as the body; only null or empty input is rejected.
		if (timeStampReqInfo == null || timeStampReqInfo.length == 0) {
			ChannelMessage message = new ChannelMessage();
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setType(ClientConstant.REQUETS_TYPE_ANYWRITE_GET_SERVER_TIME);
		return tcpTransport(reqMessage, timeStampReqInfo);
	}

	/**
	 * 基础数据签名
	 * 
	 * @param policyNum
	 *            签名策略
	 * @param dataBty
	 *            原文
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage dataP1Sign(String policyNum, byte[] dataBty) throws Exception {
		// policyNum is only checked for null, so an empty policy string is still sent. The data
		// has no size limit.
		if (policyNum == null || dataBty == null || dataBty.length == 0) {
			ChannelMessage message = new ChannelMessage();
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setSignPolicyNum(policyNum);
		reqMessage.setType(ClientConstant.REQUEST_P1_DATA_SIGN);
		return tcpTransport(reqMessage, dataBty);
	}

	/**
	 * 基础数据验签
	 * 
	 * @param policyNum
	 *            签名策略
	 * @param dataSignedBty
	 *            原文
	 * @param signData
	 *            签名值
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage dataP1Verify(String policyNum, byte[] dataSignedBty, byte[] signData) throws Exception {
		// signData is not null-checked. It is base64-encoded into contents, while the signed
		// original is the body.
		if (policyNum == null || dataSignedBty == null || dataSignedBty.length == 0) {
			ChannelMessage message = new ChannelMessage();
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setSignPolicyNum(policyNum);
		reqMessage.setContents(Base64.toBase64String(signData));
		reqMessage.setType(ClientConstant.REQUEST_P1_DATA_VERIFY);
		return tcpTransport(reqMessage, dataSignedBty);
	}

	/**
	 * 盖章生成印章图
	 * 
	 * @param signSealImageBean
	 *            印章图片参数
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage generateSealImage(SignSealImageBean signSealImageBean) throws Exception {
		// All parameters travel in the bean, and the body is a single space byte.
		if (signSealImageBean == null) {
			ChannelMessage message = new ChannelMessage();
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setSignSealImageBean(signSealImageBean);
		reqMessage.setType(ClientConstant.REQUEST_GENERATE_SEAL_IMAGE);
		return tcpTransport(reqMessage, " ".getBytes());
	}

	/**
	 * pdf签名生成图片
	 * 
	 * @param ruleNum
	 *            印章规则编号
	 * @param pdfBty
	 *            上传pdf字节流
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage pdfSignCreateImage(String ruleNum, byte[] pdfBty) throws Exception {
		// Validation and request type match pdfSign(ruleNum, pdfBty); the only difference is that
		// sealImg carries the text "0".
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(ruleNum) || pdfBty == null || pdfBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		if (checkCommonsNumSizeLimit(ruleNum) || checkMaxFileSizeLimit(pdfBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(ruleNum);
		reqMessage.setSealImg("0");
		reqMessage.setType(ClientConstant.REQUEST_TYPE_PDFSIGN);
		return tcpTransport(reqMessage, pdfBty);
	}

	/**
	 * 关键字列表搜索
	 * 
	 * @param ruleNum
	 *            印章规则编号
	 * @param serverSealNum
	 *            签名模板
	 * @param signPolicyNum
	 *            签名策略
	 * @param pdfBty
	 *            PDF字节流
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage pdfSignKeyWord(String ruleNum, String serverSealNum, String signPolicyNum, byte[] pdfBty)
			throws Exception {
		// Unlike pdfSign, no length or size limits are applied here. serverSealNum and
		// signPolicyNum are copied only when non-blank.
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(ruleNum) || pdfBty == null || pdfBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(ruleNum);
		if (ClientUtil.isNotBlank(serverSealNum)) {
			reqMessage.setServerSealNum(serverSealNum);
		}
		if (ClientUtil.isNotBlank(signPolicyNum)) {
			reqMessage.setSignPolicyNum(signPolicyNum);
		}
		reqMessage.setType(ClientConstant.REQUEST_TYPE_PDFSIGN_ALLKEYWORD);
		return tcpTransport(reqMessage, pdfBty);
	}

	/**
	 * 对所有页加签
	 * 
	 * @param ruleNum
	 * @param pdfBty
	 * @param watermarkName
	 * @return
	 * @throws Exception
	 */
	public ChannelMessage pdfMultiPageSignAll(String ruleNum, byte[] pdfBty, String watermarkName) throws Exception {
		// Builds the same request as pdfMultiPageSign(ruleNum, pdfBty, watermarkName), with
		// signType set to "1".
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(ruleNum) || pdfBty == null || pdfBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(ruleNum);
		reqMessage.setSignType("1");
		reqMessage.setContents(watermarkName);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_MULTIPAGE_PDFSIGN);

		message = tcpTransport(reqMessage, pdfBty);

		return message;
	}

	/**
	 * 对所有页加条形码
	 * 
	 * @param ruleNum
	 * @param contents
	 * @param pdfBty
	 * @return
	 * @throws Exception
	 */
	public ChannelMessage genBarcodeMultPage(String ruleNum, String contents, byte[] pdfBty) throws Exception {
		// Uses the same checks and fields as genBarcode(ruleNum, contents, pdfBty), plus signType
		// "1".
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(ruleNum) || ClientUtil.isBlank(contents) || pdfBty == null || pdfBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		if (checkCommonsNumSizeLimit(ruleNum) || checkBarcodeSizeLimit(contents) || checkMaxFileSizeLimit(pdfBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(ruleNum);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_BARCODE_PDF);
		reqMessage.setContents(contents);
		reqMessage.setSignType("1");

		message = tcpTransport(reqMessage, pdfBty);
		return message;
	}

	/**
	 * ofd版式文件签名服务
	 * 
	 * @param ruleNum
	 *            印章规则编号
	 * @param ofdBty
	 *            需要签章的OFD字节流
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage ofdSign(String ruleNum, byte[] ofdBty) throws Exception {
		// Passes null for the seal number and policy, so the four-argument overload sets neither.
		return ofdSign(ruleNum, null, null, ofdBty);
	}

	/**
	 * OFD签名服务
	 *
	 * @param ruleNumList
	 *            印章规则编号集合
	 * @param ofdBty
	 *            需要签章的OFD字节流
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage ofdSign(List<String> ruleNumList, byte[] ofdBty) throws Exception {

		// OFD version of pdfSign(List, byte[]). Only the file size is limited, and the first rule
		// becomes ruleNum through the same copy-and-remove split.
		ChannelMessage message = new ChannelMessage();
		if (ruleNumList == null || ruleNumList.size() == 0 || ofdBty == null || ofdBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		if (checkMaxFileSizeLimit(ofdBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		// Same split as pdfSign(List, byte[]): the first rule is removed from a copy of the list
		// and becomes ruleNum.
		reqMessage.setRuleNum(ruleNumList.get(0));
		ruleNumList = new ArrayList<String>(ruleNumList);
		ruleNumList.remove(0);
		reqMessage.setRuleNumList(ruleNumList);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_OFDSIGN);
		message = tcpTransport(reqMessage, ofdBty);

		return message;
	}

	/**
	 * OFD签名服务
	 *
	 * @param ruleNum
	 *            印章规则编号
	 * @param serverSealNum
	 *            签名模板
	 * @param signPolicyNum
	 *            签名策略
	 * @param ofdBty
	 *            需要签章的OFD字节流
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage ofdSign(String ruleNum, String serverSealNum, String signPolicyNum, byte[] ofdBty)
			throws Exception {
		// Mirrors the four-argument pdfSign, including the rule-number and size limits and the
		// non-blank guard on the optional seal number and policy, but uses the OFD request type.
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(ruleNum) || ofdBty == null || ofdBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		if (checkCommonsNumSizeLimit(ruleNum) || checkMaxFileSizeLimit(ofdBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(ruleNum);
		if (ClientUtil.isNotBlank(serverSealNum)) {
			reqMessage.setServerSealNum(serverSealNum);
		}
		if (ClientUtil.isNotBlank(signPolicyNum)) {
			reqMessage.setSignPolicyNum(signPolicyNum);
		}
		reqMessage.setType(ClientConstant.REQUEST_TYPE_OFDSIGN);

		message = tcpTransport(reqMessage, ofdBty);
		return message;
	}

	/**
	 * Ofd签名接口（位置可选）
	 * 
	 * @return
	 */
	public ChannelMessage ofdSignByParam(byte[] ofdBty, String serverSealNum, String certSN, boolean isPrintSeal,
			RectangleBean bean) throws Exception {

		// Mirrors pdfSignByParam(pdf, serverSealNum, certSN, isPrintSeal, bean) with an OFD
		// request type: certSN in ruleNum, the print flag as "true" or "false" in templateNum, and
		// the rectangle in contents.
		ChannelMessage message = new ChannelMessage();
		if (ofdBty == null || ofdBty.length == 0 || ClientUtil.isBlank(certSN) || ClientUtil.isBlank(serverSealNum)
				|| bean == null) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		if (checkMaxFileSizeLimit(ofdBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(certSN);
		reqMessage.setServerSealNum(serverSealNum);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_OFDCLIENTPARAMSIGN);
		reqMessage.setTemplateNum("" + isPrintSeal);
		reqMessage.setContents("" + bean.getPageNo() + "##" + bean.getLeft() + "##" + bean.getTop() + "##"
				+ bean.getRight() + "##" + bean.getBottom());

		message = tcpTransport(reqMessage, ofdBty);
		return message;
	}

	/**
	 * Ofd关键字签名接口
	 * 
	 * @return
	 */
	public ChannelMessage ofdSignByKeyWord(byte[] ofdBty, String keyword, int startPageNum, int endPageNum,
			String serverSealNum, String certSN, boolean isPrintSeal, boolean isPositiveSearchOrder) throws Exception {

		ChannelMessage message = new ChannelMessage();
		// Page numbers must be zero or more. An end page of 0 turns off the order check, so (3, 0)
		// passes; otherwise the start may not exceed the end, so (2, 5) passes and (5, 2) is
		// rejected. The keyword may be empty but not null.
		if (ofdBty == null || ofdBty.length == 0 || ClientUtil.isBlank(certSN) || ClientUtil.isBlank(serverSealNum)
				|| keyword == null || startPageNum < 0 || endPageNum < 0
																	// 如果EndPageNum=0表示只进行第StartPageNum页的关键字查找
				|| (endPageNum == 0 ? false : startPageNum > endPageNum)) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		if (checkMaxFileSizeLimit(ofdBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(certSN);
		reqMessage.setServerSealNum(serverSealNum);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_OFDKEYWORDSIGN);
		// The two booleans share templateNum, print flag first, and the keyword and page range
		// share contents. Keyword "seal" searched from page 1 to 3, with printing on and forward
		// order, gives "true##true" and "seal##1##3".
		reqMessage.setTemplateNum("" + isPrintSeal + "##" + isPositiveSearchOrder);
		reqMessage.setContents(keyword + "##" + startPageNum + "##" + endPageNum);

		message = tcpTransport(reqMessage, ofdBty);
		return message;
	}

	/**
	 * ofd版式验签服务
	 *
	 * @param ofdSignBty
	 *            签过章的OFD字节流
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage ofdVerify(byte[] ofdSignBty) throws Exception {
		// Only the signed OFD is sent; it must be non-empty and within the size limit.
		ChannelMessage message = new ChannelMessage();
		if (ofdSignBty == null || ofdSignBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		if (checkMaxFileSizeLimit(ofdSignBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setType(ClientConstant.REQUEST_TYPE_OFDVERIFIY);

		message = tcpTransport(reqMessage, ofdSignBty);
		return message;
	}

	/**
	 * ofd盖章增加二维码服务
	 * 
	 * @param ruleNum
	 *            条形码规则编号
	 * @param contents
	 *            需要生成条形码的内容，字符串
	 * @param ofdBty
	 *            OFD字节流
	 * @return
	 * @throws Exception
	 */
	public ChannelMessage genBarcodeAndOFD(String ruleNum, String contents, byte[] ofdBty) throws Exception {
		// OFD counterpart of genBarcode(ruleNum, contents, pdfBty), with the same three limits.
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(ruleNum) || ClientUtil.isBlank(contents) || ofdBty == null || ofdBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		if (checkCommonsNumSizeLimit(ruleNum) || checkBarcodeSizeLimit(contents) || checkMaxFileSizeLimit(ofdBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(ruleNum);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_BARCODE_OFD);
		reqMessage.setContents(contents);

		message = tcpTransport(reqMessage, ofdBty);
		return message;
	}

	/**
	 * 条形码生成并签名服务
	 *
	 * @param barcodeRuleNum
	 *            条形码规则编号，规则编号前两位是加密的规则位，后面6位是规则编码
	 * @param signSealRuleNum
	 *            印章规则编号
	 * @param contents
	 *            需要生成条形码的内容，字符串
	 * @param ofdBty
	 *            OFD字节流
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage genBarcodeAndSignOFD(String barcodeRuleNum, String signSealRuleNum, String contents,
			byte[] ofdBty) throws Exception {
		// OFD counterpart of genBarcodeAndSign: the barcode rule goes in ruleNum, the seal rule in
		// templateNum and the barcode text in contents.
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
		reqMessage.setRuleNum(barcodeRuleNum);
		reqMessage.setTemplateNum(signSealRuleNum);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_BARCODE_SIGN_OFD);
		reqMessage.setContents(contents);
		message = tcpTransport(reqMessage, ofdBty);

		return message;
	}

	/**
	 * 批量签名服务
	 *
	 * @param messages
	 *            需要签章的文件及其印章规则编号集合
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage pdfSign(List<ClientSignMessage> messages) throws Exception {

		ChannelMessage message = new ChannelMessage();
		if (messages == null || messages.size() == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		// The file count limit is read from the configuration key "maxFileSize" and parsed with
		// Integer.parseInt, so a missing or non-numeric value throws NumberFormatException. A list
		// longer than the limit returns FILE_SIZE_EXCEED_LIMIT.
		SysConfigSingle single = SysConfigSingle.getInstance();
		String maxFileNum = single.getSysConfigInfo("maxFileSize");
		int fileNum = Integer.parseInt(maxFileNum);
		if (messages.size() > fileNum) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}
		byte[] allPdfBty = new byte[] {};
		int i = 1;
		List<ClientSignMessage> messagesReq = new ArrayList<ClientSignMessage>();
		// Each message needs a non-empty ruleNumList, or the whole call returns PARAMETER_ERROR.
		// Messages whose fileType is exactly "word" supply wordBty, and all others supply pdfBty;
		// the chosen bytes move into the joined body and are cleared on the caller's object. When
		// a later message is rejected, the earlier ones have already been numbered and cleared.
		for (ClientSignMessage clientSignMessage : messages) {
			if (clientSignMessage.getRuleNumList() != null && clientSignMessage.getRuleNumList().size() > 0) {
				clientSignMessage.setNum(i++);
				byte[] fileBty;
				if ("word".equals(clientSignMessage.getFileType())) {
					fileBty = clientSignMessage.getWordBty();
					clientSignMessage.setWordBty(null);
				} else {
					fileBty = clientSignMessage.getPdfBty();
					clientSignMessage.setPdfBty(null);
				}
				clientSignMessage.setFileSize(fileBty.length);

				allPdfBty = ArrayUtil.mergeArray(allPdfBty, fileBty);
				messagesReq.add(clientSignMessage);
			} else {
				message.setStatusCode(ErrorCode.PARAMETER_ERROR);
				return message;
			}
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setClientSignMessages(messagesReq);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_BATCHPDFSIGN);
		message = tcpTransport(reqMessage, allPdfBty);

		// Reply handling matches genClientSign, and each file's status is also copied from its
		// digest entry onto its ClientSignBean.
		if (message.getHead().length > 10) {
			String signSealMessagesJson = new String(message.getHead(), ClientConstant.CODING);
			JsonMapper mapper = JsonMapper.nonDefaultMapper();
			ServerDigestMessages serverDigestMessages = mapper.fromJson(signSealMessagesJson, ServerDigestMessages.class);
			List<ServerDigestMessage> serverDigestMessageList = serverDigestMessages.getDigestMessages();
			Collections.sort(serverDigestMessageList, new ServerDigestMessageComparator());
			int n = 0;
			byte[] pdfBty = null;
			List<ClientSignBean> signList = new ArrayList<ClientSignBean>();
			ClientSignBean signObj = null;
			for (ServerDigestMessage messageObj : serverDigestMessageList) {
				signObj = new ClientSignBean();
				signObj.setSignUniqueId(messageObj.getFileUniqueId());
				pdfBty = ArrayUtil.subArray(message.getBody(), n, n + messageObj.getFileSize());
				signObj.setPdfBty(pdfBty);
				signObj.setStatusCode(messageObj.getStatusCode());
				signList.add(signObj);
				n = n + messageObj.getFileSize();
			}
			message.setClientSignList(signList);

			message.setHead(ErrorCode.SUCCESS.getBytes());
			message.setStatusCode(new String(message.getHead()).trim());
			message.setBody("".getBytes());
		}
		return message;

	}

	/**
	 * html转成盖章的PDF服务
	 * 
	 * @param ruleNum
	 *            印章规则编号
	 * @param htmlBty
	 *            html字节流
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage pdfSignByHtml(String ruleNum, byte[] htmlBty) throws Exception {
		// The HTML is the body. The rule number and the HTML size are limited as in pdfSign.
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(ruleNum) || htmlBty == null || htmlBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		if (checkCommonsNumSizeLimit(ruleNum) || checkMaxFileSizeLimit(htmlBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(ruleNum);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_HTMLSIGN);

		message = tcpTransport(reqMessage, htmlBty);
		return message;
	}

	/**
	 * 参数盖章，批量
	 *
	 * @param messages
	 *            需要签章的文件及签章参数集合
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage pdfBatchSignByParam(List<ClientSignMessage> messages) throws Exception {

		ChannelMessage message = new ChannelMessage();
		// Everything, including configuration parsing, transport and reply parsing, runs inside
		// this try. Any exception becomes a PARSING_ERROR status instead of propagating, even
		// though the method still declares Exception.
		try {
			if (messages == null || messages.size() == 0) {
				message.setStatusCode(ErrorCode.PARAMETER_ERROR);
				return message;
			}
			// Here the count limit also comes from the "maxFileSize" key, but an over-long list
			// returns PARAMETER_LENGTH_ERROR.
			SysConfigSingle single = SysConfigSingle.getInstance();
			String maxFileNum = single.getSysConfigInfo("maxFileSize");
			int fileNum = Integer.parseInt(maxFileNum);
			if (messages.size() > fileNum) {
				message.setStatusCode(ErrorCode.PARAMETER_LENGTH_ERROR);
				return message;
			}
			byte[] allPdfBty = new byte[] {};
			int i = 1;
			List<ClientSignMessage> messagesReq = new ArrayList<ClientSignMessage>();
			for (ClientSignMessage clientSignMessage : messages) {
				if (clientSignMessage.getSignRuleBeanList() != null
						&& clientSignMessage.getSignRuleBeanList().size() > 0) {
					clientSignMessage.setNum(i++);
					byte[] fileBty = null;
					// A message flagged for user storage is sent by path: either the input path or
					// the output path is enough, and it adds no bytes to the body. Other messages
					// must carry non-empty bytes within the size limit; those bytes are cleared on
					// the message and appended to the body, with their length as fileSize.
					if (clientSignMessage.getIsUserStorage()) {
						if (ClientUtil.isBlank(clientSignMessage.getDocFilePath())
								&& ClientUtil.isBlank(clientSignMessage.getDocOutFilePath())) {
							message.setStatusCode(ErrorCode.PARAMETER_ERROR);
							return message;
						}
					} else {
						fileBty = clientSignMessage.getFileBty();
						if (fileBty == null || fileBty.length == 0) {
							message.setStatusCode(ErrorCode.PARAMETER_ERROR);
							return message;
						}
						if (checkMaxFileSizeLimit(fileBty)) {
							message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
							return message;
						}
						clientSignMessage.setFileBty(null);
						clientSignMessage.setFileSize(fileBty.length);
						allPdfBty = ArrayUtil.mergeArray(allPdfBty, fileBty);
					}
					// 检验参数是否合法
					List<SignRuleBean> signRuleBeanList = clientSignMessage.getSignRuleBeanList();
					if (signRuleBeanList.size() <= 0) {
						message.setStatusCode(ErrorCode.PARAMETER_ERROR);
						return message;
					}
					// Only rule beans without their own rule number are inspected. For each of
					// them, the first non-null of the rectangle, keyword and field beans is
					// examined, in that order, and a bean with none of the three is rejected.
					for (SignRuleBean signRuleBean : signRuleBeanList) {
						String signRuleNum = signRuleBean.getRuleNum();
						if (ClientUtil.isBlank(signRuleNum)) {
							RectangleBean rectangleBean = signRuleBean.getRectangleBean();
							KeywordBean keywordBean = signRuleBean.getKeywordBean();
							FieldBean fieldBean = signRuleBean.getFieldBean();
							if (rectangleBean != null) {
								String ruleNum = rectangleBean.getRuleNum();// 印章规则编号
								String certSN = rectangleBean.getCertSN();// 软证书编号
								String sealImg = rectangleBean.getSealImg();// 印章图片
								if (ClientUtil.isBlank(ruleNum) && ClientUtil.isBlank(sealImg)
										&& ClientUtil.isBlank(certSN)
										&& "".equals(rectangleBean.getPageNo() + "")) {
									message.setStatusCode(ErrorCode.PARAMETER_ERROR);
									return message;
								}

							} else if (keywordBean != null) {
								String ruleNum = keywordBean.getRuleNum();// 印章规则编号
								String certSN = keywordBean.getCertSN();// 软证书编号
								String sealImg = keywordBean.getSealImg();// 印章图片
								String keywordNum = keywordBean.getKeywordNum();
								String searchOrder = keywordBean.getSearchOrder();
								if (ClientUtil.isBlank(ruleNum) && ClientUtil.isBlank(sealImg)
										&& ClientUtil.isBlank(certSN)
										&& "".equals(keywordBean.getKeyword() + "")) {
									message.setStatusCode(ErrorCode.PARAMETER_ERROR);
									return message;
								}
								// A keyword number, when given, must consist only of ASCII digits,
								// because matches() needs the whole string to fit [0-9]*. "12"
								// passes and "1a" is rejected.
								if(ClientUtil.isNotBlank(keywordNum)){
									Pattern pattern = Pattern.compile("[0-9]*");
									Matcher isNum = pattern.matcher(keywordNum);
									if (!isNum.matches()) {
										message.setStatusCode(ErrorCode.PARAMETER_ERROR);
										return message;
									}
									
								}
								// A search order, when given, must be exactly "0", "1" or "2"; for
								// example, "3" or " 1" is rejected.
								if(ClientUtil.isNotBlank(searchOrder) &&  !"0".equals(searchOrder)
									&& !"1".equals(searchOrder) && !"2".equals(searchOrder)){
									message.setStatusCode(ErrorCode.PARAMETER_ERROR);
									return message;
								}
							} else if(fieldBean != null ){
								String ruleNum = fieldBean.getRuleNum();// 印章规则编号
								String certSN = fieldBean.getCertSN();// 软证书编号
								String sealImg = fieldBean.getSealImg();// 印章图片
								if (ClientUtil.isBlank(ruleNum) && ClientUtil.isBlank(sealImg)
										&& ClientUtil.isBlank(certSN)
										&& "".equals(fieldBean.getKeyword() + "")) {
									message.setStatusCode(ErrorCode.PARAMETER_ERROR);
									return message;
								}
							}else{
								message.setStatusCode(ErrorCode.PARAMETER_ERROR);
								return message;
							}
						}
					}

					messagesReq.add(clientSignMessage);
				} else {
					message.setStatusCode(ErrorCode.PARAMETER_ERROR);
					return message;
				}
			}

			// When every file is stored by path, the body is empty. It is then replaced with the
			// six bytes of "123456", so the request never goes out with an empty body.
			if (allPdfBty.length == 0) {
				allPdfBty = "123456".getBytes();
			}
			ReqMessage reqMessage = new ReqMessage();
			reqMessage.setClientSignMessages(messagesReq);
			reqMessage.setSignType("0");// 1挂章，0覆盖
			reqMessage.setType(ClientConstant.REQUEST_FORM_SINGLE_SIGN_PARM);

			message = tcpTransport(reqMessage, allPdfBty);

			// A head over 10 bytes is decoded with ClientConstant.CODING. If the decoded text is
			// also over 10 characters, it is parsed as digest JSON; otherwise that text itself
			// becomes the status code. A head of 10 bytes or fewer leaves the reply as received.
			if (message.getHead().length > 10) {
				List<ClientSignBean> signList = new ArrayList<ClientSignBean>();
				String signSealMessagesJson = new String(message.getHead(), ClientConstant.CODING);
				if (signSealMessagesJson.length() > 10) {
					JsonMapper mapper = JsonMapper.nonDefaultMapper();
					ServerDigestMessages serverDigestMessages = mapper.fromJson(signSealMessagesJson, ServerDigestMessages.class);
					List<ServerDigestMessage> serverDigestMessageList = serverDigestMessages.getDigestMessages();
					Collections.sort(serverDigestMessageList, new ServerDigestMessageComparator());
					int n = 0;
					byte[] pdfBty = null;
					ClientSignBean signObj = null;
					for (ServerDigestMessage messageObj : serverDigestMessageList) {
						signObj = new ClientSignBean();
						signObj.setSignUniqueId(messageObj.getFileUniqueId());
						signObj.setStatusCode(messageObj.getStatusCode());
						// Entries stored by path take their output path and consume no body bytes,
						// while the others slice the body in sorted order. For entries [stored,
						// 400 bytes, stored, 600 bytes], the slices run from 0 to 400 and from 400
						// to 1000.
						if (messageObj.isUserStorage()) {
							signObj.setDocOutFilePath(messageObj.getDocOutFilePath());

						} else {
							pdfBty = ArrayUtil.subArray(message.getBody(), n, n + messageObj.getFileSize());
							signObj.setPdfBty(pdfBty);
							n = n + messageObj.getFileSize();
						}
						signList.add(signObj);
					}
					message.setClientSignList(signList);
					message.setHead(ErrorCode.SUCCESS.getBytes());
					message.setStatusCode(new String(message.getHead()).trim());
					message.setBody("".getBytes());
				} else {
					message.setStatusCode(signSealMessagesJson);
				}
			}

			return message;
		} catch (Exception e) {
			message.setStatusCode(ErrorCode.PARSING_ERROR);
			return message;
		}

	}

	/**
	 * 参数盖章，批量，逐个文件发送
	 *
	 * @param messages
	 *            需要签章的文件及签章参数集合
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage pdfBatchSignCByParam(List<ClientSignMessage> messages) throws Exception {

		ChannelMessage message = new ChannelMessage();
		try {
			if (messages == null || messages.size() == 0) {
				message.setStatusCode(ErrorCode.PARAMETER_ERROR);
				return message;
			}
			// This per-file variant reads its limit from "maxFileNum", not "maxFileSize".
			SysConfigSingle single = SysConfigSingle.getInstance();
			String maxFileNum = single.getSysConfigInfo("maxFileNum");
			int fileNum = Integer.parseInt(maxFileNum);
			if (messages.size() > fileNum) {
				message.setStatusCode(ErrorCode.PARAMETER_LENGTH_ERROR);
				return message;
			}
			List<ClientSignBean> signList = new ArrayList<ClientSignBean>();
			ClientSignBean signObj = null;
			// Each message is signed with its own request through the single-message
			// pdfSignByParam, which returns a status instead of throwing. message is replaced on
			// each pass, so after the loop it holds the last file's reply.
			for (ClientSignMessage clientSignMessage : messages) {
				message = pdfSignByParam(clientSignMessage);
				// 本地文件覆盖
				if (clientSignMessage.getIsUserStorage()) {
					if (null != message.getClientSignList()) {
						signList.add(message.getClientSignList().get(0));
					} else {
						signObj = new ClientSignBean();
						signObj.setSignUniqueId(clientSignMessage.getFileUniqueId());
						signObj.setStatusCode(message.getStatusCode());
						signList.add(signObj);
					}
				} else {
					signObj = new ClientSignBean();
					signObj.setSignUniqueId(clientSignMessage.getFileUniqueId());
					signObj.setPdfBty(message.getBody());
					signObj.setStatusCode(message.getStatusCode());
					signList.add(signObj);
				}
			}
			// The overall head and status are set to SUCCESS whatever the single results were, and
			// the body is cleared. Each file's own outcome is in its bean's statusCode.
			message.setClientSignList(signList);
			message.setHead(ErrorCode.SUCCESS.getBytes());
			message.setStatusCode(new String(message.getHead()).trim());
			message.setBody("".getBytes());

			return message;
		} catch (Exception e) {
			message.setStatusCode(ErrorCode.PARSING_ERROR);
			return message;
		}

	}

	/**
	 * pdf盖章服务，根据规则编号盖章-新参数盖章 参数盖章，单个
	 *
	 * @param clientSignMessage
	 *            需要签章的文件及签章参数
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage pdfSignByParam(ClientSignMessage clientSignMessage) throws Exception {

		ChannelMessage message = new ChannelMessage();
		// A null message or a null rule list throws inside this try and comes back as
		// PARSING_ERROR.
		try {
			byte[] fileBty = null;
			// Files stored by path send the placeholder "123456" as the body and need at least one
			// of the two paths. Otherwise the message's own bytes are required and size-limited.
			if (clientSignMessage.getIsUserStorage()) {
				fileBty = "123456".getBytes();
				if (ClientUtil.isBlank(clientSignMessage.getDocFilePath())
						&& ClientUtil.isBlank(clientSignMessage.getDocOutFilePath())) {
					message.setStatusCode(ErrorCode.PARAMETER_ERROR);
					return message;
				}
			} else {
				fileBty = clientSignMessage.getFileBty();
				if (fileBty == null || fileBty.length == 0) {
					message.setStatusCode(ErrorCode.PARAMETER_ERROR);
					return message;
				}
				if (checkMaxFileSizeLimit(fileBty)) {
					message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
					return message;
				}
			}
			// In both cases the bytes are first kept in fileBty and then cleared on the caller's
			// message. The message inside the request therefore holds no file content, and the
			// caller's object no longer does either.
			clientSignMessage.setFileBty(null);

			// 检验参数是否合法
			List<SignRuleBean> signRuleBeanList = clientSignMessage.getSignRuleBeanList();
			if (signRuleBeanList.size() <= 0) {
				message.setStatusCode(ErrorCode.PARAMETER_ERROR);
				return message;
			}
			for (SignRuleBean signRuleBean : signRuleBeanList) {
				String signRuleNum = signRuleBean.getRuleNum();
				if (ClientUtil.isBlank(signRuleNum)) {
					RectangleBean rectangleBean = signRuleBean.getRectangleBean();
					KeywordBean keywordBean = signRuleBean.getKeywordBean();
					FieldBean fieldBean = signRuleBean.getFieldBean();
					if (rectangleBean != null) {
						String ruleNum = rectangleBean.getRuleNum();// 印章规则编号
						String certSN = rectangleBean.getCertSN();// 软证书编号
						String sealImg = rectangleBean.getSealImg();// 印章图片
						float sealWidth = rectangleBean.getSealWidth();
						float sealHeight = rectangleBean.getSealHeight();
						// Seal width and height may be zero but not negative. A negative value
						// gives PARAMETER_IS_NEGATIVE_ERROR before the other checks on the same
						// bean; the keyword and field branches below apply the same rule.
						if (sealWidth < 0 || sealHeight < 0) {
							message.setStatusCode(ErrorCode.PARAMETER_IS_NEGATIVE_ERROR);
							return message;
						}
						if (ClientUtil.isBlank(ruleNum) && ClientUtil.isBlank(sealImg) && ClientUtil.isBlank(certSN)
								&& "".equals(rectangleBean.getPageNo() + "")) {
							message.setStatusCode(ErrorCode.PARAMETER_ERROR);
							return message;
						}

					} else if (keywordBean != null) {
						String ruleNum = keywordBean.getRuleNum();// 印章规则编号
						String certSN = keywordBean.getCertSN();// 软证书编号
						String sealImg = keywordBean.getSealImg();// 印章图片
						String keywordNum = keywordBean.getKeywordNum();
						String searchOrder = keywordBean.getSearchOrder();
						float sealWidth = keywordBean.getSealWidth();
						float sealHeight = keywordBean.getSealHeight();
						if (sealWidth < 0 || sealHeight < 0) {
							message.setStatusCode(ErrorCode.PARAMETER_IS_NEGATIVE_ERROR);
							return message;
						}
						if (ClientUtil.isBlank(ruleNum) && ClientUtil.isBlank(sealImg) && ClientUtil.isBlank(certSN)
								&& "".equals(keywordBean.getKeyword() + "")) {
							message.setStatusCode(ErrorCode.PARAMETER_ERROR);
							return message;
						}
						// Keyword number and search order follow the same digit-only and
						// "0"/"1"/"2" rules as in pdfBatchSignByParam.
						if(ClientUtil.isNotBlank(keywordNum)){
							Pattern pattern = Pattern.compile("[0-9]*");
							Matcher isNum = pattern.matcher(keywordNum);
							if (!isNum.matches()) {
								message.setStatusCode(ErrorCode.PARAMETER_ERROR);
								return message;
							}
							
						}
						if(ClientUtil.isNotBlank(searchOrder) &&  !"0".equals(searchOrder)
							&& !"1".equals(searchOrder) && !"2".equals(searchOrder)){
							message.setStatusCode(ErrorCode.PARAMETER_ERROR);
							return message;
						}
					} else if(fieldBean != null){
						String ruleNum = fieldBean.getRuleNum();// 印章规则编号
						String certSN = fieldBean.getCertSN();// 软证书编号
						String sealImg = fieldBean.getSealImg();// 印章图片
						float sealWidth = fieldBean.getSealWidth();
						float sealHeight = fieldBean.getSealHeight();
						if(sealWidth < 0 || sealHeight < 0){
							message.setStatusCode(ErrorCode.PARAMETER_IS_NEGATIVE_ERROR);
							return message;
						}
						if (ClientUtil.isBlank(ruleNum) && ClientUtil.isBlank(sealImg) && ClientUtil.isBlank(certSN)
								&& "".equals(fieldBean.getKeyword() + "")) {
							message.setStatusCode(ErrorCode.PARAMETER_ERROR);
							return message;
						}
					}else{
						message.setStatusCode(ErrorCode.PARAMETER_ERROR);
						return message;
					}
				}
			}

			List<ClientSignMessage> clientSignMessages = new ArrayList<ClientSignMessage>();
			clientSignMessages.add(clientSignMessage);
			ReqMessage reqMessage = new ReqMessage();
			reqMessage.setClientSignMessages(clientSignMessages);
			reqMessage.setType(ClientConstant.REQUEST_FORM_SINGLE_SIGN_PARM);

			message = tcpTransport(reqMessage, fileBty);
			// Only replies for files stored by path are rewritten, and only when the head is
			// non-empty. A decoded head over 10 characters is parsed as digest JSON; otherwise it
			// becomes the status code. Other replies are returned as received, with the signed
			// file in the body.
			if (clientSignMessage.getIsUserStorage() && message.getHead().length > 0) {
				String signSealMessagesJson = new String(message.getHead(), ClientConstant.CODING);
				if (signSealMessagesJson.length() > 10) {
					JsonMapper mapper = JsonMapper.nonDefaultMapper();
					ServerDigestMessages serverDigestMessages = mapper.fromJson(signSealMessagesJson, ServerDigestMessages.class);
					List<ServerDigestMessage> serverDigestMessageList = serverDigestMessages.getDigestMessages();
					// A new list is created on every pass, so when the JSON holds several entries,
					// only the last one remains in clientSignList.
					for (ServerDigestMessage serverDigestMessage : serverDigestMessageList) {
						List<ClientSignBean> signList = new ArrayList<ClientSignBean>();
						ClientSignBean signObj = new ClientSignBean();
						signObj.setDocOutFilePath(serverDigestMessage.getDocOutFilePath());
						signObj.setSignUniqueId(serverDigestMessage.getFileUniqueId());
						signObj.setStatusCode(serverDigestMessage.getStatusCode());
						signList.add(signObj);
						message.setClientSignList(signList);
						message.setHead(ErrorCode.SUCCESS.getBytes());
						message.setStatusCode(new String(message.getHead()).trim());
						message.setBody("".getBytes());
					}
				} else {
					message.setStatusCode(signSealMessagesJson);
				}
			}

			return message;
		} catch (Exception e) {
			message.setStatusCode(ErrorCode.PARSING_ERROR);
			return message;
		}

	}

	/**
	 * 签名服务-挂章 参数盖章，单个
	 *
	 * @param filePath
	 *            需要签章的文件路径
	 * @param ruleNum
	 *            印章规则编号
	 * @param bean
	 *            签章位置信息
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage pdfSignByParam(String filePath, String ruleNum, RectangleBean bean, AuthBean authBean)
			throws Exception {
		// All four arguments are required. The file is read from disk; an empty file gives
		// PARAMETER_ERROR and an oversized one FILE_SIZE_EXCEED_LIMIT. A path written only with
		// backslashes has no "/", so lastIndexOf returns -1 and the whole path becomes the file
		// name.
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(filePath) || bean == null || authBean == null || ClientUtil.isBlank(ruleNum)) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		// The file name after the last "/" ("/a/b.pdf" gives "b.pdf") travels in the sealImg field.
		String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
		byte[] pdfBty = ClientUtil.readFileToByteArray(new File(filePath));
		if (pdfBty == null || pdfBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		if (checkMaxFileSizeLimit(pdfBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		// signType "1" marks this rectangle variant. The keyword variant below sends "2" with the
		// same request type, and the rectangle goes into contents in the usual five-field form.
		reqMessage.setSignType("1");
		reqMessage.setSealImg(fileName);
		reqMessage.setRuleNum(ruleNum);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_CLIENTBYSEALRULE);
		reqMessage.setContents("" + bean.getPageNo() + "##" + bean.getLeft() + "##" + bean.getTop() + "##"
				+ bean.getRight() + "##" + bean.getBottom());

		message = tcpTransport(reqMessage, pdfBty);
		return message;

	}

	/**
	 * 签名服务-挂章 参数盖章，单个
	 *
	 * @param filePath
	 *            需要签章的文件路径
	 * @param ruleNum
	 *            印章规则编号
	 * @param bean
	 *            关键字定位信息
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage pdfSignByParam(String filePath, String ruleNum, KeywordBean bean, AuthBean authBean)
			throws Exception {
		// Same flow as the rectangle overload: the file is read from disk, the name after the last
		// "/" goes in sealImg, and the bytes are size-limited.
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(filePath) || bean == null || authBean == null || ClientUtil.isBlank(ruleNum)) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
		byte[] pdfBty = ClientUtil.readFileToByteArray(new File(filePath));
		if (pdfBty == null || pdfBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		if (checkMaxFileSizeLimit(pdfBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setSignType("2");
		reqMessage.setSealImg(fileName);
		reqMessage.setRuleNum(ruleNum);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_CLIENTBYSEALRULE);
		// This keyword encoding has six fields,
		// keyword##keywordNum##searchOrder##moveType##moveSize##heightMoveSize, with moveSize
		// before heightMoveSize. That is the reverse of the five-field order used by
		// pdfSignByKeyword.
		reqMessage.setContents("" + bean.getKeyword() + "##" + bean.getKeywordNum() + "##" + bean.getSearchOrder()
				+ "##" + bean.getMoveType() + "##" + bean.getMoveSize() + "##" + bean.getHeightMoveSize());

		message = tcpTransport(reqMessage, pdfBty);
		return message;

	}

	/**
	 * select查询方法，根据参数选择list
	 * 
	 * @param messageBean
	 * @return
	 * @throws Exception
	 */
	public ChannelMessage selectListByParam(MessageBean messageBean) throws Exception {

		// An object type and at least one of the four Req_ fields are required. The bean is
		// serialised with JsonMapper.nonEmptyMapper, and the JSON, encoded with
		// ClientConstant.CODING, is the body. The ReqMessage carries only the type.
		ChannelMessage message = new ChannelMessage();
		if (messageBean == null) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		if (ClientUtil.isBlank(messageBean.getObjectType())) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		if (ClientUtil.isBlank(messageBean.getReq_Name()) && ClientUtil.isBlank(messageBean.getReq_Num()) && ClientUtil.isBlank(messageBean.getReq_OrgName()) && ClientUtil.isBlank(messageBean.getReq_OrgNum())) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		JsonMapper mapper = JsonMapper.nonEmptyMapper();
		String reqJson = mapper.toJson(messageBean);
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setType(ClientConstant.REQUEST_TYPE_CLIENT_SELECTLIST_PARAM);
		return tcpTransport(reqMessage, reqJson.getBytes(ClientConstant.CODING));
	}

	/**
	 * PDF签名服务，带延伸信息（如印章上显示的文字）
	 *
	 * @param ruleNum
	 *            印章规则编号
	 * @param pdfBty
	 *            需要签章的PDF字节流
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage pdfSign(String ruleNum, byte[] pdfBty, ExtentionBean extentionBean) throws Exception {

		ChannelMessage message = new ChannelMessage();
		ReqMessage reqMessage = new ReqMessage();

		if (ClientUtil.isBlank(ruleNum) || pdfBty == null || pdfBty.length == 0 || extentionBean == null) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		// With on-seal text, the rule number and PDF are limited, then the texts are joined and
		// their total length is compared with the "maxSealText" setting. ["AB", "CDE"] totals 5,
		// which a limit of 4 rejects with SEALTEXT_SIZE_MAX. The bean's type is then set on the
		// caller's object: 1 with text, 3 without. Without text, no length or size checks run at
		// all.
		List<String> onSealTextList = extentionBean.getOnSealTextList();// 获取印章盖章文字
		if (onSealTextList != null && onSealTextList.size() > 0) {
			if (checkCommonsNumSizeLimit(ruleNum) || checkMaxFileSizeLimit(pdfBty)) {
				message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
				return message;
			}
			String[] strs = onSealTextList.toArray(new String[onSealTextList.size()]);
			StringBuffer stringBuffer = new StringBuffer();
			for (String string : strs) {
				stringBuffer.append(string);
			}
			SysConfigSingle single = SysConfigSingle.getInstance();
			String maxSealText = single.getSysConfigInfo("maxSealText");
			int maxSealTextSize = Integer.parseInt(maxSealText);
			if (stringBuffer.length() > maxSealTextSize) {
				message.setStatusCode(ErrorCode.SEALTEXT_SIZE_MAX);
				return message;
			}
			extentionBean.setType(1);// 规范话类型，若还有其他延伸项需求，直接增加值
		} else {
			extentionBean.setType(3);
		}
		reqMessage.setType(ClientConstant.REQUEST_TYPE_PDFSIGN);
		reqMessage.setRuleNum(ruleNum);
		reqMessage.setExtentionBean(extentionBean);
		return tcpTransport(reqMessage, pdfBty);
	}

	/**
	 * 常规骑缝章服务 需要提供pdf字节流、骑缝章签章策略
	 *
	 * @param pdfBty
	 *            需要使用骑缝章的pdf字节流
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage pdfAcrossPageSignByParam(byte[] pdfBty, String serverSealNum, String certSN,
			AcrossPageBean bean) throws Exception {
		// certSN travels in signPolicyNum here rather than in ruleNum. A moveSize above 30 is
		// rejected, while 30 itself passes.
		ChannelMessage message = new ChannelMessage();
		if (pdfBty == null || pdfBty.length == 0 || ClientUtil.isBlank(certSN) || ClientUtil.isBlank(serverSealNum)
				|| bean == null) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		if (bean.getMoveSize() > 30) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		if (checkMaxFileSizeLimit(pdfBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setSignPolicyNum(certSN);
		reqMessage.setServerSealNum(serverSealNum);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_CLIENT_ACROSSPAGE_PARAM);
		// The bean is flattened into eight fields in this order: startWidth, eachPixel,
		// acrossPagePattern, signMode, isPrintSeal, posCoord, moveSize, ext1.
		reqMessage.setContents("" + bean.getStartWidth() + "##" + bean.getEachPixel() + "##"
				+ bean.getAcrossPagePattern() + "##" + bean.getSignMode() + "##" + bean.getIsPrintSeal() + "##"
				+ bean.getPosCoord() + "##" + bean.getMoveSize() + "##" + bean.getExt1());

		message = tcpTransport(reqMessage, pdfBty);

		return message;
	}

	/**
	 * 常规骑缝章服务，需要提供pdf字节流，骑缝章签章策略等
	 *
	 * @param sealImg
	 *            需要使用骑缝章的印模图片 格式base64
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage pdfAcrossPageSignByImgParam(byte[] pdfBty, String sealImg, float sealWidth, float sealHeight,
			String certSN, AcrossPageBean bean) throws Exception {
		// Takes the seal image as a ready string, sent as given and not encoded here, together
		// with its width and height, instead of a server seal number. The moveSize rule and the
		// eight-field contents match pdfAcrossPageSignByParam.
		ChannelMessage message = new ChannelMessage();
		if (pdfBty == null || pdfBty.length == 0 || ClientUtil.isBlank(certSN) || ClientUtil.isBlank(sealImg)
				|| bean == null) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		if (bean.getMoveSize() > 30) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		if (checkMaxFileSizeLimit(pdfBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setSignPolicyNum(certSN);
		reqMessage.setSealImg(sealImg);
		reqMessage.setSealWidth(sealWidth);
		reqMessage.setSealHeight(sealHeight);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_CLIENT_ACROSSPAGE_PARAM);
		reqMessage.setContents("" + bean.getStartWidth() + "##" + bean.getEachPixel() + "##"
				+ bean.getAcrossPagePattern() + "##" + bean.getSignMode() + "##" + bean.getIsPrintSeal() + "##"
				+ bean.getPosCoord() + "##" + bean.getMoveSize() + "##" + bean.getExt1());

		message = tcpTransport(reqMessage, pdfBty);

		return message;
	}

	/**
	 * 生成签名摘要
	 *
	 * @param clientSignMessages
	 *            需要签章的文件信息
	 * @param signCert
	 *            证书
	 * @param sealImg
	 *            印模图片
	 * @param sealWidth
	 *            印章需要的盖章长度
	 * @param sealHeight
	 *            印章需要的盖章宽度
	 * @param extentionBean
	 *            显示签章时间 格式 字号 格式化字段 水印
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage genClientSignDigest(List<ClientSignMessage> clientSignMessages, String signCert,
			String sealImg, float sealWidth, float sealHeight, ExtentionBean extentionBean) throws Exception {
		// Checks and file concatenation match the five-argument overload. The extension bean, when
		// given, is validated and rewritten before it is attached.
		ChannelMessage message = new ChannelMessage();
		if (clientSignMessages == null || clientSignMessages.size() == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		if (checkCommonsStringSizeLimit(signCert, sealImg)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}

		byte[] allPdfBty = new byte[] {};
		int i = 1;
		for (ClientSignMessage clientSignMessage : clientSignMessages) {
			clientSignMessage.setNum(i++);
			clientSignMessage.setFileSize(clientSignMessage.getPdfBty().length);
			allPdfBty = ArrayUtil.mergeArray(allPdfBty, clientSignMessage.getPdfBty());
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setSealImg(sealImg);
		reqMessage.setSignCert(signCert);
		reqMessage.setSealWidth(sealWidth);
		reqMessage.setSealHeight(sealHeight);
		reqMessage.setClientSignMessages(clientSignMessages);

		if (extentionBean != null) {
			String timeTagFormat = extentionBean.getTimeFromat();
			String fontFamily = extentionBean.getFontFamily();
			// A non-empty time format must be the exact, case-sensitive name of a TimeTagFromat
			// constant. An unknown name gives PARAMETER_ERROR; a known one is replaced on the
			// caller's bean by that constant's date format.
			if (null != timeTagFormat && !"".equals(timeTagFormat)) {
				try {
					TimeTagFromat.valueOf(timeTagFormat);
				} catch (IllegalArgumentException e) {
					message.setStatusCode(ErrorCode.PARAMETER_ERROR);
					return message;
				}
				extentionBean.setTimeFromat(TimeTagFromat.valueOf(timeTagFormat).getDateFormat());
			}

			// A font name of "1" passes through unchanged. Any other non-empty value must name an
			// EnumFontFamily constant and is replaced by that constant's font family.
			if (null != fontFamily && !"".equals(fontFamily) && !"1".equals(fontFamily)) {
				try {
					EnumFontFamily.valueOf(fontFamily);
				} catch (IllegalArgumentException e) {
					message.setStatusCode(ErrorCode.PARAMETER_ERROR);
					return message;
				}
				extentionBean.setFontFamily(EnumFontFamily.valueOf(fontFamily).getFontFamily());
			}
			reqMessage.setExtentionBean(extentionBean);
		}

		// With a null extension bean, the request goes out without one and otherwise matches the
		// five-argument overload.
		reqMessage.setType(ClientConstant.REQUEST_TYPE_CLIENT_DIGEST);

		message = tcpTransport(reqMessage, allPdfBty);
		return message;
	}

	/**
	 * 按关键字批量签名服务
	 *
	 * @param messages
	 *            需要签章的文件及关键字信息集合
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage pdfSignByParams(List<ClientSignMessage> messages) throws Exception {

		ChannelMessage message = new ChannelMessage();
		if (messages == null || messages.size() == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		// The count limit comes from "maxFileNum", and an over-long list gives
		// PARAMETER_LENGTH_ERROR.
		SysConfigSingle single = SysConfigSingle.getInstance();
		String maxFileNum = single.getSysConfigInfo("maxFileNum");
		int fileNum = Integer.parseInt(maxFileNum);
		if (messages.size() > fileNum) {
			message.setStatusCode(ErrorCode.PARAMETER_LENGTH_ERROR);
			return message;
		}
		byte[] allPdfBty = new byte[] {};
		int i = 1;
		List<ClientSignMessage> messagesReq = new ArrayList<ClientSignMessage>();
		for (ClientSignMessage clientSignMessage : messages) {
			// Each message needs a non-empty keyword list. Its pdfBty is moved into the joined
			// body and cleared on the caller's object, with no per-file size check; a missing
			// pdfBty throws NullPointerException.
			if (clientSignMessage.getKeywordBeanList() != null && clientSignMessage.getKeywordBeanList().size() > 0) {
				clientSignMessage.setNum(i++);
				byte[] fileBty = clientSignMessage.getPdfBty();
				clientSignMessage.setPdfBty(null);
				clientSignMessage.setFileSize(fileBty.length);
				allPdfBty = ArrayUtil.mergeArray(allPdfBty, fileBty);
				messagesReq.add(clientSignMessage);
			} else {
				message.setStatusCode(ErrorCode.PARAMETER_ERROR);
				return message;
			}
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setClientSignMessages(messagesReq);
		reqMessage.setType(ClientConstant.REQUEST_FORM_FIELDS_SIGN_SEAL);

		message = tcpTransport(reqMessage, allPdfBty);

		// Reply handling matches pdfSign(List<ClientSignMessage>), including the per-file status
		// codes.
		if (message.getHead().length > 10) {
			String signSealMessagesJson = new String(message.getHead(), ClientConstant.CODING);
			JsonMapper mapper = JsonMapper.nonDefaultMapper();
			ServerDigestMessages serverDigestMessages = mapper.fromJson(signSealMessagesJson, ServerDigestMessages.class);
			List<ServerDigestMessage> serverDigestMessageList = serverDigestMessages.getDigestMessages();
			Collections.sort(serverDigestMessageList, new ServerDigestMessageComparator());
			int n = 0;
			byte[] pdfBty = null;
			List<ClientSignBean> signList = new ArrayList<ClientSignBean>();
			ClientSignBean signObj = null;
			for (ServerDigestMessage messageObj : serverDigestMessageList) {
				signObj = new ClientSignBean();
				signObj.setSignUniqueId(messageObj.getFileUniqueId());
				pdfBty = ArrayUtil.subArray(message.getBody(), n, n + messageObj.getFileSize());
				signObj.setPdfBty(pdfBty);
				signObj.setStatusCode(messageObj.getStatusCode());
				signList.add(signObj);
				n = n + messageObj.getFileSize();
			}
			message.setClientSignList(signList);
			message.setHead(ErrorCode.SUCCESS.getBytes());
			message.setStatusCode(new String(message.getHead()).trim());
			message.setBody("".getBytes());
		}
		return message;

	}

	/**
	 * 多页加签
	 * 
	 * @return ChannelMessage 基类
	 */
	public ChannelMessage pdfMultiPageSign(RectangleBean rectangleBean, byte[] pdfBty) throws Exception {
		ChannelMessage message = new ChannelMessage();

		// Signs with a seal image and certificate taken from the rectangle instead of a rule
		// number, and no file size limit applies. The certificate number goes to signCert.
		if (rectangleBean == null || pdfBty == null || pdfBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		String certSN = rectangleBean.getCertSN();// 软证书编号
		String sealImg = rectangleBean.getSealImg();// 印章图片
		if (ClientUtil.isBlank(sealImg) || ClientUtil.isBlank(certSN) || "".equals(rectangleBean.getPageNo() + "")) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setSealImg(sealImg);
		reqMessage.setSealWidth(rectangleBean.getSealWidth());
		reqMessage.setSealHeight(rectangleBean.getSealHeight());
		reqMessage.setSignCert(certSN);
		// templateNum holds ten fields in this order: pageNo, left, top, right, bottom, moveType,
		// moveSize, heightMoveSize, isPrint, tssCertSN. The rule-number pdfMultiPageSign shares
		// this request type but sets ruleNum and contents instead.
		reqMessage.setTemplateNum("" + rectangleBean.getPageNo() + "##" + rectangleBean.getLeft() + "##"
				+ rectangleBean.getTop() + "##" + rectangleBean.getRight() + "##" + rectangleBean.getBottom() + "##"
				+ rectangleBean.getMoveType() + "##" + rectangleBean.getMoveSize() + "##"
				+ rectangleBean.getHeightMoveSize() + "##" + rectangleBean.getIsPrint() + "##"
				+ rectangleBean.getTssCertSN());
		reqMessage.setType(ClientConstant.REQUEST_TYPE_MULTIPAGE_PDFSIGN);

		message = tcpTransport(reqMessage, pdfBty);

		return message;
	}

	/**
	 * 对所有页加签
	 * 
	 * @return ChannelMessage 基类
	 */
	public ChannelMessage pdfMultiPageSignAll(RectangleBean rectangleBean, byte[] pdfBty) throws Exception {
		// Same as the rectangle pdfMultiPageSign plus signType "1", which is also how the
		// rule-number pdfMultiPageSignAll differs from its counterpart.
		ChannelMessage message = new ChannelMessage();

		if (rectangleBean == null || pdfBty == null || pdfBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		String certSN = rectangleBean.getCertSN();// 软证书编号
		String sealImg = rectangleBean.getSealImg();// 印章图片
		if (ClientUtil.isBlank(sealImg) || ClientUtil.isBlank(certSN) || "".equals(rectangleBean.getPageNo() + "")) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setSealImg(sealImg);
		reqMessage.setSealWidth(rectangleBean.getSealWidth());
		reqMessage.setSealHeight(rectangleBean.getSealHeight());
		reqMessage.setSignCert(certSN);
		reqMessage.setSignType("1");
		reqMessage.setTemplateNum("" + rectangleBean.getPageNo() + "##" + rectangleBean.getLeft() + "##"
				+ rectangleBean.getTop() + "##" + rectangleBean.getRight() + "##" + rectangleBean.getBottom() + "##"
				+ rectangleBean.getMoveType() + "##" + rectangleBean.getMoveSize() + "##"
				+ rectangleBean.getHeightMoveSize() + "##" + rectangleBean.getIsPrint() + "##"
				+ rectangleBean.getTssCertSN());
		reqMessage.setType(ClientConstant.REQUEST_TYPE_MULTIPAGE_PDFSIGN);

		message = tcpTransport(reqMessage, pdfBty);

		return message;
	}

	/**
	 * 获取印章规则 请求说明：通过印章规则编码获取印章规则
	 *
	 * @param ruleNum
	 *            印章规则编号
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage getSignSealRule(String ruleNum) throws Exception {
		// Only null is rejected, so an empty rule number is still sent; the body is empty.
		ChannelMessage message = new ChannelMessage();
		if (ruleNum == null) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(ruleNum);
		reqMessage.setType(ClientConstant.CLIENT_GET_SIGN_SEALRULE);

		message = tcpTransport(reqMessage, "".getBytes());
		return message;
	}

	/**
	 * 获取摘要签名服务 请求说明：对摘要进行印章签名
	 *
	 * @param ruleNum
	 *            印章规则编号
	 * @param hash
	 *            摘要
	 * @return ChannelMessage
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage getHashSign(String ruleNum, String hash) throws Exception {
		// Only the rule number is null-checked. The hash goes into dataHash as given, possibly
		// null, together with the hash-signature flag, and the body is empty.
		ChannelMessage message = new ChannelMessage();
		if (ruleNum == null) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(ruleNum);
		reqMessage.setPdfHashSignature(true);
		reqMessage.setDataHash(hash);
		reqMessage.setType(ClientConstant.PDF_HASH_SIGN);

		message = tcpTransport(reqMessage, "".getBytes());
		return message;
	}

	/**
	 * 签发TSS时间戳<br>
	 * 接口说明：签发TSS时间戳
	 *
	 * @param tssSignPolicyNum
	 *            规则编号
	 * @param reqBty
	 *            时间戳请求数据
	 * @return ChannelMessage 基类
	 */
	public ChannelMessage stf_CreateTSReponse(String tssSignPolicyNum, byte[] reqBty) throws Exception {
		// The policy number goes in ruleNum and the timestamp request is the body; no size limit
		// applies.
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(tssSignPolicyNum) || reqBty == null || reqBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(tssSignPolicyNum);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_TSS_SIGN);

		return tcpTransport(reqMessage, reqBty);
	}

	/**
	 * 验证TSS时间戳有效性<br>
	 * 接口说明：验证TSS时间戳有效性
	 *
	 * @param tssBase64
	 *            TSS时间戳Base64字符串(对原文的签名值)
	 * @param originalBty
	 *            TSS时间戳对应的原文，为空时以"info"代替
	 * @return ChannelMessage 基类
	 */
	public ChannelMessage stf_VerifyTSValidity(String tssBase64, byte[] originalBty) throws Exception {

		// No argument is validated. An empty or null original is replaced by the four bytes of
		// "info", the same body that the one-argument overload always sends.
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setContents(tssBase64);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_TSS_VERIFY);
		if (originalBty == null || originalBty.length == 0) {
			originalBty = "info".getBytes();
		}
		return tcpTransport(reqMessage, originalBty);
	}

	/**
	 * 验证TSS时间戳有效性<br>
	 * 接口说明：验证TSS时间戳有效性
	 *
	 * @param tssBase64
	 *            TSS时间戳Base64字符串(对原文的签名值)
	 * 
	 * @return ChannelMessage 基类
	 */
	public ChannelMessage stf_VerifyTSValidity(String tssBase64) throws Exception {

		// Always sends "info" as the original; the caller supplies only the timestamp text.
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setContents(tssBase64);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_TSS_VERIFY);
		return tcpTransport(reqMessage, "info".getBytes());
	}

	/**
	 * tif文件签名服务
	 *
	 * @param ruleNum
	 *            印章规则编号
	 * @param tifBty
	 *            tif字节流
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage pdfSignByTif(String ruleNum, byte[] tifBty) throws Exception {

		// TIFF counterpart of pdfSign(ruleNum, pdfBty), with the same blank, length and size
		// checks.
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(ruleNum) || tifBty == null || tifBty.length == 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		if (checkCommonsNumSizeLimit(ruleNum) || checkMaxFileSizeLimit(tifBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setRuleNum(ruleNum);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_TIFSIGN);

		message = tcpTransport(reqMessage, tifBty);
		return message;
	}

	/**
	 * 规则编码下载图片
	 *
	 * @param serverSealNum
	 *            编号
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage downloadImageByImageNum(String serverSealNum, ExtentionBean extentionBean) throws Exception {
		// The seal number is the body and is length-checked with the barcode limit, not the
		// rule-number limit. The extension bean is attached only when non-null.
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(serverSealNum)) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		if (checkBarcodeSizeLimit(serverSealNum)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		if (extentionBean != null) {
			reqMessage.setExtentionBean(extentionBean);
		}
		reqMessage.setType(ClientConstant.REQUEST_TYPE_CLIENT_DOWNLOAD_IMAGENO);

		return tcpTransport(reqMessage, serverSealNum.getBytes());
	}

	/**
	 * 获取服务端证书
	 *
	 * @param policyNum
	 *            策略编号
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage getServerCertificate(String policyNum) throws Exception {

		// The policy number is sent as body bytes in the platform charset, not in a ReqMessage
		// field.
		ChannelMessage message = new ChannelMessage();
		if (ClientUtil.isBlank(policyNum)) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setType(ClientConstant.REQUEST_TYPE_GETCERT);
		return tcpTransport(reqMessage, policyNum.getBytes());
	}

	/**
	 * 获取服务商随机数<br>
	 * 接口说明：从服务端获取len个字节的随机数
	 *
	 * @param len
	 *            随机数长度
	 * @return ChannelMessage 消息bean，其中body为随机数字节数组
	 */
	public ChannelMessage genRandom(int len) throws Exception {
		// The requested length is sent as decimal text, so 16 becomes the two bytes "16". Zero or
		// negative lengths are rejected.
		ChannelMessage message = new ChannelMessage();
		if (len <= 0) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setType(ClientConstant.REQUEST_TYPE_RANDOM);
		return tcpTransport(reqMessage, (len + "").getBytes());
	}

	/**
	 * 签发电子凭证<br>
	 * 根据传的原文，进行签名
	 * 
	 * @param policyNum
	 *            规则编号
	 * @param dataBty
	 *            原文
	 * 
	 * @return ChannelMessage body为签名数据
	 */
	public ChannelMessage signData(String policyNum, byte[] dataBty) throws Exception {
		// Same request type as dataP1Sign plus signType "64". policyNum is only null-checked, and
		// the data has no size limit.
		if (policyNum == null || dataBty == null || dataBty.length == 0) {
			ChannelMessage message = new ChannelMessage();
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setSignPolicyNum(policyNum);
		reqMessage.setSignType("64");
		reqMessage.setType(ClientConstant.REQUEST_P1_DATA_SIGN);
		return tcpTransport(reqMessage, dataBty);
	}

	/**
	 * 验证对原文的签名是否有效 验证电子凭证有效性<br>
	 * 接口说明：验证对原文的签名是否有效。其中检查了原文签名，证书链，证书有效性。
	 *
	 * @param base64EncodeCert
	 *            签名证书(Base64编码)
	 * @param inData
	 *            原文
	 * @param signValue
	 *            签名
	 * @return ChannelMessage ChannelMessage 0 成功，其他失败
	 */
	public ChannelMessage verifySignedData(String base64EncodeCert, String inData, String signValue) throws Exception {
		// Reuses the P1 verify type with signType "64". The base64 certificate goes in
		// signPolicyNum, the signature in contents, and the original text as body bytes in the
		// platform charset. Empty strings pass the null checks.
		if (base64EncodeCert == null || inData == null || signValue == null) {
			ChannelMessage message = new ChannelMessage();
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setSignPolicyNum(base64EncodeCert);
		reqMessage.setSignType("64");
		reqMessage.setContents(signValue);
		reqMessage.setType(ClientConstant.REQUEST_P1_DATA_VERIFY);
		return tcpTransport(reqMessage, inData.getBytes());
	}

	/**
	 * 证书校验 传入证书验证，返回0成功，返回其他为失败
	 *
	 * @param base64EncodeCert
	 *            Base64编码的证书字符串
	 *
	 * @return ChannelMessage 0 成功，其他失败
	 *
	 */
	public ChannelMessage validateCert(String base64EncodeCert) throws Exception {
		// The base64 certificate text is the body, in the platform charset; only null is rejected.
		if (base64EncodeCert == null) {
			ChannelMessage message = new ChannelMessage();
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setType(ClientConstant.REQUEST_VALIDATECERT);
		return tcpTransport(reqMessage, base64EncodeCert.getBytes());
	}

	/**
	 * 从证书获取证书扩展项参数
	 *
	 * @param base64EncodeCert
	 *            Base64编码的证书字符串
	 *
	 * @param oid
	 *            证书扩展项OID参数
	 * @return ChannelMessage 0 成功，其他失败
	 *
	 */
	public ChannelMessage getCertInfoByOid(String base64EncodeCert, String oid) throws Exception {
		// Same request type and body as validateCert, with the OID added in signPolicyNum; the OID
		// itself is not checked.
		if (base64EncodeCert == null) {
			ChannelMessage message = new ChannelMessage();
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		reqMessage.setSignPolicyNum(oid);
		reqMessage.setType(ClientConstant.REQUEST_VALIDATECERT);
		return tcpTransport(reqMessage, base64EncodeCert.getBytes());
	}

	/**
	 * PDF签名服务
	 *
	 * @param pdfBty
	 *            需要签章的PDF流字节
	 * @param ruleNum
	 *            印章规则编号,印章规则编号前两位是印章内容规则位置，后面6位是印章内容规则编码
	 * @param extentionBean
	 *            延伸信息，例如盖章上面显示的文字
	 * @param bean
	 *            "pageNum##left##top##right##botto
	 * @return ChannelMessage 基类
	 * @throws Exception
	 *             异常信息
	 */
	public ChannelMessage pdfSignByParam(byte[] pdfBty, String ruleNum, ExtentionBean extentionBean,
			RectangleBean bean) throws Exception {
		// The rule number, PDF and rectangle are required. The extension bean is optional; when
		// present, it goes through the same on-seal text rules as pdfSign(ruleNum, pdfBty,
		// extentionBean), including setting its type to 1 or 3 on the caller's object.
		ChannelMessage message = new ChannelMessage();
		if (pdfBty == null || pdfBty.length == 0 || ClientUtil.isBlank(ruleNum) || bean == null) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}

		if (checkMaxFileSizeLimit(pdfBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}

		ReqMessage reqMessage = new ReqMessage();
		// 设置盖章信息
		if (extentionBean != null) {
			List<String> onSealTextList = extentionBean.getOnSealTextList();// 获取印章盖章文字
			if (onSealTextList != null && onSealTextList.size() > 0) {
				if (checkCommonsNumSizeLimit(ruleNum) || checkMaxFileSizeLimit(pdfBty)) {
					message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
					return message;
				}
				String[] strs = onSealTextList.toArray(new String[onSealTextList.size()]);
				StringBuffer stringBuffer = new StringBuffer();
				for (String string : strs) {
					stringBuffer.append(string);
				}
				SysConfigSingle single = SysConfigSingle.getInstance();
				String maxSealText = single.getSysConfigInfo("maxSealText");
				int maxSealTextSize = Integer.parseInt(maxSealText);
				if (stringBuffer.length() > maxSealTextSize) {
					message.setStatusCode(ErrorCode.SEALTEXT_SIZE_MAX);
					return message;
				}
				extentionBean.setType(1);// 规范话类型，若还有其他延伸项需求，直接增加值
			} else {
				extentionBean.setType(3);
			}
			reqMessage.setExtentionBean(extentionBean);
		}

		// The rectangle goes into contents as in the other rule-number rectangle overloads, with
		// the same request type.
		reqMessage.setRuleNum(ruleNum);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_CLIENTPARAMBYSEALRULE);
		reqMessage.setContents("" + bean.getPageNo() + "##" + bean.getLeft() + "##"
				+ bean.getTop() + "##" + bean.getRight() + "##" + bean.getBottom());
		message = tcpTransport(reqMessage, pdfBty);
		return message;
	}

	/**
	 * pdf关键字盖普通签名
	 *
	 * @param pdfBty
	 *            需要加签的原文
	 * @param serverSealNum
	 *            签章模板
	 * @param certSN
	 *            证书编号
	 * @param isPrintSeal
	 * @param bean
	 *            关键字定位信息，发送格式为“keyword##searchOrder##moveType##heightMoveSize##moveSize”
	 * @return
	 * @throws Exception
	 */
	public ChannelMessage pdfSignByParam(byte[] pdfBty, String serverSealNum, String certSN, boolean isPrintSeal,
			KeywordBean bean) throws Exception {

		// Keyword counterpart of the serverSealNum rectangle overload, using the same request
		// type. The five-field keyword order matches pdfSignByKeyword.
		ChannelMessage message = new ChannelMessage();
		if (pdfBty == null || pdfBty.length == 0 || ClientUtil.isBlank(certSN) || ClientUtil.isBlank(serverSealNum)
				|| bean == null) {
			message.setStatusCode(ErrorCode.PARAMETER_ERROR);
			return message;
		}
		if (checkMaxFileSizeLimit(pdfBty)) {
			message.setStatusCode(ErrorCode.FILE_SIZE_EXCEED_LIMIT);
			return message;
		}
		ReqMessage reqMessage = new ReqMessage();
		// The certificate number is upper-cased with the default locale, so "ab12cd" is sent as
		// "AB12CD". sealImg carries the text "0", as in pdfSignCreateImage.
		reqMessage.setRuleNum(certSN.toUpperCase());
		reqMessage.setServerSealNum(serverSealNum);
		reqMessage.setType(ClientConstant.REQUEST_TYPE_CLIENTPARAMSIGN);
		reqMessage.setTemplateNum("" + isPrintSeal);
		reqMessage.setSealImg("0");
		reqMessage.setContents("" + bean.getKeyword() + "##" + bean.getSearchOrder() + "##" + bean.getMoveType() + "##"
				+ bean.getHeightMoveSize() + "##" + bean.getMoveSize());

		message = tcpTransport(reqMessage, pdfBty);
		return message;
	}
}
