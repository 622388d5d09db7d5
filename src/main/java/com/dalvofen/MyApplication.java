/*
 * Application class whose only role is the multidex setup it inherits from MultiDexApplication.
 */
package com.dalvofen;

import android.support.multidex.MultiDexApplication;

public class  MyApplication extends MultiDexApplication{
}
