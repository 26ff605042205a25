/*
 * Registers or unregisters an object with the default EventBus, checking isRegistered first so
 * repeated bind or unBind calls do nothing.
 */
package org.syririx.baselib.utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

public class EventBusUtils {

    /**
     * 注册到 EventBus；没有 @Subscribe 方法的对象不注册（EventBus 会抛异常）
     */
    public static void bind(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) return;
        // getMethods lists only public methods, inherited ones included; the loop stops at the
        // first annotated one.
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                EventBus.getDefault().register(subscriber);
                return;
            }
        }
    }

    public static void unBind(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
