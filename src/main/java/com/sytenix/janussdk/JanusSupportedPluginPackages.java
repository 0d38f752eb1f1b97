package com.sytenix.janussdk;

/**
 * 功能描述:
 * 可挂载的 janus 插件包名
 */
public enum JanusSupportedPluginPackages {
    JANUS_SIP("janus.plugin.sip");

    private final String pluginName;

    JanusSupportedPluginPackages(String pluginName) {
        this.pluginName = pluginName;
    }

    @Override
    public String toString() {
        return pluginName;
    }
}
