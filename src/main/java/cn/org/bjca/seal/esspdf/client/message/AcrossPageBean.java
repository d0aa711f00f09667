/*
 * Serializable holder of cross-page seal settings. Every field starts with a default, so a freshly
 * built instance already carries a full set of values and callers only set what differs. It has no
 * behaviour beyond plain getters and setters.
 */
package cn.org.bjca.seal.esspdf.client.message;

import java.io.Serializable;

public class AcrossPageBean implements Serializable{
	
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after recompiling, as long as
	 * the field layout stays compatible.
	 */
	private static final long serialVersionUID = 2139675827605368967L;
	
	private String signMode = "1";
	private String acrossPagePattern = "R";
	private String isPrintSeal = "1";
	private int startWidth = 50;//起始位置
	private int eachPixel = 10;//单位像素
	private int posCoord = 4000;
	/**
	 * Boxed Integer, unlike the int fields beside it, so it can hold null if a caller passes null;
	 * it starts at 0.
	 */
	private Integer moveSize = 0;
	private String ext1 = "1";
	
	public Integer getMoveSize() {
		return moveSize;
	}
	public void setMoveSize(Integer moveSize) {
		this.moveSize = moveSize;
	}
	public int getEachPixel() {
		return eachPixel;
	}
	public void setEachPixel(int eachPixel) {
		this.eachPixel = eachPixel;
	}
	public String getSignMode() {
		return signMode;
	}
	public void setSignMode(String signMode) {
		this.signMode = signMode;
	}
	public String getAcrossPagePattern() {
		return acrossPagePattern;
	}
	public void setAcrossPagePattern(String acrossPagePattern) {
		this.acrossPagePattern = acrossPagePattern;
	}
	public String getIsPrintSeal() {
		return isPrintSeal;
	}
	public void setIsPrintSeal(String isPrintSeal) {
		this.isPrintSeal = isPrintSeal;
	}
	public int getStartWidth() {
		return startWidth;
	}
	public void setStartWidth(int startWidth) {
		this.startWidth = startWidth;
	}
	public int getPosCoord() {
		return posCoord;
	}
	public void setPosCoord(int posCoord) {
		this.posCoord = posCoord;
	}
	public String getExt1() {
		return ext1;
	}
	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}

}
