/*
 * Gathers the inputs of one signing request into a serializable bean that extends
 * AnySignReqMessage. It holds identifiers such as organisation, rule and template numbers, seal
 * size and image, certificate and policy values, nested beans, and lists of further messages. Each
 * field is reached only through a getter and setter that store and return it unchanged, with no
 * validation or cross-field rule. The class itself therefore never decides which fields must be
 * filled together; that is left to the code that reads the request.
 */
package cn.org.bjca.seal.esspdf.client.message;

import cn.org.bjca.anysign.components.bean.message.AnyWriteChallengeCodeReqMessage;
import cn.org.bjca.anysign.components.bean.message.AnyWriteDataReqMessage;
import cn.org.bjca.anysign.components.bean.message.EhcacheConfigBean;
import cn.org.bjca.anysign.components.bean.message.ExternalAnyWriteInfo;

import java.io.Serializable;
import java.util.List;

public class ReqMessage  extends AnySignReqMessage  implements Serializable
{

    public String getTaskID() {
        return taskID;
    }
    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }
    private String taskID; //任务编号
    /**
     * Boxed flag that starts as false; setPdfHashSignature(null) replaces it with null, and a
     * caller that unboxes getPdfHashSignature then gets a NullPointerException.
     */
    private Boolean pdfHashSignature = false;

    public Boolean getPdfHashSignature() {
        return pdfHashSignature;
    }

    public void setPdfHashSignature(Boolean pdfHashSignature) {
        this.pdfHashSignature = pdfHashSignature;
    }

    /**
     * Stored as text exactly as given; this class neither computes it nor checks it against any
     * document.
     */
    private String dataHash;

    public String getDataHash() {
        return dataHash;
    }

    public void setDataHash(String dataHash) {
        this.dataHash = dataHash;
    }

    /**
     * As with the other nested beans and list elements in this class, a non-null value must itself
     * be serializable, or writing the request with ObjectOutputStream throws
     * NotSerializableException.
     */
    private ExtentionBean extentionBean;
    /**
     * Fixed stream version for Java serialization; changing it makes previously serialized
     * requests fail to deserialize.
     */
    private static final long serialVersionUID = -5384854908550856921L;
	private String orgCode;
	private String type;
	private String ruleNum;
	/**
	 * Kept alongside the single ruleNum; the bean holds both independently and never copies one
	 * into the other.
	 */
	private  List<String> ruleNumList;
	private String templateNum;
	private String contents;
	private float sealWidth;
	private float sealHeight;
	private String sealImg;
	private String signCert;
	private String serverSealNum;
	private String signPolicyNum;
	private List<ClientSignMessage> clientSignMessages;
	private BusinessInfo businessInfo; // 业务信息相关参数
	private  List<ExternalAnyWriteInfo>  externalAnyWriteInfoList;
	private AnyWriteChallengeCodeReqMessage anyWriteChallengeCodeReqMessage;
	private SignSealImageBean  signSealImageBean;
	private String signType;

	public String getWaterMarkTemplate() {
		return waterMarkTemplate;
	}

	public void setWaterMarkTemplate(String waterMarkTemplate) {
		this.waterMarkTemplate = waterMarkTemplate;
	}

	private String waterMarkTemplate;
	/**
	 * Each element is a raw byte array; the getter returns the list and its arrays by reference,
	 * so changes made through it alter this request.
	 */
	private List<byte[]> messageList;

	public ExtentionBean getExtentionBean() {
		return extentionBean;
	}

	public void setExtentionBean(ExtentionBean extentionBean) {
		this.extentionBean = extentionBean;
	}

	public List<byte[]> getMessageList() {
		return messageList;
	}

	public void setMessageList(List<byte[]> messageList) {
		this.messageList = messageList;
	}
	private AnyWriteDataReqMessage anyWriteDataReqMessage;
	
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
	/**
	 * Stores the caller's list itself, not a copy, and accepts null or empty lists unchanged;
	 * every list setter in this class behaves the same way.
	 */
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
	public void setClientSignMessages(
			List<ClientSignMessage> clientSignMessages) {
		this.clientSignMessages = clientSignMessages;
	}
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

	public void setAnyWriteChallengeCodeReqMessage(AnyWriteChallengeCodeReqMessage anyWriteChallengeCodeReqMessage) {
		this.anyWriteChallengeCodeReqMessage = anyWriteChallengeCodeReqMessage;
	}

	public SignSealImageBean getSignSealImageBean() {
		return signSealImageBean;
	}

	public void setSignSealImageBean(SignSealImageBean signSealImageBean) {
		this.signSealImageBean = signSealImageBean;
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

	private EhcacheConfigBean ehcacheConfigBean;
}
