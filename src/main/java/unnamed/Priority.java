package unnamed;

/**
 * Constants run from most to least urgent, so a lower ordinal means more urgent.
 */
public enum Priority {
    /**
     * 立即执行
     */
    IMMEDIATE,

    /**
     * 高优先级
     */
    HIGH,

    /**
     * 普通优先级
     */
    NORMAL,

    /**
     * 低优先级
     */
    LOW
}
