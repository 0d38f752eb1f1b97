package com.drarotec.hmapp.refactor2.bean.ai

/**
 * Every field is a nullable String that defaults to empty, so readers must treat both null and
 * empty text as having no value.
 */
data class Detail(
    //顾客标签
    var customerTag: String? = "",
    //摘要
    var summary: String? = "",
    //摘要状态
    var summaryStatus: String? = "",
    //关键词keyword
    var keyword: String? = "",
    //记录内容
    var recordContent: String? = "",

    //会话
    var conversation: String? = "",
    //消费预测
    var consumerForecast: String? = "",
    //员工分析
    var employeeAnalysis: String? = "",
    //顾客分析
    var customerAnalysis: String? = "",
    //待办事项
    var todo: String? = "",

    //点评
    var review: String? = "",
    //员工点评结果
    var employeeReview: String? = "",

    var qa: String? = ""

)
