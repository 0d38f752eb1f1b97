package com.tortanex.sdk.base.util

import unnamed.kp1
import unnamed.lp1
import unnamed.s3
import unnamed.vh1
import unnamed.vr3

object LogX {

    /**
     * Every logging method is a no-op until init sets this.
     */
    var isInit = false
    /**
     * 获取拦截器上自定义方法
     * 获取打印日志处,输出类名、方法名、行号
     * @return [vh1]
     */
    private val customInterceptor: vh1
        /**
         * The getter builds a new interceptor each time it is read.
         */
        private get() = object : vh1 {
            /**
             * 打印的深度
             */
            private fun getStackTrace(): StackTraceElement? {
                val stackTrace = Thread.currentThread().stackTrace
                // Index 9 only points at the calling site while the call depth through LogX and
                // vr3 stays fixed. Any extra wrapper shifts it. Shallower stacks leave the
                // location unset.
                if (stackTrace.size >= 10) {
                    return stackTrace[9]
                }
                return null
            }

            override fun intercept(log: lp1): lp1 {
                val stackTrace = getStackTrace()
                if (stackTrace != null) {
                    log.e = (stackTrace.className + "." + stackTrace.methodName + "(" + stackTrace.fileName + ":" + stackTrace.lineNumber + ")")
                }
                return log
            }
        }

    fun d(debugMessage: String?) {
        if (isInit)vr3.c(debugMessage)
    }

    fun d(debugObject: Any?) {
        if (isInit)vr3.b(debugObject)
    }

    fun e(debugMessage: String?) {
        if (isInit)vr3.f(debugMessage)
    }

    fun e(debugObject: Any?) {
        if (isInit)vr3.e(debugObject)
    }

    fun i(debugMessage: String?) {
        if (isInit)vr3.i(debugMessage)
    }

    fun i(debugObject: Any?) {
        if (isInit)vr3.h(debugObject)
    }

    /**
     * 日志输出
     * @param isOpenLog Boolean 是否打开日志
     * @param tag String
     */
    @JvmOverloads
    fun init(isOpenLog: Boolean,tag: String = "Homing"){
        // isOpenLog only changes this level. isInit still becomes true, so calls keep reaching vr3
        // either way.
        val trackMessageLevel =  if (isOpenLog) Int.MIN_VALUE else Int.MAX_VALUE
        val httpConfig = kp1.a() // 设置日志TAG
            .u(tag) // 设置打印日志等级
            .t(trackMessageLevel)
            .r() // 配置日志拦截器
            .p(customInterceptor).q()
        vr3.k(httpConfig,s3())
        // This is set after vr3.k, so no call reaches vr3 before it is configured.
        isInit = true
    }

    fun json(json: String?) {
        if (isInit)vr3.l(json)
    }

    fun v(verbose: Any?) {
        if (isInit)vr3.m(verbose)
    }

    fun v(verbose: String?) {
        if (isInit)vr3.n(verbose)
    }

    fun w(warning: Any?) {
        if (isInit)vr3.p(warning)
    }

    fun w(warning: String?) {
        if (isInit)vr3.q(warning)
    }

    fun xml(xml: String?) {
        if (isInit)vr3.s(xml)
    }

    /**
     * 数组日志输出
     * @param any Array<out Any?>
     */
    fun d(any: Array<out Any?>){
        if (isInit)vr3.d(any)
    }

    /**
     * 数组日志输出
     * @param any Array<out Any?>
     */
    fun e(any: Array<out Any?>){
        if (isInit)vr3.g(any)
    }

    /**
     * 数组日志输出
     * @param any Array<out Any?>
     */
    fun i(any: Array<out Any?>){
        if (isInit)vr3.j(any)
    }

    /**
     * 数组日志输出
     * @param any Array<out Any?>
     */
    fun v(any: Array<out Any?>){
        if (isInit)vr3.o(any)
    }

    /**
     * 数组日志输出
     * @param any Array<out Any?>
     */
    fun w(any: Array<out Any?>){
        if (isInit)vr3.r(any)
    }
}
