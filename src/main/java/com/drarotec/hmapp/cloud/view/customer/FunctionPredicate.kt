/*
 * Adapts a Kotlin one-argument function into a Java Predicate for Java-side filtering calls.
 */
package com.drarotec.hmapp.cloud.view.customer

import java.util.function.Predicate

/**
 * 将 Kotlin 函数包装为 Java Predicate。
 */
@Suppress("ClassName")
class FunctionPredicate(
    private val function: Function1<Any?, Any?>
) : Predicate<Any?> {
    override fun test(p1: Any?): Boolean = function.invoke(p1) as Boolean
}
