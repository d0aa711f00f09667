/*
 * Date patterns for time tags, each returned as a pattern string by getDateFormat.
 */
package cn.org.bjca.seal.esspdf.client.enumeration;

/**
 * 时间标签日期格式
 */
public enum TimeTagFromat {

    CHINESE_FORMAT("yyyy年MM月dd日"),

    ENGLISH_FORMAT_1("yyyy-MM-dd"),

    ENGLISH_FORMAT_2("yyyy.MM.dd");

    String dateFormat;

    TimeTagFromat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getDateFormat() {
        return this.dateFormat;
    }
}
