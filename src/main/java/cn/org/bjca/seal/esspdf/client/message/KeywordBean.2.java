package cn.org.bjca.seal.esspdf.client.message;

import java.io.Serializable;

/**
 * Describes one keyword-based seal placement: the search settings, the seal itself, and a position
 * and page number.
 */
public class KeywordBean implements Serializable {

	/**
	 * Shared with FieldBean and MessageBean. It is checked per class, so the shared value does not
	 * link them.
	 */
	private static final long serialVersionUID = -7778783392598595449L;

	private String keyword;
	/**
	 * Uses the same 1 to 4 codes as searchOrder in ClientSignMessage.
	 */
	private String searchOrder = "1";
	private String moveType = "3";//1 关键字左下  2 关键字右下 3 关键字左上 4 关键字右上
	private Integer heightMoveSize = 0;//关键字纵向偏移量
	private Integer moveSize = 0;//关键字横向偏移量
	/**
	 * A String here, whereas ClientSignMessage holds its occurrence count in an int field named
	 * num.
	 */
	private String keywordNum = "1";
	private String tssCertSN;
	/**
	 * This Base64 text and imageBty are independent. Setting one does not update the other.
	 */
	private String sealImg;//byte数组转换的base64String
	private String serverSealNum;
	private String isPrint;
	private String ruleNum;
	private String certSN;
	private byte[] imageBty;
	private float sealWidth;
	private float sealHeight;
	/**
	 * left, top, right and bottom are floats defaulting to 0, and pageNo defaults to 0. An
	 * unfilled bean cannot be told apart from one explicitly set to zero.
	 */
	private float left;
	private float top;
	private float right;
	private float bottom;
	private int pageNo;

	public byte[] getImageBty() {
		return imageBty;
	}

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
	 * Static, so Jackson and bean introspection ignore it. It never appears as a property.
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
