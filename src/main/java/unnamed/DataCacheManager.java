package unnamed;

import android.content.Context;

import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the cloud server's shared lists (organizations, employees, departments, dictionary,
 * menus, project types) in memory, by area. The home screens preload them each time they reload
 * their cards; a failed or refused request keeps what was there.
 */
public class DataCacheManager {

    private static final DataCacheManager INSTANCE = new DataCacheManager();

    /** The last reply body of each area. */
    public final Map<String, String> data = new ConcurrentHashMap<>();

    public static DataCacheManager getInstance() {
        return INSTANCE;
    }

    public void preloadOrgData(Context context) {
        load(context, "org", "/HmcCloud.BasicInfoManagement.Api/Organize/ListAllAsync?ReqData.QueryByAuth=true&ReqData.OnlyEffective=true");
    }

    public void preloadEmpData(Context context) {
        load(context, "emp", "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?OnlyEffective=true");
    }

    public void preloadDeptData(Context context) {
        load(context, "dept", "/HmcCloud.BasicInfoManagement.Api/Department/ListAll");
    }

    public void preloadDictData(Context context) {
        load(context, "dict", "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/TreeByItemId");
    }

    public void preloadMenuData(Context context) {
        load(context, "menu", "/HmcCloud.UserService.Api/AppAuthorizateCode/GetAppDefaultMainMenu");
    }

    public void preloadProjectData(Context context) {
        load(context, "project", "/HmcCloud.BasicInfoManagement.Api/ProAssortment/Tree");
    }

    private void load(Context context, String area, String path) {
        HttpRequest.create(context).url(path).get().execute(new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                HmcNewBaseRes<?> res = JsonUtils.fromJson(json, HmcNewBaseRes.class);
                if (res != null && "Success".equals(res.statusCode)) {
                    data.put(area, json);
                }
            }
        });
    }
}
