package cn.org.bjca.seal.esspdf.client.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The text of each status code in ErrorCode, read once from the UTF-8 file errorcode.properties on
 * the class path.
 */
public class ErrorCodeSingle {

    private static ErrorCodeSingle single = null;
    private final Properties properties = new Properties();

    private ErrorCodeSingle() {
        try (InputStream in = ErrorCodeSingle.class.getResourceAsStream("/errorcode.properties")) {
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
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
