/*
 * Base for fragments that fetch a nested list of up to three levels and show it as a cascading
 * picker. loadDataList and loadDictionary first look in cache under the request path and otherwise
 * request that path from the server, storing a non-empty reply under it. Both then hand the tree
 * to buildLinks, which splits it into three level collections and passes them to the subclass
 * through onLinksBuilt.
 */
package com.drarotec.hmapp.refactor.fragment;

import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.DictionarySelectBean;
import com.drarotec.hmapp.refactor.bean.NewMultiLevelBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.ToastUtils;

//提供公共的方法,用于获取多级列表
public abstract class CommonListFragment extends BaseFragment {

    //添加数据缓存
    public HashMap<String, Object> cache = new HashMap<>();

    /**
     * The cache is keyed by path only, so two calls with the same path and different params share
     * one entry, and a hit skips the request entirely.
     */
    public void loadDataList(HashMap<String, Object> params, String path) {
        //添加一个判断是否已经缓存， 如果有缓存的话，就直接使用缓存
        List<BaseLevelBean> cachedDatas = (List<BaseLevelBean>) cache.get(path);
        // An empty cached list counts as a miss, although empty replies are never stored anyway.
        if (cachedDatas != null && cachedDatas.size() > 0) {
            buildLinks(cachedDatas);
            return;
        }
        HttpRequest3
                .with(context)
                .url(CallConfig.getServerIp(context) + path)
                .params(params)
                .asJson()
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        // Parsing goes through onListResponse, which a subclass can override;
                        // loadDictionary parses inline instead.
                        onListResponse(path, response);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    //专为获取字典表设置的方法
    public void loadDictionary(HashMap<String, Object> params, String path) {
        // Uses the same cache as loadDataList, so a dictionary and a list loaded from the same
        // path overwrite each other.
        List<BaseLevelBean> cachedDatas = (List<BaseLevelBean>) cache.get(path);
        if (cachedDatas != null && cachedDatas.size() > 0) {
            buildLinks(cachedDatas);
            return;
        }
        HttpRequest3
                .with(context)
                .url(CallConfig.getServerIp(context) + path)
                .params(params)
                .asJson()
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        // Only the response type differs from onListResponse; both read a
                        // BaseLevelBean list from data.
                        DictionarySelectBean bean = JsonUtils.parse(response, DictionarySelectBean.class);
                        if (bean != null) {
                            List<BaseLevelBean> list = bean.data;
                            if (list != null) {
                                if (list.size() == 0) {
                                    ToastUtils.show("暂无数据");
                                } else {
                                    cache.put(path, bean.data);
                                    buildLinks(bean.data);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    //使用 path 作为缓存 key
    public void onListResponse(String path, String response) {
        NewMultiLevelBean multiLevelBean = JsonUtils.parse(response, NewMultiLevelBean.class);
        if (multiLevelBean != null) {
            List<BaseLevelBean> list = multiLevelBean.data;
            if (list != null) {
                // An empty list shows a toast and is not cached, so the next call asks the server
                // again.
                if (list.size() == 0) {
                    ToastUtils.show("暂无数据");
                } else {
                    cache.put(path, list);
                    buildLinks(list);
                }
            }
        }
    }

    //弹出级联选择框的时候,注意数据源的结构
    public final void buildLinks(List<BaseLevelBean> data) {
        // Null or empty input returns without calling onLinksBuilt.
        if (data != null && data.size() > 0) {
            List<LinkBean> oneDatas = new ArrayList<>();
            // Level two is keyed by the index of its parent in levelOne, and level three by the
            // value of its parent at level two. For example, children of data.get(2) land under
            // key 2, and children of a second-level item with value "A" land under "A".
            Map<Integer, List<LinkBean>> secondDatas = new HashMap<>();
            Map<String, List<LinkBean>> thirdDatas = new HashMap<>();
            String oneName = "";
            String oneCode = "";
            for (int i = 0; i < data.size(); i++) {
                BaseLevelBean bean = data.get(i);
                oneName = bean.text;
                oneCode = bean.value;
                //添加第一个
                LinkBean oneBean = LinkBuilder.createLink(oneName, oneCode);
                oneDatas.add(oneBean);
                List<BaseLevelBean> beans = bean.list;
                if (beans != null && beans.size() > 0) {
                    List<LinkBean> twoDatas = new ArrayList<>();
                    for (int j = 0; j < beans.size(); j++) {
                        BaseLevelBean two = beans.get(j);
                        String twoName = two.text;
                        String twoCode = two.value;
                        //添加第二个
                        LinkBean twoBean = LinkBuilder.createLink(twoName, twoCode);
                        twoDatas.add(twoBean);
                        List<BaseLevelBean> threeSons = two.list;
                        if (threeSons != null && threeSons.size() > 0) {
                            //添加第三个
                            List<LinkBean> threeDatas = new ArrayList<>();
                            for (int k = 0; k < threeSons.size(); k++) {
                                BaseLevelBean three = threeSons.get(k);
                                String threeName = three.text;
                                String threeCode = three.value;
                                LinkBean threeBean = LinkBuilder.createLink(threeName, threeCode);
                                threeDatas.add(threeBean);
                            }
                            // Two second-level items that share a value, even under different
                            // parents, collide here and the later one wins.
                            thirdDatas.put(two.value, threeDatas);
                        }
                    }
                    // Parents without children get no key, so levelTwo can lack indexes that
                    // levelOne has.
                    secondDatas.put(i, twoDatas);
                }
            }
            onLinksBuilt(oneDatas, secondDatas, thirdDatas);
        }
    }

    /**
     * Receives the three collections described in buildLinks, and is called only for non-empty
     * data.
     */
    public abstract void onLinksBuilt(List<LinkBean> levelOne, Map<Integer, List<LinkBean>> levelTwo, Map<String, List<LinkBean>> levelThree);
}
