package cn.org.bjca.seal.esspdf.client.message;

import java.io.Serializable;

/**
 * Serializable placement bean. Coordinates, size and page number are primitives and read as 0
 * until set. The reference fields, including the arrays, start null, and setters keep the caller's
 * array as is.
 */
public class RectangleBean implements Serializable{
	
	/**
	 * Keep this value fixed. Changing it makes instances serialized under the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 6519675827605368967L;
	
	private String isPrint;
    private byte[] imageBty;
    /**本地印章编号**/
    private String certSN;
	private String ruleNum;
	/**印章宽度**/
	private float sealWidth;
    /**印章高度**/
	private float sealHeight;
	private String sealImg;
	/**指定左坐标**/
    private float left;
    /**指定上坐标**/
    private float top;
    /**指定右坐标**/
    private float right;
    /**指定下坐标**/
    private float bottom;
    /**指定签章页码**/
    private int pageNo;
    /**
     * These start at "3", 0 and 0 rather than null. The Integer setters still accept null, so
     * callers that unbox the getters can get a NullPointerException.
     */
    private String moveType = "3";
    private Integer heightMoveSize = 0;
    private Integer moveSize = 0;
    private String serverSealNum;
    /**云印章编号**/
    private String tssCertSN;
    
    /**
     * Stored and returned by reference, so later edits to the caller's array show through here.
     */
    private int[] signPages;
	public int[] getSignPages() {
		return signPages;
	}
	public void setSignPages(int[] signPages) {
		this.signPages = signPages;
	}
	public String getTssCertSN() {
		return tssCertSN;
	}
	public void setTssCertSN(String tssCertSN) {
		this.tssCertSN = tssCertSN;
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
    
}
