/*
 * Presenter for channel records that sends requests through an HttpRequestHelper model and turns
 * the JSON replies into calls on its view. Each request method gives the model an anonymous
 * RequestCallback: onFinish calls view.onEmptyResult, and onSuccess parses the body, where a state
 * field of 0 means success. The public map levelsByName2 holds level trees keyed by property name.
 * loadLevels fills that map and then calls buildLinks, which reads it back, so buildLinks shows
 * nothing for a name until its tree is stored. The two list loaders pass the properties of a
 * single returned row to handleClick and end with view.onListReloaded.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarotec.hmapp.bean.BaseResponse;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewChannelSearch;
import com.drarotec.hmapp.refactor.bean.NewMultiLevelBean;
import com.drarotec.hmapp.refactor.bean.NewTableBean;
import com.drarotec.hmapp.refactor.bean.SubmitResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelPresenter extends BaseTablePresenter<HttpRequestHelper> {

    //属性名对应的层级数据
    public Map<String, List<BaseLevelBean>> levelsByName2 = new HashMap<>();
    /**
     * Sends the params map as the request body. A state of 0 leads to view.showEmptyView, and any
     * other state shows the server's message as a toast.
     */
    public void submitRecord(Context context, String url, Map<String, Object> params) {
        model.postMap(context, url, params, new RequestCallback() {
            @Override
            public void onFinish() {
                view.onEmptyResult();
            }

            @Override
            public void onSuccess(String body) {
                BaseResponse response = new Gson().fromJson(body, BaseResponse.class);
                if (response.getState() == 0) {
                    view.showEmptyView();
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }

    @Override
    public HttpRequestHelper createModel() {
        return new HttpRequestHelper();
    }

    /**
     * Returns the display text of the first property whose name equals name, using
     * TextUtils.equals, so a null name matches only a null name. It returns an empty string when
     * nothing matches or the list is null or empty. A property with two or more level entries
     * yields the text of entry 1 and ignores value; otherwise value is used. Example: the list
     * [{text "X"}, {text "Y"}] gives "Y" even when value is set, while a single-entry list with
     * value "Z" gives "Z".
     */
    public String getPropertyText(String name, List<BaseTableBean> properties) {
        String text = "";
        if (null != properties && properties.size() > 0) {
            for (int i = 0; i < properties.size(); i++) {
                BaseTableBean property = properties.get(i);
                if (TextUtils.equals(name, property.name)) {
                    List<BaseLevelBean> list = property.list;
                    // If entry 1 has empty text, the result stays empty, because this branch does
                    // not fall back to value.
                    if (null != list && list.size() > 1) {
                        if (!TextUtils.isEmpty(list.get(1).text)) {
                            text = list.get(1).text;
                        }
                    } else if (!TextUtils.isEmpty(property.value)) {
                        text = property.value;
                    }
                    // Stops at the first name match, so later properties with the same name are
                    // never consulted.
                    break;
                }
            }
        }
        return text;
    }

    /**
     * Requests one record through getMap and hands every property of the first data row to
     * handleClick with index -1; any further rows are ignored. If there are no rows or the reply
     * cannot be parsed, a toast is shown instead.
     */
    public void loadProperties(Context context, String url, Map<String, Object> params) {
        model.getMap(context, url, params, new RequestCallback() {
            @Override
            public void onFinish() {
                view.onEmptyResult();
            }

            @Override
            public void onSuccess(String body) {
                NewTableBean newTableBean = JsonUtils.fromJson(body, NewTableBean.class);
                if (newTableBean != null) {
                    List<NewTableBean.DataBean> dataBeanList = newTableBean.data;
                    if (dataBeanList != null && dataBeanList.size() != 0) {
                        List<BaseTableBean> properties = dataBeanList.get(0).properties;
                        if (null != properties && properties.size() > 0) {
                            for (int i = 0; i < properties.size(); i++) {
                                BaseTableBean property = properties.get(i);
                                handleClick(property, -1);
                            }
                        }

                    } else {
                        ToastUtils.show("无搜索结果");
                    }
                } else {
                    ToastUtils.show("数据格式异常");
                }
                // Runs after every branch above, including empty and unparsable replies, so the
                // view gets the raw body on each successful response.
                view.onListReloaded(body);
            }


        });
    }

    /**
     * Posts rawText and routes the reply by row count. Several rows go to view.showTableData as a
     * table, while a single row has each of its properties passed to handleClick. resetMulti picks
     * the index that is passed: -1 for every property when true, otherwise the property's
     * position. Example: three properties give indices 0, 1, 2 when resetMulti is false, and -1
     * each when it is true.
     */
    public void loadChannelList(Context context, String url, String rawText, boolean resetMulti) {
        model.postRawBody(context, url, rawText, new RequestCallback() {
            @Override
            public void onFinish() {
                view.onEmptyResult();
            }

            @Override
            public void onSuccess(String body) {
                NewTableBean newTableBean = JsonUtils.fromJson(body, NewTableBean.class);
                if (newTableBean != null) {
                    List<NewTableBean.DataBean> dataBeanList = newTableBean.data;
                    if (dataBeanList != null && dataBeanList.size() != 0) {

                        if (dataBeanList.size() > 1) {//多列表数据
                            view.showTableData(dataBeanList, null);
                        } else {

                            List<BaseTableBean> properties = dataBeanList.get(0).properties;
                            if (null != properties && properties.size() > 0) {
                                for (int i = 0; i < properties.size(); i++) {
                                    BaseTableBean property = properties.get(i);
                                    handleClick(property, resetMulti ? -1 : i);
                                }
                            }
                        }

                    } else {
                        ToastUtils.show("无搜索结果");
                    }
                } else {
                    ToastUtils.show("数据格式异常");
                }
                view.onListReloaded(body);
            }


        });
    }

    /**
     * Posts rawText and shows the data as a message only when the state is 0 and data is present.
     * The cast means the data must have been parsed as a string. Any other reply is dropped
     * without a toast.
     */
    public void fetchSingleValue(Context context, String url, String rawText) {
        model.postRawData(context, url, rawText, new RequestCallback() {
            @Override
            public void onFinish() {
                view.onEmptyResult();
            }

            @Override
            public void onSuccess(String body) {
                BaseResponse response = new Gson().fromJson(body, BaseResponse.class);
                if (response.getState() == 0 && response.getData() != null) {
                    String text = (String) response.getData();
                    view.showMessage(text);
                }
            }


        });
    }

    /**
     * A result reaches the view only when the state is 0 and data is non-null. A nonzero state
     * toasts the server message, and a state of 0 without data does nothing.
     */
    public void searchChannels(Context context, String url, Map<String, Object> body, BaseTableBean channel) {
        model.postMapQuiet(context, url, body, new RequestCallback() {
            @Override
            public void onSuccess(String body) {
                NewChannelSearch newChannelSearch = new Gson().fromJson(body, NewChannelSearch.class);
                if (newChannelSearch.getState() == 0) {
                    if (newChannelSearch.getData() != null) {
                        view.showChannelSearch(newChannelSearch);
                    }
                } else {
                    ToastUtils.show(newChannelSearch.getMessage());
                }

            }

            @Override
            public void onFinish() {
                view.onEmptyResult();
            }
        });
    }

    /**
     * Loads the level tree for one property, using only the url. An unparsable reply or null data
     * is ignored and an empty list shows a toast. A non-empty list is cached under property.name,
     * replacing any earlier tree, before buildLinks reads it back.
     */
    public void loadLevels(Context context, String url, BaseTableBean property) {
        model.postPath(context, url, new RequestCallback() {
            @Override
            public void onFinish() {
                view.onEmptyResult();
            }

            @Override
            public void onSuccess(String body) {
                NewMultiLevelBean newMultiLevelBean = JsonUtils.fromJson(body, NewMultiLevelBean.class);
                if (newMultiLevelBean != null) {
                    List<BaseLevelBean> dataBeanList = newMultiLevelBean.data;
                    if (null != dataBeanList) {
                        if (dataBeanList.size() == 0) {
                            ToastUtils.show("暂无数据");
                        } else {
                            levelsByName2.put(property.name, dataBeanList);
                            buildLinks(property);
                        }
                    }
                }
            }


        });
    }

    /**
     * Turns the cached tree for a property into three link collections for the view, going at most
     * three levels deep. links holds the top-level entries in order; links2 maps a top-level index
     * to the links of its children; links3 maps a second-level value to the links of its children.
     * Example: the tree [A{a1{x, y}}, B] gives links [A, B], links2 {0: [a1]} and links3
     * {a1.value: [x, y]}.
     */
    public void buildLinks(BaseTableBean property) {
        List<BaseLevelBean> list = levelsByName2.get(property.name);
        if (null != list && list.size() > 0) {
            List<LinkBean> links = new ArrayList<>();
            Map<Integer, List<LinkBean>> links2 = new HashMap<>();
            Map<String, List<LinkBean>> links3 = new HashMap<>();
            for (int j = 0; j < list.size(); j++) {
                BaseLevelBean item = list.get(j);
                LinkBean link = LinkBuilder.createLink(item.text, item.value);
                links.add(link);
                List<BaseLevelBean> list2 = item.list;
                if (null != list2 && list2.size() > 0) {
                    List<LinkBean> links1 = new ArrayList<>();
                    for (int k = 0; k < list2.size(); k++) {
                        BaseLevelBean item2 = list2.get(k);
                        LinkBean link2 = LinkBuilder.createLink(item2.text, item2.value);
                        links1.add(link2);
                        List<BaseLevelBean> list3 = item2.list;
                        if (null != list3 && list3.size() > 0) {
                            List<LinkBean> links4 = new ArrayList<>();
                            for (int l = 0; l < list3.size(); l++) {
                                BaseLevelBean item3 = list3.get(l);
                                LinkBean link3 = LinkBuilder.createLink(item3.text, item3.value);
                                links4.add(link3);
                            }
                            // This map is keyed by value, so second-level entries with equal
                            // values under different parents overwrite each other and the last one
                            // wins.
                            links3.put(item2.value, links4);
                        }
                    }
                    // Only top-level entries that have children get a key; B in the example above
                    // gets none.
                    links2.put(j, links1);
                }
            }
            getView().showLinks(property.name, links, links2, links3);
        }
    }


    /**
     * Builds one link per data row. The link text joins the name, mobile and channel property
     * texts with two spaces. The link value is the row's index as a string, so a chosen link maps
     * back to its position. Example: texts "A", "" and "C" in row 2 give the text "A    C" and the
     * value "2".
     */
    public List<LinkBean> buildLinkList(List<NewTableBean.DataBean> dataBeans) {
        List<LinkBean> linkBeans = new ArrayList<>();
        for (int i = 0; i < dataBeans.size(); i++) {
            NewTableBean.DataBean dataBean = dataBeans.get(i);
            List<BaseTableBean> properties = dataBean.properties;
            String code = getPropertyText("ctf_name", properties) + "  " +
                    getPropertyText("ctm_mobile", properties) + "  " +
                    getPropertyText("ctm_channel_select", properties);
            linkBeans.add(LinkBuilder.createLink(code, i + ""));
        }
        return linkBeans;
    }


    /**
     * Posts rawText as a submission. A state of 0 calls view.showProgress, and any other state
     * toasts the server message.
     */
    public void submit(Context context, String url, String rawText) {
        model.postRawText(context, url, rawText, new RequestCallback() {
            @Override
            public void onFinish() {
                view.onEmptyResult();
            }

            @Override
            public void onSuccess(String body) {
                SubmitResponse response = new Gson().fromJson(body, SubmitResponse.class);
                if(response.getState()==0){
                    view.showProgress();
                }else {
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }




}
