package cn.org.bjca.seal.esspdf.client.utils;

import java.util.Properties;

/**
 * The text of each status code in ErrorCode, read once from the UTF-8 file errorcode.properties on
 * the class path.
 */
public class ErrorCodeSingle {

    private static ErrorCodeSingle single = null;
    private final Properties properties = SysConfigSingle.load("/errorcode.properties");

    private ErrorCodeSingle() {
    }

    public static synchronized ErrorCodeSingle getInstance() {
        if (single == null) {
            single = new ErrorCodeSingle();
        }
        return single;
    }

    /**
     * Null for an unknown or a null code.
     */
    public String getErrorCodeInfo(String code) {
        return code == null ? null : properties.getProperty(code);
    }
}
