/*
 * Holds one photo category header: the main index code and names, its sub-category list, an image
 * count and selection state.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import com.drarotec.hmapp.refactor.bean.TreatPhotoTitle;

import java.util.List;

public class HmcMouthPhotoTitle {
    public String mainIndex;// 	获取照片主类别   {获取照片主类别（牙科中获取到的主索引类别）(不选是空)}
    public String mainIndexName; //	获取照片主索引简称（ON-口外,IN-口内,XR-拍片,OTHER-其它）  {获取照片主索引简称（ON-口外,IN-口内,XR-拍片,OTHER-其它）}
    public String mainIndexFullName;//	获取照片主索引类别名称  {获取照片主索引类别名称}
    public List<TreatPhotoTitle.DataBean> list;//	设置当前索引类别下的照片分类    {获取当前索引的照片分类}
    /**
     * An Integer that can be null, unlike selectCount, which starts at 0.
     */
    public Integer imageCount;//获取当前分类下的数量
    public boolean isSelect;//是否选中
    public int selectCount = 0;//选中数量
}
