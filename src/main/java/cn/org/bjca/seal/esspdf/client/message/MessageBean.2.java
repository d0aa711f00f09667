package cn.org.bjca.seal.esspdf.client.message;

import java.io.Serializable;

/**
 * Request for lists from the server, plus the requester's name, number and organisation details.
 */
public class MessageBean implements Serializable {

	/**
	 * Shared with FieldBean and KeywordBean. Serialization checks it per class, so the repeat is
	 * harmless.
	 */
	private static final long serialVersionUID = -7778783392598595449L;

	/**
	 * 获取证书列表
	 */
	public static final String CERTLIST = "1";

	/**
	 * 获取服务器签章列表
	 */
	public static final String SERVERSEALLIST = "2";

	/**
	 * 获取印章与规则列表
	 */
	public static final String SIGNSEALRULELIST = "3";

	/**
	 * 获取条形码设置详情
	 */
	public static final String BARCODERULELIST = "4";

	/**
	 * A plain String. No setter checks it against the codes "1" to "4" defined above.
	 */
	private String objectType;
	/**
	 * Getters keep the underscore, so JSON keys come out as req_Name, req_Num and so on. Renaming
	 * a getter changes its key.
	 */
	private String req_Name;// 用户名称
	private String req_Num;// 用户证件编号
	private String req_OrgName;// 组织名称
	private String req_OrgNum;// 组织机构编码

	/**
	 * These four boxed values start null, which is none of the documented 0, 1 or 2. Readers must
	 * handle null before unboxing.
	 */
	private Integer return_Name;// 姓名 0 不需要 1 需要人工实名 2需要取最新证书
	private Integer return_Code;// 证件号 0 不需要 1 需要人工实名 2需要取最新证书
	private Integer return_OrgName;// 单位名称 0 不需要 1 需要人工实名 2需要取最新证书
	private Integer return_OrgCode;// 统一社会信用代码 0 不需要 1 需要人工实名 2需要取最新证书

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public String getReq_Name() {
		return req_Name;
	}

	public void setReq_Name(String req_Name) {
		this.req_Name = req_Name;
	}

	public String getReq_OrgName() {
		return req_OrgName;
	}

	public void setReq_OrgName(String req_OrgName) {
		this.req_OrgName = req_OrgName;
	}

	public Integer getReturn_Name() {
		return return_Name;
	}

	public void setReturn_Name(Integer return_Name) {
		this.return_Name = return_Name;
	}

	public Integer getReturn_Code() {
		return return_Code;
	}

	public void setReturn_Code(Integer return_Code) {
		this.return_Code = return_Code;
	}

	public Integer getReturn_OrgName() {
		return return_OrgName;
	}

	public void setReturn_OrgName(Integer return_OrgName) {
		this.return_OrgName = return_OrgName;
	}

	public Integer getReturn_OrgCode() {
		return return_OrgCode;
	}

	public void setReturn_OrgCode(Integer return_OrgCode) {
		this.return_OrgCode = return_OrgCode;
	}

	public String getReq_Num() {
		return req_Num;
	}

	public void setReq_Num(String req_Num) {
		this.req_Num = req_Num;
	}

	public String getReq_OrgNum() {
		return req_OrgNum;
	}

	public void setReq_OrgNum(String req_OrgNum) {
		this.req_OrgNum = req_OrgNum;
	}

}
