/*
 * Lists font families, each carrying the string code that getFontFamily returns. Callers use the
 * code rather than the constant's name.
 */
package cn.org.bjca.seal.esspdf.client.enumeration;

/**
 * 字体类型
 */
public enum EnumFontFamily {

    FONTFAMILY_1("1"),
    FONTFAMILY_SIMSUN("SIMSUN"),//宋体
    FONTFAMILY_FANGSONG("FANGSONG"),//仿宋
    FONTFAMILY_NSIMSUN("NSIMSUN"),//中文字体
    FONTFAMILY_STXINGKAI("STXINGKAI"),//行楷
    FONTFAMILY_STKAITI("STKAITI"),//楷体
    /**
     * STKAITI and KAITI are both marked as 楷体 but carry different codes.
     */
    FONTFAMILY_KAITI("KAITI"),//楷体
    FONTFAMILY_LISU("LISU"),//隶书
    FONTFAMILY_MSYH("MSYH");//微软雅黑

    String fontFamily;

    EnumFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public String getFontFamily() {
        return this.fontFamily;
    }
}
