package com.thl.framework;

/**
 * Keys the framework hands to outside services.
 */
public class ConstantConfig {

    /**
     * Umeng app key passed to UMConfigure.preInit (analytics is a do-nothing stand-in here).
     */
    public static String UMengAppKey = "";
}
