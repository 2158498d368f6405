/*
 * Application subclass whose onCreate only runs MyApplication's onCreate.
 */
package cn.mc.edu

import com.mc.newslib.MyApplication

class FkApplication : MyApplication(){

    override fun onCreate() {
        super.onCreate()
    }


}
