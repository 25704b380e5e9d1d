package com.cyterix.lib_base_java.net;

/**
 * Holds the server addresses. Each URL ends with "/", because callers append paths directly.
 */
public class NetManager {

    private static final NetManager instance = new NetManager();
    private String baseUrl;
    private String resUrl;
    private String areaFiel;

    private NetManager() {
    }

    /**
     * Must run before the first request, usually in Application.onCreate.
     */
    public static void init(String baseUrl, String resUrl, String areaFiel) {
        instance.baseUrl = baseUrl;
        instance.resUrl = resUrl;
        instance.areaFiel = areaFiel;
    }

    public static NetManager getInstance() {
        return instance;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getResUrl() {
        return resUrl;
    }

    /**
     * Folder tag sent with every upload.
     */
    public String getAreaFiel() {
        return areaFiel;
    }
}
