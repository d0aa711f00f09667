/*
 * Ties a sign rule number to the ways of locating where to sign: by rectangle, by keyword or by
 * signature field. All fields start null, and nothing here requires exactly one locator to be set.
 */
package cn.org.bjca.seal.esspdf.client.message;

import java.io.Serializable;

public class SignRuleBean implements Serializable {
	private static final long serialVersionUID = -7778783392598595449L;
	/**
	 * Separate from the ruleNum inside KeywordBean; nothing here keeps the two equal.
	 */
	private String ruleNum;// 签名规则编号
	private RectangleBean rectangleBean;// 坐标定位
	private KeywordBean keywordBean;// 关键字定位
	private FieldBean fieldBean;// 签名域定位

	public String getRuleNum() {
		return ruleNum;
	}

	public void setRuleNum(String ruleNum) {
		this.ruleNum = ruleNum;
	}

	public RectangleBean getRectangleBean() {
		return rectangleBean;
	}

	public void setRectangleBean(RectangleBean rectangleBean) {
		this.rectangleBean = rectangleBean;
	}

	public KeywordBean getKeywordBean() {
		return keywordBean;
	}

	public void setKeywordBean(KeywordBean keywordBean) {
		this.keywordBean = keywordBean;
	}

	public FieldBean getFieldBean() {
		return fieldBean;
	}

	public void setFieldBean(FieldBean fieldBean) {
		this.fieldBean = fieldBean;
	}

}
