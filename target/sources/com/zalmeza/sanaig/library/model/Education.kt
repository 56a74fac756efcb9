package com.zalmeza.sanaig.library.model

/**
 * desc holds the display label; value is the lowercase wire string.
 */
enum class Education(val value: String, val desc: String) {
    NONE("none", ""),
    PRIMARY_SCHOOL("primary_school", "小学"),
    JUNIOR_HIGH_SCHOOL("junior_high_school", "初中"),
    SENIOR_HIGH_SCHOOL("senior_high_school", "高中"),
    JUNIOR_COLLEGE("junior_college", "大专"),
    BACHELOR("bachelor", "本科"),
    MASTER("master", "硕士"),
    DOCTOR("doctor", "博士"),
}
