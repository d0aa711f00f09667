/*
 * Carries a request to list one kind of object, chosen by objectType, together with the requesting
 * user or organization and slots for result codes. It has no logic: each accessor reads or writes
 * one field, and all fields start null.
 */
package cn.org.bjca.seal.esspdf.client.message;

import java.io.Serializable;

public class MessageBean implements Serializable{
	private static final long serialVersionUID = -7778783392598595449L;
	/**
	 * These constants are the values meant for objectType. setObjectType does not check against
	 * them, so any string is stored.
	 */
	public static final String CERTLIST="1";//证书类型列表查询
	public static final String SERVERSEALLIST="2";//服务器印章查询
	public static final String SIGNSEALRULELIST="3";//签章规则列表查询
	public static final String BARCODERULELIST="4";//二维码规则查询
	private String objectType;//需要查询的列表类型 1-证书 2-服务器印章 3-签章规则 4-二维码规则
	/**
	 * The request fields are plain strings with no length or format check.
	 */
	private String req_Name;//用户名或机构名
	private String req_Num;//订单编号
	private String req_OrgName;//机构名
	private String req_OrgNum;//机构标识
	/**
	 * The four result fields are Integer, so they stay null until set, and a caller unboxing one
	 * before then gets a NullPointerException.
	 */
	private Integer return_Name;//操作用户返回结果码
	private Integer return_Code;//操作用户返回结果码
	private Integer return_OrgName;//操作机构返回结果码
	private Integer return_OrgCode;//操作机构返回结果码
	
	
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
