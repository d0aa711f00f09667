package cn.org.bjca.seal.esspdf.client.message;

import java.io.Serializable;

/**
 * 指定拖动签章相对页面签名信息
 */
public class SignRuleBean implements Serializable {

	
	/**
	 * Keep this value fixed to stay compatible with already serialized rules.
	 */
	private static final long serialVersionUID = -7778783392598595449L;
	
	/**
	 * This ruleNum is separate from rectangleBean's own ruleNum. Nothing here keeps them equal or
	 * requires exactly one placement bean to be set.
	 */
	private String ruleNum;
	private RectangleBean rectangleBean;
	private KeywordBean keywordBean;
	private FieldBean fieldBean;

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
