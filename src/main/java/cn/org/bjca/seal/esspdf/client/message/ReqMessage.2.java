package cn.org.bjca.seal.esspdf.client.message;

import cn.org.bjca.anysign.components.bean.message.AnyWriteChallengeCodeReqMessage;
import cn.org.bjca.anysign.components.bean.message.AnyWriteDataReqMessage;
import cn.org.bjca.anysign.components.bean.message.EhcacheConfigBean;
import cn.org.bjca.anysign.components.bean.message.ExternalAnyWriteInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 请求消息体，页面拖动签章信息、指定拖动签章相对页面签名信息、和文档相关的业务逻辑
 */
public class ReqMessage extends AnySignReqMessage  implements Serializable {

	/**
	 * Keep this value fixed. A changed value rejects streams written with the old one. Java
	 * serialization also needs every non-null field's class, including BusinessInfo and the
	 * AnyWrite and Ehcache beans, to be Serializable, or writing this object fails.
	 */
	private static final long serialVersionUID = -5384854908550856921L;
	
	/**
	 * 机构代码，签名客户端绑定id
	 */
	private String orgCode;
	/**
	 * type, ruleNum and ruleNumList are set on their own. Nothing here keeps ruleNum and
	 * ruleNumList consistent with each other.
	 */
	private String type;
	private String ruleNum;
	private List<String> ruleNumList;
	/**
	 * 签章模板编号
	 */
	private String templateNum;
	/**
	 * 页面渲染信息
	 */
	private String contents;

	/**
	 * 待签章文件列表
	 */
	private List<ClientSignMessage> clientSignMessages;
	
	/**
	 * 简单印章宽度
	 */
	private float sealWidth;

	/**
	 * 简单印章高度
	 */
	private float sealHeight;
	/**
	 * 印章图片
	 */
	private String sealImg;
	
	/**
	 *  客户签名证书本地印章信息
	 */
	private String signCert;

	/**
	 * 服务端印章编号
	 */
	private String serverSealNum;

	/**
	 * 签名策略
	 */
	private String signPolicyNum;
	/**
	 * 业务信息
	 */
	private BusinessInfo businessInfo;

	/**
	 * 外部AnyWrite信息列表
	 */
	private List<ExternalAnyWriteInfo> externalAnyWriteInfoList;

	/**
	 * 指定AnyWrite的文档序列化信息
	 */
	private AnyWriteChallengeCodeReqMessage anyWriteChallengeCodeReqMessage;
	
	/**
	 * 经过AnyWrite校验过的文档对象
	 */
	private AnyWriteDataReqMessage anyWriteDataReqMessage;
	/**
	 * 签章印章方式
	 */
	private SignSealImageBean signSealImageBean;
	/**
	 * 签名类型
	 */
	private String signType;
	/**
	 * 使用水印签名
	 * 水印签名模板json字符串
	 */
	private String waterMarkTemplate;

	/**
	 * 缓存AnyWrite图片的配置
	 */
	private EhcacheConfigBean ehcacheConfigBean;
	
	/**
	 * 已签名文件消息列表
	 */
	private List<byte[]> messageList;
	
	/**
	 * Like every list and bean field here except pdfHashSignature, this starts null. Readers must
	 * handle an unset value.
	 */
	private ExtentionBean extentionBean;

	/**
	 * 计算摘要 true 不计算摘要
	 */
	private Boolean pdfHashSignature = false;
	
	/**
	 * 外部计算摘要后，传入摘要值到该字段
	 */
	private String dataHash;
	
	/**
	 * 当前任务ID
	 */
	private String taskID;
	
	
	public String getTaskID() {
		return taskID;
	}

	public void setTaskID(String taskID) {
		this.taskID = taskID;
	}
	
	/**
	 * Boxed Boolean that starts false. setPdfHashSignature(null) stores null, so unboxing the
	 * result can throw NullPointerException.
	 */
	public Boolean getPdfHashSignature() {
		return pdfHashSignature;
	}

	public void setPdfHashSignature(Boolean pdfHashSignature) {
		this.pdfHashSignature = pdfHashSignature;
	}
	
	public String getDataHash() {
		return dataHash;
	}

	/**
	 * The parameter is named hash but sets dataHash. Nothing here checks its format or pairs it
	 * with pdfHashSignature.
	 */
	public void setDataHash(String hash) {
		this.dataHash = hash;
	}
	
