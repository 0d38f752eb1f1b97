/*
 * Holds one referral relation record as Gson maps it from JSON. It pairs the customer who achieved
 * the referral (the source fields) with the referred customer (the target fields). Each side
 * carries its ID, code, name, relation ID and colors, description and amounts. The unprefixed ctm_
 * group and the source-prefixed group add profile details such as age, sex, level, organization,
 * company, assigned employee and whether details may be viewed.
 */
package com.drarotec.hmapp.cloud.bean.customer

import com.google.gson.annotations.SerializedName

data class CloudRelationListBean(
    @SerializedName("h_Id")
    val hId: String? = null,

    @SerializedName("h_OrganizeId")//组织ID
    val hOrganizeId: String? = null,

    @SerializedName("h_SourceCtmId")//达成转介绍人ID
    val hSourceCtmId: String? = null,

    @SerializedName("h_SourceCtmCode")//达成转介绍人编号
    val hSourceCtmCode: String? = null,

    @SerializedName("h_SourceCtmName")//达成转介绍人名称
    val hSourceCtmName: String? = null,

    @SerializedName("sourceRelationId")//达成转介绍人关系ID
    val sourceRelationId: String? = null,

    @SerializedName("sourceRelationColor")//达成转介绍人关系颜色
    val sourceRelationColor: String? = null,

    @SerializedName("sourceRelationTextColor")//达成转介绍人关系文字颜色
    val sourceRelationTextColor: String? = null,

    @SerializedName("targetRelationId")//被转介绍人关系ID
    val targetRelationId: String? = null,

    @SerializedName("targetRelationColor")//被转介绍人关系颜色
    val targetRelationColor: String? = null,

    @SerializedName("targetRelationTextColor")//被转介绍人关系文字颜色
    val targetRelationTextColor: String? = null,

    @SerializedName("h_SourceAddamt")//达成金额
    val hSourceAddamt: Number? = null,

    @SerializedName("h_SourceStoamt")//累计达成金额
    val hSourceStoamt: Number? = null,

    @SerializedName("h_SourceCoupamt")//项目优惠金额
    val hSourceCoupamt: Number? = null,

    @SerializedName("h_TargetCtmId")//被转介绍人ID
    val hTargetCtmId: String? = null,

    @SerializedName("h_TargetCtmCode")//被转介绍人编号
    val hTargetCtmCode: String? = null,

    @SerializedName("h_TargetCtmName")//被转介绍人名称
    val hTargetCtmName: String? = null,

    @SerializedName("h_TargetAddamt")//达成金额
    val hTargetAddamt: Number? = null,

    @SerializedName("h_TargetStoamt")//累计达成金额
    val hTargetStoamt: Number? = null,

    @SerializedName("h_TargetCoupamt")//优惠金额
    val hTargetCoupamt: Number? = null,

    @SerializedName("h_SourceCtmDescription")//达成转介绍人关系描述
    val hSourceCtmDescription: String? = null,

    @SerializedName("h_TargetCtmDescription")//被转介绍人关系描述
    val hTargetCtmDescription: String? = null,

    @SerializedName("h_RelationshipSimple")//业绩达成人与被达成人关系
    val hRelationshipSimple: String? = null,

    @SerializedName("h_RelationshipDescription")//关系描述
    val hRelationshipDescription: String? = null,

    @SerializedName("ctm_sex")//性别
    val ctmSex: String? = null,

    @SerializedName("s_HeadImage")//头像路径
    val sHeadImage: String? = null,

    @SerializedName("ctm_age")//年龄
    val ctmAge: Int? = null,

    @SerializedName("ctm_mobile")//手机号
    val ctmMobile: String? = null,
    @SerializedName("ctm_mobile_show")//手机号
    val ctmMobileShow: String? = null,

    @SerializedName("ctm_empcode1_name")//所属服务员工
    val ctmEmpcode1Name: String? = null,

    @SerializedName("ctm_empcode2_name")//指定服务员工
    val ctmEmpcode2Name: String? = null,

    @SerializedName("ctm_crndate")//创建时间
    val ctmCrndate: String? = null,

    @SerializedName("mty_name")//客户等级
    val mtyName: String? = null,

    @SerializedName("organizeName")//所属机构名称
    val organizeName: String? = null,

    @SerializedName("ctm_company_name")//单位名称
    val ctmCompanyName: String? = null,

    @SerializedName("isQueryDetail")//是否能查看详情
    val isQueryDetail: Boolean? = null,

    @SerializedName("sourceCtm_mobile")//转介绍-手机号
    val sourceCtmMobile: String? = null,
    @SerializedName("sourceCtm_mobile_show")//转介绍-手机号
    val sourceCtmMobileShow: String? = null,

    @SerializedName("sourceCtm_age")//转介绍-年龄
    val sourceCtmAge: Int? = null,
    @SerializedName("sourcectm_sex")//性别
    val sourcectmSex: String? = null,
    @SerializedName("sourcemty_name")//客户等级
    val sourcemtyName: String? = null,

    @SerializedName("sourceOrganizeName")//所属机构名称
    val sourceOrganizeName: String? = null,
    @SerializedName("sourceCtmEmpcode1Name")//所属服务员工
    val sourceCtmEmpcode1Name: String? = null,
    @SerializedName("sourceCtmCompanyName")//单位名称
    val sourceCtmCompanyName: String? = null,

    @SerializedName("sourceIsQueryDetail")//是否能查看详情
    val sourceIsQueryDetail: Boolean? = null,
)
