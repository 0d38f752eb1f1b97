package unnamed;

/**
 * The view side of the cloud edition's MVP screens (HmcNewBaseMvpActivity/Fragment); presenters
 * hold it through ProxyHolder.
 */
public interface MvpView {
}
