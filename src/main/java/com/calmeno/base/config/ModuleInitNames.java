/*
 * Lists the fully qualified names of the per-module initializer classes as strings, in a fixed
 * order, and exposes them through the moduleInitClasses array. Because the names are plain
 * strings, the compiler does not catch a rename or move of any of these classes, so such a change
 * must be mirrored here by hand.
 */
package com.calmeno.base.config;

/**
 * 各组件的ModuleInit 类路径
 */

public class ModuleInitNames {

    private static final String baseModuleInit = "com.calmeno.base.BaseModuleInit";

    private static final String findpetModuleInit = "com.calmeno.findpet.FindPetInitializer";

    private static final String inquiryModuleInit = "com.calmeno.inquiry.InquiryModuleInit";

    private static final String mineModuleInit = "com.calmeno.mine.MineModuleInit";

    private static final String signModuleInit = "com.calmeno.sign.SignModule";

    private static final String trialModuleInit = "com.calmeno.trial.ModuleInitializer";

    private static final String mainModuleInit = "com.calmeno.main.MainModuleInit";

    private static final String webModuleInit = "com.calmeno.web.WebModuleInitializer";

    /**
     * Eight entries with the base module first; the trailing comma is legal Java and adds no
     * element.
     */
    public static String[] moduleInitClasses = {
            ModuleInitNames.baseModuleInit,
            ModuleInitNames.findpetModuleInit,
            ModuleInitNames.inquiryModuleInit,
            ModuleInitNames.mineModuleInit,
            ModuleInitNames.signModuleInit,
            ModuleInitNames.trialModuleInit,
            ModuleInitNames.mainModuleInit,
            ModuleInitNames.webModuleInit,
    };
}
