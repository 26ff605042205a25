package org.syririx.baselib.mvp;

/**
 * <pre>
 *      desc    : MVP中的V层
 * </pre>
 */

public interface IView {
    void showHint(String msg);

    void showHint(int id);

}
