/*
 * Empty IModel implementation with no state or behaviour of its own.
 */
package org.syririx.baselib.base;

import org.syririx.baselib.mvp.IModel;

public class BaseModel implements IModel {
}
