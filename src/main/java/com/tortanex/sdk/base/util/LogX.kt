package com.tortanex.sdk.base.util

import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.LogItem
import com.elvishew.xlog.XLog
import com.elvishew.xlog.interceptor.Interceptor
import com.elvishew.xlog.printer.AndroidPrinter

object LogX {

    /**
     * Every logging method is a no-op until init sets this.
     */
    var isInit = false
    /**
     * 获取拦截器上自定义方法
     * 获取打印日志处,输出类名、方法名、行号
     * @return [Interceptor]
     */
    private val customInterceptor: Interceptor
        /**
         * The getter builds a new interceptor each time it is read.
         */
        private get() = object : Interceptor {
            /**
             * 打印的深度
             */
            private fun getStackTrace(): StackTraceElement? {
                val stackTrace = Thread.currentThread().stackTrace
                // Index 9 only points at the calling site while the call depth through LogX and
                // XLog stays fixed. Any extra wrapper shifts it. Shallower stacks leave the
                // location unset.
                if (stackTrace.size >= 10) {
                    return stackTrace[9]
                }
                return null
            }

            override fun intercept(log: LogItem): LogItem {
                val stackTrace = getStackTrace()
                if (stackTrace != null) {
                    log.stackTraceInfo = (stackTrace.className + "." + stackTrace.methodName + "(" + stackTrace.fileName + ":" + stackTrace.lineNumber + ")")
                }
                return log
            }
        }

    fun d(debugMessage: String?) {
        if (isInit)XLog.d(debugMessage)
    }

    fun d(debugObject: Any?) {
        if (isInit)XLog.d(debugObject)
    }

    fun e(debugMessage: String?) {
        if (isInit)XLog.e(debugMessage)
    }

    fun e(debugObject: Any?) {
        if (isInit)XLog.e(debugObject)
    }

    fun i(debugMessage: String?) {
        if (isInit)XLog.i(debugMessage)
    }

    fun i(debugObject: Any?) {
        if (isInit)XLog.i(debugObject)
    }

    /**
     * 日志输出
     * @param isOpenLog Boolean 是否打开日志
     * @param tag String
     */
    @JvmOverloads
    fun init(isOpenLog: Boolean,tag: String = "Homing"){
        // isOpenLog only changes this level. isInit still becomes true, so calls keep reaching XLog
        // either way.
        val trackMessageLevel =  if (isOpenLog) Int.MIN_VALUE else Int.MAX_VALUE
        val httpConfig = LogConfiguration.Builder() // 设置日志TAG
            .tag(tag) // 设置打印日志等级
            .logLevel(trackMessageLevel)
            .enableBorder() // 配置日志拦截器
            .addInterceptor(customInterceptor).build()
        XLog.init(httpConfig, AndroidPrinter())
        // This is set after XLog.init, so no call reaches XLog before it is configured.
        isInit = true
    }

    fun json(json: String?) {
        if (isInit)XLog.json(json)
    }

    fun v(verbose: Any?) {
        if (isInit)XLog.v(verbose)
    }

    fun v(verbose: String?) {
        if (isInit)XLog.v(verbose)
    }

    fun w(warning: Any?) {
        if (isInit)XLog.w(warning)
    }

    fun w(warning: String?) {
        if (isInit)XLog.w(warning)
    }

    fun xml(xml: String?) {
        if (isInit)XLog.xml(xml)
    }

    /**
     * 数组日志输出
     * @param any Array<out Any?>
     */
    fun d(any: Array<out Any?>){
        if (isInit)XLog.d(any)
    }

    /**
     * 数组日志输出
     * @param any Array<out Any?>
     */
    fun e(any: Array<out Any?>){
        if (isInit)XLog.e(any)
    }

    /**
     * 数组日志输出
     * @param any Array<out Any?>
     */
    fun i(any: Array<out Any?>){
        if (isInit)XLog.i(any)
    }

    /**
     * 数组日志输出
     * @param any Array<out Any?>
     */
    fun v(any: Array<out Any?>){
        if (isInit)XLog.v(any)
    }

    /**
     * 数组日志输出
     * @param any Array<out Any?>
     */
    fun w(any: Array<out Any?>){
        if (isInit)XLog.w(any)
    }
}
