/*
 * Reads the server host, the server port and the message key from a properties resource when the
 * class is first loaded; a JVM system property with the same name takes precedence over the
 * resource. BASE_URL is built only once from these values.
 */
package cl.dorvoria.jy.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 服务器地址和通讯密钥：来自 cl/dorvoria/jy/settings.properties，同名系统属性优先
 */
public class Constants {
    /**
     * Must stay above BASE_URL and DES_KEY, because static fields are initialised in source order
     * and setting() reads SETTINGS.
     */
    private static final Properties SETTINGS = load();

    public static String BASE_URL = "http://" + setting("server.host") + ":" + setting("server.port") + "/";

    public static final String DES_KEY = setting("des.key");

    public static String setting(String key) {
        // When neither source has the key the result is null, and string concatenation then puts
        // the text "null" into BASE_URL.
        return System.getProperty(key, SETTINGS.getProperty(key));
    }

    private static Properties load() {
        Properties properties = new Properties();
        try (InputStream in = Constants.class.getResourceAsStream("/cl/dorvoria/jy/settings.properties")) {
            properties.load(in);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("settings.properties is missing", e);
        }
        return properties;
    }
}
