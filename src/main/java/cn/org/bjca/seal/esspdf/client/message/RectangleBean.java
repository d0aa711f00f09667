/*
 * Carries the placement of one seal as a serializable value object. It holds a rectangle given by
 * left, top, right and bottom floats, the page it sits on or a set of pages, the seal's size and
 * image, and identifiers such as certificate serial numbers and a rule number. Every member is a
 * plain field with a getter and setter, with no checks and no derived values, so whatever a caller
 * sets is exactly what is read back or serialized.
 */
package cn.org.bjca.seal.esspdf.client.message;

import java.io.Serializable;

public class RectangleBean implements Serializable
{
    /**
     * Fixed stream version: keeping it unchanged lets instances serialized earlier still be read
     * after fields are added, while changing it makes those older streams fail to deserialize.
     */
    private static final long serialVersionUID = 6519675827605368967L;
    private float left;
	private float top;
	private float right;
	private float bottom;
	private int pageNo;
	private String isPrint;
	private byte[] imageBty;
	private String certSN;
	private String ruleNum;
	private float sealWidth;
	private float sealHeight;
	private String sealImg;
	/**
	 * 移动类型
	 */
	private String moveType = "3";
	/**
	 * 移动的高度
	 */
	private Integer heightMoveSize = 0;
	/**
	 * 移动的宽度
	 */
	private Integer moveSize = 0;
	private String serverSealNum;
    /**
     * 要盖章的页
     */
    private int[] signPages;

	public int[] getSignPages() {
		return this.signPages;
	}
	
	/**
	 * Keeps the caller's array itself rather than a copy, so later edits to that array, or to the
	 * one returned by getSignPages, change this bean; null is accepted as well.
	 */
	public void setSignPages(int[] signPages) {
		this.signPages = signPages;
	}
	
	public String getTssCertSN() {
		return this.tssCertSN;
	}
	
	public void setTssCertSN(String tssCertSN) {
		this.tssCertSN = tssCertSN;
	}
	
	private String tssCertSN;
	
	public String getMoveType() {
		return this.moveType;
	}
	
	public void setMoveType(String moveType) {
		this.moveType = moveType;
	}
	
	public Integer getHeightMoveSize() {
		return this.heightMoveSize;
	}
	
	/**
	 * Accepts null, so the boxed default of 0 can be replaced by null, and a caller that unboxes
	 * getHeightMoveSize then gets a NullPointerException; setMoveSize behaves the same way.
	 */
	public void setHeightMoveSize(Integer heightMoveSize) {
		this.heightMoveSize = heightMoveSize;
	}
	
	public Integer getMoveSize() {
		return this.moveSize;
	}
	
	public void setMoveSize(Integer moveSize) {
		this.moveSize = moveSize;
	}
	
	public String getServerSealNum() {
		return serverSealNum;
	}
	public void setServerSealNum(String serverSealNum) {
	    this.serverSealNum = serverSealNum;
	}
	public String getIsPrint() {
		return isPrint;
	}
	public void setIsPrint(String isPrint) {
		this.isPrint = isPrint;
	}
	public byte[] getImageBty() {
		return imageBty;
	}
	/**
	 * Stores the byte array by reference, as setSignPages does.
	 */
	public void setImageBty(byte[] imageBty) {
		this.imageBty = imageBty;
	}
	public String getCertSN() {
		return certSN;
	}
	public void setCertSN(String certSN) {
		this.certSN = certSN;
	}
	public String getRuleNum() {
		return ruleNum;
	}
	public void setRuleNum(String ruleNum) {
		this.ruleNum = ruleNum;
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
	/**
	 * 左边坐标 
	 */
	public float getLeft() {
		return left;
	}
	public void setLeft(float left) {
		this.left = left;
	}
	/**
	 * 上边坐标 
	 */
	public float getTop() {
		return top;
	}
	public void setTop(float top) {
		this.top = top;
	}
	/**
	 * 右边坐标 
	 */
	public float getRight() {
		return right;
	}
	public void setRight(float right) {
		this.right = right;
	}
	/**
	 * 底边坐标
	 */
	public float getBottom() {
		return bottom;
	}
	public void setBottom(float bottom) {
		this.bottom = bottom;
	}
	/**
	 * 签章所在的PDF页码
	 */
	public int getPageNo() {
		return pageNo;
	}
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
}
