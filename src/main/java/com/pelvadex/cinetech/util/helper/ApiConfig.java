package com.pelvadex.cinetech.util.helper;

/**
 * Backend settings, filled by SplashActivity from the config file that ConfigReader reads.
 */
public class ApiConfig {
    public static String baseUrl;
    public static String apiKey;
    public static String clientId;
    public static String clientSecret;
}
