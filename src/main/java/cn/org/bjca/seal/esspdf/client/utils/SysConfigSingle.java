package cn.org.bjca.seal.esspdf.client.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * The client's limits, read once from sysconfig.properties on the class path.
 */
public class SysConfigSingle {

    private static SysConfigSingle single = null;
    private final Properties properties = new Properties();

    private SysConfigSingle() {
        try (InputStream in = SysConfigSingle.class.getResourceAsStream("/sysconfig.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized SysConfigSingle getInstance() {
        if (single == null) {
            single = new SysConfigSingle();
        }
        return single;
    }

    public String getSysConfigInfo(String key) {
        return properties.getProperty(key);
    }
}
