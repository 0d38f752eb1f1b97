/*
 * Base class for the app's fragments. onCreateView wraps the subclass layout from getLayoutId in a
 * StateLayout, binds views with ButterKnife, runs initViews then initListeners, and marks the
 * fragment prepared. lazyLoad calls loadData only once the view is prepared and the fragment is
 * visible to the user, and only the first time, as tracked by isDataLoaded. lazyLoad is triggered
 * from both onActivityCreated and setUserVisibleHint. onDestroyView unbinds the views, releases
 * the context and unregisters from the event bus. The class also provides a lazily created loading
 * dialog and handling of server error codes.
 */
package com.drarotec.hmapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.activity.LoginMvpActivity;
import com.drarotec.hmapp.ui.StateLayout;

import unnamed.AppConfigManager;
import unnamed.ContextManager;
import unnamed.EventBusHelper;
import unnamed.HelpDialog2;
import unnamed.LoginInvalidDialog;
import unnamed.ToastUtils;

public abstract class BaseFragment extends Fragment {
    public StateLayout stateLayout;
    /**
     * Assigned in onAttach; onCreateView builds the StateLayout with it, so it is only valid after
     * attach.
     */
    public Context context;
    public Unbinder unbinder;
    public String className = getClass().getSimpleName();
    /**
     * Created on the first showLoading call and reused by later calls.
     */
    public HelpDialog2 loadingDialog = null;
    public LoginInvalidDialog errorDialog;

    /**
     * 是否已加载过数据，为false时才会加载
     */
    public boolean isDataLoaded;
    /**
     * 是否准备完成
     * 加载数据前提保证目标View已经成功创建了
     * 一般都是在Fragment中的onCreateView方法里面进行此操作
     */
    public boolean isPrepared;

    public void showLoading(String value) {
        if (loadingDialog == null) {
            loadingDialog = new HelpDialog2(context);
        }
        loadingDialog.showTip(value);
    }

    /**
     * On the login screen (LoginMvpActivity), the session codes -12 and -22/-23/-24 only show a
     * toast. On other screens they open a LoginInvalidDialog. Any other code shows errorMsg as a
     * toast.
     */
    public void handleError(String errorMsg, String errorCode, Activity activity) {
        if (TextUtils.equals("-12", errorCode)) {
            if (activity instanceof LoginMvpActivity) {
                ToastUtils.show("您的账号已在其他设备登录，为保障您的账号安全 , 请重新登录！");
                return;
            } else {
                // The feature flag is set before the -12 dialog is shown, so while it stays true,
                // later -12 errors return without showing anything.
                if (!AppConfigManager.getInstance().isFeatureEnabled()) {
                    AppConfigManager.getInstance().setFeatureEnabled(true);
                    // The dialog uses the top activity on activityStack.
                    errorDialog = new LoginInvalidDialog(BaseActivity.activityStack.get(BaseActivity.activityStack.size() - 1), "您的账号已在其他设备登录，为保障您的账号安全 , 请重新登录！", errorCode);
                    errorDialog.showDialog();
                    return;
                } else {
                    return;
                }
            }
        } else if (TextUtils.equals("-22", errorCode) || TextUtils.equals("-23", errorCode) || TextUtils.equals("-24", errorCode)) {
            if (activity instanceof LoginMvpActivity) {
                ToastUtils.show(errorMsg);
                return;
            } else {
                // Unlike -12, the -22/-23/-24 codes open a new dialog on every call, and this also
                // requires at least one activity on activityStack.
                errorDialog = new LoginInvalidDialog(BaseActivity.activityStack.get(BaseActivity.activityStack.size() - 1), errorMsg, errorCode);
                errorDialog.showDialog();
                return;
            }
        }
        ToastUtils.show(errorMsg);
    }
    /**
     * Called when the StateLayout's fail view is clicked; subclasses override it to retry.
     */
    public void onRetry() {
    }

    public void onMessageEvent(String seat_type) {
    }

    public void initListeners() {

    }

    /**
     * 加载数据
     */
    public abstract void loadData();


    public abstract void initViews();



    public abstract int getLayoutId();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing isPrepared stops lazyLoad until the view is recreated. isDataLoaded stays true,
        // so a recreated view is not reloaded automatically.
        isPrepared = false;
        // unbinder is assigned in onCreateView, so this relies on the view having been created.
        unbinder.unbind();
        ContextManager.getInstance().release(context);
        EventBusHelper.unregisterSafely(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This covers a fragment that is shown without any setUserVisibleHint call, since by this
        // point the view is prepared.
        lazyLoad();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }



    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void onCleared() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // getContentView returns null, and the content is supplied through the layout id that the
        // subclass gives in getLayoutId.
        stateLayout = new StateLayout(context) {
            @Override
            public View getContentView() {
                return null;
            }

            @Override
            public int getContentViewLayoutId() {
                return getLayoutId();
            }
        };
        // Views are bound against stateLayout, so the bound ids must exist in the subclass layout;
        // initViews and initListeners run afterwards because they use the bound fields.
        unbinder = ButterKnife.bind(this, stateLayout);
        initViews();
        initListeners();
        stateLayout.setOnFailViewClickListener(new StateLayout.OnFailViewClickListener() {
            @Override
            public void onClick(View view) {
                onRetry();
            }
        });
        // isPrepared is set last, so a lazyLoad triggered earlier returns without loading.
        isPrepared = true;
        return stateLayout;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This call can happen before the view exists; lazyLoad then returns early and the load
        // happens in onActivityCreated or on a later visibility change.
        lazyLoad();
    }

    public final void lazyLoad() {
        //数据已经加载过了，那就不再去加载数据
        if (!isPrepared || !getUserVisibleHint() || isDataLoaded) {
            return;
        }
        loadData();
        isDataLoaded = true;
    }


    /**
     * The default does nothing; subclasses override it to reload from scratch.
     */
    public void refreshData() {
    }
}
