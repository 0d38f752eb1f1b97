/*
 * Holds one static, mutable environment setting that starts as LightEnvironment.PROD and that any
 * code may reassign.
 */
package unnamed;

import com.drarotec.hmapp.light.bean.LightEnvironment;

public class AppEnvironment {
    public static LightEnvironment environment = LightEnvironment.PROD;
}
