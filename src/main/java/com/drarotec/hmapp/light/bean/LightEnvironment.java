package com.drarotec.hmapp.light.bean;

/**
 * 用于声明环境
 */
public enum LightEnvironment {
    DEV("开发环境","https://sandbox.example"),
    TEST("测试环境", "https://qa.example"),
    PRO("预发布环境", "https://staging.example"),
    PROD("生产环境","https://live.example");

    /**
     * name() still returns the constant identifier, such as "DEV". This field holds the display
     * label instead.
     */
    public  final String name;
    public  final String baseUrl;
     LightEnvironment(String name, String baseUrl) {
        this.name = name;
        // A setting points every environment at another server, e.g. the stand-in on this machine.
        this.baseUrl = System.getProperty("hmapp.light.baseUrl", baseUrl);
    }

}
