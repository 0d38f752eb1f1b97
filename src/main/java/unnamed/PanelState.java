package unnamed;

/**
 * Open and Close are settled states; Opening and Closing are in between.
 */
public enum PanelState {
    //代表展开状态
    Open,
    //代表关闭状态
    Close,
    //代表中间状态(既不是展开,也不是关闭的时候)
    Opening,
    //代表中间状态(既不是展开,也不是关闭的时候)
    Closing;


    PanelState() {
    }
}
