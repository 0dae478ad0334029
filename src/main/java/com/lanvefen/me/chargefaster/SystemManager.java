/*
 * Holds a single Context field and has no methods.
 */
package com.lanvefen.me.chargefaster;

import android.content.Context;

public class SystemManager {

    private Context mContext;
}
