package unnamed;

/**
 * Paths of the light edition's employee service, appended to the tenant's domain.
 */
public class ApiPaths {
    /** 登录用户信息 */
    public static final String lightLoginUserInfo = "/employee-service/v1/sys/user/getLoginUserInfo";
}
