/*
 * Serializable options for the text and area attached to a seal: a target rectangle, x and y
 * rates, a single text or a list of texts, a time format, and font family, size and colour. The
 * type and font fields start with defaults; the rest start as null or 0.
 */
package cn.org.bjca.seal.esspdf.client.message;

import java.io.Serializable;
import java.util.List;

public class ExtentionBean implements Serializable{
	
	private static final long serialVersionUID = 15348666357221011L;
	
	private RectangleBean rectangleBean;
	private float xRate;
	private float yRate;
	private String onSealText;//关键字签章时插入的文本
	/**
	 * Package-private, unlike the other fields, so classes in this package can read or replace the
	 * list directly without the getter.
	 */
	List<String> onSealTextList;
	/**
	 * The field keeps this spelling, so its accessors are getTimeFromat and setTimeFromat, and any
	 * mapping by property name must use timeFromat.
	 */
	private String timeFromat;
	/**
	 * A boxed Integer defaulting to 1, so it can become null if a caller passes null.
	 */
	private Integer type = 1;//1 关键字标注   非1 坐标标注
	private String fontFamily = "1"; //1 宋体   2 仿宋  3 黑体  4 幼圆  5 隶书  6 楷体
	/**
	 * Size and colour are stored as text, so their setters accept any string without parsing or
	 * range checks.
	 */
	private String fontSize = "12"; //关键字签章字体大小 默认12
	private String fontColor = "#000000"; //关键字签章字体颜色
	public String getFontFamily() {
		return fontFamily;
	}
	public void setFontFamily(String fontFamily) {
		this.fontFamily = fontFamily;
	}
	public String getFontSize() {
		return fontSize;
	}
	public void setFontSize(String fontSize) {
		this.fontSize = fontSize;
	}
	public String getFontColor() {
		return fontColor;
	}
	public void setFontColor(String fontColor) {
		this.fontColor = fontColor;
	}
	
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public String getTimeFromat() {
		return timeFromat;
	}
	public void setTimeFromat(String timeFromat) {
		this.timeFromat = timeFromat;
	}
	public List<String> getOnSealTextList() {
		return onSealTextList;
	}
	public void setOnSealTextList(List<String> onSealTextList) {
		this.onSealTextList = onSealTextList;
	}
	
	public RectangleBean getRectangleBean() {
		return rectangleBean;
	}
	public void setRectangleBean(RectangleBean rectangleBean) {
		this.rectangleBean = rectangleBean;
	}
	public float getxRate() {
		return xRate;
	}
	public void setxRate(float xRate) {
		this.xRate = xRate;
	}
	public float getyRate() {
		return yRate;
	}
	public void setyRate(float yRate) {
		this.yRate = yRate;
	}
	public String getOnSealText() {
		return onSealText;
	}
	public void setOnSealText(String onSealText) {
		this.onSealText = onSealText;
	}

}
