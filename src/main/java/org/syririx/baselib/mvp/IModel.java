package org.syririx.baselib.mvp;

/**
 * <pre>
 *      desc    : MVP中的M层  M Model层负责主动与服务器交互获取数据，并返回数据给P P层
 * </pre>
 */

public interface IModel {
}
