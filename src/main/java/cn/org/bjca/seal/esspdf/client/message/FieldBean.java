/*
 * Serializable description of one seal. It says where the seal goes (keyword plus move type and
 * offsets), which image to stamp (raw bytes or base64 text), its size, the rule and certificate
 * serials and a server seal number. Only the placement fields have defaults; the rest start as
 * null or 0.
 */
package cn.org.bjca.seal.esspdf.client.message;

import java.io.Serializable;

public class FieldBean implements Serializable {

	private static final long serialVersionUID = -7778783392598595449L;

	private String keyword;
	/**
	 * The image can sit here as raw bytes or in sealImg as base64 text; this class never converts
	 * between the two or keeps them in step.
	 */
	private byte[] imageBty;
	private String certSN;
	/**
	 * Primitive floats, so an unset size reads as 0.0 rather than null.
	 */
	private float sealWidth;//印章宽度
	private float sealHeight;//高度
	private String ruleNum;
	/**
	 * A String flag with no default, so it stays null until a caller sets it.
	 */
	private String isPrint;
	private String sealImg;//byte数组转换的base64String
	private String tssCertSN;//TSS证书的SN
	/**
	 * Like tssCertSN and certSN, this is a plain String with no default, so it stays null until
	 * set.
	 */
	private String serverSealNum;
	/**
	 * Placement defaults match ClientSignMessage: move type "3" with both offsets at 0.
	 */
	private String moveType = "3";//3 关键字左上    4 关键字右上  1 关键字左下  2 关键字右下
	private Integer heightMoveSize = 0;//关键字纵向偏移量
	private Integer moveSize = 0;//关键字横向偏移量

	public String getSealImg() {
		return sealImg;
	}

	public void setSealImg(String sealImg) {
		this.sealImg = sealImg;
	}

	public String getTssCertSN() {
		return tssCertSN;
	}

	public void setTssCertSN(String tssCertSN) {
		this.tssCertSN = tssCertSN;
	}

	public String getServerSealNum() {
		return serverSealNum;
	}

	public void setServerSealNum(String serverSealNum) {
		this.serverSealNum = serverSealNum;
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

	public String getCertSN() {
		return certSN;
	}

	public void setCertSN(String certSN) {
		this.certSN = certSN;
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

	public byte[] getImageBty() {
		return imageBty;
	}

	public void setImageBty(byte[] imageBty) {
		this.imageBty = imageBty;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