	public ExtentionBean getExtentionBean() {
		return extentionBean;
	}

	public void setExtentionBean(ExtentionBean extentionBean) {
		this.extentionBean = extentionBean;
	}
	
	public List<byte[]> getMessageList() {
		return messageList;
	}

	/**
	 * The list and its byte arrays are kept by reference, not copied.
	 */
	public void setMessageList(List<byte[]> messageList) {
		this.messageList = messageList;
	}

	public String getSignType() {
		return signType;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRuleNum() {
		return ruleNum;
	}

	public void setRuleNum(String ruleNum) {
		this.ruleNum = ruleNum;
	}

	public String getTemplateNum() {
		return templateNum;
	}

	public void setTemplateNum(String templateNum) {
		this.templateNum = templateNum;
	}

	public List<String> getRuleNumList() {
		return ruleNumList;
	}

	public void setRuleNumList(List<String> ruleNumList) {
		this.ruleNumList = ruleNumList;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public List<ClientSignMessage> getClientSignMessages() {
		return clientSignMessages;
	}

	public void setClientSignMessages(List<ClientSignMessage> clientSignMessages) {
		this.clientSignMessages = clientSignMessages;
	}

	/**
	 * sealWidth and sealHeight read as 0 until set, since they are primitive floats.
	 */
	public float getSealWidth() {
		return sealWidth;
	}

	public void setSealWidth(float sealWidth) {
		this.sealWidth = sealWidth;
	}

	public float getSealHeight() {
		return sealHeight;
	}

	public void setSealHeight(float sealHeight) {
		this.sealHeight = sealHeight;
	}

	public String getSealImg() {
		return sealImg;
	}

	public void setSealImg(String sealImg) {
		this.sealImg = sealImg;
	}

	public String getSignCert() {
		return signCert;
	}

	public void setSignCert(String signCert) {
		this.signCert = signCert;
	}

	public String getServerSealNum() {
		return serverSealNum;
	}

	public void setServerSealNum(String serverSealNum) {
		this.serverSealNum = serverSealNum;
	}

	public String getSignPolicyNum() {
		return signPolicyNum;
	}

	public void setSignPolicyNum(String signPolicyNum) {
		this.signPolicyNum = signPolicyNum;
	}


	public BusinessInfo getBusinessInfo() {
		return businessInfo;
	}

	public void setBusinessInfo(BusinessInfo businessInfo) {
		this.businessInfo = businessInfo;
	}

	public List<ExternalAnyWriteInfo> getExternalAnyWriteInfoList() {
		return externalAnyWriteInfoList;
	}

	public void setExternalAnyWriteInfoList(List<ExternalAnyWriteInfo> externalAnyWriteInfoList) {
		this.externalAnyWriteInfoList = externalAnyWriteInfoList;
	}

	public AnyWriteChallengeCodeReqMessage getAnyWriteChallengeCodeReqMessage() {
		return anyWriteChallengeCodeReqMessage;
	}

	public void setAnyWriteChallengeCodeReqMessage(
			AnyWriteChallengeCodeReqMessage anyWriteChallengeCodeReqMessage) {
		this.anyWriteChallengeCodeReqMessage = anyWriteChallengeCodeReqMessage;
	}

	public SignSealImageBean getSignSealImageBean() {
		return signSealImageBean;
	}

	public void setSignSealImageBean(SignSealImageBean signSealImageBean) {
		this.signSealImageBean = signSealImageBean;
	}

	public String getWaterMarkTemplate() {
		return waterMarkTemplate;
	}

	public void setWaterMarkTemplate(String waterMarkTemplate) {
		this.waterMarkTemplate = waterMarkTemplate;
	}

	public AnyWriteDataReqMessage getAnyWriteDataReqMessage() {
		return anyWriteDataReqMessage;
	}

	public void setAnyWriteDataReqMessage(AnyWriteDataReqMessage anyWriteDataReqMessage) {
		this.anyWriteDataReqMessage = anyWriteDataReqMessage;
	}

	public EhcacheConfigBean getEhcacheConfigBean() {
		return ehcacheConfigBean;
	}

	public void setEhcacheConfigBean(EhcacheConfigBean ehcacheConfigBean) {
		this.ehcacheConfigBean = ehcacheConfigBean;
	}
	
}
