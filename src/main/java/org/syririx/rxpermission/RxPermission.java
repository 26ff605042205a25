/*
 * Wraps a permission request as a cold Observable that emits one RESULT and completes for each
 * subscription. On subscribe it first checks every permission, and if all are already held it
 * emits OK without showing anything. Otherwise it registers a one-off launcher on the activity's
 * ActivityResultRegistry, launches the multiple-permissions contract and sorts the answer in the
 * callback. Requests from a Fragment use the registry of the host activity.
 */
package org.syririx.rxpermission;

import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Observable;

/**
 * 运行时权限申请：RxPermission.addPermissions(...).request(activity / fragment)
 */
public class RxPermission {

    public enum RESULT {
        OK,         // 已有权限
        OK_LAST,    // 弹框后同意
        NO,         // 拒绝
        NEVER       // 拒绝且不再询问
    }

    /**
     * Gives each registration a distinct key, so overlapping requests never share a registry
     * entry.
     */
    private static final AtomicInteger sRequestKey = new AtomicInteger();

    private final String[] mPermissions;

    private RxPermission(String[] permissions) {
        mPermissions = permissions;
    }

    public static RxPermission addPermissions(String... permissions) {
        return new RxPermission(permissions);
    }

    public Observable<RESULT> request(Fragment fragment) {
        return request(fragment.requireActivity());
    }

    /**
     * 订阅时申请，只发出一个结果：任一权限拒绝且不再询问为 NEVER，否则有拒绝为 NO
     */
    public Observable<RESULT> request(ComponentActivity activity) {
        return Observable.create(emitter -> {
            boolean granted = true;
            for (String permission : mPermissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (granted) {
                emitter.onNext(RESULT.OK);
                emitter.onComplete();
                return;
            }
            // An AtomicReference lets the callback reach the launcher, which does not exist yet
            // when the lambda is created.
            AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
            // Registering without a LifecycleOwner is allowed at any time, but the entry then
            // stays until unregister, which the callback calls first.
            launcher.set(activity.getActivityResultRegistry().register(
                    "rx_permission_" + sRequestKey.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                        launcher.get().unregister();
                        RESULT r = RESULT.OK_LAST;
                        for (String permission : mPermissions) {
                            // A permission missing from the result map counts as denied, just like
                            // false.
                            if (!Boolean.TRUE.equals(result.get(permission))) {
                                // Example for [A, B]: A denied while a rationale is still allowed
                                // sets NO, then B denied with no rationale changes it to NEVER and
                                // the break stops the loop.
                                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                                    r = RESULT.NEVER;
                                    break;
                                }
                                r = RESULT.NO;
                            }
                        }
                        emitter.onNext(r);
                        emitter.onComplete();
                    }));
            launcher.get().launch(mPermissions);
        });
    }
}
