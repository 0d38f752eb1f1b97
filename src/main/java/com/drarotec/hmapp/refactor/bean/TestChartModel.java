/*
 * Declares an empty class with no fields or methods.
 */
package com.drarotec.hmapp.refactor.bean;

public class TestChartModel {}
