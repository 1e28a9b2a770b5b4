package com.britevo.solitairechampion.gameengine;

/**
 * Engine-wide configuration set by the application.
 */
public final class EngineConfig {
    /** Code of the running application, such as "freecellhd". */
    private static String appCode;

    private EngineConfig() {
    }

    public static void setAppCode(final String code) {
        appCode = code;
    }

    public static String getAppCode() {
        return appCode;
    }
}
