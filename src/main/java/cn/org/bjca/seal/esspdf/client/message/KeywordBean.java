/*
 * Holds the settings for placing a seal by searching a PDF for a keyword: which match to use,
 * which direction to search, and how far to shift from it. It also carries the certificate, rule
 * and seal image to use, plus an explicit rectangle and page. It is a plain serializable bean with
 * no logic: each accessor reads or writes one field directly, and nothing checks values or how the
 * fields relate.
 */
package cn.org.bjca.seal.esspdf.client.message;

import java.io.Serializable;

public class KeywordBean implements Serializable{
	private static final long serialVersionUID = -7778783392598595449L;
	/**
	 * Unless set, keywordNum is "1", searchOrder is "1" and moveType is "3". These codes are
	 * strings, and the setters accept any string without checking it against the listed codes.
	 */
	private String keywordNum = "1";//附加信息标识编号
	private String keyword;//关键字
	private String searchOrder = "1";//查找关键字顺序 1-正序 2-倒序
	private String moveType = "3";//移动类型 1-左移 2-右移 3-上移 4-下移
	/**
	 * Integer rather than int, so the setters can store null, and a caller that unboxes a null
	 * value gets a NullPointerException. Both start at 0.
	 */
	private Integer heightMoveSize = 0;//上/下移矫正距离
	private Integer moveSize = 0;//左/右移矫正距离
	private String certSN;//签名证书SN
	private String isPrint; //是否透明 0-否  1-是
	
	private String ruleNum;// 签名规则编号
	private String tssCertSN;// 公章证书
	private String sealImg;// 公章数据
	private String serverSealNum;//服务器印章标识编号
	private byte[] imageBty;//印章图片数据流
	private float sealWidth;//印章图片宽
	private float sealHeight;//印章图片高
	
	/**
	 * The floats and pageNo start at 0 until set, so an untouched bean reads as an all-zero
	 * rectangle on page 0.
	 */
	private float left;//左下横坐标
	private float top;//左下纵坐标
	private float right;//右上横坐标
	private float bottom;//右上纵坐标
	private int pageNo;//页数
	

	public byte[] getImageBty() {
		return imageBty;
	}

	/**
	 * Keeps the caller's array itself, not a copy, so later writes to that array show through this
	 * bean.
	 */
	public void setImageBty(byte[] imageBty) {
		this.imageBty = imageBty;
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

	public float getLeft() {
		return left;
	}

	public void setLeft(float left) {
		this.left = left;
	}

	public float getTop() {
		return top;
	}

	public void setTop(float top) {
		this.top = top;
	}

	public float getRight() {
		return right;
	}

	public void setRight(float right) {
		this.right = right;
	}

	public float getBottom() {
		return bottom;
	}

	public void setBottom(float bottom) {
		this.bottom = bottom;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	

	public String getCertSN() {
		return certSN;
	}

	public void setCertSN(String certSN) {
		this.certSN = certSN;
	}

	public String getIsPrint() {
		return isPrint;
	}

	public void setIsPrint(String isPrint) {
		this.isPrint = isPrint;
	}

	public String getRuleNum() {
		return ruleNum;
	}

	public void setRuleNum(String ruleNum) {
		this.ruleNum = ruleNum;
	}

	public String getTssCertSN() {
		return tssCertSN;
	}

	public void setTssCertSN(String tssCertSN) {
		this.tssCertSN = tssCertSN;
	}

	public String getSealImg() {
		return sealImg;
	}

	public void setSealImg(String sealImg) {
		this.sealImg = sealImg;
	}

	public String getServerSealNum() {
		return serverSealNum;
	}

	public void setServerSealNum(String serverSealNum) {
		this.serverSealNum = serverSealNum;
	}

	/**
	 * Static, so it returns the class-wide serialization constant rather than anything held by an
	 * instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getKeywordNum() {
		return keywordNum;
	}

	public void setKeywordNum(String keywordNum) {
		this.keywordNum = keywordNum;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getSearchOrder() {
		return searchOrder;
	}

	public void setSearchOrder(String searchOrder) {
		this.searchOrder = searchOrder;
	}

	public String getMoveType() {
		return moveType;
	}

	public void setMoveType(String moveType) {
		this.moveType = moveType;
	}

	public Integer getHeightMoveSize() {
		return heightMoveSize;
	}

	public void setHeightMoveSize(Integer heightMoveSize) {
		this.heightMoveSize = heightMoveSize;
	}

	public Integer getMoveSize() {
		return moveSize;
	}

	public void setMoveSize(Integer moveSize) {
		this.moveSize = moveSize;
	}

	

}
