package com.drarotec.hmapp.bean;

/**
 * No no-arg constructor, so instances are built in code, with all four values or with a name and
 * code only. isShow maps to isShow() and setShow().
 */
public class MenuItemBean {

    private String menuName;
    private String menuCode;
    private int menuIcon;
    private boolean isShow;


    /**
     * Arguments are stored as given; nothing is validated or defaulted.
     */
    public MenuItemBean(String menuName, String menuCode, int menuIcon, boolean isShow) {
        this.menuName = menuName;
        this.menuCode = menuCode;
        this.menuIcon = menuIcon;
        this.isShow = isShow;
    }

    /**
     * A text-only item: no icon (0) and isShow false.
     */
    public MenuItemBean(String menuName, String menuCode) {
        this(menuName, menuCode, 0, false);
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public int getMenuIcon() {
        return menuIcon;
    }

    public void setMenuIcon(int menuIcon) {
        this.menuIcon = menuIcon;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
