package unnamed;

// 首页的接口数据
public class HomeModel implements SatisfactionCallbacks {

}
