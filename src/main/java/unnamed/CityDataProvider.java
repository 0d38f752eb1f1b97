/*
 * Loads the province list from the province.json asset with Gson and flattens it into three
 * parallel lists: provinces, each province's city names, and each city's area names. The
 * constructor runs the load, so the lists are filled once an instance exists; index i means the
 * same province in all three lists, and index c means the same city in cities.get(i) and
 * areas.get(i).
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.bean.ShengBean;

import java.util.ArrayList;
import java.util.List;

public class CityDataProvider {
    public List<ShengBean> provinces = new ArrayList<>();
    public ArrayList<ArrayList<String>> cities = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();

    public String getAddress(int provinceIndex, int cityIndex) {
        // Joins province and city names with no separator; an index out of range throws from
        // List.get.
        return provinces.get(provinceIndex).name + cities.get(provinceIndex).get(cityIndex);
    }

    public CityDataProvider() {
        loadProvinces();
    }

    public final void loadProvinces() {
        String cityData = JsonUtils.readAssetText(App.getAppContext(), "province.json");
        @SuppressWarnings("unchecked")
        List<ShengBean> shengBeans = new Gson().fromJson(cityData, new TypeToken<List<ShengBean>>() {
        }.getType());
        provinces = shengBeans;
        for (int i = 0; i < shengBeans.size(); i++) {// 遍历省份
            ArrayList<String> CityList = new ArrayList<>();// 该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>(); // 该省的所有地区列表（第三极）

            for (int c = 0; c < shengBeans.get(i).city.size(); c++) {// 遍历该省份的所有城市
                CityList.add(shengBeans.get(i).city.get(c).name);// 添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();// 该城市的所有地区列表

                // 无地区数据时添加空字符串
                if (shengBeans.get(i).city.get(c).area == null
                        || shengBeans.get(i).city.get(c).area.size() == 0) {
                    // The placeholder keeps every city's area list non-empty, so
                    // areas.get(i).get(c).get(0) always exists.
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(shengBeans.get(i).city.get(c).area);
                }
                Province_AreaList.add(City_AreaList);// 添加该省所有地区数据
            }

            cities.add(CityList);// 添加城市数据
            areas.add(Province_AreaList);// 添加地区数据
        }
    }
}
