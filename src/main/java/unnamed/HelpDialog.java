package unnamed;

import android.content.Context;

/**
 * The help of the light login screens (the "?" icon): who to turn to when the login fails.
 */
public class HelpDialog extends HelpDialog2 {

    public HelpDialog(Context context) {
        super(context);
    }

    public void show() {
        show("登录帮助", "1. 请确认所选机构、账号与密码（或验证码）正确；\n"
                + "2. 收不到验证码时，请稍后重新获取；\n"
                + "3. 仍无法登录，请联系本机构的系统管理员。");
    }
}
