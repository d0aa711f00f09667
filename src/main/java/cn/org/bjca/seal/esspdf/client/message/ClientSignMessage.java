/*
 * Signing request describing what to sign and where the seal goes: the document bytes, how the
 * position is found (keyword, editable field or coordinates, chosen by ruleType), seal size, rule
 * numbers and certificate serial. Locating fields default to keyword mode, top-left of the
 * keyword, the first search order and zero offsets. The pdfBty and imageBty getters carry
 * @JsonIgnore, so Jackson leaves those two properties out of JSON, while fileBty and wordBty are
 * kept.
 */
package cn.org.bjca.seal.esspdf.client.message;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.List;

public class ClientSignMessage implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized requests readable after recompiling, as long
     * as the field layout stays compatible.
     */
    private static final long serialVersionUID = 2083681711218342137L;

    private String fileUniqueId;
    private String keyword;
    private RectangleBean rectangleBean;
    private String ruleType = "1";//添加类型 1按关键字 2按可编辑域名称 3按坐标模式
    private String moveType = "3";//3 关键字左上    4 关键字右上  1 关键字左下  2 关键字右下
    private String searchOrder = "1";//1 从左到右、从上到下 2 从左到右、从下到上 3 从右到左、从上到下 4 从右到左、从下到上
    /**
     * Both offsets are boxed Integers starting at 0, so they are not null unless a caller sets
     * null.
     */
    private Integer moveSize = 0;//关键字横向偏移量
    private Integer heightMoveSize = 0;//关键字纵向偏移量
    /**
     * Held as an int, so it can describe at most Integer.MAX_VALUE bytes; nothing in this class
     * ties it to the length of any byte array set here.
     */
    private int fileSize;
    /**
     * Starts at 0, which is neither of the two values listed beside it, until a caller sets it.
     */
    private int num;//关键字查询次数 1 查找第一次出现关键字 -1 查找最后一次出现关键字
    private String ruleNum;
    private byte[] pdfBty;//fileType为pdf时需要传该值
    private byte[] imageBty;//fileType为image时需要传
    private byte[] wordBty; //fileType为word时需要传
    private String fileType;//文件类型 pdf 、image 、word(doc、docx)
    /**
     * The class holds both a single ruleNum and this list, and it never fills one from the other.
     */
    private List<String> ruleNumList;
    private String certSN;
    /**
     * Primitive floats, so an unset seal size reads as 0.0 rather than null.
     */
    private float sealWidth;//签章宽度
    private float sealHeight;//签章高度
    private byte[] fileBty;
    /**
     * Enum-typed format, held apart from the String fileType; nothing in this class keeps the two
     * consistent.
     */
    private ENTITYType entityType;
    private List<KeywordBean> keywordBeanList;
    private List<SignRuleBean> signRuleBeanList;
    /**
     * The path fields default to an empty string rather than null, so string methods can be called
     * on them without a null check.
     */
    private String docFilePath = "";
    private String docOutFilePath = "";
    /**
     * A boxed Boolean that starts as false, so it is null only if a caller passes null.
     */
    private Boolean isUserStorage = false;

    public byte[] getWordBty() {
        return wordBty;
    }

    public void setWordBty(byte[] wordBty) {
        this.wordBty = wordBty;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public List<String> getRuleNumList() {
        return ruleNumList;
    }

    public void setRuleNumList(List<String> ruleNumList) {
        this.ruleNumList = ruleNumList;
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

    public byte[] getFileBty() {
        return fileBty;
    }

    public void setFileBty(byte[] fileBty) {
        this.fileBty = fileBty;
    }

    public ENTITYType getEntityType() {
        return entityType;
    }

    public void setEntityType(ENTITYType entityType) {
        this.entityType = entityType;
    }

    public List<KeywordBean> getKeywordBeanList() {
        return keywordBeanList;
    }

    public void setKeywordBeanList(List<KeywordBean> keywordBeanList) {
        this.keywordBeanList = keywordBeanList;
    }

    public List<SignRuleBean> getSignRuleBeanList() {
        return signRuleBeanList;
    }

    public void setSignRuleBeanList(List<SignRuleBean> signRuleBeanList) {
        this.signRuleBeanList = signRuleBeanList;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getMoveType() {
        return moveType;
    }

    public void setMoveType(String moveType) {
        this.moveType = moveType;
    }

    public String getSearchOrder() {
        return searchOrder;
    }

    public void setSearchOrder(String searchOrder) {
        this.searchOrder = searchOrder;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }


    @JsonIgnore
    public byte[] getPdfBty() {
        return pdfBty;
    }

    public void setPdfBty(byte[] pdfBty) {
        this.pdfBty = pdfBty;
    }

    @JsonIgnore
    public byte[] getImageBty() {
        return imageBty;
    }

    public void setImageBty(byte[] imageBty) {
        this.pdfBty = imageBty;
    }

    public String getFileUniqueId() {
        return fileUniqueId;
    }

    public void setFileUniqueId(String fileUniqueId) {
        this.fileUniqueId = fileUniqueId;
    }

    public Integer getMoveSize() {
        return moveSize;
    }

    public void setMoveSize(Integer moveSize) {
        this.moveSize = moveSize;
    }

    public Integer getHeightMoveSize() {
        return heightMoveSize;
    }

    public void setHeightMoveSize(Integer heightMoveSize) {
        this.heightMoveSize = heightMoveSize;
    }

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

    public String getRuleType() {
        return ruleType;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public String getDocFilePath() {
        return docFilePath;
    }

    public void setDocFilePath(String docFilePath) {
        this.docFilePath = docFilePath;
    }

    public String getDocOutFilePath() {
        return docOutFilePath;
    }

    public void setDocOutFilePath(String docOutFilePath) {
        this.docOutFilePath = docOutFilePath;
    }

    /**
     * Because the getter is named getIsUserStorage, bean and Jackson mapping see the property as
     * isUserStorage, not userStorage.
     */
    public Boolean getIsUserStorage() {
        return isUserStorage;
    }

    public void setIsUserStorage(Boolean isUserStorage) {
        this.isUserStorage = isUserStorage;
    }
}
