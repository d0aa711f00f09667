/*
 * Carries the parameters for building a custom seal image: a template ID, a seal type, text for
 * the positions above, inside and below the star, a centring flag for the top text, a width and
 * height, and a proportion flag. It is a plain Serializable bean with paired getters and setters
 * and no checks. Any value, including null strings or zero or negative sizes, is stored exactly as
 * given.
 */
package cn.org.bjca.seal.esspdf.client.message;

import java.io.Serializable;

/**
 * 自定义印章参数
 */
public class SignSealImageBean implements Serializable {

    /**
     * 印章模板ID
     */
    private String tempId;

    /**
     * 印章类型
     */
    private int sealType;

    /**
     * 五角星上方文字
     */
    private String headWords;
    /**
     * 五角星中间主要文字
     */
    private String mainCenterWords;
    /**
     * 五角星中间次要文字
     */
    private String subCenterWords;

    /**
     * 五角星圆圈里面底部文字
     */
    private String footWords;

    /**
     * 上方文字居中标志
     */
    private String centerFlag;

    /**
     * 印章宽度
     */
    private float width;
    /**
     * 印章高度
     */
    private float heigth;

    /**
     * 印章等比例标志
     */
    private boolean equalProportion;

    public String getTempId() {
        return tempId;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    /**
     * Returns 0 when setSealType was never called, since an int field defaults to zero.
     */
    public int getSealType() {
        return sealType;
    }

    public void setSealType(int sealType) {
        this.sealType = sealType;
    }

    public String getHeadWords() {
        return headWords;
    }

    public void setHeadWords(String headWords) {
        this.headWords = headWords;
    }

    public String getMainCenterWords() {
        return mainCenterWords;
    }

    public void setMainCenterWords(String mainCenterWords) {
        this.mainCenterWords = mainCenterWords;
    }

    public String getSubCenterWords() {
        return subCenterWords;
    }

    public void setSubCenterWords(String subCenterWords) {
        this.subCenterWords = subCenterWords;
    }

    public String getFootWords() {
        return footWords;
    }

    public void setFootWords(String footWords) {
        this.footWords = footWords;
    }

    /**
     * The flag is kept as a String rather than a boolean, so nothing here limits or checks which
     * values it may hold.
     */
    public String getCenterFlag() {
        return centerFlag;
    }

    public void setCenterFlag(String centerFlag) {
        this.centerFlag = centerFlag;
    }

    /**
     * Width and heigth are separate floats that default to 0.0; setting one never changes the
     * other, whatever equalProportion holds.
     */
    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeigth() {
        return heigth;
    }

    public void setHeigth(float heigth) {
        this.heigth = heigth;
    }

    /**
     * Defaults to false, and the bean only records the flag without doing any scaling itself.
     */
    public boolean isEqualProportion() {
        return equalProportion;
    }

    public void setEqualProportion(boolean equalProportion) {
        this.equalProportion = equalProportion;
    }

}
