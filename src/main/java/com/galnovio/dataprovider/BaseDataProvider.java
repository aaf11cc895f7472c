package com.galnovio.dataprovider;

import android.content.Context;

/**
 * Common base of the providers of the API's data: the context of the last init.
 */
public abstract class BaseDataProvider {

    protected Context mContext;
}
