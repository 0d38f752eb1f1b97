package com.drarotec.hmapp.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.fragment.AuditingFragment;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.fragment.HomeFragment;
import com.drarotec.hmapp.fragment.MineFragment;
import com.drarotec.hmapp.fragment.MsgFragment;
import com.drarotec.hmapp.fragment.ReportFragment;
import com.drarotec.hmapp.phone.JWebSocketClientService;
import com.drarotec.hmapp.phone.LinphoneMiniManager;
import com.drarotec.hmapp.refactor.activity.NewWorkSpaceActivity;
import com.drarotec.hmapp.refactor.fragment.NewAuditFragment;
import com.drarotec.hmapp.refactor.fragment.NewMsgFragment;

import org.linphone.core.LinphoneAddress;
import org.linphone.core.LinphoneCoreException;

import unnamed.CallConfig;
import unnamed.MessageType;
import unnamed.SpUtils;
import unnamed.SeatSocketClient;

/**
 * Main screen of the classic and new editions: home, messages, audit and me tabs (the report
 * fragment stands at index 2 without a tab button), and the workspace button. The new edition
 * takes its own message and audit lists.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.iv_work)
    ImageView ivWork;
    @BindView(R.id.tv_work)
    TextView tvWork;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.iv_audit)
    ImageView ivAudit;
    @BindView(R.id.tv_audit)
    TextView tvAudit;
    @BindView(R.id.iv_report)
    ImageView ivReport;
    @BindView(R.id.tv_report)
    TextView tvReport;
    @BindView(R.id.iv_me)
    ImageView ivMe;
    @BindView(R.id.tv_me)
    TextView tvMe;
    /**
     * Seat-sign socket of the call centre, set once JWebSocketClientService is bound.
     */
    public static SeatSocketClient socketListener;
    private BaseFragment[] fragments;
    private BaseFragment currentFragment;
    private TextView[] tabTextViews;
    private ImageView[] tabImageViews;
    private int position;
    private boolean serviceBound = false;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            socketListener = ((JWebSocketClientService.LocalBinder) service).getService().webSocketClient;
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * Opens the main screen as the only screen of a new task.
     */
    public static void restartMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initSlideBack() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initIntentData() {
    }

    @Override
    public void initView() {
        App.initialized = true;
        boolean newHmc = CallConfig.isNewHmc(context);
        fragments = new BaseFragment[]{new HomeFragment(), newHmc ? new NewMsgFragment() : new MsgFragment(),
                new ReportFragment(), newHmc ? new NewAuditFragment() : new AuditingFragment(), new MineFragment()};
        tabTextViews = new TextView[]{tvWork, tvMsg, tvReport, tvAudit, tvMe};
        tabImageViews = new ImageView[]{ivWork, ivMsg, ivReport, ivAudit, ivMe};
        // A tapped audit notification (JPushReceiver) opens the audit tab.
        position = MessageType.Audit.code.equals(getIntent().getStringExtra("type")) ? 3 : 0;
        switchTo(position);
        if (CallConfig.isCallCenterActive(context)) {
            startCallServices();
        }
    }

    private void switchTo(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        BaseFragment fragment = fragments[index];
        if (fragment != currentFragment) {
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (currentFragment != null) transaction.hide(currentFragment);
            if (fragment.isAdded()) transaction.show(fragment);
            else transaction.add(R.id.main_frame_layout, fragment);
            transaction.commit();
            currentFragment = fragment;
        }
        position = index;
        for (int i = 0; i < tabTextViews.length; i++) {
            tabTextViews[i].setSelected(i == index);
            tabImageViews[i].setSelected(i == index);
        }
    }

    /**
     * Called by the audit tab once a page of its list has loaded; the tabs need nothing more.
     */
    public void onAfterSetup() {
    }

    /**
     * Starts the call-centre socket and the SIP service, and binds the socket for seat signing.
     */
    private void startCallServices() {
        Intent socketIntent = new Intent(context, JWebSocketClientService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(socketIntent);
        } else {
            context.startService(socketIntent);
        }
        context.bindService(socketIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        startService(new Intent(context, LinphoneMiniManager.class));
        // Once the SIP service runs, the stored seat registers at the stored host:port.
        new Handler(getMainLooper()).postDelayed(() -> {
            LinphoneMiniManager instance = LinphoneMiniManager.getInstance();
            String[] split = SpUtils.getString(context, "call_register_address", "").split(":");
            if (instance != null && split.length == 2) {
                try {
                    instance.registerAccount(split[0], SpUtils.getString(context, "call_account"),
                            SpUtils.getString(context, "call_password"), split[1], LinphoneAddress.TransportType.LinphoneTransportUdp);
                } catch (LinphoneCoreException e) {
                    e.printStackTrace();
                }
            }
        }, 5000L);
    }

    @OnClick({R.id.diary, R.id.msg, R.id.iv_work_space, R.id.audit, R.id.me})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.diary:
                switchTo(0);
                break;
            case R.id.msg:
                switchTo(1);
                break;
            case R.id.audit:
                switchTo(3);
                break;
            case R.id.me:
                switchTo(4);
                break;
            case R.id.iv_work_space:
                if (CallConfig.isNewHmc(context)) {
                    NewWorkSpaceActivity.launch(context, 2);
                } else {
                    WorkSpaceActivity.start(context, 2);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (serviceBound) {
            context.unbindService(serviceConnection);
        }
        super.onDestroy();
    }
}
