package org.syririx.baselib.mvp;

/**
 * <pre>
 *      desc    : MVP中的P层  P Presenter层负责连接M层与V层，他需要获取M层返回的数据，并选择性返回V层。
 * </pre>
 */

public interface IPresenter {

    /**
     * 此方法用于初始化
     */
    int ON_CREATE = 0;

    /**
     * 此方法用于打开或切换等动画播放
     */
    int ON_START = 1;

    /**
     * 此方法用于开始交互
     */
    int ON_RESUME = 2;

    /**
     * 此方法用于关闭或切换等动画停止
     */
    int ON_PAUSE = 3;

    /**
     * 此方法用于停止交互
     */
    int ON_STOP = 4;

    /**
     * 此方法用于销毁与释放
     */
    int ON_DESTROY = 5;

}
