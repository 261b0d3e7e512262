/*
 * Returns one value from config.properties, loaded from the class path afresh on each call; an
 * absent key gives null.
 */
package com.pelvadex.cinetech.util.helper;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads one setting from config.properties, which ships with the app's code.
 */
public class ConfigReader {

    public static String readConfig(String key) {
        Properties properties = new Properties();
        try (InputStream input = ConfigReader.class.getClassLoader().getResourceAsStream("config.properties")) {
            properties.load(input);
        } catch (IOException e) {
            Log.e("ConfigReader", e.toString());
        }
        return properties.getProperty(key);
    }
}
