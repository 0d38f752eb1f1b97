package com.drarotec.hmapp.refactor.bean;

/**
 * 调时间
 */
public class NewScheduleTime {
}
