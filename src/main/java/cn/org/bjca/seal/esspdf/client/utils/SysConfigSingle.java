/*
 * Loads the client's settings from sysconfig.properties once and answers lookups by key. The
 * static load method is also what ErrorCodeSingle uses to read errorcode.properties. The file is
 * read when the first getInstance call builds the single instance.
 */
package cn.org.bjca.seal.esspdf.client.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The client's limits, read once from sysconfig.properties on the class path.
 */
public class SysConfigSingle {

    private static SysConfigSingle single = null;
    private final Properties properties = load("/sysconfig.properties");

    private SysConfigSingle() {
    }

    /**
     * A UTF-8 properties file from the class path.
     */
    static Properties load(String resource) {
        Properties properties = new Properties();
        // getResourceAsStream gives null for a missing resource. try-with-resources then skips
        // close, but the InputStreamReader constructor throws NullPointerException, not the
        // UncheckedIOException below.
        try (InputStream in = SysConfigSingle.class.getResourceAsStream(resource)) {
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return properties;
    }

    /**
     * Synchronized so that two first callers cannot each build and load an instance.
     */
    public static synchronized SysConfigSingle getInstance() {
        if (single == null) {
            single = new SysConfigSingle();
        }
        return single;
    }

    /**
     * Null when the key is absent.
     */
    public String getSysConfigInfo(String key) {
        return properties.getProperty(key);
    }
}
